/*
 * Drives the account screens end to end against the class-wide server. Each test starts a screen,
 * types into its fields and clicks, then waits for the toast or started activity that the local
 * checks or the server's reply produce. Afterwards it checks the server store and
 * PreferenceManager. getCode reads the issued SMS code straight from the store's smsCodes.
 * pickRegion and pickGrade work the wheel widgets with synthetic taps. WeChat login is driven by a
 * test identity on UMShareAPI, which is cleared after every test. Each test uses its own phone,
 * and addUser inserts only when the phone is absent, because the store is reset per class, not per
 * test.
 */
package com.dorrivik.englishlearn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.utils.Md5Util;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts: log in (phone, WeChat), register, reset the password, bind a phone to WeChat, read the agreement.
 * Phones 139770000xx are this class's own.
 */
public class AccountTest extends ScreenTest {

    @After
    public void clearWeChatIdentity() {
        // Without this, a later test's WeChat click would still log in as the previous test's
        // identity.
        UMShareAPI.setTestIdentity(null);
    }

    // ---- J1 log in with phone and password ----

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_ed, "13800000001");
        type(login, R.id.mima_ed, "123456");
        // The seeded user with this phone and password logs in; clickToast waits for the toast
        // that the server's answer triggers.
        assertEquals("登录成功", clickToast(login, R.id.login));
        assertStarted(login, MainActivity.class);
        // A successful login stores the user's id and city in preferences; the seeded user has id
        // "1".
        assertEquals("1", PreferenceManager.getInstance().getUid());
        assertEquals("许昌市", PreferenceManager.getInstance().getCity());
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // The checks run phone first, then password, and each click shows only the first failing
        // rule's toast.
        assertEquals("手机号不能为空！", clickToast(login, R.id.login));
        type(login, R.id.phone_ed, "13800000001");
        assertEquals("密码不能为空！", clickToast(login, R.id.login));
        type(login, R.id.mima_ed, "654321");
        assertEquals("账号或密码错误", clickToast(login, R.id.login));
        // A refused login neither starts a screen nor stores a uid.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferenceManager.getInstance().getUid());
    }

    // ---- J2 log in with WeChat ----

    @Test
    public void logInWithWeChat() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.image1);          // no Umeng SDK: the stand-in reports an error
        assertNull(shadowOf(login).getNextStartedActivity());
        // The progress dialog shown for the WeChat attempt must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", PreferenceManager.getInstance().getUid());

        weChatIdentity("wx-acc-unknown");
        // The server does not know this WeChat uid, so the login screen opens BindActivity instead
        // of MainActivity.
        click(login, R.id.image1);          // unknown to the server: bind a phone first
        Intent bind = waitStarted(login);
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // The WeChat uid travels to BindActivity in the "uid" extra, and no local uid is stored
        // yet.
        assertEquals("wx-acc-unknown", bind.getStringExtra("uid"));
        assertEquals("", PreferenceManager.getInstance().getUid());
    }

    // ---- J3/J4 register ----

    @Test
    public void registerNewAccountThenLogIn() {
        // This phone is not seeded, so registration can create it.
        String phone = "13977000001";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.register);
        RegsiterActivity register = next(login, RegsiterActivity.class);
        String code = getCode(register, R.id.phone_ed, R.id.huoqu_tv, phone);
        type(register, R.id.yanzhengma_ed, code);
        type(register, R.id.newPass_ed, "abc123");
        type(register, R.id.more_ed, "abc123");
        click(register, R.id.sure_tv1);
        // waitStarted only peeks, which leaves the intent for next() to take and start.
        waitStarted(register);
        WanshanxinxiActivity info = next(register, WanshanxinxiActivity.class);

        // Wheel places count from zero, so this picks the third province and its second city; the
        // field shows them joined by three spaces.
        pickRegion(info, 2, 1);
        assertEquals("河北省   唐山市", text(info, R.id.diqu));
        // Grade place 6 is stored as nianjiid "7"; in bindNewAccountAfterWeChatLogin place 1 gives
        // "2".
        pickGrade(info, 6);
        assertEquals("初一", text(info, R.id.nianji));
        type(info, R.id.nicheng, "李华");
        assertEquals("注册成功！", clickToast(info, R.id.sure));
        assertTrue(info.isFinishing());
        assertTrue(register.isFinishing());  // closed by the "Register" event: back on the login screen

        JsonObject user = server.store().find("users", "phone", phone);
        assertEquals("李华", Store.s(user, "name"));
        assertEquals("7", Store.s(user, "nianjiid"));
        assertEquals("河北省", Store.s(user, "sheng"));
        assertEquals("唐山市", Store.s(user, "shi"));
        // Registering creates the account on the server but does not log it in.
        assertEquals("", PreferenceManager.getInstance().getUid());

        // The login activity is still the one started above, so the new credentials are typed
        // straight into it.
        type(login, R.id.phone_ed, phone);
        type(login, R.id.mima_ed, "abc123");
        assertEquals("登录成功", clickToast(login, R.id.login));
        assertStarted(login, MainActivity.class);
        assertEquals(Store.s(user, "id"), PreferenceManager.getInstance().getUid());
    }

    @Test
    public void registerStepOneRefusesBadInput() {
        String taken = addUser("13977000002", "abc123");
        RegsiterActivity register = start(RegsiterActivity.class);
        assertEquals("手机号不能为空！", clickToast(register, R.id.huoqu_tv));
        // Clicking iamge unchecks the agreement and clicking ll checks it again; the agreement
        // rule is checked before the phone.
        click(register, R.id.iamge);
        assertEquals("请阅读并同意用户协议", clickToast(register, R.id.sure_tv1));
        click(register, R.id.ll);
        assertEquals("手机号不能为空！", clickToast(register, R.id.sure_tv1));
        // The phone is checked before a code is requested; a fresh phone receives a real code.
        String code = getCode(register, R.id.phone_ed, R.id.huoqu_tv, "13977000003");
        assertEquals("验证码不能为空！", clickToast(register, R.id.sure_tv1));
        type(register, R.id.yanzhengma_ed, code);
        assertEquals("新密码不能为空！", clickToast(register, R.id.sure_tv1));
        type(register, R.id.newPass_ed, "abc12");
        // Length rule: "abc12" has 5 characters and fails, "abc12345678" has 11 and reaches the
        // next check, and "abc123456789" has 12 and fails again.
        assertEquals("请输入6-11位密码", clickToast(register, R.id.sure_tv1));
        type(register, R.id.newPass_ed, "abc12345678");
        assertEquals("确认密码不能为空！", clickToast(register, R.id.sure_tv1));  // 11 passes the length rule
        type(register, R.id.newPass_ed, "abc123456789");
        assertEquals("请输入6-11位密码", clickToast(register, R.id.sure_tv1));
        type(register, R.id.newPass_ed, "abc123");
        type(register, R.id.more_ed, "abc124");
        assertEquals("两次密码不一样！", clickToast(register, R.id.sure_tv1));
        type(register, R.id.more_ed, "abc123");
        type(register, R.id.yanzhengma_ed, wrong(code));
        // wrong() never returns the code it is given, so only the server's code check can refuse
        // here.
        assertEquals("验证码错误或已过期", clickToast(register, R.id.sure_tv1));

        RegsiterActivity again = start(RegsiterActivity.class);
        // The already-registered phone still gets a code; the refusal comes only at submit, after
        // all local checks pass.
        type(again, R.id.yanzhengma_ed, getCode(again, R.id.phone_ed, R.id.huoqu_tv, taken));
        type(again, R.id.newPass_ed, "abc123");
        type(again, R.id.more_ed, "abc123");
        assertEquals("该手机号已经注册过了！", clickToast(again, R.id.sure_tv1));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registerStepTwoRefusesMissingInfoAndAWrongCode() {
        // Step two is started directly with step one's extras, so only its own checks are
        // exercised.
        Intent intent = new Intent().putExtra("phone", "13977000004").putExtra("pass", "abc123")
                .putExtra("code", "000000").putExtra("invite", "");
        WanshanxinxiActivity info = start(WanshanxinxiActivity.class, intent);
        // Its checks run city, grade, then name, and only after them does the server check the
        // code.
        assertEquals("请选择城市", clickToast(info, R.id.sure));
        pickRegion(info, 0, 0);
        assertEquals("请选择年级", clickToast(info, R.id.sure));
        pickGrade(info, 0);
        assertEquals("请输入姓名", clickToast(info, R.id.sure));
        type(info, R.id.nicheng, "李雷");
        assertEquals("验证码错误或已过期", clickToast(info, R.id.sure));
        assertFalse(info.isFinishing());
        // The refused submit leaves the screen open and creates no user.
        assertNull(server.store().find("users", "phone", "13977000004"));
    }

    // ---- J5 reset a forgotten password ----

    @Test
    public void resetForgottenPasswordThenLogIn() {
        String phone = addUser("13977000005", "abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.yanzhengma_ed, getCode(forget, R.id.phone_ed, R.id.huoqu_tv, phone));
        type(forget, R.id.newPass_ed, "newpass4567");
        type(forget, R.id.more_ed, "newpass4567");
        // The reset sends phone, code and new password; on success the screen closes itself.
        assertEquals("密码修改成功", clickToast(forget, R.id.sure_tv));
        assertTrue(forget.isFinishing());

        type(login, R.id.phone_ed, phone);
        type(login, R.id.mima_ed, "abc123");
        // The old password no longer works once the reset has gone through.
        assertEquals("账号或密码错误", clickToast(login, R.id.login));
        type(login, R.id.mima_ed, "newpass4567");
        assertEquals("登录成功", clickToast(login, R.id.login));
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void resetPasswordRefusesBadInputAndAWrongCode() {
        String phone = addUser("13977000006", "abc123");
        ForgetActivity forget = start(ForgetActivity.class);
        assertEquals("手机号不能为空！", clickToast(forget, R.id.huoqu_tv));
        // Both the code button and the submit button check the phone first.
        assertEquals("手机号不能为空！", clickToast(forget, R.id.sure_tv));
        String code = getCode(forget, R.id.phone_ed, R.id.huoqu_tv, phone);
        assertEquals("验证码不能为空！", clickToast(forget, R.id.sure_tv));
        // The wrong code passes the local checks; it is refused only by the server at the end.
        type(forget, R.id.yanzhengma_ed, wrong(code));
        assertEquals("新密码不能为空！", clickToast(forget, R.id.sure_tv));
        type(forget, R.id.newPass_ed, "abc12");
        assertEquals("请输入6-11位密码", clickToast(forget, R.id.sure_tv));
        // 12 characters break the 6 to 11 rule, as on the register screen.
        type(forget, R.id.newPass_ed, "abc123456789");
        assertEquals("请输入6-11位密码", clickToast(forget, R.id.sure_tv));
        type(forget, R.id.newPass_ed, "xyz789");
        assertEquals("确认密码不能为空！", clickToast(forget, R.id.sure_tv));
        type(forget, R.id.more_ed, "xyz780");
        assertEquals("两次密码不一样！", clickToast(forget, R.id.sure_tv));
        type(forget, R.id.more_ed, "xyz789");
        assertEquals("验证码错误或已过期", clickToast(forget, R.id.sure_tv));
        assertFalse(forget.isFinishing());
        // The stored hash is still the old password's MD5, so the refused reset changed nothing.
        assertEquals(md5("abc123"), Store.s(server.store().find("users", "phone", phone), "password"));
    }

    // ---- J6/J7 bind a phone after WeChat login ----

    @Test
    public void bindExistingAccountAfterWeChatLogin() {
        String phone = addUser("13977000007", "abc123");
        BindActivity bind = weChatToBind("wx-acc-bind-existing");
        // The radio button swaps the two panels: existing-account fields become visible and the
        // new-account fields are gone.
        click(bind, R.id.haveAccount_rb);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.haveAccount_ll).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.noAccount_ll).getVisibility());
        type(bind, R.id.yiyouyanzhengma_ed, getCode(bind, R.id.yiyouphone_ed, R.id.yiyouhuoqu_tv, phone));
        // Binding an existing account needs only the phone and a valid code, then logs in.
        assertEquals("绑定成功", clickToast(bind, R.id.yiyousure_tv));
        assertStarted(bind, MainActivity.class);
        JsonObject user = server.store().find("users", "phone", phone);
        // The server writes the WeChat uid into the account's thirdUid.
        assertEquals("wx-acc-bind-existing", Store.s(user, "thirdUid"));
        assertEquals(Store.s(user, "id"), PreferenceManager.getInstance().getUid());

        // from now on WeChat logs this account in at once
        PreferenceManager.getInstance().setUid("");
        // The test identity is still set, so this WeChat click is recognised by thirdUid and goes
        // straight to MainActivity.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.image1);
        assertStarted(login, MainActivity.class);
        assertEquals(Store.s(user, "id"), PreferenceManager.getInstance().getUid());
    }

    @Test
    public void bindNewAccountAfterWeChatLogin() {
        String phone = "13977000008";
        // The new-account panel is the default, so no radio click is needed.
        BindActivity bind = weChatToBind("wx-acc-bind-new");
        type(bind, R.id.yanzhengma_ed, getCode(bind, R.id.phone_ed, R.id.huoqu_tv, phone));
        type(bind, R.id.newPass_ed, "abc123");
        type(bind, R.id.more_ed, "abc123");
        click(bind, R.id.sure_tv);
        waitStarted(bind);
        // WanshanxinxiActivity1 is the bind flow's step two; it carries the WeChat uid along.
        WanshanxinxiActivity1 info = next(bind, WanshanxinxiActivity1.class);
        pickRegion(info, 1, 0);
        pickGrade(info, 1);
        type(info, R.id.nicheng, "韩梅梅");
        assertEquals("绑定成功", clickToast(info, R.id.sure));
        assertStarted(info, MainActivity.class);

        JsonObject user = server.store().find("users", "phone", phone);
        assertEquals("wx-acc-bind-new", Store.s(user, "thirdUid"));
        assertEquals("上海市", Store.s(user, "shi"));
        assertEquals("2", Store.s(user, "nianjiid"));
        // The account gets the password from step one, stored as its MD5.
        assertEquals(md5("abc123"), Store.s(user, "password"));
        assertEquals(Store.s(user, "id"), PreferenceManager.getInstance().getUid());
    }

    @Test
    public void bindRefusesBadInputWrongCodeAndRegisteredPhone() {
        String taken = addUser("13977000009", "abc123");
        // Starting BindActivity with only the "uid" extra skips the WeChat login.
        BindActivity bind = start(BindActivity.class, new Intent().putExtra("uid", "wx-acc-bind-refused"));
        click(bind, R.id.haveAccount_rb);
        assertEquals("手机号不能为空！", clickToast(bind, R.id.yiyouhuoqu_tv));
        assertEquals("手机号不能为空！", clickToast(bind, R.id.yiyousure_tv));
        String code = getCode(bind, R.id.yiyouphone_ed, R.id.yiyouhuoqu_tv, taken);
        assertEquals("验证码不能为空！", clickToast(bind, R.id.yiyousure_tv));
        type(bind, R.id.yiyouyanzhengma_ed, wrong(code));
        // A wrong code on the existing-account panel yields the generic bind failure toast.
        assertEquals("绑定失败，请重试！", clickToast(bind, R.id.yiyousure_tv));

        click(bind, R.id.noAccount_rb);
        click(bind, R.id.iamge);
        assertEquals("请阅读并同意用户协议", clickToast(bind, R.id.sure_tv));
        click(bind, R.id.ll);
        type(bind, R.id.phone_ed, taken);
        // A code issued for the taken phone is valid, so the only remaining refusal is that the
        // phone is already registered.
        type(bind, R.id.yanzhengma_ed, code);
        type(bind, R.id.newPass_ed, "abc123");
        type(bind, R.id.more_ed, "abc123");
        assertEquals("该手机号已经注册过了！", clickToast(bind, R.id.sure_tv));
        assertNull(shadowOf(bind).getNextStartedActivity());
        // Neither refused bind wrote a thirdUid to the taken account.
        assertEquals("", Store.s(server.store().find("users", "phone", taken), "thirdUid"));
    }

    @Test
    public void bindStepTwoRefusesMissingInfoAndAWrongCode() {
        Intent intent = new Intent().putExtra("phone", "13977000010").putExtra("pass", "abc123")
                .putExtra("code", "000000").putExtra("invite", "").putExtra("uid", "wx-acc-bind-step2");
        WanshanxinxiActivity1 info = start(WanshanxinxiActivity1.class, intent);
        // This screen's checks mirror step two of registration, but with its own toast texts.
        assertEquals("请选择地区", clickToast(info, R.id.sure));
        pickRegion(info, 0, 0);
        assertEquals("请选择年级", clickToast(info, R.id.sure));
        pickGrade(info, 0);
        assertEquals("请填写姓名", clickToast(info, R.id.sure));
        type(info, R.id.nicheng, "李雷");
        // A wrong code here yields the bind failure toast, and the screen stays put.
        assertEquals("绑定失败，请重试！", clickToast(info, R.id.sure));
        assertNull(shadowOf(info).getNextStartedActivity());
        assertNull(server.store().find("users", "phone", "13977000010"));
    }

    // ---- J8 read the user agreement ----

    @Test
    public void readUserAgreement() throws Exception {
        // Both screens open the same agreement screen from their xieyi_tv link.
        Activity[] screens = {start(RegsiterActivity.class),
                start(BindActivity.class, new Intent().putExtra("uid", "wx-acc-xieyi"))};
        for (Activity screen : screens) {
            click(screen, R.id.xieyi_tv);
            XieyiActivity xieyi = next(screen, XieyiActivity.class);
            assertEquals("用户协议", text(xieyi, R.id.tv_title));
            String url = shadowOf((WebView) xieyi.findViewById(R.id.webView)).getLastLoadedUrl();
            // The WebView loads a page from the server's base URL, so the address follows the port
            // the server chose.
            assertEquals(server.baseUrl()
                    + "yingyuapp/a/argement/argement/disPlayDetail?id=8f9be4bdb2134e8a813d6e8214618e5d", url);
            // The page is fetched over real HTTP from the in-process server to check that it
            // contains the agreement title.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
            }
        }
    }

    // ---- helpers ----

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Returns the field's current text as a plain String for comparison.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and returns the toast that follows, at once or on the server's answer. */
    private static String clickToast(Activity activity, int id) {
        // Counting shown toasts, rather than reading the latest text, makes a repeated identical
        // toast still count as the new one.
        int before = ShadowToast.shownToastCount();
        click(activity, id);
        waitFor("a toast", () -> ShadowToast.shownToastCount() > before);
        return toast();
    }

    private static Intent waitStarted(Activity from) {
        // Peeking keeps the intent queued, so a later next() or getNextStartedActivity can still
        // take it.
        waitFor("a screen to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity();
    }

    private static void assertStarted(Activity from, Class<? extends Activity> cls) {
        assertEquals(cls.getName(), waitStarted(from).getComponent().getClassName());
        // Consuming the intent means a later waitStarted on the same activity sees only newer
        // starts.
        shadowOf(from).getNextStartedActivity();
    }

    /** Types the phone, asks for a code (the button starts counting down) and reads it as the user reads the text. */
    private static String getCode(Activity activity, int phoneId, int buttonId, String phone) {
        type(activity, phoneId, phone);
        click(activity, buttonId);
        // The button is disabled once the countdown starts, which the test takes as the sign that
        // the request has been answered.
        waitFor("the code countdown", () -> !activity.findViewById(buttonId).isEnabled());
        List<JsonObject> codes = server.store().where("smsCodes", "phone", phone);
        // Takes the last code stored for the phone, since an earlier request for it can leave
        // older codes in the store.
        return Store.s(codes.get(codes.size() - 1), "code");
    }

    private static String wrong(String code) {
        // Example: "000000" becomes "111111"; any other code becomes "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Picks province and city by their places in the wheels (tap on the wheel, then 确定). */
    private static void pickRegion(Activity activity, int province, int city) {
        click(activity, R.id.diqu);
        // The region wheel is a PopupWindow, so it is found through the application's shadow
        // rather than as a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        turn(popup.getContentView().findViewById(R.id.loopView), province);
        turn(popup.getContentView().findViewById(R.id.loopView2), city);
        popup.getContentView().findViewById(R.id.tv_enter).performClick();
        // Confirming with tv_enter must close the popup.
        assertFalse(popup.isShowing());
    }

    /** Opens the grade wheel (loaded from the server), picks the grade at that place and confirms. */
    private static void pickGrade(Activity activity, int place) {
        // The previous dialog is remembered so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, R.id.nianji);
        // The grade dialog appears only after the grade list has arrived from the server and the
        // wheel is inflated.
        waitFor("the grade wheel", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_loopView) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertEquals("选择班级", ((TextView) wheel.findViewById(R.id.wheel_title_tv)).getText().toString());
        turn(wheel.findViewById(R.id.wheel_loopView), place);
        wheel.findViewById(R.id.wheel_sure_tv).performClick();
    }

    /** Turns a wheel by steps items: a tap that many items below its centre (the app's wheels use 16sp text). */
    private static void turn(View wheel, int steps) {
        // One item's height is the 16sp text size times 2.2. At density 1 that is 35.2 px, so 2
        // steps tap 70.4 px below the centre.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        float y = wheel.getHeight() / 2f + steps * item;
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** A user of this class's own, as the operator would have it: returns the phone. */
    private static String addUser(String phone, String password) {
        // Adding is skipped when the phone exists, so a repeated call leaves the first user
        // unchanged.
        if (server.store().find("users", "phone", phone) == null) {
            // The new id also builds the user's name, invite code and token, so each added user
            // differs.
            String uid = server.store().nextId();
            server.store().insert("users", Store.obj("id", uid, "phone", phone, "password", md5(password),
                    "name", "测试" + uid, "nickname", "", "icon", "", "nianjiid", "7", "sheng", "河南省",
                    "shi", "许昌市", "yaoqingma", "EL" + uid, "inviter", "", "thirdUid", "", "token", "",
                    "rongyuntoken", "rytoken-" + uid, "score", "0"));
        }
        // Returning the phone lets a test declare and create its user in one line.
        return phone;
    }

    /** WeChat identity → login → the server asks for a phone: the BindActivity it opens. */
    private static BindActivity weChatToBind(String thirdUid) {
        weChatIdentity(thirdUid);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.image1);
        // The bind screen opens only after the server's answer, so the test waits before taking
        // the intent.
        waitStarted(login);
        return next(login, BindActivity.class);
    }

    private static void weChatIdentity(String thirdUid) {
        // UMShareAPI hands these keys back to the login screen as the WeChat profile; uid is what
        // the server matches against thirdUid.
        Map<String, String> identity = new HashMap<>();
        identity.put("uid", thirdUid);
        identity.put("name", "微信用户");
        identity.put("iconurl", "");
        UMShareAPI.setTestIdentity(identity);
    }

    private static String md5(String text) {
        try {
            // Md5Util.md5Encode declares a checked exception, so it is rethrown unchecked to keep
            // the tests' signatures simple.
            return Md5Util.md5Encode(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
