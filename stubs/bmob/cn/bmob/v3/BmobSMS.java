// Stand-in for the Bmob SDK, which is not served: its SMS service. No text message is sent;
// the code goes to the Android log instead.
package cn.bmob.v3;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.listener.RequestSMSCodeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BmobSMS {

	/**
	 * The code last sent to each phone number; BmobUser.signOrLogin accepts only that code.
	 */
	static final Map<String, String> codes = new HashMap<String, String>();

	private static final Random random = new Random();

	private static int smsId;

	/**
	 * Makes a random 6-digit code for phone and logs it (tag "BmobSMS") as
	 * "SMS code for <phone>: <code>".
	 */
	public static void requestSMSCode(Context context, String phone, String template, RequestSMSCodeListener listener) {
		// template is unused; Bmob uses it to pick the message template.
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		Log.i("BmobSMS", "SMS code for " + phone + ": " + code);
		listener.done(++smsId, null);
	}
}
