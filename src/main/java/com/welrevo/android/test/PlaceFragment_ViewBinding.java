/*
 * Binds PlaceFragment's view fields to views in a given layout, and clears them again. The
 * constructor looks up each id in the source view, checks the view's type and assigns it to the
 * matching field on the target. unbind sets every field back to null and drops the target, so it
 * works only once for each binding object.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.welrevo.android.R;

public class PlaceFragment_ViewBinding implements Unbinder {
  private PlaceFragment target;

  @UiThread
  public PlaceFragment_ViewBinding(PlaceFragment target, View source) {
    this.target = target;

    // The scroll view and the four text views after it are looked up first; lookup order does not
    // matter, since each field is independent.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.tvOpenToday = Utils.findRequiredViewAsType(source, R.id.tv_open_today, "field 'tvOpenToday'", TextView.class);
    target.tvCloseYestoday = Utils.findRequiredViewAsType(source, R.id.tv_close_yestoday, "field 'tvCloseYestoday'", TextView.class);
    // The spinner and the CombinedChart from the charting library are typed to their own classes,
    // so the layout must declare exactly those types or subclasses of them.
    target.spinnerDateInterval = Utils.findRequiredViewAsType(source, R.id.spinner_date_interval, "field 'spinnerDateInterval'", Spinner.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_place, "field 'mChart'", CombinedChart.class);
    target.llToast = Utils.findRequiredViewAsType(source, R.id.ll_toast, "field 'llToast'", LinearLayout.class);
    target.llQuickSet = Utils.findRequiredViewAsType(source, R.id.ll_quick_set, "field 'llQuickSet'", LinearLayout.class);
    target.etMoneyInvestQuick = Utils.findRequiredViewAsType(source, R.id.tv_invest_money_quick, "field 'etMoneyInvestQuick'", EditText.class);
    // Fields with iv names are bound as LinearLayout here, so the layout must declare LinearLayout
    // or a subclass at these ids.
    target.ivVolMinQuick = Utils.findRequiredViewAsType(source, R.id.iv_vol_min_quick, "field 'ivVolMinQuick'", LinearLayout.class);
    target.ivVolPlusQuick = Utils.findRequiredViewAsType(source, R.id.iv_vol_plus_quick, "field 'ivVolPlusQuick'", LinearLayout.class);
    target.tvMoneyFreeQuick = Utils.findRequiredViewAsType(source, R.id.tv_money_free_quick, "field 'tvMoneyFreeQuick'", TextView.class);
    // The seek bar and the pro-settings container follow the quick-mode views; each view type is
    // checked at run time against the class passed in.
    target.seekBarInvMoney = Utils.findRequiredViewAsType(source, R.id.seekbar_invest_money, "field 'seekBarInvMoney'", SeekBar.class);
    target.llProSet = Utils.findRequiredViewAsType(source, R.id.ll_pro_set, "field 'llProSet'", LinearLayout.class);
    target.tvMoneyUse = Utils.findRequiredViewAsType(source, R.id.tv_money_use, "field 'tvMoneyUse'", TextView.class);
    target.tvVolMax = Utils.findRequiredViewAsType(source, R.id.tv_vol_max, "field 'tvVolMax'", TextView.class);
    target.ivVolMinPro = Utils.findRequiredViewAsType(source, R.id.iv_vol_min_pro, "field 'ivVolMinPro'", LinearLayout.class);
    // Editable fields use EditText, so the target can read and set their text through that type.
    target.etVol = Utils.findRequiredViewAsType(source, R.id.et_vol, "field 'etVol'", EditText.class);
    target.ivVolPlusPro = Utils.findRequiredViewAsType(source, R.id.iv_vol_plus_pro, "field 'ivVolPlusPro'", LinearLayout.class);
    target.tvProSetMore = Utils.findRequiredViewAsType(source, R.id.tv_pro_set_more, "field 'tvProSetMore'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'tvVolume'", TextView.class);
    target.etHoldPrice = Utils.findRequiredViewAsType(source, R.id.et_hold_price, "field 'etHoldPrice'", EditText.class);
    target.ivVolMinHold = Utils.findRequiredViewAsType(source, R.id.iv_vol_min_hold, "field 'ivVolMinHold'", LinearLayout.class);
    target.ivVolPlusHold = Utils.findRequiredViewAsType(source, R.id.iv_vol_plus_hold, "field 'ivVolPlusHold'", LinearLayout.class);
    // The three Switch fields, for hold, stop profit and stop loss, each sit after their own price
    // field and step buttons.
    target.switchHold = Utils.findRequiredViewAsType(source, R.id.switch_hold, "field 'switchHold'", Switch.class);
    target.tvHoldPriceTip = Utils.findRequiredViewAsType(source, R.id.hold_price_tip, "field 'tvHoldPriceTip'", TextView.class);
    target.llProSetMore = Utils.findRequiredViewAsType(source, R.id.ll_pro_set_more, "field 'llProSetMore'", LinearLayout.class);
    target.etStopProfitPrice = Utils.findRequiredViewAsType(source, R.id.et_stop_profit_price, "field 'etStopProfitPrice'", EditText.class);
    target.ivVolMinProfit = Utils.findRequiredViewAsType(source, R.id.iv_vol_min_profit, "field 'ivVolMinProfit'", LinearLayout.class);
    target.ivVolPlusProfit = Utils.findRequiredViewAsType(source, R.id.iv_vol_plus_profit, "field 'ivVolPlusProfit'", LinearLayout.class);
    target.switchStopProfit = Utils.findRequiredViewAsType(source, R.id.switch_stop_profit, "field 'switchStopProfit'", Switch.class);
    target.tvAimProfit = Utils.findRequiredViewAsType(source, R.id.tv_money_aim_profit, "field 'tvAimProfit'", TextView.class);
    target.tvProfitPriceTip = Utils.findRequiredViewAsType(source, R.id.profit_price_tip, "field 'tvProfitPriceTip'", TextView.class);
    target.etStopLossPrice = Utils.findRequiredViewAsType(source, R.id.et_stop_loss_price, "field 'etStopLossPrice'", EditText.class);
    target.ivVolMinLoss = Utils.findRequiredViewAsType(source, R.id.iv_vol_min_loss, "field 'ivVolMinLoss'", LinearLayout.class);
    target.ivVolPlusLoss = Utils.findRequiredViewAsType(source, R.id.iv_vol_plus_loss, "field 'ivVolPlusLoss'", LinearLayout.class);
    target.switchStopLoss = Utils.findRequiredViewAsType(source, R.id.switch_stop_loss, "field 'switchStopLoss'", Switch.class);
    target.tvAimloss = Utils.findRequiredViewAsType(source, R.id.tv_money_aim_loss, "field 'tvAimloss'", TextView.class);
    target.tvLossPriceTip = Utils.findRequiredViewAsType(source, R.id.loss_price_tip, "field 'tvLossPriceTip'", TextView.class);
    target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_bottom_place, "field 'llPlace'", LinearLayout.class);
    target.llBit = Utils.findRequiredViewAsType(source, R.id.ll_bit, "field 'llBit'", LinearLayout.class);
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
    target.tvBitText = Utils.findRequiredViewAsType(source, R.id.tv_order_bit_text, "field 'tvBitText'", TextView.class);
    target.tvAskText = Utils.findRequiredViewAsType(source, R.id.tv_order_ask_text, "field 'tvAskText'", TextView.class);
    // The ids with a btn prefix are bound as TextView; any view that extends TextView, such as
    // Button, satisfies the check.
    target.tvBit = Utils.findRequiredViewAsType(source, R.id.btn_order_bit, "field 'tvBit'", TextView.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.btn_order_ask, "field 'tvAsk'", TextView.class);
    target.llBottomStop = Utils.findRequiredViewAsType(source, R.id.ll_bottom_stop, "field 'llBottomStop'", LinearLayout.class);
    target.tvNextStartTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_next_start, "field 'tvNextStartTime'", TextView.class);
    target.llBottomNoMoney = Utils.findRequiredViewAsType(source, R.id.ll_bottom_no_money, "field 'llBottomNoMoney'", LinearLayout.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.btn_trade_status, "field 'tvTradeStatus'", TextView.class);
    // The last lookup binds the EditText at et_up_to_visible; an exception at any earlier line
    // leaves the later fields unset.
    target.etVisible = Utils.findRequiredViewAsType(source, R.id.et_up_to_visible, "field 'etVisible'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // fragment after unbind.
    this.target = null;

    // Every field set in the constructor is reset to null here, so the fragment holds none of
    // these views after unbinding.
    target.scrollView = null;
    target.tvHighest = null;
    target.tvLowest = null;
    target.tvOpenToday = null;
    target.tvCloseYestoday = null;
    target.spinnerDateInterval = null;
    target.mChart = null;
    target.llToast = null;
    target.llQuickSet = null;
    target.etMoneyInvestQuick = null;
    target.ivVolMinQuick = null;
    target.ivVolPlusQuick = null;
    target.tvMoneyFreeQuick = null;
    target.seekBarInvMoney = null;
    target.llProSet = null;
    target.tvMoneyUse = null;
    target.tvVolMax = null;
    target.ivVolMinPro = null;
    target.etVol = null;
    target.ivVolPlusPro = null;
    target.tvProSetMore = null;
    target.tvVolume = null;
    target.etHoldPrice = null;
    target.ivVolMinHold = null;
    target.ivVolPlusHold = null;
    target.switchHold = null;
    target.tvHoldPriceTip = null;
    target.llProSetMore = null;
    target.etStopProfitPrice = null;
    target.ivVolMinProfit = null;
    target.ivVolPlusProfit = null;
    target.switchStopProfit = null;
    target.tvAimProfit = null;
    target.tvProfitPriceTip = null;
    target.etStopLossPrice = null;
    target.ivVolMinLoss = null;
    target.ivVolPlusLoss = null;
    target.switchStopLoss = null;
    target.tvAimloss = null;
    target.tvLossPriceTip = null;
    target.llPlace = null;
    target.llBit = null;
    target.llAsk = null;
    target.tvBitText = null;
    target.tvAskText = null;
    target.tvBit = null;
    target.tvAsk = null;
    target.llBottomStop = null;
    target.tvNextStartTime = null;
    target.llBottomNoMoney = null;
    target.tvTradeStatus = null;
    // This is the last field cleared; any field added to the constructor needs a matching line in
    // this method.
    target.etVisible = null;
  }
}
