// Stand-in for the Bmob SDK, which is not served: its user manager, working on the users that
// cn.bmob.v3.BmobUser keeps in the running app's memory.
package cn.bmob.im;

import android.content.Context;

import cn.bmob.im.bean.BmobChatUser;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import java.util.Collections;

public class BmobUserManager {

	private static BmobUserManager instance;

	public static BmobUserManager getInstance(Context context) {
		if (instance == null) {
			instance = new BmobUserManager();
		}
		return instance;
	}

	/**
	 * The current user's name, or null when nobody is logged in.
	 */
	public String getCurrentUserName() {
		return BmobUser.current == null ? null : BmobUser.current.getUsername();
	}

	/**
	 * Hands the stored user of that name; onError when there is none, as callers take get(0).
	 */
	@SuppressWarnings("unchecked")
	public <T> void queryUser(String name, FindListener<T> listener) {
		BmobUser user = BmobUser.users.get(name);
		if (user == null) {
			listener.onError(101, "no user " + name);
			return;
		}
		listener.onSuccess(Collections.singletonList((T) user));
	}

	/**
	 * Checks the password against the stored user, which becomes the current user.
	 */
	public void login(BmobChatUser user, SaveListener listener) {
		BmobUser stored = BmobUser.users.get(user.getUsername());
		if (stored == null || !user.getPassword().equals(stored.getPassword())) {
			listener.onFailure(101, "username or password incorrect");
			return;
		}
		BmobUser.current = stored;
		listener.onSuccess();
	}

	public <T> T getCurrentUser(Class<T> clazz) {
		return clazz.cast(BmobUser.current);
	}

	/**
	 * The stand-in has no push service, so there is nothing to bind.
	 */
	public void bindInstallationForRegister(String name) {
	}

	public void logout() {
		BmobUser.current = null;
	}
}
