/*
 * Shows the news page in a WebView built in code; each onCreateView creates a new WebView, so the
 * page reloads whenever the view is recreated.
 */
package com.welrevo.android.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrevo.android.KillBug;
import com.welrevo.android.constant.HeroURL;

/**
 * 新闻：网页
 */
public class NewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        KillBug.dealMiNoteProWebView(webView);
        // With a plain WebViewClient, followed links load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HeroURL.H5_NEWS);
        return webView;
    }
}
