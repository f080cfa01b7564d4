/*
 * Hosts one full-screen WebView with JavaScript on and opens the address passed in the "url"
 * extra. Every navigation the page starts goes through overrideAction. Links that
 * OverrideAction.checkUrl rates NONE load in the view as usual. Any other link is parsed into a
 * Bundle and becomes a dial screen, a load of another address in the same view, a video view
 * intent or a share chooser.
 */
package com.welrevo.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrevo.android.utils.OverrideAction;

/**
 * Web main screen: shows the page of the "url" extra. Links carrying OverrideAction's marker are
 * acted on natively instead of being loaded.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    public static Handler handlerPushRegister = null;

    WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        KillBug.dealMiNoteProWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading url itself; false lets the normal
                // load go ahead.
                return overrideAction(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 处理网页中的原生操作链接，返回是否已处理
     */
    boolean overrideAction(String url) {
        OverrideAction.Action action = OverrideAction.checkUrl(url);
        if (action == OverrideAction.Action.NONE) {
            return false;
        }
        // The url is parsed only once an action is known, so NONE links never reach parseUrl.
        Bundle values = OverrideAction.parseUrl(url);
        switch (action) {
            case CALL:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + values.getString(OverrideAction.KEY_PHONE))));
                break;
            case GO_TO_URL:
                // Loads the address taken from the link's KEY_URL value, not the link itself, in
                // this same view.
                webView.loadUrl(values.getString(OverrideAction.KEY_URL));
                break;
            case PLAY:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(values.getString(OverrideAction.KEY_VIDEO))));
                break;
            // Every action other than CALL, GO_TO_URL and PLAY shares plain text. The subject and
            // chooser title are KEY_TITLE, and the text is description, a space, then link: desc
            // "Daily note" and link "L" give "Daily note L". A missing key puts "null" into the
            // text.
            default://分享、推荐
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, values.getString(OverrideAction.KEY_TITLE));
                share.putExtra(Intent.EXTRA_TEXT, values.getString(OverrideAction.KEY_DESC) + " " + values.getString(OverrideAction.KEY_LINK));
                startActivity(Intent.createChooser(share, values.getString(OverrideAction.KEY_TITLE)));
                break;
        }
        // Each non-NONE action counts as handled, so the WebView never loads such a link itself.
        return true;
    }
}
