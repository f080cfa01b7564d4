/*
 * Fills the login activity's view fields from an inflated view tree and clears them again later.
 * The constructor looks up two ClearEditText inputs, four text views and a button by id and stores
 * each one directly into the activity. unbind sets the same fields back to null, and it may run
 * only once for each binding.
 */
package com.welrevo.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.views.ClearEditText;
import com.welrevo.android.R;

/**
 * Binds the login form. A missing view or wrong type throws, naming the field.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks this binding as
   * cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The fields are assigned directly, so they must be visible from this package; the quoted text
    // only names the field in the exception message.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvPasswordTips = Utils.findRequiredViewAsType(source, R.id.password_tip, "field 'tvPasswordTips'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.phone_tip, "field 'tvPhoneTips'", TextView.class);
    target.tvFindPassword = Utils.findRequiredViewAsType(source, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnLogin'", Button.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set this.target to null on
    // the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvPasswordTips = null;
    target.etPhone = null;
    target.tvPhoneTips = null;
    target.tvFindPassword = null;
    target.btnLogin = null;
    target.tvToRegister = null;
  }
}
