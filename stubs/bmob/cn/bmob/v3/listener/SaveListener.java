// Stand-in for the Bmob SDK, which is not served: the listener of a login or registration.
package cn.bmob.v3.listener;

public abstract class SaveListener {

	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
