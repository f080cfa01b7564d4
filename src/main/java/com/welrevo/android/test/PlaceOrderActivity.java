/*
 * Shows one trading symbol's screen with three tabs (chart, order, holdings) whose fragments all
 * receive the symbol, name and bid/ask prices from the launching intent. On every resume,
 * requestSingleSymbol installs a main-thread handler in the static handlerSingleSymbol and then
 * sends a request. The handler parses the JSON reply into a CateBean, posts its first item as a
 * sticky EventBus event and saves it in HeroData. It also caches swap, commission, pip, volume
 * limits, leverage or fixed margin and close times in fields. Tapping the attribute area opens a
 * popup built from those fields at that moment, so it shows the latest reply's values, or
 * placeholders before any reply.
 */
package com.welrevo.android.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.V4UserBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.interfaces.IPlaceOrderAttribute;
import com.welrevo.android.utils.FormatUtils;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.utils.ToolUtils;
import com.welrevo.android.views.HeroPopupWindow;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PlaceOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PlaceOrderActivity";

    /**
     * Static, so it outlives any single activity instance, and the last call to setIsAttribute
     * replaces any earlier listener.
     */
    public static IPlaceOrderAttribute iPlaceOrderAttribute;

    public static void setIsAttribute(IPlaceOrderAttribute listener) {
        iPlaceOrderAttribute = listener;
    }

    /**
     * Replaced by requestSingleSymbol on every onResume, so a message posted to this field reaches
     * the handler of the most recent resume.
     */
    public static Handler handlerSingleSymbol = null;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.iv)
    public ImageView ivAttrbute;
    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.tv_symbol_title)
    public TextView tvTitle;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;


    private String name = null;
    private String symbol = null;
    private String token = null;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager manager = null;
    View viewSymbolAttribute;
    View viewMain = null;
    HeroPopupWindow windowSymbolAttribute;

    /**
     * Raw JSON of the latest reply; static, so every instance shares it and each handled message
     * overwrites it.
     */
    public static String jsonSymbol = null;
    /**
     * The reply stores the swap and commission fields as raw text. The popup click then rewrites
     * them in place, either as two-decimal text or as the placeholders 无 and --, and they stay
     * that way until the next reply.
     */
    String longSwap;// 买涨
    String shotSwap;// 卖跌
    String comOpen;// 建仓手续费描述
    String comClose;// 平仓
    /**
     * Bid and ask come only from the intent and are never refreshed by a reply, so the pip count
     * in the popup uses the launch prices.
     */
    String bitPrice;
    String askPrice;
    String pipStr = null;
    String maxVol;
    String minVol;
    /**
     * Account leverage text copied from HeroData's user bean; it keeps its old value when a reply
     * finds no user bean.
     */
    String leverageAccountDemo;
    String leverageAccountReal;
    /**
     * Computed as min(multiplier × account leverage, symbol maximum), truncated to a whole number.
     * For example, multiplier 2, account 100 and maximum 150 give 150, while account 50 gives 100.
     * It stays 0.0 until a reply computes it.
     */
    double leverageDemo;
    double leverageReal;
    /**
     * Set once any reply reports a fixed margin; from then on the popup shows margin per lot
     * instead of leverage, and later replies never reset it to null.
     */
    String spMargin = null;


    public static DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//'.' in any locale: the text is checked again on the next click
    /**
     * Start and end of the first close period. Until a reply sets them, string concatenation
     * renders them in the popup as the text null.
     */
    String startTime = null, endTime = null;
    /**
     * One decimal place, used only for the pip count shown in the popup.
     */
    DecimalFormat df3 = new DecimalFormat("0.0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        Log.i("TAH", "PlaceOrderActivity------------onCreate---------------");
        ToolUtils.setWindowStatusBarColor(this, R.color.statusBarColor);
        // Must follow setContentView so that the @BindView fields find their views.
        ButterKnife.bind(this);
        // A separate, unattached copy of the layout, used only as the anchor argument for
        // showAtLocation.
        viewMain = LayoutInflater.from(this).inflate(R.layout.activity_place_order, null);
        Intent intent = getIntent();
        // A missing extra yields null, and that null is passed on to the fragments and the
        // request.
        name = intent.getStringExtra("name");
        symbol = intent.getStringExtra("symbol");
        bitPrice = intent.getStringExtra("bitPrice");
        askPrice = intent.getStringExtra("askPrice");
        tvTitle.setText(name);
        // The token is read once per creation and reused by every request made on resume.
        token = SharedPreferencesUtil.getStringToken(PlaceOrderActivity.this);
        manager = getSupportFragmentManager();
        // initFragment begins transactions on manager, so manager must be assigned first.
        initFragment();

        llBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAH", "PlaceOrderActivity------------onResume---------------");
        // Runs on every return to the foreground, so the cached fields and the sticky event
        // refresh after other screens.
        requestSingleSymbol(symbol, token);
    }

    private void initFragment() {
        ChartFragment chartFragment = new ChartFragment();
        PlaceFragment placeFragment = new PlaceFragment();
        HoldFragment holdFragment = new HoldFragment();


        // fragment之间传值
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        bundle.putString("bitPrice", bitPrice);
        bundle.putString("askPrice", askPrice);
        // All three fragments are given the same Bundle instance.
        chartFragment.setArguments(bundle);
        placeFragment.setArguments(bundle);
        holdFragment.setArguments(bundle);

        // List order matches the tab tags 0, 1 and 2, which onTabSelected uses as list indices.
        fragments.add(chartFragment);
        fragments.add(placeFragment);
        fragments.add(holdFragment);

        // The chart tab opens first; the order and hold fragments are attached when their tab is
        // first selected, and switching tabs hides the others.
        tabLayout.addTab(tabLayout.newTab().setText("图表").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("下单").setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText("持仓").setTag(2));
        // Selection happens before the listener is attached, so no listener call occurs here; the
        // transaction below attaches the chart fragment instead.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the Integer autoboxed from setTag, for example 1 for the order tab.
                Fragment selected = fragments.get((Integer) tab.getTag());
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment fragment : fragments) {
                    // Only fragments already added are hidden, because fragments that were never
                    // attached have nothing to hide.
                    if (fragment != selected && fragment.isAdded()) transaction.hide(fragment);
                }
                if (selected.isAdded()) transaction.show(selected);
                else transaction.add(R.id.frame_layout_place, selected);
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The chart fragment has to be attached by hand because the listener above never fires for
        // the initial selection.
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragments.get(0).isAdded()) {
            transaction.show(fragments.get(0)).commit();
        } else {
            transaction.add(R.id.frame_layout_place, fragments.get(0)).commit();
        }
        ivAttrbute.setImageResource(R.drawable.toolbar_symbol_attribute);
        showSymbolAttrbute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The dim flag is cleared on the window before it finishes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                finish();
                break;
        }
    }


    /**
     * The popup view is inflated once and reused, so each click refills the same text views. Any
     * view a click does not set, such as the pip count, keeps its earlier text.
     */
    private void showSymbolAttrbute() {
        viewSymbolAttribute = LayoutInflater.from(PlaceOrderActivity.this).inflate(R.layout.window_symbol_attribute, null);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds and shows a new popup, and the field keeps only the newest one
                // for the dismiss handler.
                windowSymbolAttribute = new HeroPopupWindow.PopupWindowBuilder(PlaceOrderActivity.this)
                        .setView(viewSymbolAttribute).create()
                        .showAtLocation(viewMain, Gravity.CENTER, 0, 0);
                // Numeric text is reformatted to two decimals, for example 1.5 becomes 1.50. Empty
                // or non-numeric text becomes 无. The result is written back to the field, so the
                // next click re-checks the stored text.
                if (!TextUtils.isEmpty(shotSwap) && FormatUtils.isNumeric(shotSwap)) {
                    shotSwap = df.format(Double.parseDouble(shotSwap));
                } else {
                    shotSwap = "无";
                }
                if (!TextUtils.isEmpty(longSwap) && FormatUtils.isNumeric(longSwap)) {
                    longSwap = df.format(Double.parseDouble(longSwap));
                } else {
                    longSwap = "无";
                }


                // Commissions use -- rather than 无 as the placeholder when absent or non-numeric.
                if (!TextUtils.isEmpty(comClose) && FormatUtils.isNumeric(comClose)) {
                    comClose = df.format(Double.parseDouble(comClose));
                } else {
                    comClose = "--";
                }
                if (!TextUtils.isEmpty(comOpen) && FormatUtils.isNumeric(comOpen)) {
                    comOpen = df.format(Double.parseDouble(comOpen));
                } else {
                    comOpen = "--";
                }
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_symbol_title)).setText(name);
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_symbol)).setText(symbol);
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_vol_min)).setText(minVol);
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_vol_max)).setText(maxVol);
                // 隔夜利息
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_swap)).setText("买涨：" + longSwap + ", 买跌：" + shotSwap);
                // 手续费
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_commission)).setText("建仓：" + comOpen + ", 平仓：" + comClose);
                // 休市时间
                ((TextView) viewSymbolAttribute.findViewById(R.id.tv_time_sleep)).setText(startTime + "\n" + endTime);
                // 点数 = (买入价 - 卖出价) / pip
                if (!TextUtils.isEmpty(pipStr) && FormatUtils.isNumeric(pipStr)) {
                    // Spread in pips: ask 1.1012, bid 1.1010 and pip 0.0001 give 2.0. If any of
                    // the three values is missing or non-numeric, the earlier text stays.
                    double pipDouble = Double.parseDouble(pipStr);
                    if (!TextUtils.isEmpty(bitPrice) && !TextUtils.isEmpty(askPrice) && FormatUtils.isNumeric(bitPrice) && FormatUtils.isNumeric(askPrice)) {
                        ((TextView) viewSymbolAttribute.findViewById(R.id.tv_dots)).setText(df3.format((Double.parseDouble(askPrice) - Double.parseDouble(bitPrice)) / pipDouble));
                    }
                }
                double leverage;// 杠杆
                // Picks the leverage for the current demo or real mode at click time, which may
                // differ from the mode used when the reply was parsed.
                if (HeroData.getRealDemo().equals("demo")) {
                    leverage = leverageDemo;
                } else {
                    leverage = leverageReal;
                }
                // A fixed margin takes precedence over leverage in the display.
                if (spMargin == null) {
                    ((TextView) viewSymbolAttribute.findViewById(R.id.tv_leverage)).setText("杠杆=" + leverage + "倍");
                } else {
                    ((TextView) viewSymbolAttribute.findViewById(R.id.tv_leverage)).setText("1手保证金=" + spMargin + "美元");
                }
                // This close button belongs to the popup view, not the activity, and dismisses
                // whichever popup was created last.
                viewSymbolAttribute.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        windowSymbolAttribute.dissmiss();
                    }
                });
            }
        });
    }


    /**
     * Installs the handler that parses the reply, then sends the request, so the reply never finds
     * an older handler. Handler() binds to the looper of the calling thread, here the main thread.
     */
    private void requestSingleSymbol(String symbol, String token) {
        // This mode value is sent with the request, while the handler reads HeroData again when
        // the reply is parsed.
        String realDemo = HeroData.getRealDemo();
        handlerSingleSymbol = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply JSON arrives in the message's Bundle under the key named key.
                jsonSymbol = msg.getData().getString("key");
                if (ParseToolUtil.getWhetherSucessRequest(jsonSymbol)) {
                    CateBean cateBean = ParseToolUtil.stringToGson(jsonSymbol, new TypeToken<CateBean>() {
                    });
                    // Only the first data item is used. An empty or missing list leaves every
                    // cached field at its earlier value.
                    if (cateBean != null && cateBean.getData() != null && cateBean.getData().size() > 0) {
                        CateBean.DataBean dataBean = cateBean.getData().get(0);
                        // Being sticky, the item also reaches subscribers that register after this
                        // post, such as fragments attached later.
                        EventBus.getDefault().postSticky(dataBean);
                        HeroData.setPlaceSingleDataBean(dataBean);
                        // 买涨、买跌、手续费、点差
                        CateBean.DataBean.PolicyBean policyBean = dataBean.getPolicy();

                        longSwap = policyBean.getLong_swap();
                        shotSwap = policyBean.getShort_swap();
                        List<CateBean.DataBean.PolicyBean.CommissionsBean> com = policyBean.getCommissions();
                        if (com != null) {
                            // Only on_ticket_open and on_ticket_close entries are kept, and a
                            // later entry with the same event overwrites an earlier one.
                            for (int i = 0; i < com.size(); i++) {
                                String event = com.get(i).getEvent();
                                if (event.equals("on_ticket_open")) {
                                    comOpen = com.get(i).getDesc();
                                } else if (event.equals("on_ticket_close")) {
                                    comClose = com.get(i).getDesc();
                                }
                            }
                        }
                        pipStr = policyBean.getPip();
                        maxVol = policyBean.getMax_vol();
                        minVol = policyBean.getMin_vol();
                        // 账户的杠杆
                        V4UserBean.DataBean userBean = HeroData.getV4UserDataBean();
                        if (userBean != null) {
                            V4UserBean.DataBean.AccountBean account = userBean.getAccount();
                            if (HeroData.getRealDemo().equals("demo")) {
                                account.getDemo();
                            } else {
                                account.getReal();
                            }
                            // Both demo and real account leverages are read whatever the current
                            // mode is.
                            leverageAccountDemo = account.getDemo().getLeverage();
                            leverageAccountReal = account.getReal().getLeverage();
                        }

                        // 杠杆倍数
                        if (policyBean.getMargin_is_fixed().startsWith("1")) {// 是固定保证金
                            spMargin = policyBean.getFixed_margin_ratio();
                        } else {
                            if (HeroData.getRealDemo().equals("demo")) {
                                double leverageSymbolDemo = Double.parseDouble(policyBean.getDemo_max_leverage());

                                double leverageMutil = Double.parseDouble(policyBean.getLeverage_multiplier());
                                boolean tag = (leverageAccountDemo != null) & (leverageAccountDemo != null);
                                if (tag) {
                                    // Multiplier × account leverage, capped at the symbol's demo
                                    // maximum and cast to int. For example, 2 × 100 capped at 150
                                    // gives 150.
                                    leverageDemo = (int) ((leverageMutil * Double.parseDouble(leverageAccountDemo)) < leverageSymbolDemo ?
                                            leverageMutil * Double.parseDouble(leverageAccountDemo) : leverageSymbolDemo);
                                }
                            } else {
                                double leverageSymbolReal = Double.parseDouble(policyBean.getReal_max_leverage());

                                double leverageMutil = Double.parseDouble(policyBean.getLeverage_multiplier());
                                boolean tag = leverageAccountReal != null;
                                if (tag) {
                                    // Same computation for a real account, capped at the symbol's
                                    // real maximum.
                                    leverageReal = (int) ((leverageMutil * Double.parseDouble(leverageAccountReal)) < leverageSymbolReal ?
                                            leverageMutil * Double.parseDouble(leverageAccountReal) : leverageSymbolReal);
                                }
                            }
                        }


                        // 获取休市时间，取第一个
                        CateBean.DataBean.CloseTimeBean closeTimeBean = dataBean.getClose_time() == null || dataBean.getClose_time().isEmpty() ? null : dataBean.getClose_time().get(0);
                        // Without close times, startTime and endTime keep the values of an earlier
                        // reply.
                        if (closeTimeBean != null) {
                            startTime = closeTimeBean.getStart();
                            endTime = closeTimeBean.getEnd();
                        }
                    }
                }
            }
        };
        // The request goes out only after handlerSingleSymbol has been replaced above, and a new
        // Intent is passed with each request.
        TestRequestManager.getInstanceActivity(PlaceOrderActivity.this).requestGetByAsyn("v3", realDemo, symbol, token, new Intent());
    }
}
