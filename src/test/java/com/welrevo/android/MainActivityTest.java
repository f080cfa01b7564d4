/*
 * Checks the web main screen. Opened through StandIns with a url extra, it must load that page
 * with JavaScript on and let ordinary links load in its WebView. Links that carry the marker
 * prefix are taken by the app itself and turned into dial, page-load, share and video intents. tap
 * feeds a URL to the WebViewClient the activity installed, so each assertion sees what a real tap
 * on that link would start. OverrideAction's checkUrl and parseUrl are also tested directly, for
 * which URLs count as actions and which query keys they keep.
 */
package com.welrevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.welrevo.android.utils.OverrideAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web main screen, and the native actions that its links ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    /**
     * The url extra and the first page the WebView must load; Robolectric's WebView only records
     * it, so it needs to be well formed but is never fetched.
     */
    static final String PAGE = "https://app.example/yhb/s/main.html";

    static MainActivity open() {
        return StandIns.open(MainActivity.class, new Intent().putExtra("url", PAGE));
    }

    /** Hands a link to the page's WebViewClient, as a tap on it does. */
    static boolean tap(MainActivity main, String url) {
        // True means the client acted on the URL itself; false leaves it to the WebView to load,
        // and the assertions below rely on that split.
        return shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, url);
    }

    @Test
    public void showsThePageOfItsUrlExtraWithJavaScript() {
        MainActivity main = open();
        ShadowWebView web = shadowOf(main.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
        // An ordinary https link returns false, so the page loads in place and no native action
        // runs.
        assertFalse(tap(main, "https://app.example/yhb/s/other.html"));
    }

    @Test
    public void linksWithTheMarkerAreActedOnNatively() {
        MainActivity main = open();
        // The phone value becomes a tel: URI in an ACTION_DIAL intent, which opens the dialer with
        // the number filled in rather than placing the call.
        assertTrue(tap(main, "invhero-android:call?phone=4008001234"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // The Url value is percent-decoded (%3A%2F%2F becomes ://) and loaded into the same
        // WebView, with no new activity.
        assertTrue(tap(main, "invhero-android:GoToUrl?Url=https%3A%2F%2Fapp.example%2Fnews.html"));
        assertEquals("https://app.example/news.html", shadowOf(main.webView).getLastLoadedUrl());

        assertTrue(tap(main, "invhero-android:shareOrder?title=T&desc=D&link=https%3A%2F%2Fapp.example%2Fo%2F1"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("D https://app.example/o/1", share.getStringExtra(Intent.EXTRA_TEXT));

        // The decoded video URL becomes the data of an ACTION_VIEW intent.
        assertTrue(tap(main, "invhero-android:playVideo?video=https%3A%2F%2Fapp.example%2Fv.mp4"));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://app.example/v.mp4", play.getDataString());
    }

    @Test
    public void overrideActionParsing() {
        // checkUrl gives NONE when the marker is absent, when there is no query, when the action
        // name is empty, and when the name is unknown.
        assertEquals(OverrideAction.Action.NONE, OverrideAction.checkUrl("https://app.example/call?phone=1"));
        assertEquals(OverrideAction.Action.NONE, OverrideAction.checkUrl("invhero-android:call"));
        assertEquals(OverrideAction.Action.NONE, OverrideAction.checkUrl("invhero-android:?phone=1"));
        assertEquals(OverrideAction.Action.NONE, OverrideAction.checkUrl("invhero-android:dance?x=1"));
        // The marker may follow other text, and the action name matches regardless of case.
        assertEquals(OverrideAction.Action.CALL, OverrideAction.checkUrl("x#invhero-android:CALL?phone=1"));
        assertEquals(OverrideAction.Action.SHARE_PROFILE, OverrideAction.checkUrl("invhero-android:shareProfile?link=l"));
        assertEquals(OverrideAction.Action.RECOMMEND, OverrideAction.checkUrl("invhero-android:recommend?link=l"));
        // parseUrl returns null for a URL without the marker.
        assertNull(OverrideAction.parseUrl("https://app.example/?phone=1"));
        // Values come back percent-decoded (A%20B becomes "A B") and only known keys are kept:
        // imgUrl is stored under KEY_IMGE and other is dropped.
        Bundle values = OverrideAction.parseUrl("invhero-android:shareOrder?title=A%20B&imgUrl=i&other=o");
        assertEquals("A B", values.getString(OverrideAction.KEY_TITLE));
        assertEquals("i", values.getString(OverrideAction.KEY_IMGE));
        assertFalse(values.containsKey("other"));
    }
}
