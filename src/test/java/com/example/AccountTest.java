/*
 * Robolectric tests of the account flow, each started from a fresh main screen whose header button
 * opens PersonalActivity. From there, login, register, nickname, signature, avatar, cache clearing
 * and logout are driven the way a user would drive them, by tapping views and reading toasts.
 * Screens started for a result are built by child from the recorded intent, and their results are
 * returned through back, so each step needs the intent recorded by the step before. Accounts live
 * in the static BmobUser.users map and BmobUser.current, which user fills and the assertions read
 * to check what was saved.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.example.entity.User;
import com.example.ui.AutographActivity;
import com.example.ui.LoginActivity;
import com.example.ui.MainActivity;
import com.example.ui.NameActivity;
import com.example.ui.PersonalActivity;
import com.example.ui.RegistActivity;
import com.example.zanker.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

public class AccountTest extends AppCase {

    /**
     * The user name of every test account; smsCode looks for it in the log.
     */
    private static final String PHONE = "13800138000";
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // ButterKnife drops clicks until a posted runnable runs; an earlier test may have left it unrun.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // enabled is a static field, so set gets null as its target, and true lets the next click
        // through.
        debounce.set(null, true);
        serve("{}");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void loggedOutPersonalScreenOffersLoginAndShowsCacheSize() throws Exception {
        // 1536 KB is 1,572,864 bytes, which getTotalCacheSize divides by 1024 twice to reach 1.5,
        // hence the "1.5MB" asserted below.
        cacheFile(main.getCacheDir(), 1536 * 1024);
        PersonalActivity p = personal();
        // isShown is true only when the view and all its parents are visible, so these lines check
        // what the logged-out screen actually displays.
        assertTrue(p.findViewById(R.id.personal_goLogin_btn).isShown());
        assertFalse(p.findViewById(R.id.personal_name_tv).isShown());
        assertEquals("1.5MB", text(p, R.id.personal_clear_tv));
    }

    @Test
    public void registersWithTheTextedCodeAndFillsTheLoginScreen() throws Exception {
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_goLogin_btn));
        // child fails unless the login screen was started with request code 103.
        LoginActivity login = child(p, LoginActivity.class, 103);
        tap(login.findViewById(R.id.login_header_include).findViewById(R.id.header_right_btn));
        RegistActivity reg = child(login, RegistActivity.class, 110);
        View codeBtn = reg.findViewById(R.id.regist_yanzhen_btn);
        // The code button starts disabled and is enabled only while the phone field has text; type
        // fires the text watcher that switches it.
        assertFalse(codeBtn.isEnabled());
        type(reg, R.id.regist_phone_et, "1");
        assertTrue(codeBtn.isEnabled());
        type(reg, R.id.regist_phone_et, "");
        assertFalse(codeBtn.isEnabled());
        // These clicks follow the validation order: phone, then code, then password, each refused
        // with its own toast.
        click(reg, R.id.regist_registBtn, "手机号不能为空!");
        type(reg, R.id.regist_phone_et, PHONE);
        tap(codeBtn);
        // Reads the six-digit code that tapping the code button logged under the BmobSMS tag.
        String code = smsCode();
        click(reg, R.id.regist_registBtn, "验证码不能为空!");
        type(reg, R.id.regist_yanzheng_et, code);
        click(reg, R.id.regist_registBtn, "密码不能为空!");
        // Changing only the first digit gives a wrong code of the same length: 123456 becomes
        // 023456, and 023456 becomes 123456.
        type(reg, R.id.regist_yanzheng_et, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        type(reg, R.id.regist_password_et, "pw1234");
        click(reg, R.id.regist_registBtn, "注册失败");
        assertFalse(reg.isFinishing());
        // A failed registration must neither close the screen nor create an account.
        assertTrue(BmobUser.users.isEmpty());
        type(reg, R.id.regist_yanzheng_et, code);
        click(reg, R.id.regist_registBtn, "注册成功");
        // 211 is the register screen's success result; receiving it makes the login screen fill
        // both fields, as the next asserts check.
        assertEquals(211, back(login, reg).getResultCode());
        assertEquals(PHONE, text(login, R.id.login_phone_et));
        assertEquals("pw1234", text(login, R.id.login_password_et));
        assertEquals("pw1234", BmobUser.users.get(PHONE).getPassword());
    }

    @Test
    public void logsInOnlyWithTheRightPassword() throws Exception {
        // The account exists, but nobody is logged in.
        user(false);
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_goLogin_btn));
        LoginActivity login = child(p, LoginActivity.class, 103);
        click(login, R.id.login_loginBtn, "手机号不能为空!");
        type(login, R.id.login_phone_et, PHONE);
        click(login, R.id.login_loginBtn, "密码不能为空!");
        type(login, R.id.login_password_et, "wrong");
        click(login, R.id.login_loginBtn, "登录失败");
        assertFalse(login.isFinishing());
        // A wrong password leaves BmobUser.current null.
        assertNull(BmobUser.current);
        type(login, R.id.login_password_et, "pw1234");
        tap(login.findViewById(R.id.login_loginBtn));
        // No toast is checked on success; the proof is result code 202 and the personal screen
        // switching to the logged-in view.
        assertEquals(202, back(p, login).getResultCode());
        assertEquals(PHONE, text(p, R.id.personal_name_tv));
        assertTrue(p.findViewById(R.id.personal_name_tv).isShown());
        assertFalse(p.findViewById(R.id.personal_goLogin_btn).isShown());
        // assertSame checks that the logged-in user is the stored object itself.
        assertSame(BmobUser.users.get(PHONE), BmobUser.current);
    }

    @Test
    public void savesNicknamesOfUpTo15Characters() throws Exception {
        User u = user(true);
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_username_layout));
        NameActivity name = child(p, NameActivity.class, 100);
        View save = name.findViewById(R.id.name_include_headerView).findViewById(R.id.channel_save_btn);
        // Seven repeats of a two-character string plus "!" make 15 characters, the longest
        // accepted; the extra "!" typed below makes 16, which must be refused.
        String nick = "昵称".repeat(7) + "!";
        type(name, R.id.name_et, nick + "!");
        click(save, "对不起，请减少您昵称的长度");
        assertFalse(name.isFinishing());
        // A refused save writes nothing to the user.
        assertNull(u.getNick());
        type(name, R.id.name_et, nick);
        tap(save);
        // 200 is the nickname screen's success result, after which the personal screen shows the
        // saved text.
        assertEquals(200, back(p, name).getResultCode());
        assertEquals(nick, text(p, R.id.personal_nicheng_tv));
        assertEquals(nick, u.getNick());
    }

    @Test
    public void savesSignaturesOfUpTo50Characters() throws Exception {
        User u = user(true);
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_gexing_layout));
        AutographActivity auto = child(p, AutographActivity.class, 101);
        View save = auto.findViewById(R.id.auto_include_headerView).findViewById(R.id.channel_save_btn);
        // Twenty-five repeats of a two-character string make exactly 50 characters; with "!" added
        // it is 51 and must be refused.
        String fifty = "签名".repeat(25);
        type(auto, R.id.auto_qiaming_et, fifty + "!");
        click(save, "对不起您的输入长度有误");
        assertFalse(auto.isFinishing());
        assertNull(u.getQianMing());
        type(auto, R.id.auto_qiaming_et, fifty);
        tap(save);
        // 201 is the signature screen's success result.
        assertEquals(201, back(p, auto).getResultCode());
        assertEquals(fifty, text(p, R.id.personal_gexing_tv));
        assertEquals(fifty, u.getQianMing());
    }

    @Test
    public void uploadsTheCroppedAvatarAndShowsItOnReopening() throws Exception {
        User u = user(true);
        u.setNick("小明");
        u.setQianMing("你好");
        PersonalActivity p = personal();
        // Runs the whole gallery-and-crop flow; the stored avatar address must then start with the
        // server base plus files/.
        cropRed(p);
        assertEquals(PHONE, text(p, R.id.personal_name_tv));
        // The assert message is the avatar address itself, so a failure shows what was stored.
        assertTrue(u.getAvatar(), u.getAvatar().startsWith(System.getProperty("zanker.server") + "files/"));
        // A second personal screen must rebuild everything from the stored user, including loading
        // the avatar picture.
        PersonalActivity again = personal();
        assertEquals(PHONE, text(again, R.id.personal_name_tv));
        assertEquals("小明", text(again, R.id.personal_nicheng_tv));
        assertEquals("你好", text(again, R.id.personal_gexing_tv));
        ImageView photo = (ImageView) again.findViewById(R.id.personal_photo_img);
        // The picture arrives after a network load, so the test waits on the colour check first;
        // the assert then fails plainly if the photo never turned red.
        await(() -> isRed(photo));
        assertTrue(isRed(photo));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndItsLabel() throws Exception {
        // Putting the file in a subfolder checks that both the file and its folder are removed.
        File file = cacheFile(new File(main.getCacheDir(), "img"), 4096);
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_claer_layout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's negative button is the one that clears.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(file.exists());
        assertFalse(file.getParentFile().exists());
        // After clearing, the size label is left empty.
        assertEquals("", text(p, R.id.personal_clear_tv));
    }

    @Test
    public void logOutStaysLoggedOutOnReopening() throws Exception {
        user(true).setNick("小明");
        PersonalActivity p = personal();
        assertEquals(PHONE, text(p, R.id.personal_name_tv));
        assertEquals("小明", text(p, R.id.personal_nicheng_tv));
        tap(p.findViewById(R.id.exit_login_btn));
        assertTrue(p.findViewById(R.id.personal_goLogin_btn).isShown());
        assertFalse(p.findViewById(R.id.personal_name_tv).isShown());
        // 未填写 is the text shown for an empty nickname.
        assertEquals("未填写", text(p, R.id.personal_nicheng_tv));
        // Reopening checks that the logout held in the stored state, not only on this screen.
        PersonalActivity again = personal();
        assertTrue(again.findViewById(R.id.personal_goLogin_btn).isShown());
        assertEquals("未填写", text(again, R.id.personal_nicheng_tv));
    }

    @Test
    public void editsWhileLoggedOutAskToLogInAndSaveNothing() throws Exception {
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_username_layout));
        NameActivity name = child(p, NameActivity.class, 100);
        type(name, R.id.name_et, "小明");
        // Each save while logged out shows the same login prompt and keeps its screen open.
        click(name.findViewById(R.id.name_include_headerView).findViewById(R.id.channel_save_btn), "没有用户登录请登录后使用");
        assertFalse(name.isFinishing());
        tap(p.findViewById(R.id.personal_gexing_layout));
        AutographActivity auto = child(p, AutographActivity.class, 101);
        type(auto, R.id.auto_qiaming_et, "你好");
        click(auto.findViewById(R.id.auto_include_headerView).findViewById(R.id.channel_save_btn), "没有用户登录请登录后使用");
        assertFalse(auto.isFinishing());
        // The reset makes sure the toast read below can only come from the avatar flow.
        ShadowToast.reset();
        cropRed(p);
        assertEquals("没有用户登录请登录后使用", ShadowToast.getTextOfLatestToast());
        // None of the three attempts created an account.
        assertTrue(BmobUser.users.isEmpty());
    }

    @Test
    public void closingAScreenWithoutSavingChangesNothing() throws Exception {
        PersonalActivity p = personal();
        tap(p.findViewById(R.id.personal_goLogin_btn));
        LoginActivity login = child(p, LoginActivity.class, 103);
        tap(login.findViewById(R.id.login_header_include).findViewById(R.id.header_right_btn));
        RegistActivity reg = child(login, RegistActivity.class, 110);
        type(reg, R.id.regist_phone_et, PHONE);
        // On the register screen the right button closes it with RESULT_CANCELED, so the typed
        // phone never reaches the login screen.
        tap(reg.findViewById(R.id.regist_header_include).findViewById(R.id.header_right_btn));
        assertEquals(Activity.RESULT_CANCELED, back(login, reg).getResultCode());
        assertEquals("", text(login, R.id.login_phone_et));
        tap(login.findViewById(R.id.login_header_include).findViewById(R.id.rlheader_back_img));
        assertEquals(Activity.RESULT_CANCELED, back(p, login).getResultCode());
        assertTrue(p.findViewById(R.id.personal_goLogin_btn).isShown());
        // A user is logged in only now, after the login screen has closed, so the nickname step
        // runs with an account.
        user(true);
        tap(p.findViewById(R.id.personal_username_layout));
        NameActivity name = child(p, NameActivity.class, 100);
        type(name, R.id.name_et, "小明");
        tap(name.findViewById(R.id.name_include_headerView).findViewById(R.id.channel_back_img));
        assertEquals(Activity.RESULT_CANCELED, back(p, name).getResultCode());
        // Going back drops the typed nickname, so the label keeps 未填写.
        assertEquals("未填写", text(p, R.id.personal_nicheng_tv));
    }

    /**
     * Taps the main header's my button and builds the PersonalActivity it starts. Each call gives
     * a new screen, which the tests use to check state stored by an earlier one.
     */
    private PersonalActivity personal() {
        tap(main.findViewById(R.id.follow_header_include).findViewById(R.id.header_my_btn));
        return next(main, PersonalActivity.class);
    }

    /** Builds the activity caller started for a result, checking the request code. */
    private static <T extends Activity> T child(Activity caller, Class<T> type, int request) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views are ready to tap.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the closed child's result to its caller. */
    private static ShadowActivity back(Activity caller, Activity child) {
        // The child must have finished itself. receiveResult then matches the child's intent to
        // the original request and hands the result code and intent to the caller's
        // onActivityResult.
        assertTrue(child.isFinishing());
        ShadowActivity s = shadowOf(child);
        shadowOf(caller).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
        return s;
    }

    /** Picks a picture from the images gallery and hands back a red 200x200 crop of it. */
    private static void cropRed(PersonalActivity p) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        tap(p.findViewById(R.id.personal_photo_img));
        ShadowActivity.IntentForResult chooser = shadowOf(p).getNextStartedActivityForResult();
        // Request 102 is the gallery chooser, and its inner intent must point at the images
        // collection.
        assertEquals(102, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        // Any content address works here; the test only checks that it is passed on to the crop
        // request.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(p).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        // The picked address must reach crop request 103 unchanged.
        assertEquals(103, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        Bitmap head = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        head.eraseColor(Color.RED);
        // The crop answer carries the bitmap in the "data" extra; isRed later checks that this red
        // comes back on the screen.
        shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", head));
    }

    /**
     * Stores an account under PHONE with the fixed test password, logged in or not. The same
     * object is returned so tests can read what saves wrote to it.
     */
    private User user(boolean loggedIn) {
        User u = new User();
        u.setUsername(PHONE);
        u.setPassword("pw1234");
        BmobUser.users.put(PHONE, u);
        BmobUser.current = loggedIn ? u : null;
        return u;
    }

    private static String smsCode() {
        String prefix = "SMS code for " + PHONE + ": ";
        String code = null;
        // Keeps the last matching log line, so a code sent later wins over an earlier one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BmobSMS")) {
            code = item.msg.startsWith(prefix) ? item.msg.substring(prefix.length()) : code;
        }
        // The code must be exactly six digits; the assert message shows what was found.
        assertTrue(code, code.matches("\\d{6}"));
        return code;
    }

    private static File cacheFile(File dir, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, "a.bin");
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength makes a file of exactly size bytes without writing data, so its length is
            // what the size label counts.
            raf.setLength(size);
        }
        return f;
    }

    private static boolean isRed(ImageView v) {
        int c = ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0);
        // The loose bounds still accept a red that shifted slightly while the picture was stored
        // and loaded again.
        return Color.red(c) > 200 && Color.green(c) < 50 && Color.blue(c) < 50;
    }

    /**
     * setText fires the field's text watchers as typing would, which is what enables the code
     * button in the register test.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id, String toast) {
        click(a.findViewById(id), toast);
    }

    /**
     * Taps, then asserts the text of the newest toast.
     */
    private static void click(View v, String toast) {
        tap(v);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks and lets the main looper run, as ButterKnife ignores a click until it has. */
    private static void tap(View v) {
        v.performClick();
        // idle runs everything posted to the main looper, including ButterKnife's re-enabling of
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
