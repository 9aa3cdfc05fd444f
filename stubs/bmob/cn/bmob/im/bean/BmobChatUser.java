// Stand-in for the Bmob SDK, which is not served: the chat user, a BmobUser with a nickname,
// avatar URL and push installation.
package cn.bmob.im.bean;

import cn.bmob.v3.BmobUser;

public class BmobChatUser extends BmobUser {

	private String nick;
	private String avatar;
	private String installId;
	private String deviceType;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setInstallId(String installId) {
		this.installId = installId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
