/*
 * Lets the signed-in user change their nickname. onCreate first starts an asynchronous Bmob query
 * for the current user, then sets up the header. Its save button checks the text, updates the
 * user's nick and, on success, returns the nick to the caller with result code 200.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.example.application.MyApplication;
import com.example.entity.User;
import com.example.zanker.R;

import java.util.List;

public class NameActivity extends RlBasicActivity{

	@Bind(R.id.name_include_headerView)
	View headerView;
	
	@Bind(R.id.name_et)
	EditText editText;
	String username;
	private Button saveBtn;
	/**
	 * Filled only by the query callback in init; the save button reads it to choose between the
	 * not-logged-in toast and an update.
	 */
	private User user;
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name);
		ButterKnife.bind(this);
		init();
		initView();
	}
	
	private void initView(){
		setTwoHeaderView(headerView, RlBasicActivity.Tag.NAME, "用户昵称", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		saveBtn = (Button) headerView.findViewById(R.id.channel_save_btn);

		saveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String nicheng = editText.getText().toString();
				// Length is counted in chars: a 15-char nickname passes and a 16-char one is
				// rejected.
				if(nicheng.length() > 15){
					toast(NameActivity.this, "对不起，请减少您昵称的长度");
					return;
				}else if(user == null){
					// user is set asynchronously by init(). It is still null if that query has not
					// answered yet or found nobody.
					toast(NameActivity.this, "没有用户登录请登录后使用");
				}else{
					user.setNick(nicheng);
					user.update(NameActivity.this, new UpdateListener() {
						
						@Override
						public void onSuccess() {
							Intent intent = new Intent(NameActivity.this, PersonalActivity.class);
							Log.i("TAG", "4564****" + user.getNick());
							// The caller gets the nickname as read from the field, under "nick".
							intent.putExtra("nick", nicheng);
							setResult(200, intent);
							finish();
						}
						
						@Override
						public void onFailure(int code, String msg) {
							// A failed update only logs; the screen stays open and no toast is
							// shown.
							Log.i("TAG", "更新失败" + code + "===" + msg);
						}
					});
				}
				
			}
		});
		
		
	}
	
	private void init(){
		username = MyApplication.bmobUserManager.getCurrentUserName();
		MyApplication.bmobUserManager.queryUser(username, new FindListener<User>() {

			// An error leaves user null, so a later save shows the not-logged-in toast.
			@Override
			public void onError(int code, String msg) {
				
			}

			@Override
			public void onSuccess(List<User> users) {
				// Takes the first match, or none when the list is empty.
				user = users.isEmpty() ? null : users.get(0);
			}
		});
	}
}
