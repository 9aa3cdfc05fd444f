// Stand-in for the Bmob SDK, which is not served: its user manager, working on the users that
// cn.bmob.v3.BmobUser keeps in the running app's memory.
package cn.bmob.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.im.bean.BmobChatUser;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import java.util.Collections;
import java.util.List;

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
	 * Hands the stored user of that name, or an empty list when there is none. As with a query
	 * over the network, the answer comes later, on the main thread.
	 */
	@SuppressWarnings("unchecked")
	public <T> void queryUser(String name, final FindListener<T> listener) {
		BmobUser user = BmobUser.users.get(name);
		final List<T> found = user == null ? Collections.<T>emptyList() : Collections.singletonList((T) user);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(found);
			}
		});
	}

	/**
	 * Checks the password against the stored user, which becomes the current user.
	 */
	public void login(BmobChatUser user, SaveListener listener) {
		BmobUser stored = BmobUser.users.get(user.getUsername());
		if (stored == null || !user.getPassword().equals(stored.getPassword())) {
			// Fails at once on the calling thread, while the Bmob SDK calls back only after its
			// network request.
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
