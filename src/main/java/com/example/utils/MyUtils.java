/*
 * Two independent UI helpers. DisplayWindow builds the search pop-up from popup_view and hands the
 * typed word to an OnInputFinishListener. setHideInput closes the soft keyboard through the system
 * InputMethodManager.
 */
package com.example.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.listener.OnInputFinishListener;
import com.example.zanker.R;

/**
 * 搜索弹窗和输入法工具
 */
public class MyUtils {

	/**
	 * Shows the search pop-up below anchor. Its button hands the typed word to the listener and
	 * closes the pop-up.
	 */
	public static void DisplayWindow(Activity activity, View anchor, final OnInputFinishListener listener) {
		View view = activity.getLayoutInflater().inflate(R.layout.popup_view, null);
		final EditText et = (EditText) view.findViewById(R.id.popup_et_id);
		Button btn = (Button) view.findViewById(R.id.popup_btn_id);
		// The final true makes the pop-up focusable, so its text field can receive typing.
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The word is passed on exactly as typed, empty text included. The pop-up closes
				// only after the listener returns.
				listener.onInputFinish(et.getText().toString());
				window.dismiss();
			}
		});
		// The pop-up is placed just below the anchor's bottom-left corner.
		window.showAsDropDown(anchor);
	}

	/**
	 * Hides the soft keyboard of the window with this token; a null token hides nothing.
	 */
	public static void setHideInput(Context context, IBinder token) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 hide the keyboard whether the user or the app opened it.
		imm.hideSoftInputFromWindow(token, 0);
	}
}
