// Stand-in for the Bmob SDK, which is not served: its user account. Accounts live in this static
// store, in the running app's memory; no network is needed.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.util.HashMap;
import java.util.Map;

public class BmobUser {

	/**
	 * Registered users by user name, shared with cn.bmob.im.BmobUserManager.
	 */
	public static final Map<String, BmobUser> users = new HashMap<String, BmobUser>();

	/**
	 * The logged-in user, or null.
	 */
	public static BmobUser current;

	private String username;
	private String password;
	private String mobilePhoneNumber;
	private Boolean mobilePhoneNumberVerified;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}

	public void setMobilePhoneNumberVerified(Boolean mobilePhoneNumberVerified) {
		this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
	}

	/**
	 * Accepts only the code BmobSMS last sent to mobilePhoneNumber. Logs in the user already
	 * registered with that number, else registers this one; either becomes the current user.
	 */
	public void signOrLogin(Context context, String code, SaveListener listener) {
		if (!code.equals(BmobSMS.codes.get(mobilePhoneNumber))) {
			listener.onFailure(207, "code error");
			return;
		}
		BmobUser user = this;
		for (BmobUser stored : users.values()) {
			if (mobilePhoneNumber.equals(stored.mobilePhoneNumber)) {
				user = stored;
			}
		}
		users.put(user.username, user);
		current = user;
		listener.onSuccess();
	}

	/**
	 * Stores this object as the record of its user name.
	 */
	public void update(Context context, UpdateListener listener) {
		// Replaces the whole record under the user name, where Bmob sends only the fields set on
		// this object to the record with its object ID.
		users.put(username, this);
		listener.onSuccess();
	}
}
