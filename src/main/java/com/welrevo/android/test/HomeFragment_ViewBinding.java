/*
 * Binds fifteen views from the home layout to the fields of a HomeFragment, and later clears them.
 * The constructor keeps the fragment and looks up each view by id inside the given source view,
 * cast to the type of the field it fills. This covers a loading view, a scroll view, the banner
 * pager and its dot container, four entry rows, a marquee, a symbol list, a web view and a
 * floating button. unbind drops the fragment reference and nulls every field it set. It may run
 * only once after the constructor; a second call throws.
 */
package com.welrevo.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevo.android.R;
import com.welrevo.android.views.LoadingView;
import com.welrevo.android.views.MarqueeView;
import com.welrevo.android.views.TranslucentScrollView;

/**
 * 主页
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no view with that id or the view
    // is not of the given class.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'",
            LoadingView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
            TranslucentScrollView.class);
    // The view with id toolbar is cast to TextView here, so the layout must declare it as a
    // TextView or a subclass.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tvToolbar'",
            TextView.class);
    target.advViewPager = Utils.findRequiredViewAsType(source, R.id.pager_bannner, "field 'advViewPager'",
            ViewPager.class);
    // The dot container is typed only as ViewGroup, so any layout class works for viewGroup.
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'llPoints'",
            ViewGroup.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.test_banner, "field 'ivBanner'",
            ImageView.class);
    target.llHomeAccount = Utils.findRequiredViewAsType(source, R.id.ll_home_account, "field 'llHomeAccount'",
            LinearLayout.class);
    target.llHomeHelp = Utils.findRequiredViewAsType(source, R.id.ll_home_help, "field 'llHomeHelp'",
            LinearLayout.class);
    target.llHomeInvite = Utils.findRequiredViewAsType(source, R.id.ll_home_invite, "field 'llHomeInvite'",
            LinearLayout.class);
    target.llHomeService = Utils.findRequiredViewAsType(source, R.id.ll_home_service, "field 'llHomeService'",
            LinearLayout.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'",
            MarqueeView.class);
    target.tvSymbolMore = Utils.findRequiredViewAsType(source, R.id.hot_symbol_more, "field 'tvSymbolMore'",
            TextView.class);
    target.recyclerViewSymbol = Utils.findRequiredViewAsType(source, R.id.recycleView_hot_symbol, "field 'recyclerViewSymbol'",
            RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'mWebView'",
            WebView.class);
    target.floatButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatButton'",
            FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reached on a second unbind, because the first call cleared the target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen fields set in the constructor, in the same order.
    target.loadingView = null;
    target.scrollView = null;
    target.tvToolbar = null;
    target.advViewPager = null;
    target.llPoints = null;
    target.ivBanner = null;
    target.llHomeAccount = null;
    target.llHomeHelp = null;
    target.llHomeInvite = null;
    target.llHomeService = null;
    target.tvMarquee = null;
    target.tvSymbolMore = null;
    target.recyclerViewSymbol = null;
    target.mWebView = null;
    target.floatButton = null;
  }
}
