package com.example.listener;

/**
 * 接收ListPopup的Item的内容
 */
public interface OnOutputListPopupFinishListener {
	/**
	 * 当ListPopup点击后回调
	 * @param output 接收点击后的Item的内容，
	 */
	public void onOutputListPopupFinish(String output);
}
