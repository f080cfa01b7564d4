/*
 * Binds the three text views of one symbol row (name, price and rate) to a HomeSymbolViewHolder,
 * and clears them again. The constructor looks each view up by id in the row view, and unbind
 * nulls them and the holder reference, throwing if it is called a second time.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.R;

public class HomeSymbolAdapter$HomeSymbolViewHolder_ViewBinding implements Unbinder {
  private HomeSymbolAdapter.HomeSymbolViewHolder target;

  @UiThread
  public HomeSymbolAdapter$HomeSymbolViewHolder_ViewBinding(HomeSymbolAdapter.HomeSymbolViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row layout lacks the id or holds another view type there.
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'tvSymbol'",
        TextView.class);
    target.tvAskPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvAskPrice'",
        TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'tvRate'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSymbolAdapter.HomeSymbolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSymbol = null;
    target.tvAskPrice = null;
    target.tvRate = null;
  }
}
