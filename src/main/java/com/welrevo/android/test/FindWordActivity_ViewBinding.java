/*
 * Finds each of the twelve views by id in a source view and assigns it to the matching public
 * field of FindWordActivity, and unbind sets all of those fields back to null.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.R;

/**
 * The target is held only until unbind, which relies on the null reference to detect a second
 * call.
 */
public class FindWordActivity_ViewBinding implements Unbinder {
	private FindWordActivity target;

	@UiThread
	public FindWordActivity_ViewBinding(FindWordActivity target) {
		// When no source view is given, the activity's decor view is searched, so the layout must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FindWordActivity_ViewBinding(FindWordActivity target, View source) {
		this.target = target;

		// Each lookup passes a field description that is used when the id is missing or holds a
		// view of the wrong type.
		target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etWordOne = Utils.findRequiredViewAsType(source, R.id.et_word_one, "field 'etWordOne'", EditText.class);
		target.etWordTwo = Utils.findRequiredViewAsType(source, R.id.et_word_two, "field 'etWordTwo'", EditText.class);
		target.etSnsCode = Utils.findRequiredViewAsType(source, R.id.et_sns_code, "field 'etSnsCode'", EditText.class);
		target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.phone_tip, "field 'tvPhoneTips'", TextView.class);
		target.tvPassordOneTips = Utils.findRequiredViewAsType(source, R.id.password_one_tip, "field 'tvPassordOneTips'", TextView.class);
		target.tvPasswordTwoTips = Utils.findRequiredViewAsType(source, R.id.password_two_tip, "field 'tvPasswordTwoTips'", TextView.class);
		target.tvSNSCodeTips = Utils.findRequiredViewAsType(source, R.id.sns_code_tip, "field 'tvSNSCodeTips'", TextView.class);
		target.tvSnsCode = Utils.findRequiredViewAsType(source, R.id.tv_sns_code, "field 'tvSnsCode'", TextView.class);
		target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FindWordActivity target = this.target;
		// A second unbind throws, because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llBack = null;
		target.tabLayout = null;
		target.etPhone = null;
		target.etWordOne = null;
		target.etWordTwo = null;
		target.etSnsCode = null;
		target.tvPhoneTips = null;
		target.tvPassordOneTips = null;
		target.tvPasswordTwoTips = null;
		target.tvSNSCodeTips = null;
		target.tvSnsCode = null;
		target.btnEdit = null;
	}
}
