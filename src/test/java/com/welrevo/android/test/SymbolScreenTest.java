/*
 * Drives PlaceOrderActivity, opened from a quotes row, together with its three tabs: chart at
 * index 0, place-order at 1 and hold at 2. openSymbol reuses QuotesTest.openQuotes, taps a row and
 * waits for HeroData's single-symbol bean; tab selects a tab, idles the main looper and returns
 * the fragment now shown. Tests pass JSON straight to the static Handlers the screens expose
 * through answer, using bars to build a candle history with known figures, and drain first so that
 * downloaded answers cannot overwrite it. They then read chart entries, labels and computed fields
 * such as handMax and the stop prices, while HeroData and the EventBus default act as shared
 * static state.
 */
package com.welrevo.android.test;

import static com.welrevo.android.StandIns.await;
import static com.welrevo.android.StandIns.text;
import static com.welrevo.android.StandIns.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleEntry;

import com.google.gson.Gson;
import com.welrevo.android.AppTest;
import com.welrevo.android.LoginActivity;
import com.welrevo.android.R;
import com.welrevo.android.StandIns;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.model.CommodityInfoModel;
import com.welrevo.android.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The symbol screen with its attributes, chart, order and hold tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbolScreenTest extends AppTest {

    /** Opens the symbol of the given quotes row (11 is BTCUSD) once its symbol answer is in. */
    static PlaceOrderActivity openSymbol(String proQuick, int row) throws Exception {
        OptionFragment option = QuotesTest.openQuotes(proQuick);
        option.rvOptionCate.getChildAt(row).findViewById(R.id.item_symbol).performClick();
        // next returns the PlaceOrderActivity that the tap started.
        PlaceOrderActivity activity = StandIns.next(option.getActivity(), PlaceOrderActivity.class);
        // The symbol answer fills the single-symbol bean later and the tabs read that bean, so the
        // wait comes before any tab is used.
        await(() -> HeroData.getPlaceSingleDataBean() != null);
        return activity;
    }

    @Test
    public void titleAttributesPopupAndBack() throws Exception {
        // Row 11 is BTCUSD; its Chinese name becomes the title, and the screen has three tabs.
        PlaceOrderActivity activity = openSymbol("quick", 11);
        assertEquals("比特币", activity.tvTitle.getText().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        // Tapping ll shows the attribute popup, whose texts are then read from
        // viewSymbolAttribute.
        activity.ll.performClick();
        View popup = activity.viewSymbolAttribute;
        assertEquals("BTCUSD", text(popup, R.id.tv_symbol));
        assertEquals("买涨：-1.23, 买跌：0.57", text(popup, R.id.tv_swap));
        assertEquals("建仓：0.00, 平仓：0.50", text(popup, R.id.tv_commission));
        assertEquals("2.0", text(popup, R.id.tv_dots));
        assertEquals("杠杆=100.0倍", text(popup, R.id.tv_leverage));
        // Only the tail of the close time is fixed; the year part is not checked.
        assertTrue(text(popup, R.id.tv_time_sleep).endsWith("-01-01 08:00:00"));
        // the symbol it shows can be serialized
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(HeroData.getPlaceSingleDataBean());
        popup.findViewById(R.id.ll_back).performClick();
        // The popup's back closes it, and the screen's own back then finishes the activity.
        activity.llBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fixedMarginSymbolShowsItsMarginInThePopup() throws Exception {
        // Row 10 has a fixed margin, so its leverage line shows the margin of one lot instead of a
        // leverage.
        PlaceOrderActivity activity = openSymbol("quick", 10);
        activity.ll.performClick();
        assertEquals("1手保证金=500美元", text(activity.viewSymbolAttribute, R.id.tv_leverage));
    }

    /** Selects a tab of the symbol screen and returns its fragment once it is shown. */
    static <T extends Fragment> T tab(PlaceOrderActivity activity, int index, Class<T> type) {
        // Selecting a tab posts a fragment transaction; idling the main looper commits it before
        // the fragments are searched.
        activity.tabLayout.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Fragments of other tabs can stay added while hidden, so the match found must not
                // be hidden.
                assertFalse(fragment.isHidden());
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static List<CandleEntry> candles(CombinedChart chart) {
        // The candles are the first data set of the combined chart's candle data.
        return chart.getData().getCandleData().getDataSets().get(0).getYVals();
    }

    @Test
    public void chartTabShowsCandlesDailyFiguresLiveBarAndTooltips() throws Exception {
        PlaceOrderActivity activity = openSymbol("quick", 11);
        final ChartFragment chart = tab(activity, 0, ChartFragment.class);
        await(() -> chart.mChart.getData() != null);
        // From the 100-bar history the chart shows the newest 50 candles; the line series has one
        // entry fewer.
        assertEquals(50, candles(chart.mChart).size());
        assertEquals(49, chart.lineChart.getData().getDataSets().get(0).getYVals().size());
        assertTrue(chart.tvOpenToday.getText().toString().matches("今开 \\d+\\.\\d{2}"));
        assertTrue(chart.tvLowest.getText().toString().matches("最低 \\d+\\.\\d{2}"));

        // the live bar at index 49 moves with the quotes
        final float lastClose = (float) chart.priceBeen.get(99).getClose();
        await(() -> candles(chart.mChart).get(49).getClose() == (float) chart.currentPrice && (float) chart.currentPrice != lastClose);

        // a tap on a candle shows its tooltip: bar x + 50 of the newest 100
        chart.mChart.layout(0, 0, 980, 400);
        long now = SystemClock.uptimeMillis();
        chart.mChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 200, 0));
        chart.mChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 600, 200, 0));
        LinearLayout tooltip = (LinearLayout) chart.llToast.getChildAt(0);
        assertEquals(chart.priceBeen.get(80).getBeijing_time(), ((TextView) tooltip.getChildAt(0)).getText().toString());
        assertEquals("开盘：" + candles(chart.mChart).get(30).getOpen(), ((TextView) tooltip.getChildAt(1)).getText().toString());

        // another timeframe from the spinner
        chart.onItemSelected(null, null, 0, 0);
        assertEquals(60000, chart.interval);
        await(() -> ChartFragment.json.contains("\"tf\":\"m1\""));
    }

    @Test
    public void dailyFiguresComeFromTheBarsSinceTheLastMidnight() throws Exception {
        PlaceOrderActivity activity = openSymbol("quick", 11);
        final ChartFragment chart = tab(activity, 0, ChartFragment.class);
        await(() -> chart.mChart.getData() != null);
        // The generated history goes through the same handler that answers the candle request,
        // replacing the downloaded bars.
        answer(ChartFragment.handlerChartCandleTest, bars(100));
        // Bar 80 is the first after midnight, so it opens at 100 + 80 = 180; yesterday's close is
        // bar 79's 200 + 79 = 279.
        assertEquals("今开 180.00", chart.tvOpenToday.getText().toString());
        assertEquals("昨收 279.00", chart.tvCloseYestoday.getText().toString());
        // High and low come only from bars 80 to 99, namely bar 90's 120 and bar 95's 80; bar 40's
        // 150 and 50 fall on the day before.
        assertEquals("最高 120.00", chart.tvHighest.getText().toString());
        assertEquals("最低 80.00", chart.tvLowest.getText().toString());
    }

    /** The last count of 100 half-hour bars: bar 80 opens at midnight, bar 90 holds the day's high and bar 95 its low. */
    static String bars(int count) {
        StringBuilder bars = new StringBuilder();
        for (int i = 100 - count; i < 100; i++) {
            // Half-hour slots: (i + 16) % 48 / 2 is the hour and i % 2 × 30 the minute. Bar 80
            // gives 96 % 48 = 0, so 00:00 on day 18; bar 79 gives 95 % 48 / 2 = 23 and minute 30
            // on day 17.
            String time = String.format("2026-12-%02d %02d:%02d:00", i < 80 ? 17 : 18, (i + 16) % 48 / 2, i % 2 * 30);
            // Bar 40 has the widest range, so a daily figure that reached back before midnight
            // would show 150 or 50.
            double high = i == 90 ? 120 : i == 40 ? 150 : 105;
            double low = i == 95 ? 80 : i == 40 ? 50 : 95;
            // Open is 100 + i and close 200 + i; a comma goes before every bar except the first
            // one kept.
            bars.append(i == 100 - count ? "" : ",").append(String.format("{'time':'%s','beijing_time':'%s','open':%d,'high':%s,'low':%s,'close':%d}",
                    time, time, 100 + i, high, low, 200 + i));
        }
        return "{'status':'200','data':{'price':[" + bars + "]}}";
    }

    static void answer(Handler handler, String json) {
        // The JSON goes under the bundle key "key", the same key the collector handlers further
        // down read.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("key", json);
        message.setData(bundle);
        // dispatchMessage runs handleMessage at once on the calling thread, so the answer is
        // applied before the next assertion.
        handler.dispatchMessage(message);
    }

    /** Lets the answers to requests still on their way arrive and run. */
    static void drain() throws InterruptedException {
        // The sleep gives background requests time to post their answers, and idling the looper
        // then runs them, so none of them arrives after the generated bars and replaces them.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShortHistoryFillsTheChartAndHoldTabs() throws Exception {
        PlaceOrderActivity activity = openSymbol("quick", 11);
        final ChartFragment chart = tab(activity, 0, ChartFragment.class);
        await(() -> chart.mChart.getData() != null);
        // Drained first so that the downloaded candle answer cannot overwrite bars(30).
        drain();
        answer(ChartFragment.handlerChartCandleTest, bars(30));
        // With 30 bars the chart shows all 30 and the line series 29; bar 40 is not among them, so
        // the high is bar 90's 120.
        assertEquals(30, candles(chart.mChart).size());
        assertEquals(29, chart.lineChart.getData().getDataSets().get(0).getYVals().size());
        assertEquals("最高 120.00", chart.tvHighest.getText().toString());
        // the live bar takes the last slot, and a tap shows the tooltip of its bar
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 30: the live price sets the close of the last slot and adds no
        // candle.
        assertEquals(30, candles(chart.mChart).size());
        assertEquals((float) chart.currentPrice, candles(chart.mChart).get(29).getClose(), 0);
        chart.mChart.layout(0, 0, 980, 400);
        long now = SystemClock.uptimeMillis();
        chart.mChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 200, 0));
        chart.mChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 600, 200, 0));
        TextView time = (TextView) ((LinearLayout) chart.llToast.getChildAt(0)).getChildAt(0);
        // The time in the tooltip belongs to one of the generated bars, not to downloaded history.
        assertTrue(time.getText().toString().startsWith("2026-12-1"));

        // The hold and place tabs repeat the same steps with their own handler and chart.
        final HoldFragment hold = tab(activity, 2, HoldFragment.class);
        await(() -> hold.mChart.getData() != null);
        drain();
        answer(HoldFragment.handlerHoldCandle, bars(30));
        assertEquals(30, candles(hold.mChart).size());
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((float) hold.currentPrice, candles(hold.mChart).get(29).getClose(), 0);

        final PlaceFragment place = tab(activity, 1, PlaceFragment.class);
        await(() -> place.mChart.getData() != null);
        drain();
        answer(PlaceFragment.handlerPlaceCandleTest, bars(30));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, candles(place.mChart).size());
        assertEquals((float) place.currentPrice, candles(place.mChart).get(29).getClose(), 0);
    }

    @Test
    public void eachCandleAnswerGoesToTheTabThatAskedForIt() throws Exception {
        final List<String> chart = new ArrayList<>();
        final List<String> place = new ArrayList<>();
        // The static handlers are replaced with collectors so that the test can see which tab each
        // answer is sent to.
        ChartFragment.handlerChartCandleTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                chart.add(msg.getData().getString("key"));
            }
        };
        PlaceFragment.handlerPlaceCandleTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                place.add(msg.getData().getString("key"));
            }
        };
        // A request manager tied to an opened LoginActivity sends both requests; the flag extra
        // names the tab that asked.
        TestRequestManager requests = TestRequestManager.getInstanceActivity(StandIns.open(LoginActivity.class, new Intent()));
        requests.requestGetByAsyn("v3/price/candle?", "BTCUSD", "m1", "b2b_demo_0", new Intent().putExtra("flag", "chart"));
        requests.requestGetByAsyn("v3/price/candle?", "BTCUSD", "d1", "b2b_demo_0", new Intent().putExtra("flag", "placeOrder"));
        // Once each collector holds an answer, the timeframe inside shows which request it
        // answers: m1 must reach the chart and d1 the place tab.
        await(() -> chart.size() == 1 && place.size() == 1);
        assertTrue(chart.get(0).contains("\"tf\":\"m1\""));
        assertTrue(place.get(0).contains("\"tf\":\"d1\""));
    }

    @Test
    public void eachTabShownAgainGetsTheLivePricesWhateverElseListens() throws Exception {
        // A second subscriber on the default bus, so that each tab's registration is checked while
        // other listeners are present.
        NativeScreensTest.PriceSubscriber other = new NativeScreensTest.PriceSubscriber();
        EventBus.getDefault().register(other);
        try {
            PlaceOrderActivity activity = openSymbol("quick", 11);
            // Place and hold are each shown twice, so a tab shown again after being left must be
            // registered once more.
            for (Class<? extends Fragment> type : Arrays.asList(PlaceFragment.class, HoldFragment.class, ChartFragment.class, PlaceFragment.class, HoldFragment.class)) {
                Fragment shown = tab(activity, type == ChartFragment.class ? 0 : type == PlaceFragment.class ? 1 : 2, type);
                assertTrue(type.getSimpleName(), EventBus.getDefault().isRegistered(shown));
            }
        } finally {
            EventBus.getDefault().unregister(other);
        }
    }

    @Test
    public void aSymbolThatNeverClosesOpensItsTabs() throws Exception {
        PlaceOrderActivity activity = openSymbol("pro", 11);
        tab(activity, 2, HoldFragment.class);
        PlaceFragment place = tab(activity, 1, PlaceFragment.class);
        // Cleared so that any maximum-volume text seen afterwards must come from handling the
        // resent symbol.
        place.tvVolMax.setText("");
        // The symbol JSON is resent with its close_time array emptied by the regex.
        answer(PlaceOrderActivity.handlerSingleSymbol, PlaceOrderActivity.jsonSymbol.replaceAll("\"close_time\":\\[[^\\]]*\\]", "\"close_time\":[]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HeroData.getPlaceSingleDataBean().getClose_time().isEmpty());
        // With no close window the volume text is rewritten, and both the order panel and the hold
        // list stay visible.
        assertTrue(place.tvVolMax.getText().toString().startsWith("  最大可买(手) "));
        assertEquals(View.VISIBLE, place.llPlace.getVisibility());
        assertEquals(View.VISIBLE, tab(activity, 2, HoldFragment.class).recyclerHold.getVisibility());
    }

    @Test
    public void candleIntervalOfEachTimeframe() {
        String[] tfs = {"m1", "m5", "m15", "m30", "h1", "h4", "d1", "w1"};
        long[] minutes = {1, 5, 15, 30, 60, 240, 1440, 0};
        for (int i = 0; i < tfs.length; i++) {
            // The timeframe doubles as the failure message; w1 maps to 0 minutes, so 0 ms.
            assertEquals(tfs[i], minutes[i] * 60000, CommodityInfoModel.getCandleInterval(tfs[i]));
        }
    }

    @Test
    public void quickOrderPanelStakeCapsAndOrderPrices() throws Exception {
        PlaceOrderActivity activity = openSymbol("quick", 11);
        PlaceFragment place = tab(activity, 1, PlaceFragment.class);
        assertEquals(View.VISIBLE, place.llQuickSet.getVisibility());
        assertEquals(View.GONE, place.llProSet.getVisibility());
        assertEquals(View.VISIBLE, place.llPlace.getVisibility());
        // free margin 10000 is capped at 2000, and the stake starts at a tenth of it
        assertEquals("可用资金($) 2000.00", place.tvMoneyFreeQuick.getText().toString());
        // 200 is a tenth of the 2000 cap, and the seek bar's progress equals the stake in whole
        // units.
        assertEquals(200, Double.parseDouble(place.etMoneyInvestQuick.getText().toString()), 0);
        assertEquals(200, place.seekBarInvMoney.getProgress());
        place.ivVolPlusQuick.performClick();
        // Plus and minus move the stake by 5.
        assertEquals(205, Double.parseDouble(place.etMoneyInvestQuick.getText().toString()), 0);
        place.ivVolMinQuick.performClick();
        assertEquals(200, Double.parseDouble(place.etMoneyInvestQuick.getText().toString()), 0);
        // a lone point or sign in the stake is no number: nothing moves
        type(place.etMoneyInvestQuick, ".");
        place.ivVolPlusQuick.performClick();
        place.ivVolMinQuick.performClick();
        assertEquals(".", place.etMoneyInvestQuick.getText().toString());
        type(place.etMoneyInvestQuick, "2500");
        // 2500 is clamped to the 2000 cap, and the seek bar follows.
        assertEquals(2000, Double.parseDouble(place.etMoneyInvestQuick.getText().toString()), 0);
        assertEquals(2000, place.seekBarInvMoney.getProgress());

        // stake 200 / (lot 1 × pip 1 × take-profit 100) = 2 lots; the stops lie 200 / 2 = 100 away
        place.etMoneyInvestQuick.setText("200");
        // A buy puts take-profit above the ask and stop-loss below it; llBit, the sell, mirrors
        // this around the bid.
        place.llAsk.performClick();
        assertEquals(place.askPrice + 100, place.priceStopProfit, 1e-6);
        assertEquals(place.askPrice - 100, place.priceStopLoss, 1e-6);
        place.llBit.performClick();
        assertEquals(place.bitPrice - 100, place.priceStopProfit, 1e-6);
        assertEquals(place.bitPrice + 100, place.priceStopLoss, 1e-6);
    }

    @Test
    public void quickStakeAboveTheFreeMarginWarns() throws Exception {
        HeroData.setRealDemo("real");
        PlaceOrderActivity activity = openSymbol("quick", 11);
        PlaceFragment place = tab(activity, 1, PlaceFragment.class);
        // On the real account the panel shows a free margin of 1500.
        assertEquals("可用资金($) 1500.00", place.tvMoneyFreeQuick.getText().toString());
        type(place.etMoneyInvestQuick, "1600");
        // A stake above the free margin raises a snackbar that names the maximum.
        assertEquals("超过最大金额1500.0美元", StandIns.snackbar(activity));
    }

    @Test
    public void proPanelVolumeMessagesHoldPriceAndTargets() throws Exception {
        PlaceOrderActivity activity = openSymbol("pro", 11);
        PlaceFragment place = tab(activity, 1, PlaceFragment.class);
        assertEquals(View.VISIBLE, place.llProSet.getVisibility());
        // 10000 × leverage 100 / lot 1 / bid / cross 1 lots at most, a tenth by default
        assertEquals(10000 * 100 / place.bitPrice, place.handMax, 1);
        assertEquals(new java.text.DecimalFormat("0.00").format(place.handMax / 10), place.etVol.getText().toString());
        type(place.etVol, "0.001");
        // The volume messages cover an amount under the minimum, one above handMax, and an empty
        // field; a valid 1 clears the message.
        assertEquals("小于最小交易量", place.tvVolume.getText().toString());
        type(place.etVol, "50");
        assertEquals("大于最大可买交易量", place.tvVolume.getText().toString());
        type(place.etVol, "");
        assertEquals("交易量不能为空", place.tvVolume.getText().toString());
        type(place.etVol, "1");
        assertEquals("", place.tvVolume.getText().toString());
        // 1 lot × lot size 1 × bid / leverage 100 is the margin used.
        assertEquals("占用资金($) " + new java.text.DecimalFormat("0.00").format(place.bitPrice / 100), place.tvMoneyUse.getText().toString());

        place.tvProSetMore.performClick();
        assertEquals(View.VISIBLE, place.llProSetMore.getVisibility());
        // the hold price starts 10 × gap 5 × unit 0.01 above the ask, within 5 points of the bid
        place.switchHold.setChecked(true);
        // 10 × gap 5 × unit 0.01 = 0.5 above the ask; the tip asks for more than 5 points above
        // the current price, and the buy button is turned off.
        assertEquals(FormatUtils.decimalPositionFormat(2, place.askPrice + 0.5), place.etHoldPrice.getText().toString());
        assertEquals("开仓价格应该大于当前价格5.0个点", place.tvHoldPriceTip.getText().toString());
        assertFalse(place.llAsk.isEnabled());
        type(place.etHoldPrice, FormatUtils.decimalPositionFormat(2, place.bitPrice - 3));
        // bid − 3 lies within 5 points below the bid, so the tip switches to the lower side; a
        // price 10 above the bid clears it and turns both buttons on.
        assertEquals("开仓价格应该小于当前价格5.0个点", place.tvHoldPriceTip.getText().toString());
        type(place.etHoldPrice, FormatUtils.decimalPositionFormat(2, place.bitPrice + 10));
        assertEquals("", place.tvHoldPriceTip.getText().toString());
        assertTrue(place.llAsk.isEnabled() && place.llBit.isEnabled());
        // The hold price read back here is the reference for the stop prices below.
        double hold = place.priceHold;

        // take-profit 10 above the hold price with 1 lot: 10 × lot 1 × cross 1 × 1 = 10.00
        place.switchStopProfit.setChecked(true);
        // Switching take-profit on first shows the tip about the 5-point minimum gap.
        assertEquals("最小价差小于5.0个点", place.tvProfitPriceTip.getText().toString());
        type(place.etStopProfitPrice, "");
        // The plus and minus buttons are pressed while the field is empty, before a valid price is
        // typed.
        place.ivVolPlusProfit.performClick();
        place.ivVolMinProfit.performClick();
        type(place.etStopProfitPrice, FormatUtils.decimalPositionFormat(2, hold + 10));
        // 10 × lot 1 × cross 1 × 1 lot = 10.00; a take-profit above the hold price suits only a
        // buy, so the sell button is turned off.
        assertEquals("目标盈利($) 10.00", place.tvAimProfit.getText().toString());
        assertFalse(place.llBit.isEnabled());
        place.switchStopLoss.setChecked(true);
        type(place.etStopLossPrice, FormatUtils.decimalPositionFormat(2, hold - 20));
        // hold − 20 with 1 lot gives −20 × 1 = −20.00.
        assertEquals("目标亏损($) -20.00", place.tvAimloss.getText().toString());

        // a pending buy with both stops: the hold price replaces the ask, the stops are read
        place.llAsk.performClick();
        // The pending buy uses the hold price as its ask and takes both stop prices from their
        // fields.
        assertEquals(hold, place.askPrice, 1e-9);
        assertEquals(hold + 10, place.priceStopProfit, 1e-6);
        assertEquals(hold - 20, place.priceStopLoss, 1e-6);
    }

    /**
     * Placeholders in order: minimum volume, real enabled, demo enabled, and the close window's
     * start and end; lot size 100000 and pip 0.0001 match the quotes rows.
     */
    static final String POLICY = "{'policy':{'lot_size':'100000','default_takeprofit':'100','pip':'0.0001','default_slippage':'3',"
            + "'min_quote_unit':'0.00001','min_vol':'%s','max_vol':'5','min_open_price_gap':'5','demo_max_leverage':'200',"
            + "'real_max_leverage':'100','leverage_multiplier':'1','margin_is_fixed':'0','fixed_margin_ratio':'','real_enabled':'%s','demo_enabled':'%s'},"
            + "'close_time':[{'start':'%s','end':'%s'}]}";

    static void policy(PlaceFragment place, String minVol, String realEnabled, String demoEnabled, boolean closedNow) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // As in QuotesTest.bind, closedNow puts now inside a two-hour window; otherwise the window
        // starts an hour from now.
        long start = System.currentTimeMillis() + (closedNow ? -3600000 : 3600000);
        // The bid is fixed at 1.25 so that handMax comes out at 8, as traced below.
        place.bitPrice = 1.25;
        // Both bottom bars are hidden first, so a bar found visible afterwards was shown by
        // onMainEventBus.
        place.llBottomNoMoney.setVisibility(View.GONE);
        place.llBottomStop.setVisibility(View.GONE);
        place.onMainEventBus(new Gson().fromJson(String.format(POLICY, minVol, realEnabled, demoEnabled,
                format.format(new Date(start)), format.format(new Date(start + 7200000))), CateBean.DataBean.class));
    }

    @Test
    public void bottomBarStateAndLeverage() throws Exception {
        PlaceOrderActivity activity = openSymbol("pro", 11);
        PlaceFragment place = tab(activity, 1, PlaceFragment.class);
        // Unregistered so that bus events cannot overwrite the policies passed in directly.
        EventBus.getDefault().unregister(place);
        policy(place, "0.01", "1", "1", true);
        // Inside the close window the stop bar appears together with the next start time.
        assertEquals(View.VISIBLE, place.llBottomStop.getVisibility());
        assertTrue(place.tvNextStartTime.getText().toString().startsWith("下次开始时间 "));
        policy(place, "0.01", "0", "0", false);
        assertEquals("不可交易", place.tvTradeStatus.getText().toString());
        // free margin 10000 × leverage min(100 × 1, 200) / lot 100000 / bid 1.25 / cross 1 = 8 lots
        assertEquals(100, place.leverageDemo, 0);
        // 10000 × 100 / 100000 / 1.25 / 1 = 8 lots.
        assertEquals(8, place.handMax, 1e-9);
        policy(place, "9", "1", "1", false);
        // A minimum of 9 lots against the 8 affordable gives 余额不足; 7 fits, which hides that bar,
        // shows the panel and sets the default volume to 8 / 10 = 0.80.
        assertEquals("余额不足", place.tvTradeStatus.getText().toString());
        policy(place, "7", "1", "1", false);
        assertEquals(View.GONE, place.llBottomNoMoney.getVisibility());
        assertEquals(View.VISIBLE, place.llPlace.getVisibility());
        assertEquals("0.80", place.etVol.getText().toString());
        // close times that are no dates leave the market open
        place.onMainEventBus(new Gson().fromJson(String.format(POLICY, "7", "1", "1", "soon", "later"), CateBean.DataBean.class));
        assertEquals(View.VISIBLE, place.llPlace.getVisibility());
        HeroData.setRealDemo("real");
        policy(place, "0.01", "0", "1", false);
        // A real account with only demo enabled gives 限模拟.
        assertEquals("限模拟", place.tvTradeStatus.getText().toString());
    }

    @Test
    public void holdTabShowsItsChartAndTheClosedMarketNotice() throws Exception {
        PlaceOrderActivity activity = openSymbol("quick", 11);
        final HoldFragment hold = tab(activity, 2, HoldFragment.class);
        await(() -> hold.mChart.getData() != null);
        assertEquals(50, candles(hold.mChart).size());
        // The notice is empty while the market is open.
        assertEquals("", hold.tvShowDefault.getText().toString());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The close window in the shared bean is moved to a minute either side of now.
        HeroData.getPlaceSingleDataBean().getClose_time().get(0).start = format.format(new Date(now - 60000));
        HeroData.getPlaceSingleDataBean().getClose_time().get(0).end = format.format(new Date(now + 60000));
        // Switching away and back shows the hold tab again with the edited window.
        tab(activity, 0, ChartFragment.class);
        tab(activity, 2, HoldFragment.class);
        // Inside the window the hold tab shows the closed-market notice and hides its list.
        assertEquals("当前品种休市", hold.tvShowDefault.getText().toString());
        assertEquals(View.GONE, hold.recyclerHold.getVisibility());
    }
}
