/*
 * Fills the inbox activity's view fields from its layout and clears them again. The constructor
 * stores several linear layouts, the message RecyclerView, a tab layout, a select-all check box
 * and three text views directly into the activity. unbind sets the same eleven fields back to
 * null, and only one unbind is allowed for each binding.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.R;

/**
 * 消息中心
 */
public class InboxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; its null state is what makes a second unbind
   * fail.
   */
  private InboxActivity target;

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    this.target = target;

    // The lookup uses the id, while the quoted text only names the field in the exception, e.g.
    // rvSymbol comes from recycler_symbol. Renaming a layout id means changing it here.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.rvSymbol = Utils.findRequiredViewAsType(source, R.id.recycler_symbol, "field 'rvSymbol'", RecyclerView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.checkBoxAll = Utils.findRequiredViewAsType(source, R.id.checkboxAll, "field 'checkBoxAll'", CheckBox.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    target.tvMarkRead = Utils.findRequiredViewAsType(source, R.id.tv_mark_read, "field 'tvMarkRead'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxActivity target = this.target;
    // Throws on a second unbind, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A field added there must be added here
    // too, or the activity keeps holding that view after unbind.
    target.llBack = null;
    target.llEdit = null;
    target.rvSymbol = null;
    target.tvDefault = null;
    target.tabLayout = null;
    target.checkBoxAll = null;
    target.llDelete = null;
    target.llCancel = null;
    target.llSet = null;
    target.tvMarkRead = null;
    target.tvDelete = null;
  }
}
