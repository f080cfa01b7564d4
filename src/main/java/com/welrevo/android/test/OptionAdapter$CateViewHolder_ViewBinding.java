/*
 * Binds the nine view fields of OptionAdapter.CateViewHolder to views found by id in an item
 * layout, and clears them again. The constructor looks up each id under the source view with
 * ButterKnife's Utils.findRequiredViewAsType and stores the result in the holder. unbind nulls the
 * same nine fields and the stored target. The binding can be cleared only once: a second unbind
 * finds target null and throws.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.R;
import com.welrevo.android.views.PercentLinearLayout;

public class OptionAdapter$CateViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private OptionAdapter.CateViewHolder target;

  @UiThread
  public OptionAdapter$CateViewHolder_ViewBinding(OptionAdapter.CateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that failure.
    target.llItemSymbol = Utils.findRequiredViewAsType(source, R.id.item_symbol, "field 'llItemSymbol'", PercentLinearLayout.class);
    target.tvCloseType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvCloseType'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'tvRate'", TextView.class);
    target.tvNameChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinesename, "field 'tvNameChinese'", TextView.class);
    target.tvNameEnglish = Utils.findRequiredViewAsType(source, R.id.tv_englishname, "field 'tvNameEnglish'", TextView.class);
    target.tvAskPrice = Utils.findRequiredViewAsType(source, R.id.tv_askprice, "field 'tvAskPrice'", TextView.class);
    target.tvPointMin = Utils.findRequiredViewAsType(source, R.id.point_min, "field 'tvPointMin'", TextView.class);
    target.tvBitPrice = Utils.findRequiredViewAsType(source, R.id.tv_bitprice, "field 'tvBitPrice'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.option_item_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionAdapter.CateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the null check and
    // throws instead of clearing twice.
    this.target = null;

    target.llItemSymbol = null;
    target.tvCloseType = null;
    target.tvRate = null;
    target.tvNameChinese = null;
    target.tvNameEnglish = null;
    target.tvAskPrice = null;
    target.tvPointMin = null;
    target.tvBitPrice = null;
    target.tvDelete = null;
  }
}
