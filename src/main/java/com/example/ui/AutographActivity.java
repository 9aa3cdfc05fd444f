/*
 * Lets the signed-in user edit a signature of up to 50 characters. onCreate binds the views, then
 * init looks up the current user's record and initView wires the header's back button and the save
 * button. Saving needs that lookup to have succeeded. The text is set on the user and updated, and
 * on success the signature goes back to the caller with result code 201 before the activity
 * finishes.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.example.application.MyApplication;
import com.example.entity.User;
import com.example.zanker.R;

import java.util.List;

public class AutographActivity extends RlBasicActivity {
	@Bind(R.id.auto_include_headerView)	View headerView;
	@Bind(R.id.auto_qiaming_et)	EditText qianMingEt;
	private String qianMing, userName;
	private Button saveBtn;
	private User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autograph);
		ButterKnife.bind(this);
		init();
		initView();
	}
	private void init() {
		userName = MyApplication.bmobUserManager.getCurrentUserName();
		// The first match becomes the user that a save updates. It stays null until this query
		// succeeds, and when nobody matches.
		MyApplication.bmobUserManager.queryUser(userName, new FindListener<User>() {
			@Override public void onSuccess(List<User> users) {
				user = users.isEmpty() ? null : users.get(0);
			}
			// Errors are ignored, so user stays null and a save reports that nobody is logged in.
			@Override	public void onError(int code, String msg) {	}
		});
	}
	private void initView() {
		setTwoHeaderView(headerView, Tag.AUTOGRAPH, "个性签名", new View.OnClickListener() {
			@Override	public void onClick(View v) {
				finish();
			}
		});
		saveBtn = (Button) headerView.findViewById(R.id.channel_save_btn);
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override	public void onClick(View v) {
				qianMing = qianMingEt.getText().toString();
				// Length is checked before the user, so 51 characters, for example, is refused
				// even when logged out, while exactly 50 passes.
				if (qianMing.length() > 50) {
					toast(AutographActivity.this, "对不起您的输入长度有误");
				} else if (user == null) {
					toast(AutographActivity.this, "没有用户登录请登录后使用");
				} else {
					user.setQianMing(qianMing);
					user.update(AutographActivity.this, new UpdateListener() {
						@Override public void onSuccess() {
							Intent intent = new Intent();
							intent.putExtra("qianming", qianMing);
							setResult(201, intent);
							finish();
						}
						// On failure the activity stays open and only logs the code and message.
						@Override public void onFailure(int code, String msg) { Log.i("TAG", "更新失败" + code + "===" + msg);}
					});
				}
			}
		});
	}
}
