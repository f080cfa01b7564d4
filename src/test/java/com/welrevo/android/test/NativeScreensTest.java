/*
 * Exercises the tab screen after login. It covers bottom navigation that shows one fragment at a
 * time and survives recreation, and Home's hot symbols, banner, marquee, news page and help link.
 * It also covers live quotes from the quote stream, the My tab's account figures, switches and
 * entries, the News tab, and the colouring of the hot-symbol row. tab selects a menu item, runs
 * the main looper and returns the single unhidden fragment that visible finds, so each test sees
 * the fragment a user would. The live-price test registers an EventBus subscriber and counts
 * StompPrice events before and after StandIns.closeAll.
 */
package com.welrevo.android.test;

import static com.welrevo.android.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrevo.android.LoginActivityTest;
import com.welrevo.android.MyApplication;
import com.welrevo.android.AppTest;
import com.welrevo.android.R;
import com.welrevo.android.StandIns;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.StompPrice;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.constant.HeroURL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tabs, Home, live prices, My and News.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeScreensTest extends AppTest {

    static Fragment tab(TestActivity activity, int itemId) {
        // Calls the selection listener directly rather than clicking; idle then runs the fragment
        // transaction it queued.
        activity.onNavigationItemSelected(((android.support.design.widget.BottomNavigationView)
                activity.findViewById(R.id.test_bottom_navigation)).getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return visible(activity);
    }

    /**
     * Fails if more than one fragment is unhidden, and returns null if none is.
     */
    static Fragment visible(TestActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertTrue("one tab at a time", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void bottomNavigationShowsOneTabAtATimeAndKeepsItsState() throws Exception {
        TestActivity activity = LoginActivityTest.openNativeScreens();
        final HomeFragment home = (HomeFragment) visible(activity);
        await(() -> home.recyclerViewSymbol.getAdapter().getItemCount() > 0);
        assertTrue(tab(activity, R.id.item_symbol) instanceof OptionFragment);
        assertTrue(tab(activity, R.id.item_news) instanceof NewsFragment);
        assertTrue(tab(activity, R.id.item_my) instanceof MyFragment);
        // Switching back returns the same instance, so tabs are hidden and shown, not replaced,
        // and its list keeps its 13 rows.
        assertSame(home, tab(activity, R.id.item_home));
        assertEquals(13, home.recyclerViewSymbol.getAdapter().getItemCount());

        // recreated, e.g. on rotation, the screen keeps its tab and its restored tabs switch on
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        try {
            tab(controller.get(), R.id.item_my);
            // recreate destroys the activity and rebuilds it from saved state; the restored
            // fragments must show the selected tab and still switch.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(visible(controller.get()) instanceof MyFragment);
            assertTrue(tab(controller.get(), R.id.item_home) instanceof HomeFragment);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void homeShowsHotSymbolsBannerMarqueeNewsAndHelp() throws Exception {
        TestActivity activity = LoginActivityTest.openNativeScreens();
        final HomeFragment home = (HomeFragment) visible(activity);
        // Waits until the hot list, the banner and the marquee have all arrived.
        await(() -> home.recyclerViewSymbol.getAdapter().getItemCount() == 13
                && home.advViewPager.getAdapter() != null && home.tvMarquee.getText().length() > 0);
        // The hot list's symbol names are stored in HeroData, with XTIUSD.MICRO first.
        assertEquals(13, HeroData.getListSamp6().size());
        assertEquals("XTIUSD.MICRO", HeroData.getListSamp6().get(0));
        assertEquals(3, home.advViewPager.getAdapter().getCount());
        assertTrue(home.tvMarquee.getText().toString().contains("周末休市期间暂停交易"));
        assertEquals(HeroURL.H5_NEWS, shadowOf(home.mWebView).getLastLoadedUrl());

        // measure(0, 0) is an UNSPECIFIED spec, and layout then creates and binds the rows, so
        // child 1 exists.
        home.recyclerViewSymbol.measure(0, 0);
        home.recyclerViewSymbol.layout(0, 0, 1080, 3000);
        TextView name = home.recyclerViewSymbol.getChildAt(1).findViewById(R.id.symbol);
        // The row shows the symbol's display name, not its code.
        assertEquals("黄金微型", name.getText().toString());

        // The help entry starts UseHelpActivity with flag "help".
        home.llHomeHelp.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(UseHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("help", help.getStringExtra("flag"));
    }

    /** Counts the StompPrice events that reach a subscriber. */
    public static class PriceSubscriber {
        /**
         * An AtomicInteger, because the subscriber runs on the posting thread, which can differ
         * from the test thread that reads the count.
         */
        final AtomicInteger events = new AtomicInteger();

        @Subscribe
        public void onEvent(StompPrice price) {
            events.incrementAndGet();
        }
    }

    @Test
    public void liveQuotesFillThePriceMapAndRefreshTheHotListEverySecond() throws Exception {
        PriceSubscriber subscriber = new PriceSubscriber();
        // Registered before the screens open, so no event is missed.
        EventBus.getDefault().register(subscriber);
        try {
            TestActivity activity = LoginActivityTest.openNativeScreens();
            final HomeFragment home = (HomeFragment) visible(activity);
            // Waits until the quote stream has filled the map for all 13 symbols.
            await(() -> HeroData.getStompPrice() != null && HeroData.getStompPrice().size() == 13);
            List quote = HeroData.getStompPrice().get("XAUUSD.MICRO");
            assertEquals("XAUUSD.MICRO", quote.get(0));
            assertTrue(Double.parseDouble(quote.get(1).toString()) > Double.parseDouble(quote.get(2).toString()));
            // Waits until row 1's quote holds a previous ask, which shows that the rows are being
            // refreshed from the stream.
            await(() -> home.dataBeanList.size() == 13 && home.dataBeanList.get(1).getQuote().getOldAskPrice() != null);
            int seen = subscriber.events.get();
            // Over 2.1 seconds at least two more events arrive, one per one-second refresh.
            Thread.sleep(2100);
            assertTrue(subscriber.events.get() >= seen + 2);

            // closed, the screens stop the price stream
            StandIns.closeAll();
            Thread.sleep(100);
            seen = subscriber.events.get();
            Thread.sleep(1500);
            assertEquals(seen, subscriber.events.get());
        } finally {
            // Unregistered in finally so posts from other tests never reach this subscriber.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void myShowsTheAccountAndSwitchesAccountAndMode() throws Exception {
        TestActivity activity = LoginActivityTest.openNativeScreens();
        // Waits for the user data, so My shows filled figures.
        await(() -> HeroData.getV4UserDataBean() != null);
        final MyFragment my = (MyFragment) tab(activity, R.id.item_my);
        assertEquals("13000000000", my.tvPhone.getText().toString());
        assertEquals("可用资金($) 10000.00", my.tvFreeMargin.getText().toString());

        // The Option tab is created once so it exists while the modes switch, and it is checked
        // for null at the end.
        final OptionFragment option = (OptionFragment) tab(activity, R.id.item_symbol);
        tab(activity, R.id.item_my);
        ((Switch) my.getView().findViewById(R.id.switch_real_demo)).setChecked(true);
        assertEquals("real", HeroData.getRealDemo());
        assertEquals("real", EventBus.getDefault().getStickyEvent(String.class));
        assertEquals("可用资金($) 1500.00", my.tvFreeMargin.getText().toString());

        ((Switch) my.getView().findViewById(R.id.switch_quick_pro)).setChecked(true);
        // The quick/pro switch toggles HeroData between "pro" and "quick".
        assertEquals("pro", HeroData.getProQuick());
        ((Switch) my.getView().findViewById(R.id.switch_quick_pro)).setChecked(false);
        assertEquals("quick", HeroData.getProQuick());

        // Each entry starts its own activity, and the three help kinds share UseHelpActivity with
        // different flags.
        my.getView().findViewById(R.id.ll_my_inbox).performClick();
        assertEquals(InboxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        my.getView().findViewById(R.id.ll_my_course).performClick();
        assertEquals("course", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
        my.getView().findViewById(R.id.ll_my_read).performClick();
        assertEquals("read", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
        my.getView().findViewById(R.id.ll_my_help).performClick();
        assertEquals("help", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
        my.getView().findViewById(R.id.ll_my_find_word).performClick();
        assertEquals(FindWordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(option);
    }

    @Test
    public void newsShowsTheNewsPage() throws Exception {
        TestActivity activity = LoginActivityTest.openNativeScreens();
        Fragment news = tab(activity, R.id.item_news);
        // The News tab's view is the WebView itself, loaded with H5_NEWS.
        assertEquals(HeroURL.H5_NEWS, shadowOf((WebView) news.getView()).getLastLoadedUrl());
        assertFalse(news.isHidden());
    }

    @Test
    public void hotSymbolRowColoursItsAskAgainstThePreviousQuoteAndItsRateAgainstTheClose() {
        int red = MyApplication.getContext().getResources().getColor(R.color.buyRed);
        int green = MyApplication.getContext().getResources().getColor(R.color.sellGreen);
        // The rate uses the midpoint of ask and bid against the close: (1.2502 + 1.2500) / 2 =
        // 1.2501, and (1.2501 − 1.2) / 1.2 = +4.175%, shown red; with no previous ask, the ask is
        // red as well.
        HomeSymbolAdapter.HomeSymbolViewHolder up = bind("1.2", "", "");
        assertEquals("+4.175%", up.tvRate.getText().toString());
        assertEquals(red, up.tvRate.getCurrentTextColor());
        assertEquals("1.2502", up.tvAskPrice.getText().toString());
        assertEquals(red, up.tvAskPrice.getCurrentTextColor());
        // (1.2501 − 1.3) / 1.3 = −3.838%, shown green; the ask 1.2502 is below the previous
        // 1.2600, so it is green too.
        HomeSymbolAdapter.HomeSymbolViewHolder down = bind("1.3", "1.2600", "1.2598");
        assertEquals("-3.838%", down.tvRate.getText().toString());
        assertEquals(green, down.tvRate.getCurrentTextColor());
        assertEquals(green, down.tvAskPrice.getCurrentTextColor());
        // the row bound again to a quote without a close shows no rate
        bind(down, "--", "", "");
        assertEquals("", down.tvRate.getText().toString());
    }

    static HomeSymbolAdapter.HomeSymbolViewHolder bind(String close, String oldAsk, String oldBid) {
        return bind(null, close, oldAsk, oldBid);
    }

    /** Binds the row, or a new one when holder is null. */
    static HomeSymbolAdapter.HomeSymbolViewHolder bind(HomeSymbolAdapter.HomeSymbolViewHolder holder, String close, String oldAsk, String oldBid) {
        // Builds a bean from a template with the close, a one-element ask and bid, the previous
        // prices and a display name.
        CateBean.DataBean bean = new Gson().fromJson(String.format("{'close_price':'%s','quote':{'ask_price':['1.2502'],'bid_price':['1.2500'],"
                + "'oldAskPrice':'%s','oldBitPrice':'%s'},'policy':{'name':'欧元美元'}}", close, oldAsk, oldBid), CateBean.DataBean.class);
        HomeSymbolAdapter adapter = new HomeSymbolAdapter(MyApplication.getContext(), Collections.singletonList(bean));
        if (holder == null) {
            // A FrameLayout serves as the parent, with view type 0.
            holder = adapter.onCreateViewHolder(new FrameLayout(MyApplication.getContext()), 0);
        }
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }
}
