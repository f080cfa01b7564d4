package com.welrevo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrevo.android.constant.HeroData;
import com.welrevo.stubs.QuoteServer;
import com.welrevo.stubs.TradingServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the trading API and quote stream stand-ins once, points the app's settings at them, and
 * helps tests open screens and wait for the answers.
 */
public final class StandIns {
    public static TradingServer trading;
    public static QuoteServer quotes;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Starts the stand-ins (a new quote stream each time, so no earlier screen's stream is left)
     * and clears the app's shared state that an earlier test left in this sandbox.
     */
    public static synchronized void start() throws IOException {
        if (trading == null) {
            trading = new TradingServer(0);
        }
        if (quotes != null) {
            quotes.close();
        }
        quotes = new QuoteServer(0);
        HeroData.setRealDemo("demo");
        HeroData.setStompPrice(null);
        HeroData.setV4UserDataBean(null);
        HeroData.setSnapJson(null);
        HeroData.setPlaceSingleDataBean(null);
        HeroData.setListSamp6(null);
        HeroData.setIsRed(null);
        EventBus.getDefault().removeAllStickyEvents();
        System.setProperty("welrevo.api.site", trading.site());
        System.setProperty("welrevo.price.site", trading.site());
        System.setProperty("welrevo.stomp.host", "127.0.0.1");
        System.setProperty("welrevo.stomp.port", "" + quotes.getPort());
    }

    /** Creates, starts and resumes the activity, and remembers it for closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /**
     * Pauses and destroys every opened screen, so none stays subscribed for the next test, and runs
     * what they left on the main looper (EventBus delivers to the main thread only once its last
     * delivery has run).
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to 15 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into a field the way a user does: the field has the focus. */
    public static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** Lays out a list at 1080 × 3000 px, so its rows are bound, and returns the row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(position);
    }

    /** The text of the Snackbar that the screen shows, once the main looper has run. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
