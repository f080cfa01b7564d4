/*
 * Binds ten views from a layout to the fields of a HoldFragment, and later clears them. The
 * constructor keeps the fragment and looks up each view by id inside the given source view, cast
 * to the field's type. unbind then drops the fragment reference and sets each bound field back to
 * null. The constructor must run first, and unbind works only once, because a second call finds no
 * target and throws.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.welrevo.android.R;

/**
 * 持仓
 */
public class HoldFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null here means the bindings were already cleared.
   */
  private HoldFragment target;

  @UiThread
  public HoldFragment_ViewBinding(HoldFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and throws, naming the quoted field, if the view is
    // absent or of another type, so the layout must hold all ten views.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'",
        LineChart.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'",
        TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'",
        TextView.class);
    target.tvOpenToday = Utils.findRequiredViewAsType(source, R.id.tv_open_today, "field 'tvOpenToday'",
        TextView.class);
    target.tvCloseYestoday = Utils.findRequiredViewAsType(source, R.id.tv_close_yestoday, "field 'tvCloseYestoday'",
        TextView.class);
    target.spinnerDateInterval = Utils.findRequiredViewAsType(source, R.id.spinner_date_interval, "field 'spinnerDateInterval'",
        Spinner.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_place, "field 'mChart'",
        CombinedChart.class);
    target.llToast = Utils.findRequiredViewAsType(source, R.id.ll_toast, "field 'llToast'",
        LinearLayout.class);
    target.tvShowDefault = Utils.findRequiredViewAsType(source, R.id.tv_show_default, "field 'tvShowDefault'",
        TextView.class);
    target.recyclerHold = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerHold'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldFragment target = this.target;
    // A second unbind ends here, because the first call nulled this field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no reference to any of the ten views.
    target.lineChart = null;
    target.tvHighest = null;
    target.tvLowest = null;
    target.tvOpenToday = null;
    target.tvCloseYestoday = null;
    target.spinnerDateInterval = null;
    target.mChart = null;
    target.llToast = null;
    target.tvShowDefault = null;
    target.recyclerHold = null;
  }
}
