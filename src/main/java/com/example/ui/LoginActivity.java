/*
 * Signs a user in with phone number and password through the Bmob user manager and returns the
 * phone to the caller. Text watchers on the two fields gate the login button. The header's right
 * button opens registration for a result, and a registration result prefills both fields. On a
 * successful login it sets result code 202 with the phone and finishes; a failure only logs and
 * shows a toast.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.im.bean.BmobChatUser;
import cn.bmob.v3.listener.SaveListener;

import com.example.application.MyApplication;
import com.example.entity.User;
import com.example.zanker.R;

import java.io.File;

public class LoginActivity extends RlBasicActivity{
		
	@Bind(R.id.login_header_include)
	View headerView;
	
	@Bind(R.id.login_photo_img)
	ImageView photoImg;
	
	@Bind(R.id.login_password_et)
	EditText pwdEt;
	
	@Bind(R.id.login_forget_tv)
	TextView forgetTv;
	
	@Bind(R.id.login_loginBtn)
	Button loginBtn;
	
	@Bind(R.id.login_phone_et)
	EditText phoneEt;
	
	/**
	 * Set to true once the phone field has held any text; nothing in this class sets it back to
	 * false.
	 */
	boolean isPhone;
	private String phone;
	
	private String pwd;
	private File file;
	private Button goRegistBtn;
	String avatarUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		
		initHeaderView();
		
		initListener();
	}
	
	private void initHeaderView(){
		
		// The right button of the shared header leads to registration; request code 110 is matched
		// again in onActivityResult.
		setHeaderView(headerView, "登录", "注册", RlBasicActivity.Position.LOGIN, this);
		goRegistBtn = (Button) headerView.findViewById(R.id.header_right_btn);
		goRegistBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
				startActivityForResult(intent, 110);
				overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	private void initListener(){
		
		phoneEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0){
					isPhone = true;
				}
				
			}
		});
		
		pwdEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only this watcher toggles the button, so the phone state counts only when the
				// password is edited: typing the password first and the phone second leaves the
				// button disabled until the password changes again.
				if(s.length() > 0 && isPhone){
					loginBtn.setEnabled(true);
				}else{
					loginBtn.setEnabled(false);
				}
				
			}
		});

		photoImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		forgetTv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				toast(LoginActivity.this, "功能正在完善中");
				// Returning false lets the event continue; onTouch runs for each touch event, so
				// one tap with a down and an up can show the toast more than once.
				return false;
			}
		});
	}
	@OnClick(R.id.login_loginBtn)
	public void LoginNumber(View v){
		phone = phoneEt.getText().toString();
		pwd = pwdEt.getText().toString();
		// Checks run in order, empty phone first and then empty password; only when both hold text
		// is a login request sent.
		if(TextUtils.isEmpty(phone)){
			toast(this, "手机号不能为空!");
			
		}else if(TextUtils.isEmpty(pwd)){
			toast(this, "密码不能为空!");
		}else{
			final BmobChatUser user = new BmobChatUser();
			// The phone number serves as the username.
			user.setUsername(phone);
			user.setPassword(pwd);
			MyApplication.bmobUserManager.login(user, new SaveListener() {
				
				@Override
				public void onSuccess() {
					User currentUser = MyApplication.bmobUserManager.getCurrentUser(User.class);
					Intent intent = new Intent();
					intent.putExtra("phone", phone);
					// Result 202 tells the caller the login succeeded; the phone travels under
					// "phone".
					setResult(202, intent);
					finish();
					overridePendingTransition(R.anim.main_exit, R.anim.main_enter);
					
				}
				@Override
				public void onFailure(int code, String msg) {
					Log.i("TAG", code + "-----------" + msg);
					toast(LoginActivity.this, "登录失败");
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			String loginphone = data.getStringExtra("phone");
			String loginpwd = data.getStringExtra("pwd");
			// Only a return from registration (request 110) with result 211 fills the fields;
			// other results that carry data are ignored.
			if(requestCode == 110 && resultCode == 211){
				phoneEt.setText(loginphone);
				pwdEt.setText(loginpwd);
			}
		}
	}
	
}
