/*
 * Registers or signs in a user by phone number and SMS code. The code button is enabled only while
 * the phone box has text and asks Bmob to send a code. The register button checks the three
 * fields, builds a User whose name and phone are both the number, and calls signOrLogin with the
 * code. On success it binds the installation for push, returns the phone and password with result
 * 211 and closes; failures are only logged and toasted.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.im.BmobUserManager;
import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.SaveListener;

import com.example.application.MyApplication;
import com.example.entity.User;
import com.example.zanker.R;

/**
 * 注册界面
 */
public class RegistActivity extends RlBasicActivity {

	@Bind(R.id.regist_header_include)
	View headerView;
	@Bind(R.id.regist_registBtn)
	Button registBtn;//注册按钮
	@Bind(R.id.regist_yanzhen_btn)
	Button yanZhengBtn;
	@Bind(R.id.regist_yanzheng_et)
	EditText yanZhengEt;//验证码
	@Bind(R.id.regist_password_et)
	EditText pwdEt;//密码
	@Bind(R.id.regist_phone_et)
	EditText phoneEt;
	
	/**
	 * These three are read from the text boxes on each register click; getYanZheng also sets
	 * phone. The success callback reads phone and pwd.
	 */
	private String yanZhengMa;//验证码
	private String pwd;//密码
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		ButterKnife.bind(this);
		// The watcher is added after ButterKnife.bind, because phoneEt and yanZhengBtn must
		// already be bound.
		initListener();//视图准备就绪的时候监听
		initHeaderView();
		initData();
	}

	private void initData() {
		
	}

	private void initHeaderView() {
		setHeaderView(headerView, "注册", "登录", Position.REGIST, this);
	}
	
	private void initListener() {
		
		//监听手机号文本框的变化
		phoneEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable e) {
				// Tracks the phone box on every edit, so clearing the box disables the code button
				// again.
				if (e.length() > 0) {
					yanZhengBtn.setEnabled(true);
				}else {
					yanZhengBtn.setEnabled(false);
				}
			}
		});
	}
	
	/**
	 * 设置按钮注册的事件
	 */
	@OnClick(R.id.regist_registBtn)
	public void registNumber(View v){
		phone = phoneEt.getText().toString();
		pwd = pwdEt.getText().toString();
		yanZhengMa = yanZhengEt.getText().toString();
		
		// The fields are checked in order phone, code, password; only the first empty one shows a
		// toast, and nothing is sent.
		if (TextUtils.isEmpty(phone)) {
			toast(this, "手机号不能为空!");
		}else if (TextUtils.isEmpty(yanZhengMa)) {
			toast(this, "验证码不能为空!");
		}else if (TextUtils.isEmpty(pwd)) {
			toast(this, "密码不能为空!");
		}else {
			final User user = new User();
			// The phone number doubles as the user name.
			user.setUsername(phone);//用户名其实是用户电话
			user.setPassword(pwd);
			user.setDeviceType("android");
			user.setMobilePhoneNumber(phone);
			user.setInstallId(BmobInstallation.getInstallationId(this));
			//采用signOrLogin方法进行注册登录，该方法实现了用户自动注册或者登录的功能
			user.signOrLogin(RegistActivity.this, yanZhengMa, new SaveListener() {
				
				@Override
				public void onSuccess() {
					// The flag is set on the local object only; nothing in this callback saves it.
					user.setMobilePhoneNumberVerified(true);
					toast(RegistActivity.this, "注册成功");
					//推送绑定
					BmobUserManager.getInstance(RegistActivity.this).bindInstallationForRegister(MyApplication.bmobUserManager.getCurrentUserName());
					Intent intent = new Intent();
					intent.putExtra("phone", phone);
					intent.putExtra("pwd", pwd);
					// Result 211 hands the phone and password back to the screen that started this
					// one.
					setResult(211, intent);
					finish();
					overridePendingTransition(R.anim.main_exit,R.anim.main_enter);
				}
				@Override
				public void onFailure(int code, String msg) {
					Log.i("TAG", "错误码："+code+",错误原因："+msg);
					toast(RegistActivity.this, "注册失败");
				}
			});
			
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@OnClick(R.id.regist_yanzhen_btn)
	public void getYanZheng(View v){
		phone = phoneEt.getText().toString();
		Log.i("TAG", "" + phone);
		// Requests a code for the phone number using the "sms" template name; the result comes
		// back in done.
		BmobSMS.requestSMSCode(this, phone, "sms", new RequestSMSCodeListener() {
			
			@Override
			public void done(Integer smsId, BmobException ex) {
				// Success is logged; an error is shown in a toast.
				if (ex == null) {
					Log.i("bmob", "短信id："+smsId);
				} else {
					toast(RegistActivity.this, "验证码发送失败");
				}
			}

			
		});
		
	}


}
