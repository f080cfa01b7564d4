/*
 * Robolectric tests of the login screen, each run after StandIns.start and followed by closing the
 * screens through AppTest. submit opens a fresh LoginActivity, types a phone and password and
 * presses login. The tests then wait for or check the next started activity, the "register"
 * SharedPreferences and the main-page cookies. They cover the test phone reaching the native
 * screens, other phones reaching the web main page, a refused password, the input tips, a stored
 * token cookie and the two links.
 */
package com.welrevo.android;

import static com.welrevo.android.StandIns.await;
import static com.welrevo.android.StandIns.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.CookieManager;

import com.welrevo.android.test.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in, reopen with a session, and the register and find-password links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Each call opens a new login screen with an empty intent, so tests do not share screen state.
     */
    static LoginActivity submit(String phone, String password) {
        LoginActivity login = StandIns.open(LoginActivity.class, new Intent());
        type(login.etPhone, phone);
        type(login.etPassword, password);
        login.btnLogin.performClick();
        return login;
    }

    /** Logs in with the test phone and opens the native screens. */
    public static TestActivity openNativeScreens() throws Exception {
        final LoginActivity login = submit("13000000000", "123456");
        // The login answer arrives asynchronously, so the test waits until an activity start has
        // been recorded before taking it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return StandIns.next(login, TestActivity.class);
    }

    @Test
    public void testPhoneStoresTheSessionAndOpensTheNativeScreens() throws Exception {
        TestActivity native_ = openNativeScreens();
        SharedPreferences sp = native_.getSharedPreferences("register", 0);
        assertEquals("13000000000", sp.getString("phone", null));
        // Only the length of the stored token, 32, is checked, not its value.
        assertEquals(32, sp.getString("token", "").length());
        // The native path sets no main-page cookie, unlike the web path tested next.
        assertNull(CookieManager.getInstance().getCookie("https://app.example/yhb/s/main.html"));
    }

    @Test
    public void otherPhoneSetsTheCookiesAndOpensTheWebMainPage() throws Exception {
        final LoginActivity login = submit("13800138000", "123456");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://app.example/yhb/s/main.html", started.getStringExtra("url"));
        String cookies = CookieManager.getInstance().getCookie("https://app.example/yhb/s/main.html");
        // The cookie string doubles as the failure message, so a mismatch shows what was stored.
        assertTrue(cookies, cookies.contains("phone=13800138000") && cookies.contains("type=demo"));
    }

    @Test
    public void refusedLoginChangesNothing() throws Exception {
        LoginActivity login = submit("13000000000", "wrong");
        // With nothing to await, the test gives the answer a fixed 1.5 seconds and then runs the
        // main looper's pending work before checking that nothing changed.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(login.getSharedPreferences("register", 0).getString("token", null));
    }

    @Test
    public void phoneAndPasswordTipsAndTheSubmitCheck() {
        LoginActivity login = StandIns.open(LoginActivity.class, new Intent());
        type(login.etPhone, "1234");
        assertEquals("请输入正确的手机号", login.tvPhoneTips.getText().toString());
        // Clearing the phone after a too-short number switches the phone tip to the empty-field
        // message.
        login.etPhone.setText("");
        assertEquals("手机号无能为空", login.tvPhoneTips.getText().toString());
        type(login.etPassword, "");
        // Typing one character and then clearing it makes a change that leaves the field empty,
        // and that change shows the empty-password tip.
        login.etPassword.setText("x");
        login.etPassword.setText("");
        assertEquals("密码不能为空", login.tvPasswordTips.getText().toString());

        // With both fields empty, login shows the fill-in snackbar and starts nothing.
        login.btnLogin.performClick();
        assertEquals("请输入手机号和密码", StandIns.snackbar(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedSessionCookieOpensTheMainPageAtOnce() {
        // A stored token cookie for the main page is enough on its own: the screen starts
        // MainActivity while it is being opened, before any input.
        CookieManager.getInstance().setCookie("https://app.example/yhb/s/main.html", "token=0123456789abcdef0123456789");
        LoginActivity login = StandIns.open(LoginActivity.class, new Intent());
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://app.example/yhb/s/main.html", started.getStringExtra("url"));
    }

    @Test
    public void registerAndFindPasswordLinksOpenTheirPages() {
        LoginActivity login = StandIns.open(LoginActivity.class, new Intent());
        login.tvToRegister.performClick();
        // Each click records one started activity, and getNextStartedActivity consumes it, so the
        // second read sees the find-password start.
        assertEquals("https://app.example/yhb/s/my-guide/yhb/register.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        login.tvFindPassword.performClick();
        Intent find = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("https://app.example/yhb/s/recovery-password.html?source=androidAppRemoveBack", find.getStringExtra("url"));
    }
}
