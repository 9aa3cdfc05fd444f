// Stand-in for the Bmob SDK, which is not served: the listener of an SMS code request.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class RequestSMSCodeListener {

	public abstract void done(Integer smsId, BmobException ex);
}
