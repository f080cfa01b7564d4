/*
 * Shows a list of quoted symbols and keeps their ask and bid prices current. On resume the
 * fragment registers on the EventBus, installs static handlers that other code can post to, and
 * requests a snapshot for a fixed symbol list; the handler that receives the snapshot reply builds
 * the rows and the adapter. Live StompPrice events then rewrite the prices of matching rows in
 * place and notify the adapter, with different rules for quick and pro mode. A String event, a
 * mode-switch message or a successful delete message each send a new snapshot request, and onPause
 * undoes the bus registration.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.StompPrice;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.utils.FileUtil;
import com.welrevo.android.utils.NetStatusUtils;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SnackBarUtil;
import com.welrevo.android.views.LoadingView;
import com.welrevo.android.views.ViewTools;
import com.welrevo.android.views.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OptionFragment extends Fragment {
    private static final String TAG = "OptionFragment";

    @BindView(R.id.loading)
    public LoadingView loadingView;
    @BindView(R.id.rv_option)
    public RecyclerView rvOptionCate;
    @BindView(R.id.tv_default)
    public TextView tvDeault;//默认布局
    /**
     * These handlers are public and static so other classes can post to them; each is replaced by
     * a new instance on resume or on each snapshot request, and the last instance stays referenced
     * after the fragment pauses.
     */
    public static Handler handlerSymbols6Option = null;
    public static Handler handlerSnapShotOptionTest = null;
    public static Handler handlerStatusQuickPro = null;
    public static Handler handlerOptionDelete = null;

    /**
     * Both lists start empty and non-null, so price events that arrive before the first snapshot
     * match no row.
     */
    List<CateBean.DataBean> dataBeanPro = new ArrayList<>();//报价商品实体
    List<CateBean.DataBean> dataBeanQuick = new ArrayList<>();//快速实体

    private View viewMain = null;
    private Context context = null;
    private OptionAdapter adapter = null;
    private SharedPreferences sp = null;
    private String token = null;
    private String realDemo = null;//真实 demo仓
    private String quickPro = null;//快速  专业仓

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("TAH", "OptionFragment------------onCreateView---------------");
        viewMain = inflater.inflate(R.layout.test_fragment_option, container, false);
        ButterKnife.bind(this, viewMain);
        context = getContext();
        // A network type of 0 selects loading state 3 and any other type selects state 4, the same
        // state a successful snapshot sets later.
        if (NetStatusUtils.getAPNType(context) == 0) {
            loadingView.setStatue(3);
        } else {
            loadingView.setStatue(4);
        }
        // The token is read once per view creation, with an empty string when none is saved, and
        // is reused by every snapshot request until the view is created again.
        sp = getActivity().getSharedPreferences("register", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        rvOptionCate.setLayoutManager(new WrapContentLinearLayoutManager(rvOptionCate.getContext()));
        return viewMain;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAH", "OptionFragment------------onResume---------------");
        // Registration is paired with the unregister in onPause; registering the same subscriber
        // twice makes EventBus throw. The subscribers are sticky, so the latest StompPrice and
        // String events are delivered right away.
        EventBus.getDefault().register(this);
        // Both modes are read again on each resume, so a change made while the fragment was paused
        // is picked up here.
        realDemo = HeroData.getRealDemo();
        quickPro = HeroData.getProQuick();
        /**
         *   快速/专业切换
         */
        handlerStatusQuickPro = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                quickPro = bundle.getString("key");
                try {
                    showContent(quickPro);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // The first snapshot is requested after the mode handler exists and before the delete
            // handler is created.
            showContent(quickPro);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         *  删除某项的结果
         */
        handlerOptionDelete = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String json = msg.getData().getString("key");
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if (status.equals("200")) {
                        SnackBarUtil.showSnackBarView(tvDeault, "删除成功");
                        showContent(HeroData.getProQuick());
                    } else {
                        SnackBarUtil.showSnackBarView(tvDeault, "删除失败," + message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * 请求行情快照并刷新列表
     *
     * @param quickPro
     */
    private void showContent(String quickPro) {
        Intent intent = new Intent();
        intent.putExtra("format", "json");
        String group = "demo_default";
        String contentStr = FileUtil.loadDataFromFile(MyApplication.getContext(), "snapshot" + HeroData.getRealDemo() + ".txt");
        if (contentStr.length() < HeroData.QUICK_SYMBOLS.length()) {
        }
        // Thirteen comma-separated symbols are requested, whatever mode is active.
        String symbols = "XTIUSD.MICRO,XAUUSD.MICRO,EURUSD.MICRO,GBPUSD.MICRO,XTIUSD,XAUUSD,USDJPY,USDCNH,GBPUSD,EURUSD,CN.SGX.MINI,BTCUSD,AUDUSD";
        // The reply handler is installed before the asynchronous request below is sent, so it is
        // already in place when the reply is posted.
        handlerSnapShotOptionTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String json = bundle.getString("key");
                Log.i("TAH", "OptionFragment------------------------------Json=" + json);
                // Clearing the field right away means each handler instance serves at most one
                // reply.
                handlerSnapShotOptionTest = null;
                // On an unsuccessful reply nothing changes: the loading view keeps its state and
                // the previous rows and adapter stay in place.
                if (ParseToolUtil.getWhetherSucessRequest(json)) {
                    loadingView.setStatue(4);
                    HeroData.setSnapJson(json);
                    CateBean snapShot = ParseToolUtil.stringToGson(json, new TypeToken<CateBean>() {
                    });
                    // Both lists are replaced by the new data, and the new adapter below takes the
                    // place of any earlier one.
                    dataBeanQuick = snapShot.getData();
                    // The shown rows are also the pro list, so pro-mode price updates reach them.
                    dataBeanPro = dataBeanQuick;
                    // The adapter is only created here, at the same moment both lists get entries.
                    // Price updates only touch the adapter when the list has entries, so they
                    // never reach a null adapter.
                    adapter = new OptionAdapter(context, dataBeanQuick);
                    rvOptionCate.setAdapter(adapter);
                }

            }
        };
        TestRequestManager.getInstanceFragment(this).requestGetByAsyn("v2/symbol/snapshot?", token, group, symbols, intent);
        // Change animations are turned off so that the frequent range notifications from price
        // events redraw rows without a crossfade.
        ViewTools.setRecyclerDividerLineColor(rvOptionCate,2, getResources().getColor(R.color.itemDividerLineColor));
        ((SimpleItemAnimator) rvOptionCate.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list is scrolled down 1800 pixels when the request is sent, before the reply has
        // arrived.
        rvOptionCate.scrollBy(0,1800);

    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("TAH", "OptionFragment------------onPause---------------");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收value  stomP  实时报价信息
     *
     * @param price
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(StompPrice price) {
        // Each map value is a list that holds, in order, the symbol, the ask price, the bid price
        // and the received time.
        Map<String, List> map = price.getStompPrice();
        String bitPrice;
        String askPrice;
        String symbol;
        String receivedTime;
        List<String> ask;
        List<String> bit;
        String oldBitPrice;
        String oldAskPrice;
        if (map != null) {
            for (List list : map.values()) {
                symbol = list.get(0).toString();
                askPrice = list.get(1).toString();
                bitPrice = list.get(2).toString();
                receivedTime = list.get(3).toString();
                // Because both lists refer to the same rows after a snapshot, both branches change
                // the same quote objects; the mode is read from HeroData on every event.
                if ("quick".equals(HeroData.getProQuick())) {
                    //"快速"的刷新
                    for (int i = 0; i < 4; i++) {
                        ask = new ArrayList<>();
                        ask.add(askPrice);
                        bit = new ArrayList<>();
                        bit.add(bitPrice);
                        if (dataBeanQuick != null && dataBeanQuick.size() > i && dataBeanQuick.get(i).getPolicy().getSymbol().equals(symbol)) {
                            oldBitPrice = dataBeanQuick.get(i).getQuote().getBid_price().get(0);
                            oldAskPrice = dataBeanQuick.get(i).getQuote().getAsk_price().get(0);
                            dataBeanQuick.get(i).getQuote().setOldBitPrice(oldBitPrice);
                            dataBeanQuick.get(i).getQuote().setOldAskPrice(oldAskPrice);
                            dataBeanQuick.get(i).getQuote().setAsk_price(ask);
                            dataBeanQuick.get(i).getQuote().setBid_price(bit);
                            // The whole list range is notified with payload 500, so the adapter's
                            // payload-aware bind receives the change.
                            adapter.notifyItemRangeChanged(0, dataBeanQuick.size(), 500);
                        }
                    }
                } else {
                    //   专业下表更新数据
                    if (dataBeanPro != null) {
                        for (CateBean.DataBean data : dataBeanPro) {
                            // In pro mode every row is searched, and only element 0 of each price
                            // list is swapped, keeping any later entries; the received time is
                            // updated too.
                            if (data.policy.symbol.equals(symbol)) {
                                oldBitPrice = data.quote.getBid_price().get(0);
                                oldAskPrice = data.quote.getAsk_price().get(0);
                                data.quote.setOldAskPrice(oldAskPrice);
                                data.quote.setOldBitPrice(oldBitPrice);
                                data.quote.ask_price.remove(0);
                                data.quote.ask_price.add(0, askPrice);
                                data.quote.bid_price.remove(0);
                                data.quote.bid_price.add(0, bitPrice);
                                data.quote.received_time = receivedTime;
                                // Payload 200 separates these notifications from the quick-mode
                                // ones; postInvalidate asks for a redraw and can be called from
                                // any thread.
                                adapter.notifyItemRangeChanged(0, dataBeanPro.size(), 200);
                                rvOptionCate.postInvalidate();
                            }
                        }
                    }
                }

            }

        }
    }


    /**
     * 账户切换
     *
     * @param realDemo
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(String realDemo) {
        Intent intent1 = new Intent();
        TestRequestManager.getInstanceFragment(this).requestGetByAsyn("v3/", realDemo, token, " ", intent1);
        if (realDemo != null && isResumed()) {
            try {
                showContent(HeroData.getProQuick());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
