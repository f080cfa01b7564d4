/*
 * Binds three views of an OptionFragment's layout to its fields on construction and clears those
 * fields again on unbind. The constructor is marked for the UI thread, and unbind may succeed only
 * once.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.views.LoadingView;
import com.welrevo.android.R;

/**
 * 行情列表
 */
public class OptionFragment_ViewBinding implements Unbinder {
  private OptionFragment target;

  @UiThread
  public OptionFragment_ViewBinding(OptionFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it; the quoted text names the field in
    // the error raised when the view is missing.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LoadingView.class);
    target.rvOptionCate = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOptionCate'", RecyclerView.class);
    target.tvDeault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDeault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on its views.
    target.loadingView = null;
    target.rvOptionCate = null;
    target.tvDeault = null;
  }
}
