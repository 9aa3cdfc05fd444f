/*
 * Base for the account screens. Two helpers fill the included header layouts and wire their
 * buttons, and toast shows short messages. Position tells setHeaderView whether it serves the
 * login or the register header. Tag tells setTwoHeaderView which edit screen it serves, and so
 * whether the save button shows.
 */
package com.example.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zanker.R;

/**
 * Base for the account screens: fills their included headers and shows toasts.
 */
public class RlBasicActivity extends Activity {

	/**
	 * Fills an rlheader_view header. The back button closes activity; on the register screen the
	 * right button (登录) closes it too, back to the login screen. The login screen sets its own
	 * listener on the right button.
	 */
	public void setHeaderView(View header, String title, String rightText, Position position, final Activity activity) {
		// One listener serves both the back image and, on the register screen, the right button.
		// It finishes the activity passed in, which need not be this one.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
		header.findViewById(R.id.rlheader_back_img).setOnClickListener(close);
		((TextView) header.findViewById(R.id.rlheader_name_tv)).setText(title);
		Button rightBtn = (Button) header.findViewById(R.id.header_right_btn);
		rightBtn.setText(rightText);
		// For any other position the right button's listener is left as it was, so calling this
		// again does not clear a listener set earlier.
		if (position == Position.REGIST) {
			rightBtn.setOnClickListener(close);
		}
	}

	/**
	 * Fills an auto_name_header_view header. The save button shows for NAME and AUTOGRAPH only.
	 */
	public void setTwoHeaderView(View header, Tag tag, String title, View.OnClickListener backListener) {
		// backListener comes from the caller, so each edit screen decides what back does.
		header.findViewById(R.id.channel_back_img).setOnClickListener(backListener);
		((TextView) header.findViewById(R.id.channel_title_tv)).setText(title);
		// GONE, rather than INVISIBLE, makes the header lay out as if the button were absent.
		header.findViewById(R.id.channel_save_btn).setVisibility(tag == Tag.CHANNEL ? View.GONE : View.VISIBLE);
	}

	/**
	 * The toast uses the context passed in, not this activity.
	 */
	public void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public enum Tag {
		AUTOGRAPH, CHANNEL, NAME
	}

	public enum Position {
		LOGIN, REGIST
	}
}
