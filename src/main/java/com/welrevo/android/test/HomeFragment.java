/*
 * Builds the home tab. After binding the views, onCreateView sets the loading view by network type
 * and wires the symbol list and the news WebView. It then installs three static handlers and sends
 * four requests through TestRequestManager. Banner and marquee replies fill the pager and the
 * scrolling text through listOf. The hot-symbol reply fills dataBeanList, stores the symbols in
 * HeroData and opens one StompModel connection. Its priceBack callbacks then rewrite each listed
 * symbol's quote on the main thread, and onDestroy closes that connection.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.StompPrice;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.constant.HeroURL;
import com.welrevo.android.interfaces.IStomp;
import com.welrevo.android.model.StompModel;
import com.welrevo.android.utils.NetStatusUtils;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.views.LoadingView;
import com.welrevo.android.views.MarqueeView;
import com.welrevo.android.views.TranslucentScrollView;
import com.welrevo.android.views.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：轮播图、跑马灯公告、热门品种（实时报价）与新闻
 */
public class HomeFragment extends Fragment implements IStomp {
    private static final String TAG = "HomeFragment";

    public LoadingView loadingView;
    public TranslucentScrollView scrollView;
    public TextView tvToolbar;
    public ViewPager advViewPager;
    public ViewGroup llPoints;
    public ImageView ivBanner;
    public LinearLayout llHomeAccount;
    public LinearLayout llHomeHelp;
    public LinearLayout llHomeInvite;
    public LinearLayout llHomeService;
    public MarqueeView tvMarquee;
    public TextView tvSymbolMore;
    public RecyclerView recyclerViewSymbol;
    public WebView mWebView;
    public FloatingActionButton floatButton;

    /**
     * Each handler reads the response under "key"; they are set before their requests are sent.
     */
    public static Handler handlerBannerTest = null;
    public static Handler handlerMarqueeTest = null;
    public static Handler handlerSymbols6HomeTest = null;

    List<CateBean.DataBean> dataBeanList = new ArrayList<>();//热门品种
    /**
     * Wraps dataBeanList itself, so the handlers change that list in place and call
     * notifyDataSetChanged instead of creating a new adapter.
     */
    HomeSymbolAdapter adapter = null;
    /**
     * Created at most once, by the first successful hot-symbol reply while the fragment is added;
     * stays null if no such reply arrives.
     */
    StompModel stompModel = null;
    String token = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = inflater.inflate(R.layout.test_fragment_home, container, false);
        ButterKnife.bind(this, viewMain);
        Context context = getContext();
        loadingView.setStatue(NetStatusUtils.getAPNType(context) == 0 ? 3 : 4);
        // Read once here and reused by the hot-symbol and user requests below.
        token = SharedPreferencesUtil.getStringToken(context);

        adapter = new HomeSymbolAdapter(context, dataBeanList);
        recyclerViewSymbol.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerViewSymbol.setAdapter(adapter);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(HeroURL.H5_NEWS);
        llHomeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UseHelpActivity.class);
                intent.putExtra("flag", "help");
                startActivity(intent);
            }
        });

        initHandlers();
        TestRequestManager manager = TestRequestManager.getInstanceFragment(this);
        manager.requestGetByAsyn(HeroURL.BANNER, "", "", "", null);
        manager.requestGetByAsyn(HeroURL.MARQUEE, "0", "10", "home", null);
        // HeroData.getRealDemo() feeds this request and later decides the stream name chosen in
        // handlerSymbols6HomeTest.
        manager.requestGetByAsyn(HeroURL.BASE_SAMPLE_6, HeroData.getRealDemo(), token, "", null);
        // 账户信息（下单页需要），由“我的”页接收
        manager.requestGetByAsyn(HeroURL.V4_USER, token, "", "", null);
        return viewMain;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁时关闭行情连接与定时推送
        if (stompModel != null) {
            // stompModel is still null when no successful hot-symbol reply came in, hence the
            // check.
            stompModel.closeStompConnection();
        }
    }

    private void initHandlers() {
        handlerBannerTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // titles is final and captured by the new adapter, so each reply installs a fresh
                // adapter over its own list; a failed reply gives an empty pager.
                final List<String> titles = listOf(msg.getData().getString("key"), "title");
                advViewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return titles.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        TextView page = new TextView(container.getContext());
                        page.setGravity(Gravity.CENTER);
                        page.setText(titles.get(position));
                        container.addView(page);
                        return page;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }
                });
            }
        };
        handlerMarqueeTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Gets an empty list when the reply failed, and a partial one when parsing stopped
                // part-way.
                tvMarquee.startWithList(listOf(msg.getData().getString("key"), "content"));
            }
        };
        handlerSymbols6HomeTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = msg.getData().getString("key");
                if (!ParseToolUtil.getWhetherSucessRequest(json)) {
                    return;
                }
                // Parsed only after the success check. The list is cleared first, so a repeated
                // reply replaces the rows instead of adding to them.
                CateBean cateBean = ParseToolUtil.stringToGson(json, new TypeToken<CateBean>() {
                });
                dataBeanList.clear();
                dataBeanList.addAll(cateBean.getData());
                adapter.notifyDataSetChanged();
                List<String> symbols = new ArrayList<>();
                for (CateBean.DataBean dataBean : dataBeanList) {
                    // The symbols keep the order of dataBeanList, which is the order of the
                    // response's data array.
                    symbols.add(dataBean.getPolicy().getSymbol());
                }
                HeroData.setListSamp6(symbols);
                // 只建立一次行情连接，页面已销毁则不再建立
                if (stompModel == null && isAdded()) {
                    stompModel = new StompModel(HomeFragment.this);
                    // The stream is "b2b_demo_0" only when getRealDemo returns exactly "demo"; any
                    // other value, null included, selects "b2b_real_0".
                    stompModel.buildStompConnection(symbols, "demo".equals(HeroData.getRealDemo()) ? "b2b_demo_0" : "b2b_real_0");
                }
            }
        };
    }

    /**
     * 取出成功响应中 data 数组各项的某个字段；失败的响应得到空列表
     */
    static List<String> listOf(String json, String field) {
        List<String> list = new ArrayList<>();
        if (ParseToolUtil.getWhetherSucessRequest(json)) {
            try {
                JSONArray data = new JSONObject(json).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // optString gives an empty string for an item without the field, so each item
                    // still adds an entry. A JSONException part-way returns the items read before
                    // it.
                    list.add(data.getJSONObject(i).optString(field));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 行情定时回调（计时器线程）：在主线程更新热门品种的买卖价并刷新列表
     */
    @Override
    public void priceBack(final StompPrice stompPrice) {
        final Map<String, List> map = stompPrice.getStompPrice();
        // A callback with no price map, or one arriving while the list view field is null, changes
        // nothing.
        if (map == null || recyclerViewSymbol == null) {
            return;
        }
        // This Runnable and the handlers all run on the main thread, so dataBeanList and the
        // adapter are touched only from that thread.
        recyclerViewSymbol.post(new Runnable() {
            @Override
            public void run() {
                for (CateBean.DataBean dataBean : dataBeanList) {
                    // Each price list is read as index 1 for ask and index 2 for bid; index 0 is
                    // not used here. Symbols absent from the map keep their quote.
                    List price = map.get(dataBean.getPolicy().getSymbol());
                    if (price != null) {
                        CateBean.DataBean.QuoteBean quote = dataBean.getQuote();
                        // The current first ask and bid are saved before replacement: an ask of
                        // 1.2345 that becomes 1.2350 leaves 1.2345 as the old ask.
                        quote.setOldAskPrice(quote.getAsk_price().get(0));
                        quote.setOldBitPrice(quote.getBid_price().get(0));
                        List<String> ask = new ArrayList<>();
                        ask.add(price.get(1).toString());
                        List<String> bid = new ArrayList<>();
                        bid.add(price.get(2).toString());
                        // Each updated quote ends up with one-element ask and bid lists, whatever
                        // length they had before.
                        quote.setAsk_price(ask);
                        quote.setBid_price(bid);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
