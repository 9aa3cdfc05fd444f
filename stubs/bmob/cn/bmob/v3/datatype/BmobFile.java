// Stand-in for the Bmob SDK, which is not served: its file storage. The file goes to the stand-in
// server at "zanker.server", which serves it back under files/<name>.
package cn.bmob.v3.datatype;

import android.content.Context;

import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class BmobFile {

	private final File file;

	public BmobFile(File file) {
		this.file = file;
	}

	/**
	 * Uploads the file's bytes with an HTTP PUT to getFileUrl(context).
	 */
	public void uploadblock(Context context, UploadFileListener listener) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(getFileUrl(context)).openConnection();
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				Files.copy(file.toPath(), out);
			}
			// Throws for an error status, so only a stored file counts as success.
			conn.getInputStream().close();
			listener.onSuccess();
		} catch (IOException e) {
			listener.onFailure(-1, e.toString());
		}
	}

	public String getFileUrl(Context context) {
		// Built from the file name, even before upload; Bmob gives the URL only after uploading.
		return System.getProperty("zanker.server", "http://127.0.0.1:8866/") + "files/" + file.getName();
	}
}
