package com.example.listener;

/**
 * 接收Input的UI的输入的内容
 */
public interface OnInputFinishListener {
	/**
	 * 当Input窗口完成输入后回调
	 * @param contact 输入的内容
	 */
	void onInputFinish(String contact);
}
