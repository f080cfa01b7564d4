/*
 * Drives the quotes tab under Robolectric and checks the rules behind its rows. openQuotes stores
 * the quick or pro mode in HeroData, logs into the native screens, waits for the account data and
 * the list adapter, then lays out the rows so that getChildAt can reach them. The list tests read
 * bound texts, the PlaceOrderActivity intent sent by a tap, live ask prices, and swipe-to-delete
 * in pro mode. The rule tests skip the list: bind fills one OptionAdapter row from the USER and
 * ROW JSON templates, so that status labels, affordable volume, spread and change rate can be
 * traced from known numbers.
 */
package com.welrevo.android.test;

import static com.welrevo.android.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.welrevo.android.LoginActivityTest;
import com.welrevo.android.MyApplication;
import com.welrevo.android.AppTest;
import com.welrevo.android.R;
import com.welrevo.android.StandIns;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.V4UserBean;
import com.welrevo.android.constant.HeroData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The quotes list, and the rules its rows rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest extends AppTest {

    /** Opens the quotes tab in the given mode, once the account data is in, and lays out its rows. */
    static OptionFragment openQuotes(String proQuick) throws Exception {
        // The mode goes into HeroData before any screen opens; openQuotes("pro") is what lets rows
        // slide open in the delete test.
        HeroData.setProQuick(proQuick);
        TestActivity activity = LoginActivityTest.openNativeScreens();
        // await polls the condition, because the login flow fills the account bean later; the tab
        // is looked up only once the bean is present.
        await(() -> HeroData.getV4UserDataBean() != null);
        final OptionFragment option = (OptionFragment) NativeScreensTest.tab(activity, R.id.item_symbol);
        // The adapter is null until the list data has arrived, so no row is touched before then.
        await(() -> option.rvOptionCate.getAdapter() != null);
        // Called for its layout effect, which turns the rows into children; the getChildAt calls
        // below depend on it.
        StandIns.row(option.rvOptionCate, 0);
        return option;
    }

    @Test
    public void quotesListShowsTheSnapshotAndATapOpensTheSymbol() throws Exception {
        OptionFragment option = openQuotes("quick");
        // The snapshot gives 13 rows: position 11 is BTCUSD, and position 10 has a name long
        // enough to be cut short with "...".
        assertEquals(13, option.rvOptionCate.getAdapter().getItemCount());
        assertNotNull(HeroData.getSnapJson());
        View bitcoin = option.rvOptionCate.getChildAt(11);
        assertEquals("BTCUSD", StandIns.text(bitcoin, R.id.tv_englishname));
        assertEquals("比特币", StandIns.text(bitcoin, R.id.tv_chinesename));
        assertEquals("2.0", StandIns.text(bitcoin, R.id.point_min));
        // The change rate is signed and has three decimals, like the +4.175% traced in
        // changeRateSpreadAndColours.
        assertTrue(StandIns.text(bitcoin, R.id.btn_rate).matches("[+-]\\d+\\.\\d{3}%"));
        // Three spaces is the status text of a tradable row, the same value the row rules below
        // expect when no label applies.
        assertEquals("   ", StandIns.text(bitcoin, R.id.tv_type));
        assertEquals("富时中国...", StandIns.text(option.rvOptionCate.getChildAt(10), R.id.tv_chinesename));

        bitcoin.findViewById(R.id.item_symbol).performClick();
        // getNextStartedActivity takes the intent that the tap recorded, so that intent can be
        // read only once.
        Intent intent = shadowOf(option.getActivity()).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BTCUSD", intent.getStringExtra("symbol"));
        // The bid price travels as a string extra; both sides are parsed so that formatting such
        // as trailing zeros does not matter.
        assertEquals(Double.parseDouble(StandIns.text(bitcoin, R.id.tv_bitprice)), Double.parseDouble(intent.getStringExtra("bitPrice")), 1e-9);
    }

    @Test
    public void quickModeRowsFollowLivePrices() throws Exception {
        final OptionFragment option = openQuotes("quick");
        // Waits until the second row's quote carries an old ask price, then lays the rows out
        // again, so the shown ask is compared with the current one.
        await(() -> option.dataBeanQuick.get(1).getQuote().getOldAskPrice() != null);
        StandIns.row(option.rvOptionCate, 0);
        String shown = StandIns.text(option.rvOptionCate.getChildAt(1), R.id.tv_askprice);
        assertEquals(Double.parseDouble(option.dataBeanQuick.get(1).getQuote().getAsk_price().get(0)), Double.parseDouble(shown), 1e-9);
        // in quick mode a row does not slide open
        assertTrue(swipeLeft(option.rvOptionCate, 1).getScrollX() <= 1);
    }

    /** Drags a row 300 px to the left, as a finger does. */
    static View swipeLeft(RecyclerView list, int position) {
        // The gesture is aimed at the vertical middle of the row so that the list hands it to that
        // row.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down at x 900, moves to 800 and 600, up at 600: a 300 px drag to the left, 10 ms per
        // step, with all events sharing one down time.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 900, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 800, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 600, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 600, y, 0));
        return row;
    }

    @Test
    public void proModeRowSlidesOpenAndItsDeleteRemovesIt() throws Exception {
        final OptionFragment option = openQuotes("pro");
        RecyclerView list = option.rvOptionCate;
        // pro rows follow live prices too
        await(() -> option.dataBeanQuick.get(5).getQuote().getOldAskPrice() != null);
        StandIns.row(list, 0);
        final List<Integer> removed = new ArrayList<>();
        // Records the start position of each removal the adapter announces, so the test can check
        // which row went and that it went once.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        View row = swipeLeft(list, 2);
        // The delete button's width is the distance a row slides, so a row scrolled by exactly
        // that width is fully open.
        int range = row.findViewById(R.id.option_item_delete).getLayoutParams().width;
        assertTrue(range > 1);
        assertEquals(range, row.getScrollX());

        row.findViewById(R.id.option_item_delete).performClick();
        // Runs the work that the delete posted to the main looper before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(2), removed);
        assertEquals(12, list.getAdapter().getItemCount());
        // getListSamp6 holds the symbols of the list; the deleted symbol must be gone from it as
        // well as from the adapter.
        assertFalse(HeroData.getListSamp6().contains("EURUSD.MICRO"));

        // the row that moved up into its place is the one that a second delete removes
        row = StandIns.row(list, 2);
        assertEquals("GBPUSD.MICRO", StandIns.text(row, R.id.tv_englishname));
        swipeLeft(list, 2).findViewById(R.id.option_item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 2), removed);
        assertEquals("XTIUSD", StandIns.text(StandIns.row(list, 2), R.id.tv_englishname));
        assertFalse(HeroData.getListSamp6().contains("GBPUSD.MICRO"));
        assertTrue(HeroData.getListSamp6().contains("XTIUSD"));

        // a delete result that comes after the screen is gone changes nothing
        Handler deleted = OptionFragment.handlerOptionDelete;
        StandIns.closeAll();
        SymbolScreenTest.answer(deleted, "{'status':'200','message':'ok'}");
    }

    // ---- the rules of a row ----

    static final String USER = "{'account':{'demo':{'free_margin':1000,'leverage':'%s'},'real':{'free_margin':1000,'leverage':'%s'}}}";
    /**
     * ROW placeholders in order: close price, ask, bid, cross pair, real enabled, demo enabled,
     * minimum volume, fixed-margin flag, and the close window's start and end. USER puts the same
     * leverage into the demo and real accounts.
     */
    static final String ROW = "{'close_price':'%s','quote':{'ask_price':['%s'],'bid_price':['%s']},"
            + "'policy':{'symbol':'EURUSD','name':'欧元美元','pip':'0.0001','lot_size':'100000','cross_pair':'%s',"
            + "'real_enabled':'%s','demo_enabled':'%s','min_vol':'%s','margin_is_fixed':'%s','fixed_margin_ratio':'500',"
            + "'demo_max_leverage':'200','real_max_leverage':'100','leverage_multiplier':'1'},"
            + "'close_time':[{'start':'%s','end':'%s'}]}";

    /** Binds one row; by default bid 1.25, free margin 1000 at leverage 100: 0.8 lots affordable. */
    static OptionAdapter.CateViewHolder bind(String accountLeverage, String close, String crossPair, String realEnabled,
                                             String demoEnabled, String minVol, String fixed, boolean closedNow) {
        // Only the leverage varies; free margin stays 1000, the figure the affordable-volume
        // examples start from.
        HeroData.setV4UserDataBean(new Gson().fromJson(String.format(USER, accountLeverage, accountLeverage), V4UserBean.DataBean.class));
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // With closedNow the two-hour close window runs from an hour ago to an hour ahead, so now
        // lies inside it; otherwise the window starts an hour from now.
        long start = closedNow ? now - 3600000 : now + 3600000;
        // Ask 1.2502 and bid 1.2500 with pip 0.0001 give the 2.0 spread; their mid 1.2501 against
        // close 1.2 gives the +4.175% rate.
        CateBean.DataBean bean = new Gson().fromJson(String.format(ROW, close, "1.2502", "1.2500", crossPair, realEnabled, demoEnabled, minVol, fixed,
                format.format(new Date(start)), format.format(new Date(start + 7200000))), CateBean.DataBean.class);
        List<CateBean.DataBean> list = new ArrayList<>();
        list.add(bean);
        // A new adapter over a one-row list, bound through onCreateViewHolder and onBindViewHolder
        // with no RecyclerView around it.
        OptionAdapter adapter = new OptionAdapter(MyApplication.getContext(), list);
        OptionAdapter.CateViewHolder holder = (OptionAdapter.CateViewHolder) adapter.onCreateViewHolder(new FrameLayout(MyApplication.getContext()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    static String label(String accountLeverage, String crossPair, String realEnabled, String demoEnabled, String minVol, String fixed, boolean closed) {
        return bind(accountLeverage, "1.2", crossPair, realEnabled, demoEnabled, minVol, fixed, closed).tvCloseType.getText().toString();
    }

    @Test
    public void statusLabelsFollowTheirPrecedence() {
        // The closed window comes first: both accounts are disabled and the minimum of 9 lots is
        // above the 0.8 affordable, yet the label is 休市.
        assertEquals("休市", label("100", "1", "0", "0", "9", "0", true));
        // Open but disabled for demo, the account used here, gives 不可交易 even though the volume
        // check would also fail.
        assertEquals("不可交易", label("100", "1", "0", "0", "9", "0", false));
        assertEquals("   ", label("100", "1", "0", "1", "0.01", "0", false));
        // On a real account with only demo enabled the label is 限模拟; the setting stays in HeroData
        // for any later bind in the test.
        HeroData.setRealDemo("real");
        assertEquals("限模拟", label("100", "1", "0", "1", "0.01", "0", false));
    }

    @Test
    public void affordableVolumeDecidesTheLowBalanceLabel() {
        // a device locale that writes 1000,00 for the free margin gives the same labels
        Locale locale = Locale.getDefault();
        // Under GERMANY the free margin may be written as 1000,00; the label must still come from
        // 0.8 lots against 0.81.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("余额不足", label("100", "1", "1", "1", "0.81", "0", false));
        } finally {
            Locale.setDefault(locale);
        }
        // 1000 × 100 / 100000 / 1.25 = 0.8 lots
        assertEquals("余额不足", label("100", "1", "1", "1", "0.81", "0", false));
        // 0.79 is under the 0.8 lots, so no label is shown.
        assertEquals("   ", label("100", "1", "1", "1", "0.79", "0", false));
        // leverage is capped at the policy maximum of 200: 1.6 lots, not 2.4
        assertEquals("余额不足", label("300", "1", "1", "1", "1.7", "0", false));
        // a USD-first pair cancels the division by the bid: 1.0 lot
        assertEquals("   ", label("100", "USDJPY", "1", "1", "0.99", "0", false));
        // 1000 × 100 / 100000 = 1.0 lot with no division by the bid, so 0.99 fits and 1.01 does
        // not.
        assertEquals("余额不足", label("100", "USDJPY", "1", "1", "1.01", "0", false));
        // a fixed margin of 500 a lot: 2 lots
        assertEquals("余额不足", label("100", "1", "1", "1", "2.5", "1", false));
        // 1000 / 500 = 2 lots whatever the leverage: 2.5 is too much and 1.5 fits.
        assertEquals("   ", label("100", "1", "1", "1", "1.5", "1", false));
    }

    @Test
    public void changeRateSpreadAndColours() {
        int red = MyApplication.getContext().getResources().getColor(R.color.buyRed);
        int green = MyApplication.getContext().getResources().getColor(R.color.sellGreen);
        OptionAdapter.CateViewHolder up = bind("100", "1.2", "1", "1", "1", "0.01", "0", false);
        // (1.2501 − 1.2) / 1.2 = 0.04175, shown as +4.175% in the buy colour, which the ask price
        // also uses.
        assertEquals("+4.175%", up.tvRate.getText().toString());
        assertEquals(red, up.tvRate.getCurrentTextColor());
        assertEquals("2.0", up.tvPointMin.getText().toString());
        assertEquals(red, up.tvAskPrice.getCurrentTextColor());
        OptionAdapter.CateViewHolder down = bind("100", "1.3", "1", "1", "1", "0.01", "0", false);
        // (1.2501 − 1.3) / 1.3 ≈ −0.038385, shown as −3.838% in the sell colour.
        assertEquals("-3.838%", down.tvRate.getText().toString());
        assertEquals(green, down.tvRate.getCurrentTextColor());
    }
}
