/*
 * Shows the signed-in user's profile and lets the user edit the nickname and signature, clear the
 * cache, log out, sign in and change the avatar. onCreate binds the views and wires the click
 * handlers, and each onResume queries the current user by name and fills the text views. Child
 * screens start with request codes 100 (nickname), 101 (signature), 102 (gallery or camera) and
 * 103, which is shared by login and crop; onActivityResult tells these apart by result code. The
 * avatar goes from pick or capture to a 200x200 crop, then to a JPEG file, a Bmob upload and
 * finally an update of the user's avatar URL.
 */
package com.example.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.example.application.MyApplication;
import com.example.entity.User;
import com.example.utils.DataCacheClearUtil;
import com.example.view.MyScrollView;
import com.example.zanker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalActivity extends RlBasicActivity {

	/**
	 * Filled by ButterKnife.bind in onCreate; initIncludeView looks up every child row and text
	 * view inside this view, so the bind must come first.
	 */
	@Bind(R.id.personal_include_view)
	View layout;
	@Bind(R.id.personal_back_img)
	ImageView backImg;
	@Bind(R.id.personal_scroll_id)
	MyScrollView scrollView;
	@Bind(R.id.personal_name_two)
	TextView header_name;
	int height;//默认的ScrollView的高
	int screenWidth;//屏幕宽
	View bigView;
	TextView nameTv;
	
	private String username;
	/**
	 * Static, so it is shared by all instances of this screen. initLogin's callback sets it,
	 * logout clears it, and the avatar upload callback reads it to decide whether to save the URL.
	 */
	private static User user;
	private Button exitBtn;
	private Button goLoginBtn;
	private TextView nichengTv;
	private TextView genderTv;//获取性别
	private TextView cityTv;
	private TextView qianMingTv;
	private TextView clearTv;//获取缓存里面的内容
	private ImageView photoImg;
	private ImageView nightImg;
	/**
	 * Camera output path chosen on each avatar click; onActivityResult reads it back when the
	 * chooser returns no data intent.
	 */
	private File file;
	/**
	 * Set only after an avatar upload succeeds, from the uploaded BmobFile.
	 */
	private String avatarUrl;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		// Must run before initView and initIncludeView, which use backImg and layout.
		ButterKnife.bind(this);
		initView();
		// Sets nameTv, goLoginBtn and the other text views that initLogin's callback writes to
		// from onResume, so it has to run here in onCreate.
		initIncludeView();
	}

	/**
	 * 查询当前登录用户并显示其信息
	 */
	private void initLogin() {
		BmobInstallation.getCurrentInstallation(this);
		// The session's user name; it is the key for the query below.
		username = MyApplication.bmobUserManager.getCurrentUserName();
		
		//查询登录用户
		MyApplication.bmobUserManager.queryUser(username, new FindListener<User>() {
			
			@Override
			public void onError(int code, String msg) {
				// Errors are only logged, so the screen keeps whatever it showed before.
				Log.i("TAG", code + "*****" + msg);
			}
			
			@Override
			public void onSuccess(List<User> list) {
				// Takes the first match of a query by user name, or none when nobody matches, and
				// fills the screen once the answer is in.
				user = list.isEmpty() ? null : list.get(0);
				if (user != null) {
					nameTv.setText(user.getUsername());
					nameTv.setVisibility(View.VISIBLE);
					goLoginBtn.setVisibility(View.GONE);
					nichengTv.setText(user.getNick());
					qianMingTv.setText(user.getQianMing());
					// With no avatar URL, photoImg keeps its current image.
					if (user.getAvatar() != null) {//头像
						MyApplication.LoadImage(user.getAvatar(), photoImg);
					}
				}else {
					Log.i("TAG", "没有用户登录请登录后使用");
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Queried again each time the screen comes back to the front, so a login or edit made on
		// another screen shows up here.
		initLogin();
		 try {
				// Shows the cache size text from DataCacheClearUtil; on any exception the stack
				// trace is printed and the old text stays.
				clearTv.setText(DataCacheClearUtil.getTotalCacheSize(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	private void initView(){
		
		header_name = (TextView)findViewById(R.id.personal_name_two);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish comes first, and overridePendingTransition then sets the exit animation
				// for that close.
				finish();
				overridePendingTransition(R.anim.main_exit,R.anim.main_enter);
			}
		});
	}
	
	/**
	 * 初始化子布局
	 */
	private void initIncludeView() {
		// Every lookup goes through the included layout, so these ids are searched only inside it.
		RelativeLayout userNameLayout = (RelativeLayout) layout.findViewById(R.id.personal_username_layout);
		RelativeLayout genderLayout = (RelativeLayout) layout.findViewById(R.id.personal_gender_layout);
		RelativeLayout cityLayout = (RelativeLayout) layout.findViewById(R.id.personal_city_layout);
		RelativeLayout qianMingLayout = (RelativeLayout) layout.findViewById(R.id.personal_gexing_layout);
		RelativeLayout clearCacheLayout = (RelativeLayout) layout.findViewById(R.id.personal_claer_layout);
		exitBtn = (Button) layout.findViewById(R.id.exit_login_btn);//退出登录
		nichengTv = (TextView) layout.findViewById(R.id.personal_nicheng_tv);//获取内容
		genderTv = (TextView) layout.findViewById(R.id.personal_gender_tv);//获取性别
		cityTv = (TextView) layout.findViewById(R.id.personal_city_tv);
		qianMingTv = (TextView) layout.findViewById(R.id.personal_gexing_tv);//个性签名
		clearTv = (TextView) layout.findViewById(R.id.personal_clear_tv);//获取缓存里面的内容
		photoImg = (ImageView) layout.findViewById(R.id.personal_photo_img);
		nameTv = (TextView) layout.findViewById(R.id.personal_name_tv);
		nightImg = (ImageView) layout.findViewById(R.id.personal_night_img);
		goLoginBtn = (Button) layout.findViewById(R.id.personal_goLogin_btn);//去登录
		//点击跳转到登录界面
		goLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalActivity.this,LoginActivity.class);
				// Code 103 is also used by crop. onActivityResult treats result 202 as a login and
				// RESULT_OK as a crop.
				startActivityForResult(intent, 103);
				overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);//移动效果
			}
		});
		
		userNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalActivity.this,NameActivity.class);
				// Handled in onActivityResult when the result code is 200 and the intent carries a
				// "nick" extra.
				startActivityForResult(intent, 100);
			}
		});
		//个性签名
		qianMingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalActivity.this,AutographActivity.class);
				// Handled when the result code is 201 and the intent carries a "qianming" extra.
				startActivityForResult(intent, 101);
			}
		});
		
		cityLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
		genderLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		//缓存清理
		clearCacheLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(PersonalActivity.this);
				builder.setTitle("缓存清除");
				builder.setMessage("确定要清除缓存吗?");
				// The confirm label sits on the negative button and the cancel label on the
				// positive one, so clearing runs from the negative slot.
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						DataCacheClearUtil.clearAllCache(PersonalActivity.this);
						// The shown size is blanked rather than measured again; the next onResume
						// measures it again.
						clearTv.setText("");
					}
				});
				builder.setPositiveButton("取消", null);
				builder.create().show();
			}
		});
		
		//个人头像
		photoImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//通过Intent直接跳出android系统自带的选择头像框
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);//获得相册
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				//用相机拍摄头像
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				//拍照后保存图片的文件
				file = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						System.currentTimeMillis() + ".jpg");
				// EXTRA_OUTPUT makes the camera write the full image to this file. The camera then
				// may return no data intent, and onActivityResult falls back to this file.
				Uri uri = Uri.fromFile(file);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				//在相册和相机之间选择
				Intent wrapperIntent = Intent.createChooser(intent, "选取头像");
				// EXTRA_INITIAL_INTENTS adds the camera as an extra entry next to the gallery apps
				// in one chooser.
				wrapperIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						new Intent[] { captureIntent });
				startActivityForResult(wrapperIntent, 102);
			}
		});
		
		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After the stored login is cleared, each field goes back to its placeholder.
				// Nulling the static user makes a later avatar upload show a toast instead of
				// updating anyone.
				MyApplication.loginExit();//删除用户信息
				user = null;
				qianMingTv.setText("未填写");
				nameTv.setText("");
				nameTv.setVisibility(View.INVISIBLE);
				goLoginBtn.setVisibility(View.VISIBLE);
				cityTv.setText("未知");
				nichengTv.setText("未填写");
				genderTv.setText("未知");
				photoImg.setImageResource(R.drawable.bbbbbb);
			}
		});
		
		
	}
	
	/**
	 * 裁剪图片的方法
	 */
	private void crop(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Crop asks for a 1:1 frame and a 200x200 output with return-data true, so the bitmap
		// comes back in the result extras under "data" instead of in a file. The result arrives as
		// request 103 with RESULT_OK.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		// 裁剪框的比例，1：1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 103);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the exit transition before the key goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// On the down event the screen finishes with the exit animation; the key is still
			// passed to super afterwards.
			finish();
			overridePendingTransition(R.anim.main_exit,R.anim.main_enter);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen changes nothing here.
		if (resultCode != RESULT_CANCELED) {
			try {
				if (requestCode == 100 && resultCode == 200) {
					// Without an intent there is no nickname to show, so the method returns early.
					if (data == null) {
						return;
					}
					nichengTv.setText(data.getStringExtra("nick"));
				}
				if (requestCode == 101 && resultCode == 201) {
					if (data == null) {
						return;
					}
					qianMingTv.setText(data.getStringExtra("qianming"));
				}
				// Code and result are joined with no separator; for example 100 and 200 log as
				// "100200" followed by the nick.
				Log.i("TAG", "" + requestCode + resultCode + (data != null ? data.getStringExtra("nick") : null));
				
				// Login returns 202 with the phone number. Only the name line and login button
				// change here; the full profile loads on the next onResume.
				if (requestCode == 103 && resultCode == 202) {
					String phone = data.getStringExtra("phone");
					nameTv.setVisibility(View.VISIBLE);
					nameTv.setText(phone);
					goLoginBtn.setVisibility(View.GONE);
				}
				//剪切图片
				if (requestCode == 102 && resultCode == RESULT_OK) {
					// A non-null intent means the gallery returned a content URI. A null one means
					// the camera wrote to the file chosen on the click.
					Uri uri = null;
					if (data != null) {// 从相册
						uri = data.getData();
					} else {// 从相机拍照
						uri = Uri.fromFile(file);
					}
					crop(uri);
				}
				// The cropped bitmap comes back as the "data" parcelable because crop asked for
				// return-data.
				if (requestCode == 103 && resultCode == RESULT_OK) {
					Bundle extra = data.getExtras();
					Bitmap head = extra.getParcelable("data");
					if (head != null) {
						photoImg.setImageBitmap(head);
						
						// The bitmap is written as a JPEG at quality 100 to a new file named by
						// the current millisecond count, because BmobFile uploads from a file.
						File urlFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),System.currentTimeMillis() + ".jpg");
						FileOutputStream out = new FileOutputStream(urlFile);
						head.compress(Bitmap.CompressFormat.JPEG, 100, out);
						// The stream is closed before the file is handed to BmobFile, so the
						// upload reads the whole image.
						out.close();
						
						final BmobFile bf = new BmobFile(urlFile);
						// The upload runs in the background; the avatar is already on screen
						// before it finishes.
						bf.uploadblock(this, new UploadFileListener() {
							
							@Override
							public void onSuccess() {
								// The public URL is known only once the upload has succeeded.
								avatarUrl = bf.getFileUrl(PersonalActivity.this);
								// With no signed-in user, the uploaded file's URL is not saved to
								// any account.
								if (user == null) {
									toast(PersonalActivity.this, "没有用户登录请登录后使用");
									return;
								}
								user.setAvatar(avatarUrl);
								Log.i("TAG", "头像更新完毕头像上传地址：--->" + avatarUrl);
								//更新用户信息
								user.update(PersonalActivity.this, new UpdateListener() {
									
									// The profile update's result is only logged.
									@Override
									public void onSuccess() {
										Log.i("TAG", "资料更新成功了！");
									}
									
									@Override
									public void onFailure(int code, String msg) {
										Log.i("TAG", "更新失败，稍后重试" + code +": "+ msg);
									}
								});
							}
							
							@Override
							public void onFailure(int code, String msg) {
								// The new image stays on screen even though the upload failed.
								toast(PersonalActivity.this, "头像上传失败");
							}
						});
					}
				}
			} catch (IOException e) {
				// Thrown if the JPEG file cannot be written; the avatar is shown but not uploaded.
				e.printStackTrace();
			}
		}
	}
	
}
