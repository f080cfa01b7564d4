/*
 * Fills the price chart fragment's view fields from its inflated layout and clears them again. The
 * constructor assigns a combined chart, a line chart, four text views, a spinner and a linear
 * layout directly into the fragment. unbind sets every one of those fields back to null.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * 价格图
 */
public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first, so a repeated call throws.
   */
  private ChartFragment target;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    // The lookups run in this order; if one throws, the fields assigned above it stay set on the
    // fragment.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_place, "field 'mChart'", CombinedChart.class);
    target.tvOpenToday = Utils.findRequiredViewAsType(source, R.id.tv_open_today, "field 'tvOpenToday'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.tvCloseYestoday = Utils.findRequiredViewAsType(source, R.id.tv_close_yestoday, "field 'tvCloseYestoday'", TextView.class);
    target.spinnerDateInterval = Utils.findRequiredViewAsType(source, R.id.spinner_date_interval, "field 'spinnerDateInterval'", Spinner.class);
    target.llToast = Utils.findRequiredViewAsType(source, R.id.ll_toast, "field 'llToast'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    // A second unbind fails here, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the fragment no
    // longer keeps the charts and their data reachable.
    target.mChart = null;
    target.tvOpenToday = null;
    target.tvHighest = null;
    target.tvLowest = null;
    target.tvCloseYestoday = null;
    target.spinnerDateInterval = null;
    target.llToast = null;
    target.lineChart = null;
  }
}
