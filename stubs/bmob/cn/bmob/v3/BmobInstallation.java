// Stand-in for the Bmob SDK, which is not served: the push installation of this device.
package cn.bmob.v3;

import android.content.Context;

import java.util.UUID;

public class BmobInstallation {

	/**
	 * New each run; Bmob's persists per install.
	 */
	private static final String ID = UUID.randomUUID().toString();

	private static final BmobInstallation CURRENT = new BmobInstallation();

	public static String getInstallationId(Context context) {
		return ID;
	}

	public static BmobInstallation getCurrentInstallation(Context context) {
		return CURRENT;
	}
}
