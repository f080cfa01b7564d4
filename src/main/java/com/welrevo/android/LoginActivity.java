/*
 * Runs the login screen. If a stored cookie for the main page is long enough it opens MainActivity
 * right away; otherwise, or on return, the user types a phone number and password. onTextChanged
 * checks both fields as they change and highlights the button only when both pass, and a tap on it
 * sends a login POST. onResume installs the static handlerLogin, which expects JSON under "key"
 * and, on success, saves the user fields, sets cookies and opens MainActivity (or TestActivity for
 * the test phone). The find-password and register links open MainActivity with those page URLs.
 */
package com.welrevo.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.bean.LoginBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.test.TestActivity;
import com.welrevo.android.test.TestRequestManager;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SnackBarUtil;
import com.welrevo.android.utils.ToolUtils;
import com.welrevo.android.views.ClearEditText;

/**
 * One instance serves as the text watcher for both fields and as the click listener for all three
 * clickable views, so the callbacks must tell the sources apart by focus or view id.
 */
public class LoginActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {
  private static final String TAG = "LoginActivity";

  @BindView(R.id.et_password)
  public ClearEditText etPassword;
  @BindView(R.id.password_tip)
  public TextView tvPasswordTips;
  @BindView(R.id.et_phone)
  public ClearEditText etPhone;
  @BindView(R.id.phone_tip)
  public TextView tvPhoneTips;
  @BindView(R.id.tv_find_password)
  public TextView tvFindPassword;
  @BindView(R.id.btn_submit)
  public Button btnLogin;
  @BindView(R.id.tv_to_register)
  public TextView tvToRegister;
  private String phoneStr = null;
  private String passwordStr = null;
  /**
   * Set only in onTextChanged; both must be true for the button to highlight and for a submit to
   * be sent.
   */
  private boolean phoneIdPass = false;
  private boolean passwordIsPass = false;
  /**
   * Null until the first text change. They are read only on submit when both flags are true, which
   * already requires a text change.
   */
  Editable phoneText = null;
  Editable passText = null;
  LoginActivity mActivity = null;

  /**
   * Replaced on every onResume, so it always points at a handler bound to the most recently
   * resumed instance.
   */
  public static Handler handlerLogin=null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    ToolUtils.setWindowStatusBarColor(this, R.color.statusBarColor);
    SnackBarUtil.showNetStatusMessage(btnLogin);//网络检测
    // A cookie string longer than 20 characters counts as a saved session. For example, "a=1"
    // (length 3) keeps the user here. The activity is not finished, so setup below still runs and
    // login stays in the back stack.
    String CookieStr = CookieManager.getInstance().getCookie("https://app.example/yhb/s/main.html");
    Log.i("TAH", "LoginActivity-------------------CookieStr length-------------------------" + (CookieStr == null ? 0 : CookieStr.length()));
    if (!TextUtils.isEmpty(CookieStr) && CookieStr.length() > 20) {
      Intent in = new Intent(this, MainActivity.class);
      in.putExtra("url", "https://app.example/yhb/s/main.html");
      startActivity(in);
    }

    mActivity=this;
    // Index 0 is the left drawable. setCompoundDrawables uses the drawables' own bounds, so they
    // are set to intrinsic size first, and the top, right and bottom drawables are passed back
    // unchanged.
    Drawable mDrawablePass = etPassword.getCompoundDrawables()[0];
    if (mDrawablePass != null) {
      mDrawablePass.setBounds(0, 0, mDrawablePass.getIntrinsicWidth(), mDrawablePass.getIntrinsicHeight());
      etPassword.setCompoundDrawables(mDrawablePass, etPassword.getCompoundDrawables()[1], etPassword.getCompoundDrawables()[2], etPassword.getCompoundDrawables()[3]);

    }
    Drawable mDrawablePhone = etPhone.getCompoundDrawables()[0];
    if (mDrawablePhone != null) {
      mDrawablePhone.setBounds(0, 0, mDrawablePhone.getIntrinsicWidth(), mDrawablePhone.getIntrinsicHeight());
      etPhone.setCompoundDrawables(mDrawablePhone, etPhone.getCompoundDrawables()[1], etPhone.getCompoundDrawables()[2], etPhone.getCompoundDrawables()[3]);
    }
    setListener();

  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.i("TAH", "LoginActivity---------------onResume----------------");
    // Re-created on each resume rather than once in onCreate.
    responseLogin();

  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.i("TAH", "LoginActivity---------------onPause----------------");

  }

  private void responseLogin() {
   handlerLogin= new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the response does not count as a success, the handler returns with no message to the
        // user.
        String json = msg.getData().getString("key");
        if (!ParseToolUtil.getWhetherSucessRequest(json)) {
          return;
        }
        TypeToken<LoginBean> type = new TypeToken<LoginBean>() {
        };
        LoginBean loginBean = ParseToolUtil.stringToGson(json, type);
        // When the success check passes, the code relies on a non-null data object.
        LoginBean.DataBean data = loginBean.getData();
        final String token = data.getToken();
        final String phone = data.getPhone();
        final String inviteCode = data.getInvite_code();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();
        final String uuid = data.getUuid();

        SharedPreferences sp = getSharedPreferences("register", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.putString("invite_code", inviteCode);
        editor.putString("token", token);
        editor.putString("nickname", nickname);
        avatar = "https://static.example/" + avatar;
        editor.putString("avatar", avatar);
        editor.putString("uuid", uuid);
        // commit writes synchronously, so the stored values exist before the next activity starts.
        editor.commit();

        SharedPreferences spp = getSharedPreferences("first", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = spp.edit();
        editor2.putString("first", "yes");
        editor2.commit();

        // The test account skips the cookie setup and goes to TestActivity.
        if (HeroData.PHONE_TEST.equals(phone)) {
          Intent intent = new Intent(LoginActivity.this, TestActivity.class);
          startActivity(intent);
        } else {
          String url = "https://app.example/yhb/s/main.html";
          // createInstance must run before CookieSyncManager.getInstance below. Each setCookie
          // call adds one name=value pair for the URL, and sync then flushes them.
          CookieSyncManager.createInstance(LoginActivity.this);
          CookieManager cookieManager = CookieManager.getInstance();
          cookieManager.setCookie(url, "phone=" + phone);
          cookieManager.setCookie(url, "token=" + token);
          cookieManager.setCookie(url, "uuid=" + uuid);
          cookieManager.setCookie(url, "inviteCode=" + inviteCode);
          // The last four cookies are fixed values and do not depend on the response.
          cookieManager.setCookie(url, "deposits=0");
          cookieManager.setCookie(url, "type=demo");
          cookieManager.setCookie(url, "goType=demo");
          cookieManager.setCookie(url, "market=android_official");
          CookieSyncManager.getInstance().sync();

          Intent intent = new Intent(LoginActivity.this, MainActivity.class);
          intent.putExtra("url", url);
          startActivity(intent);
        }

      }
    };
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_submit: {
        // The current field text is sent as strings. With either flag false, only the Snackbar
        // hint appears.
        if (phoneIdPass && passwordIsPass) {
          TestRequestManager.getInstanceActivity(this).requestPostByAsyn("v1/user/login", phoneText.toString(), passText.toString(), "",null);

        } else {
          Snackbar.make(tvToRegister, "请输入手机号和密码", Snackbar.LENGTH_LONG).show();
        }
      }
      break;
      case R.id.tv_find_password: {
        Intent intentPass = new Intent(this, MainActivity.class);
        String urlPass = "https://app.example/yhb/s/recovery-password.html?source=androidAppRemoveBack";
        intentPass.putExtra("url", urlPass);
        startActivity(intentPass);
      }
      break;
      case R.id.tv_to_register: {
        Intent intent=new Intent(this,MainActivity.class);
        String url="https://app.example/yhb/s/my-guide/yhb/register.html";
        intent.putExtra("url",url);
        startActivity(intent);
      }
      break;
      default:
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Both fields share this watcher, so the field with focus decides which check runs. For
    // example, typing "138" in the phone field fails isMobileNO, shows the tip and sets the flag
    // to false. The unfocused field hides its clear icon.
    if (etPhone.hasFocus()) {//手机输入校验
      etPhone.setClearIconVisible(true);
      phoneStr = s.toString();
      if (TextUtils.isEmpty(phoneStr)) {
        tvPhoneTips.setText("手机号无能为空");
        phoneIdPass = false;
      } else if (!ToolUtils.isMobileNO(phoneStr)) {
        tvPhoneTips.setText("请输入正确的手机号");
        phoneIdPass = false;
      } else {
        tvPhoneTips.setText("");
        phoneIdPass = true;
      }
    } else {
      etPhone.setClearIconVisible(false);
    }
    //密码输入校验
    if (etPassword.hasFocus()) {
      etPassword.setClearIconVisible(true);
      passwordStr = s.toString();
      if (TextUtils.isEmpty(passwordStr)) {
        tvPasswordTips.setText("密码不能为空");
        passwordIsPass = false;
      } else {
        tvPasswordTips.setText("");
        passwordIsPass = true;
      }
    } else {
      etPassword.setClearIconVisible(false);
    }
    // Both Editables are refreshed whichever field changed, so submit sends the latest text of
    // each.
    passText = etPassword.getText();
    phoneText = etPhone.getText();
    //两项输入全对后登录按钮高亮显示
    if (phoneIdPass && passwordIsPass) {
      btnLogin.setBackgroundResource(R.drawable.btn_bg_click_blue);
    } else {
      btnLogin.setBackgroundResource(R.drawable.btn_bg_unclick);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  /**
   * Must run after ButterKnife.bind in onCreate, since the bound views are null before it.
   */
  private void setListener() {
    etPhone.addTextChangedListener(this);
    etPassword.addTextChangedListener(this);
    btnLogin.setOnClickListener(this);
    tvToRegister.setOnClickListener(this);
    tvFindPassword.setOnClickListener(this);
  }
}
