/*
 * Shows a candlestick chart for one trading symbol and an order form beneath it, in a "pro" layout
 * (volume, pending price, take-profit, stop-loss) or a "quick" layout (an invested amount). In
 * onResume the fragment registers with EventBus, creates the main-thread handler that receives
 * candle JSON, and starts a timer that polls for candles through TestRequestManager; each response
 * is parsed into chart entries and the day's open, previous close, high and low. Sticky CateBean
 * events supply the contract policy (lot size, pip, quote unit, volume limits, leverage), from
 * which the maximum volume, margin figures and trading availability are derived. Sticky StompPrice
 * events refresh bid and ask and rebuild the chart with a live last bar built from the latest
 * stored JSON. The bid and ask buttons turn the form state into an Intent carrying order type,
 * prices, slippage and account tokens.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.SnapShot;
import com.welrevo.android.bean.StockListBean;
import com.welrevo.android.bean.StompPrice;
import com.welrevo.android.bean.V4UserBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.interfaces.IPlaceOrderAttribute;
import com.welrevo.android.model.CandleModel;
import com.welrevo.android.model.CommodityInfoModel;
import com.welrevo.android.model.ShowToastModel;
import com.welrevo.android.utils.FormatUtils;
import com.welrevo.android.utils.JudgeJsonUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.utils.SnackBarUtil;
import com.welrevo.android.views.HeroPopupWindow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the listener for clicks, text changes, switch toggles and spinner
 * choices, so each callback switches on the view id or on which field has focus. As an
 * IPlaceOrderAttribute it is handed to PlaceOrderActivity in every onResume.
 */
public class PlaceFragment extends Fragment implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, IPlaceOrderAttribute {

    private static final String TAG = "PlaceFragment";
    public static Handler handlerQuickOrder = null;
    /**
     * Set to "placeOrder" in onResume and put into intentGetData, which travels with every candle
     * request the timer makes.
     */
    public static String flag = null;//传递标志位
    /**
     * Cap used in three places: free margin is clamped to it, the seek bar maximum comes from the
     * clamped value, and a typed amount above it is rewritten to it.
     */
    public final double QUICK_MAX_INVEST_MONEY = 2000;//快速下单最大投资额
    @BindView(R.id.chart_place)
    public CombinedChart mChart;//图表
    /**
     * Built fresh in each onResume with the "flag" extra and passed to every timer request; it
     * stays null until the first onResume.
     */
    Intent intentGetData;//解析
    View viewOpenWindow;
    HeroPopupWindow windowOpen;
//    加载数据
    private List<CandleEntry> candleEntries = new ArrayList<CandleEntry>();// 蜡烛图数据
    /**
     * Fallback for generateCandleData when candleEntries is empty; it is refilled from the same
     * JSON on every candle response.
     */
    private List<CandleEntry> candleEntriesOld = new ArrayList<CandleEntry>();
    List<StockListBean.DataBean.PriceBean> stockBeans = new ArrayList<>();
    /**
     * One label per candle: the Beijing time with its first five characters removed, built in
     * initChartData and shared by CombinedData and CandleData.
     */
    private ArrayList<String> xVals;
    private CombinedData combinedData;
    /**
     * Number of parsed candles, which bounds the label loop; the candle list from
     * CandleModel.getData must hold at least this many items.
     */
    private int itemcount;
    private List<SnapShot.DataBean> listSnapShot = new ArrayList<>();//新的产品快照数据
    /**
     * Latest candle JSON delivered to the handler. It is static and shared with the price-tick
     * path, which reparses it on every tick to rebuild the live bar.
     */
    public static String json = null;//开线程的json放到这里
    /**
     * Created by resultCandleData; its handleMessage reads the JSON from the message bundle under
     * "key".
     */
    public static Handler handlerPlaceCandleTest = null;
    String tf = "m30";//K线图时间
    /**
     * Length in milliseconds of one live bar (30 * 60 * 1000 = 1,800,000 by default);
     * requestCandleData replaces it with CommodityInfoModel.getCandleInterval(tf) and uses it as
     * the polling period.
     */
    long interval = 30 * 60 * 1000;
    /**
     * Start of the current live-bar window; reset when polling restarts and whenever a tick finds
     * the window has run out.
     */
    long startTime = 0;
    long currentTime = 0;
    String symbol =null;//当前货币对
    String name =null;//货币对描述
    /**
     * Conversion factor applied in margin, target-profit and target-loss amounts and in the
     * quick-mode price offset; first taken from the stored snapshot, then refreshed on each
     * matching price tick.
     */
    double crossPair;//交叉盘价格
    /**
     * Contract size from the policy event. The value read from the snapshot in onCreateView is
     * replaced when a CateBean arrives.
     */
    double lotSize;//最小面值
    double minQuoteUnit;//最小报价单位
    double default_takeprofit;//默认止盈
    double pip;//单位点
    String minVol, maxVol;//最小成交（手）
    double slippage;//滑点 = pip * default_slippage
    /**
     * Largest volume the free margin allows, computed in the CateBean handler. The volume plus
     * button stops stepping once the volume reaches it, and the CateBean handler compares minVol
     * against it to decide whether trading is possible.
     */
    double handMax;//最大可买
    String leverageAccountDemo, leverageAccountReal;//账户中的杠杆
    double openPrice;//开仓价
    public double todayOpen;
    public double high, low;
    public double lastClose;
    public double currentPrice;
    private String groupName;
    //    切换
    String proQuick =null;//专业快速
    String realDemo =null;//真实模拟
    String token =null;
    private String realToken=null;
    /**
     * Effective leverage: the account leverage times the policy multiplier, capped at the policy
     * maximum and truncated to a whole number; only the one for the current demo/real mode is
     * recomputed per policy event.
     */
    double leverageDemo, leverageReal;//实际选择的杠杆倍数
    /**
     * Tracks whether the "more settings" panel is open; tv_pro_set_more toggles it.
     */
    boolean flagSetMore = false;
    //快速下单滑动后输入框的值
    double investMoneyQuick = 0;
    /**
     * Free margin of the active account, clamped to QUICK_MAX_INVEST_MONEY in onResume and in
     * showQuickInvestContent; the CateBean handler reads the raw value again before computing
     * handMax.
     */
    double freeMargin=0;//可用资金
    double uesdMargin=0;//占用资金

    double volume = 0;//成交量（手）
    /**
     * Minimum gap in points from the policy. Validation compares it against price differences as
     * minOpenPriceGap * pip, while the default prices set by the switches offset by
     * minOpenPriceGap * minQuoteUnit.
     */
    double minOpenPriceGap = 0;//最小点差
    /**
     * True while the pending-order switch is on; it makes the bid and ask buttons build STOP/LIMIT
     * orders and makes target profit and loss measure from the pending price.
     */
    boolean isHold = false;//是否挂单
    /**
     * Number of decimals used to format prices, taken from the text of min_quote_unit in the
     * policy event; it stays 2 until that event arrives.
     */
    int positionDecimal = 2;
    /**
     * tfHigh, tfLow, tfOpen and tfClose describe the live bar that replaces the chart's last
     * candle; askPrice and bitPrice start from the fragment arguments and are overwritten on every
     * matching price tick.
     */
    double tfHigh, tfLow, tfOpen, tfClose, askPrice, bitPrice;//分时高，低
    //    UI 界面
    View viewMain = null;

    //    控制价格
    double priceHold = 0;
    /**
     * Take-profit and stop-loss prices are shared by the steppers, the switch defaults, the
     * target-amount views and the order buttons; each of these may overwrite them.
     */
    double priceStopProfit = 0;
    double priceStopLoss = 0;
    //    二次确认
    String openSecondAffirm = null;

    //    定时器
    Timer timer;
    /**
     * Set only by the switches; showAimProfit and showAimLoss compute nothing while their flag is
     * false and instead restore the default button state.
     */
    boolean isStopProfit = false;
    boolean isStopLoss = false;
    /**
     * Candle list from the last response, trimmed to the newest 100 bars; the chart's
     * value-selected listener passes it to the toast.
     */
    List<StockListBean.DataBean.PriceBean> priceBeen = null;
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//'.' in any locale: the text is parsed back
    /**
     * Parses the policy close-time strings with the device's default locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //    判断是否休盘时间
    @BindView(R.id.ll_bottom_stop)
    LinearLayout llBottomStop;
    /**
     * tvNextStartTime shows the end of the closed window while trading is closed.
     */
    @BindView(R.id.tv_stop_next_start)
    TextView tvNextStartTime;
    //    判断不可交易状态
    @BindView(R.id.ll_bottom_no_money)
    LinearLayout llBottomNoMoney;
    /**
     * Shows why the order buttons are hidden when the no-money panel is visible.
     */
    @BindView(R.id.btn_trade_status)
    TextView tvTradeStatus;

    //    订单状态
    @BindView(R.id.ll_bottom_place)
    public LinearLayout llPlace;
    //    顶部价格
    @BindView(R.id.tv_open_today)
    public TextView tvOpenToday;
    @BindView(R.id.tv_close_yestoday)
    public TextView tvCloseYestoday;
    @BindView(R.id.tv_highest)
    public TextView tvHighest;
    @BindView(R.id.tv_lowest)
    public TextView tvLowest;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //    浮窗
    @BindView(R.id.ll_toast)
    public LinearLayout llToast;
    @BindView(R.id.ll_pro_set_more)
    public LinearLayout llProSetMore;

    /*
        专业
      */
    @BindView(R.id.ll_pro_set)
    public LinearLayout llProSet;
    //    挂单、止盈、止损
    @BindView(R.id.hold_price_tip)
    public TextView tvHoldPriceTip;
    @BindView(R.id.profit_price_tip)
    public TextView tvProfitPriceTip;
    @BindView(R.id.loss_price_tip)
    public TextView tvLossPriceTip;
    @BindView(R.id.tv_pro_set_more)
    public TextView tvProSetMore;
    //    交易量（手）
    @BindView(R.id.volume)
    public TextView tvVolume;
    @BindView(R.id.et_vol)
    public EditText etVol;
    @BindView(R.id.iv_vol_min_pro)
    public LinearLayout ivVolMinPro;
    @BindView(R.id.iv_vol_plus_pro)
    public LinearLayout ivVolPlusPro;
    @BindView(R.id.tv_vol_max)
    public TextView tvVolMax;
    //挂单
    @BindView(R.id.switch_hold)
    public Switch switchHold;
    @BindView(R.id.et_hold_price)
    public EditText etHoldPrice;
    @BindView(R.id.iv_vol_plus_hold)
    public LinearLayout ivVolPlusHold;
    @BindView(R.id.iv_vol_min_hold)
    public LinearLayout ivVolMinHold;
    //    止盈
    @BindView(R.id.switch_stop_profit)
    public Switch switchStopProfit;
    @BindView(R.id.et_stop_profit_price)
    public EditText etStopProfitPrice;
    @BindView(R.id.tv_money_aim_profit)
    public TextView tvAimProfit;
    @BindView(R.id.iv_vol_plus_profit)
    public LinearLayout ivVolPlusProfit;
    @BindView(R.id.iv_vol_min_profit)
    public LinearLayout ivVolMinProfit;
    //    止损
    @BindView(R.id.switch_stop_loss)
    public Switch switchStopLoss;
    @BindView(R.id.et_stop_loss_price)
    public EditText etStopLossPrice;
    @BindView(R.id.tv_money_aim_loss)
    public TextView tvAimloss;
    @BindView(R.id.iv_vol_plus_loss)
    public LinearLayout ivVolPlusLoss;
    @BindView(R.id.iv_vol_min_loss)
    public LinearLayout ivVolMinLoss;
    //    买卖
    @BindView(R.id.tv_order_bit_text)
    public TextView tvBitText;
    @BindView(R.id.tv_order_ask_text)
    public TextView tvAskText;
    @BindView(R.id.btn_order_bit)
    public TextView tvBit;
    @BindView(R.id.btn_order_ask)
    public TextView tvAsk;
    @BindView(R.id.ll_bit)
    public LinearLayout llBit;
    @BindView(R.id.ll_ask)
    public LinearLayout llAsk;
    //    设置上下时间间隔
    @BindView(R.id.spinner_date_interval)
    public Spinner spinnerDateInterval;

    @BindView(R.id.et_up_to_visible)
    EditText etVisible;
//开仓价格线颜色
    private int mainColor;
//    买入背景
    private int buyRedColor;
//    卖出背景
    private int sellGreenColor;
//    网格颜色 ，文字颜色
    private int colorLine, colorText, colorHomeBg, hightLightColor;
    /*
    快速
     */
    @BindView(R.id.ll_quick_set)
    public LinearLayout llQuickSet;
    //    点击加减
    @BindView(R.id.tv_invest_money_quick)
    public EditText etMoneyInvestQuick;
    @BindView(R.id.iv_vol_plus_quick)
    public LinearLayout ivVolPlusQuick;
    @BindView(R.id.iv_vol_min_quick)
    public LinearLayout ivVolMinQuick;
    @BindView(R.id.seekbar_invest_money)
    public SeekBar seekBarInvMoney;
    @BindView(R.id.tv_money_use)
    public TextView tvMoneyUse;
    @BindView(R.id.tv_money_free_quick)
    public TextView tvMoneyFreeQuick;

    /**
     * Current-price line on the right axis. The reference is kept so initChart can remove the
     * previous line before adding a new one; otherwise lines would pile up on every redraw.
     */
    LimitLine yLimitLine;
    /**
     * Open-price line, kept for the same remove-then-add step as yLimitLine.
     */
    LimitLine yyLimitLine;

    /**
     * Colors are read through the application context, so they are available before the fragment
     * is attached to an activity.
     */
    public PlaceFragment() {
        mainColor=MyApplication.getContext().getResources().getColor(R.color.mainColor);
        buyRedColor=MyApplication.getContext().getResources().getColor(R.color.buyRed);
        sellGreenColor=MyApplication.getContext().getResources().getColor(R.color.sellGreen);
        colorLine=MyApplication.getContext().getResources().getColor(R.color.common_divider);
        colorText=MyApplication.getContext().getResources().getColor(R.color.text_grey_light);
        colorHomeBg=MyApplication.getContext().getResources().getColor(R.color.homeChartBackground);
        hightLightColor=MyApplication.getContext().getResources().getColor(R.color.hightLightColor);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.fragment_place, container, false);
        // All @BindView fields are null until this bind, so every later step that touches a view
        // must come after it.
        ButterKnife.bind(this, viewMain);

        token = SharedPreferencesUtil.getStringToken(MyApplication.getContext());
        realToken = SharedPreferencesUtil.getStringRealToken(MyApplication.getContext());
        // An empty string is stored when the "secondAffirm" preferences hold no "flag" value.
        openSecondAffirm = getActivity().getSharedPreferences("secondAffirm", Context.MODE_PRIVATE).getString("flag", "");//二次确认

        realDemo = HeroData.getRealDemo();
        proQuick = HeroData.getProQuick();

        Bundle bundle = getArguments();
        // getArguments returns null when no arguments were set, and a price string that is not a
        // number makes parseDouble throw; both are caught here, leaving symbol, name and the
        // prices at their earlier values.
        try {
            symbol = bundle.getString("symbol");
            name=bundle.getString("name");
            String bitStr = bundle.getString("bitPrice");
            String askStr = bundle.getString("askPrice");
            if (!TextUtils.isEmpty(bitStr)) bitPrice = Double.parseDouble(bitStr);
            if (!TextUtils.isEmpty(askStr)) askPrice = Double.parseDouble(askStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before the stored snapshot is loaded below, so it reads listSnapShot as it stands
        // here; the CateBean event later replaces lotSize with the policy lot_size.
        lotSize = CommodityInfoModel.getLotSize(listSnapShot, symbol);
//         从本地获取快照数据
        String json = HeroData.getSnapJson();
        // Gson returns null for a null or empty string, so with no stored snapshot this step is
        // skipped and crossPair stays 0 until a price tick supplies it.
        SnapShot snapShot = new Gson().fromJson(json, SnapShot.class);
        if(snapShot!=null) {
            listSnapShot = snapShot.getData();
            crossPair = CommodityInfoModel.getCrossPair(listSnapShot, symbol);
        }

        // Only "pro" selects the professional form; every other value, including null, shows the
        // quick form. The extra-settings panel starts hidden either way.
        if ("pro".equals(proQuick)) {
            llProSet.setVisibility(View.VISIBLE);
            llQuickSet.setVisibility(View.GONE);
            llProSetMore.setVisibility(View.GONE);

        } else {
            llQuickSet.setVisibility(View.VISIBLE);
            llProSet.setVisibility(View.GONE);
            llProSetMore.setVisibility(View.GONE);
        }

        // The live bar starts as a flat bar at the bid passed in the arguments, until the first
        // candle response or tick moves it.
        tfLow = bitPrice;
        tfHigh = bitPrice;
        tfOpen = bitPrice;
        tfClose = bitPrice;
        String[] arrayTime = getActivity().getResources().getStringArray(R.array.dateInterval);
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_chart_time_fold, Arrays.asList(arrayTime));
        myAdapter.setDropDownViewResource(R.layout.spinner_chart_time_unfold);
        spinnerDateInterval.setAdapter(myAdapter);
        // Index 3 is the entry that onItemSelected maps to "m30", matching the default tf.
        spinnerDateInterval.setSelection(3, true);


        setListener();

        // The seek bar writes its integer progress into the quick amount field; onTextChanged
        // reacts to that text only while the field has focus.
        seekBarInvMoney.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                etMoneyInvestQuick.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        return viewMain;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering delivers the latest sticky CateBean and StompPrice events at once, so policy
        // values and prices are filled in before the user acts; onPause unregisters.
        EventBus.getDefault().register(this);
        // Hands this fragment to the activity as its IPlaceOrderAttribute each time it resumes.
        PlaceOrderActivity.setIsAttribute(this);
        //    传递标志位，解析成交货币
        flag = "placeOrder";
        intentGetData = new Intent();
        intentGetData.putExtra("flag", flag);

        realDemo = HeroData.getRealDemo();

        // A "demo" mode polls candles for the demo group; any other value takes the real group.
        if ("demo".equals(realDemo)) {
            groupName = "b2b_demo_0";
        } else if (realDemo.equals(realDemo)) {
            groupName = "b2b_real_0";
        }

        //    调用请求数据
        resultCandleData();
        requestCandleData(tf);


//         数据同步操作
        V4UserBean.DataBean dataBean1 = HeroData.getV4UserDataBean();
        if (dataBean1 != null) {

            V4UserBean.DataBean.AccountBean accountBean = dataBean1.getAccount();
            if (HeroData.getRealDemo().equals("demo")) {
//                展示可用资金
                V4UserBean.DataBean.AccountBean.DemoBean demoBean = accountBean.getDemo();
                freeMargin = demoBean.getFree_margin();

            } else {
//             展示可用资金
                V4UserBean.DataBean.AccountBean.RealBean realBean = accountBean.getReal();
                freeMargin = realBean.getFree_margin();
            }


//            最大2000美金
            if (freeMargin > QUICK_MAX_INVEST_MONEY)
                freeMargin = QUICK_MAX_INVEST_MONEY;
            // Example: a free margin of 5000 is clamped to 2000, so the seek bar runs 0 to 2000,
            // the field shows "200.00" and progress is 200. The cast applies before the division,
            // so a margin of 1999.9 gives progress 1999 / 10 = 199.
            seekBarInvMoney.setMax((int) freeMargin);

            String tempStr = df.format(freeMargin / 10.0);
            etMoneyInvestQuick.setText(tempStr);
            etMoneyInvestQuick.setSelection(etMoneyInvestQuick.getText().toString().length());
            tvMoneyFreeQuick.setText("可用资金($) " + df.format(freeMargin));
            seekBarInvMoney.setProgress((int) freeMargin / 10);

        }
        // The three price fields go back to the "--" placeholder on each resume; the stepper and
        // order code treat that text as non-numeric and ignore it.
        etHoldPrice.setText("--");
        etStopLossPrice.setText("--");
        etStopProfitPrice.setText("--");

        // The pending price can only be edited after switch_hold is turned on, which enables the
        // field again.
        etHoldPrice.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling while paused; requestCandleData starts a new timer on the next resume.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding and showing the fragment toggles live updates. On hiding, whether this fragment is
     * registered is inferred from whether any StompPrice subscriber exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (EventBus.getDefault().hasSubscriberForEvent(StompPrice.class)) {
                EventBus.getDefault().unregister(this);
            }

        } else {
            // EventBus throws when an already registered subscriber registers again, so
            // registration happens only if it is absent.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            快速下单
            case R.id.iv_vol_plus_quick:
                // Adds 5 only while the amount is at least 5 below the free margin. Example: with
                // a free margin of 100, 94 becomes 99, but 95 stays 95 because 95 < 95 is false.
                // The result is capped at QUICK_MAX_INVEST_MONEY.
                String investTemp2 = etMoneyInvestQuick.getText().toString();
                if (!TextUtils.isEmpty(investTemp2) && FormatUtils.isNumeric(investTemp2)) {
                    investMoneyQuick = Double.parseDouble(investTemp2);
                    if (investMoneyQuick < (freeMargin - 5)) {
                        investMoneyQuick += 5;
                        if (investMoneyQuick >= QUICK_MAX_INVEST_MONEY) investMoneyQuick = QUICK_MAX_INVEST_MONEY;
                        etMoneyInvestQuick.setText(investMoneyQuick + "");
                    }
                    // Runs even when nothing was added, so the seek bar and the over-limit warning
                    // always follow the current text.
                    showQuickInvestContent();

                }

                break;
            case R.id.iv_vol_min_quick:
                String investTemp = etMoneyInvestQuick.getText().toString();
                if (!TextUtils.isEmpty(investTemp) && FormatUtils.isNumeric(investTemp)) {
                    investMoneyQuick = Double.parseDouble(investTemp);
                    // Subtracts only from amounts above 5, so 7 becomes 2 and 5 stays 5; an amount
                    // such as 5.5 can still drop to 0.5.
                    if (investMoneyQuick > 5) {
                        investMoneyQuick -= 5;
                        etMoneyInvestQuick.setText(investMoneyQuick + "");
                    }
                    showQuickInvestContent();
                }

                break;
//            专业设置
            case R.id.iv_vol_plus_pro://增加手数
                String volumeStr = etVol.getText().toString();
                if (!TextUtils.isEmpty(volumeStr) && FormatUtils.isNumeric(volumeStr)) {
                    volume = Double.parseDouble(volumeStr);
                    // Steps up by 0.01 while below handMax, so the result can pass handMax by less
                    // than one step: with handMax 1.005, 1.00 becomes 1.01. df keeps two decimals.
                    if (volume < handMax) {
                        volume += 0.01;
                        etVol.setText(df.format(volume));
                        volumeStr = df.format(volume);
                        showVolumeContent(volumeStr);
                    }
                }
                break;
            case R.id.iv_vol_min_pro://减少手数
                String volumeStr1 = etVol.getText().toString();
                if (!TextUtils.isEmpty(volumeStr1) && FormatUtils.isNumeric(volumeStr1)) {
                    volume = Double.parseDouble(volumeStr1);
                    // With handMax below 0.01 the field shows "0.00". When minVol is below handMax
                    // the volume steps down by 0.01 but never below 0.01 (0.02 or less becomes
                    // 0.01); otherwise the field is set to "0". minVol must already be set by the
                    // policy event, since it is parsed here.
                    if (handMax < 0.01)
                        etVol.setText("0.00");
                    else if (Double.parseDouble(minVol) < handMax) {
                        if (volume <= 0.02) {
                            etVol.setText("0.01");
                        } else {
                            volume -= 0.01;
                            etVol.setText(df.format(volume));
                        }

                    } else etVol.setText("0");
                    volumeStr1 = df.format(volume);
                    // showVolumeContent reads etVol itself, so the string passed here does not
                    // change what it shows.
                    showVolumeContent(volumeStr1);
                }

                break;
            case R.id.iv_vol_plus_hold:
                if (switchHold.isChecked()) {
                    String holdPriceStr = etHoldPrice.getText().toString();
                    if (!TextUtils.isEmpty(holdPriceStr) && FormatUtils.isNumeric(holdPriceStr)) {
                        priceHold = Double.parseDouble(holdPriceStr);
                        // Steps by one minimum quote unit and rounds to positionDecimal digits;
                        // with a unit of 0.00001 and 5 decimals, 1.23450 becomes 1.23451.
                        priceHold += minQuoteUnit;
                        String tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceHold);
                        etHoldPrice.setText(tempStr);
                        showHoldPriceContent(tempStr);
                    }
                }

                break;

            case R.id.iv_vol_min_hold:
                if (switchHold.isChecked()) {
                    String holdPriceStr1 = etHoldPrice.getText().toString();
                    if (!TextUtils.isEmpty(holdPriceStr1) && FormatUtils.isNumeric(holdPriceStr1)) {
                        // The lower bound is tested on the priceHold field, not on the text just
                        // read; at 0.01 or below the field is set to "0.0" instead of stepping.
                        if (priceHold > 0.01) {
                            priceHold -= minQuoteUnit;
                            String  tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceHold);
                            showHoldPriceContent(tempStr);
                            etHoldPrice.setText(tempStr);

                        } else etHoldPrice.setText("0.0");
                    }
                }

                break;
            case R.id.iv_vol_plus_profit:
                String temp = etStopProfitPrice.getText().toString();
                // The isNumeric test also rejects the "--" placeholder, so the stepper does
                // nothing until the switch has put a real price in the field.
                if (switchStopProfit.isChecked() && FormatUtils.isNumeric(temp)) {
                    priceStopProfit = Double.parseDouble(temp);
                    priceStopProfit += minQuoteUnit;
                    String tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceStopProfit);
                    etStopProfitPrice.setText(tempStr);
                    showAimProfit(tempStr);
                }

                break;
            case R.id.iv_vol_min_profit:
                if (switchStopProfit.isChecked() && FormatUtils.isNumeric(etStopProfitPrice.getText().toString())) {
                    priceStopProfit = Double.parseDouble(etStopProfitPrice.getText().toString());
                    // Stops at 0.01; a value at or below it is replaced with "0" rather than
                    // stepped further down.
                    if (priceStopProfit > 0.01) {
                        priceStopProfit -= minQuoteUnit;
                        String  tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceStopProfit);
                        etStopProfitPrice.setText(tempStr);
                        showAimProfit(tempStr);
                    } else etStopProfitPrice.setText("0");
                }

                break;
            case R.id.iv_vol_plus_loss:
                if (switchStopLoss.isChecked()) {
                    String priceStopLossStr = etStopLossPrice.getText().toString();
                    if (!TextUtils.isEmpty(priceStopLossStr) && FormatUtils.isNumeric(priceStopLossStr)) {
                        priceStopLoss = Double.parseDouble(priceStopLossStr);
                        priceStopLoss += minQuoteUnit;
                        String tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss);
                        etStopLossPrice.setText(tempStr);
                        showAimLoss(tempStr);
                    }
                }

                break;
            case R.id.iv_vol_min_loss:
                if (switchStopLoss.isChecked()) {
                    String priceStopLossStr = etStopLossPrice.getText().toString();
                    if (!TextUtils.isEmpty(priceStopLossStr) && FormatUtils.isNumeric(priceStopLossStr)) {
                        priceStopLoss = Double.parseDouble(priceStopLossStr);
                        // The same floor as the take-profit stepper: values at or below 0.01
                        // become "0".
                        if (priceStopLoss > 0.01) {
                            priceStopLoss -= minQuoteUnit;
                            String  tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss);
                            etStopLossPrice.setText(tempStr);
                            showAimLoss(tempStr);
                        } else etStopLossPrice.setText("0");
                    }
                }

                break;
            // Sell button. In quick mode the volume is the amount divided by lotSize * pip *
            // default_takeprofit, then floored to a multiple of minQuoteUnit. Example: 200 with
            // lot 100000, pip 0.0001 and default 20 gives 200 / 200 = 1.0. The price offset is
            // amount / (crossPair * lotSize * volume) = 200 / 100000 = 0.002, so at a bid of
            // 1.1000 take-profit is 1.0980 and stop-loss 1.1020.
            case R.id.ll_bit:
                Intent intent1 = new Intent();
                String type = null;
                double volume1 = 0;
//                卖出单
                if ("quick".equals(proQuick)) {
                    intent1.putExtra("ui", "6");
                    String invMoney1 = etMoneyInvestQuick.getText().toString();
                    if (FormatUtils.isNumeric(invMoney1)) {
                        volume1 = Double.parseDouble(invMoney1) / (lotSize * pip * default_takeprofit);
                        volume1 = (int) (volume1 / minQuoteUnit) * minQuoteUnit;

//                         卖出止盈=  卖出价-资金/交叉盘/手数
                        double valuePrice1 =Double.parseDouble(invMoney1) / (crossPair * lotSize * volume1);
                        type = "SELL";
                        priceStopProfit = bitPrice - valuePrice1;
                        priceStopLoss = bitPrice + valuePrice1;
                        intent1.putExtra("bet", invMoney1);
                    }
                } else {
                    // Pro mode needs a positive volume in etVol. A pending price below the bid
                    // makes a SELL STOP and one at or above it a SELL LIMIT. The bid field is then
                    // replaced by the pending price until the next price tick overwrites it.
                    intent1.putExtra("ui", "4");
//                    止盈止损
                    String volume1Str = etVol.getText().toString();
                    if (!TextUtils.isEmpty(volume1Str) && FormatUtils.isNumeric(volume1Str) && Double.parseDouble(volume1Str) > 0) {
                        volume1 = Double.parseDouble(volume1Str);
//                    挂单价
                        String priceHoldStr = etHoldPrice.getText().toString();
                        if (isHold && FormatUtils.isNumeric(priceHoldStr)) {
                            priceHold = Double.parseDouble(priceHoldStr);
                            // Take-profit and stop-loss are reread from their fields only on the
                            // pending path and only when the switch is on and the field is not
                            // "--"; on the market path the earlier field values are kept.
                            if (!etStopProfitPrice.getText().toString().equals("--") && switchStopProfit.isChecked()) {
                                priceStopProfit = Double.parseDouble(etStopProfitPrice.getText().toString());
                                String  tempStopProfit = FormatUtils.decimalPositionFormat(positionDecimal,priceStopProfit);
                                priceStopProfit = Double.parseDouble(tempStopProfit);
                            }
                            if (!etStopLossPrice.getText().toString().equals("--") && switchStopLoss.isChecked()) {
                                priceStopLoss = Double.parseDouble(etStopLossPrice.getText().toString());
                                String  tempStopLoss = FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss);
                                priceStopLoss = Double.parseDouble(tempStopLoss);
                            }
                            if (priceHold < bitPrice) {
                                type = "SELL STOP";
                            } else {
                                type = "SELL LIMIT";
                            }
                            bitPrice = priceHold;
                        } else {
                            type = "SELL";
                        }
                    }
                }
//                转化为String 方便转成Double
                if (TextUtils.isEmpty(priceStopLoss + "") || !FormatUtils.isNumeric(priceStopLoss + "")) {
                    priceStopLoss = 0;
                }
                if (TextUtils.isEmpty(priceStopProfit + "") || !FormatUtils.isNumeric(priceStopProfit + "")) {
                    priceStopProfit = 0;
                }
                if (TextUtils.isEmpty(priceHold + "") || !FormatUtils.isNumeric(priceHold + "")) {
                    priceHold = 0;
                }
                // The volume is snapped down to a multiple of minQuoteUnit and then rounded to two
                // decimals; with a unit of 0.001, 0.123456 becomes 0.123 and then 0.12. Extras are
                // only added when the volume is above zero; "ui" is "6" for quick orders and "4"
                // for pro ones.
                if (!TextUtils.isEmpty(volume1 + "") && FormatUtils.isNumeric(volume1 + "") && volume1 > 0) {
                    volume1 = (int) (volume1 / minQuoteUnit) * minQuoteUnit;
                    volume1 = Math.round(volume1 * 100) / 100.0;
                    intent1.putExtra("type", type);
                    intent1.putExtra("takeProfitPrice", FormatUtils.decimalPositionFormat(positionDecimal,priceStopProfit));
                    intent1.putExtra("stopLossPrice", FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss));
                    intent1.putExtra("slippage", slippage + "");
                    intent1.putExtra("demoreal", realDemo);
                    intent1.putExtra("token", token);
                    intent1.putExtra("real_token", realToken);

                }


                break;
            // Buy button, the mirror of the sell path: quick mode places take-profit at ask +
            // offset and stop-loss at ask - offset. For a pending buy the price is compared with
            // the bid, not the ask: above the bid gives BUY STOP, otherwise BUY LIMIT, and
            // askPrice is replaced by the pending price.
            case R.id.ll_ask:
                // 买入单
                Intent intent2 = new Intent();
                double volume2 = 0;
                String type2 = null;
                //                买涨

                if ("quick".equals(proQuick)) {
                    intent2.putExtra("ui", "6");
                    String invMoney2 = etMoneyInvestQuick.getText().toString();
                    if (FormatUtils.isNumeric(invMoney2)) {
                        volume2 = Double.parseDouble(invMoney2) / (lotSize * pip * default_takeprofit);
                        volume2 = (int) (volume2 / minQuoteUnit) * minQuoteUnit;
//                         买入止盈=  买入价+资金/交叉盘/手数
                        double valuePrice2 =Double.parseDouble(invMoney2) / (crossPair * lotSize * volume2);
                        type2 = "BUY";
                        priceStopProfit = askPrice + valuePrice2;
                        priceStopLoss = askPrice - valuePrice2;
                        intent2.putExtra("bet", invMoney2);
                    }
                } else {
                    intent2.putExtra("ui", "4");
                    String volume2Str = etVol.getText().toString();
                    if (!TextUtils.isEmpty(volume2Str) && FormatUtils.isNumeric(volume2Str) && Double.parseDouble(volume2Str) > 0) {
                        volume2 = Double.parseDouble(volume2Str);
                        String priceHoldStr = etHoldPrice.getText().toString();
                        if (isHold && FormatUtils.isNumeric(priceHoldStr)) {
                            priceHold = Double.parseDouble(priceHoldStr);
                            if (!etStopProfitPrice.getText().toString().equals("--") && switchStopProfit.isChecked()) {
                                priceStopProfit = Double.parseDouble(etStopProfitPrice.getText().toString());
                                String tempStopProfit = FormatUtils.decimalPositionFormat(positionDecimal, priceStopProfit);
                                priceStopProfit = Double.parseDouble(tempStopProfit);
                            }
                            if (!etStopLossPrice.getText().toString().equals("--") && switchStopLoss.isChecked()) {
                                priceStopLoss = Double.parseDouble(etStopLossPrice.getText().toString());
                                String  tempStopLoss = FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss);
                                priceStopLoss =Double.parseDouble(tempStopLoss);
                            }
                            if (priceHold > bitPrice) {
                                type2 = "BUY STOP";
                            } else {
                                type2 = "BUY LIMIT";
                            }
                            askPrice = priceHold;
                        } else {
                            type2 = "BUY";
                        }
                    }
                }
//            终止强转错误
                if (TextUtils.isEmpty(priceStopLoss + "") || !FormatUtils.isNumeric(priceStopLoss + "")) {
                    priceStopLoss = 0;
                }
                if (TextUtils.isEmpty(priceStopProfit + "") || !FormatUtils.isNumeric(priceStopProfit + "")) {
                    priceStopProfit = 0;
                }
                if (TextUtils.isEmpty(priceHold + "") || !FormatUtils.isNumeric(priceHold + "")) {
                    priceHold = 0;
                }
                // Applies the same snapping and two-decimal rounding as the sell path before the
                // extras are written.
                if (!TextUtils.isEmpty(volume2 + "") && FormatUtils.isNumeric(volume2 + "") && volume2 > 0) {
                    volume2 = (int) (volume2 / minQuoteUnit) * minQuoteUnit;
                    volume2 = Math.round(volume2 * 100) / 100.0;
                    intent2.putExtra("type", type2);
                    intent2.putExtra("demoreal", realDemo);
                    intent2.putExtra("takeProfitPrice", FormatUtils.decimalPositionFormat(positionDecimal,priceStopProfit));
                    intent2.putExtra("stopLossPrice", FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss));
                    intent2.putExtra("slippage", slippage + "");
                    intent2.putExtra("token", token);
                    intent2.putExtra("real_token", realToken);


                }

                break;

            case R.id.tv_pro_set_more:
                // Opening clears the three price fields and moves focus to etVisible, so none of
                // the watched fields has focus and onTextChanged ignores the programmatic text
                // changes.
                if (!flagSetMore) {
                    flagSetMore = true;
                    tvProSetMore.setText("取消");
                    llProSetMore.setVisibility(View.VISIBLE);
                    etHoldPrice.setText("--");
                    etStopProfitPrice.setText("--");
                    etStopLossPrice.setText("--");
                    etVisible.requestFocus();
                } else {
                    // Closing resets the order state and unchecks all three switches. Each uncheck
                    // that changes a switch fires onCheckedChanged, which clears its flag and puts
                    // "--" back in its field.
                    flagSetMore = false;
                    isHold = false;
                    tvProSetMore.setText("更多设置");
                    llProSetMore.setVisibility(View.GONE);
                    llAsk.setBackgroundColor(buyRedColor);
                    llBit.setBackgroundColor(sellGreenColor);
                    priceStopProfit = 0;
                    priceStopLoss = 0;
                    tvBitText.setText("买跌");
                    tvAskText.setText("买涨");
                    tvAsk.setText(askPrice + "");
                    tvBit.setText(bitPrice + "");
                    llBit.setEnabled(true);
                    llAsk.setEnabled(true);
                    switchStopLoss.setChecked(false);
                    switchHold.setChecked(false);
                    switchStopProfit.setChecked(false);

                }

                break;

        }
    }

    //初始化请求数据
    public void requestCandleData(final String tf) {
        // Only one polling loop runs at a time: any earlier timer is cancelled before a new one
        // starts, and the live-bar window restarts from now.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }

        startTime = System.currentTimeMillis();
//        开线程循环请求K线图数据
        interval = CommodityInfoModel.getCandleInterval(tf);


        timer = new Timer();
        // The first request runs at once on the timer's background thread and then repeats every
        // interval milliseconds. The task uses the tf argument, which shadows the field of the
        // same name.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TestRequestManager.getInstanceFragment(PlaceFragment.this).requestGetByAsyn("v3/price/candle?", symbol, tf, groupName, intentGetData);

            }
        }, 0,interval );


    }

    private void resultCandleData() {
        // Created with the no-argument constructor inside onResume, so it is bound to the main
        // thread's looper and handleMessage may update views directly.
        handlerPlaceCandleTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Stored in the static json field before any checks, so the price-tick path uses
                // even a response that carries no candle data.
                json = msg.getData().getString("key");


//               判断数据是否包含K线数据
                if (JudgeJsonUtil.hasCandlePriceData(json)) {
                    initChartData(json);

                    StockListBean.DataBean dataBean = new Gson().fromJson(json, StockListBean.class).getData();
                    priceBeen = dataBean.getPrice();

//                    只保留最近100根K线
                    if (priceBeen != null && priceBeen.size() > 100) {
                        // subList is a view backed by the parsed list, which is held nowhere else,
                        // so keeping only the view is enough.
                        priceBeen = priceBeen.subList(priceBeen.size() - 100, priceBeen.size());
                    }
                    // Daily figures are only derived for the m30 timeframe. Bars 51 to 99 of 100
                    // are the last 49 half-hour bars, 24.5 hours, so with an unbroken series the
                    // scan reaches back past the latest midnight. With fewer bars all but the
                    // first are scanned.
                    if ("m30".equals(tf)) {
                        for (int i = Math.max(1, priceBeen.size() - 49); i < priceBeen.size(); i++) {
                            // Characters 11 to 19 of the bar time are its "HH:mm:ss" part. A bar
                            // stamped 00:00:00 starts a new day: its open becomes todayOpen, the
                            // previous bar's close becomes lastClose, and high and low restart
                            // from it. Later bars only widen high and low. These are fields kept
                            // between responses, so with no midnight bar in range they keep their
                            // earlier values, starting at 0.
                            if (priceBeen.get(i).getTime().substring(11, 19).equals("00:00:00")) {
//                                每日开盘数据
                                todayOpen = priceBeen.get(i).getOpen();
//                                每日收盘数据
                                lastClose = priceBeen.get(i - 1).getClose();
                                high = priceBeen.get(i).getHigh();
                                low = priceBeen.get(i).getLow();
                            }
                            double tempHigh = priceBeen.get(i).getHigh();
                            double tempLow = priceBeen.get(i).getLow();
                            if (tempHigh > high) {
                                high = tempHigh;
                            }
                            if (tempLow < low) {
                                low = tempLow;
                            }
                        }
                        // currentPrice stays 0 until the first tick, so before then the live bar
                        // is seeded flat at the close of the newest fetched bar.
                        if (currentPrice == 0) {
                            currentPrice = priceBeen.get(priceBeen.size() - 1).getClose();
                            tfHigh = currentPrice;
                            tfOpen = currentPrice;
                            tfLow = currentPrice;
                            tfClose = currentPrice;
                        }
                        Log.i("TAH", "PlaceFragment-------------------------" + tfHigh + "  " + tfLow + "  " + tfOpen + "   " + tfClose);


                        // The daily labels are written with positionDecimal digits after the text
                        // of each double passes FormatUtils.isNumeric.
                        if (FormatUtils.isNumeric(todayOpen + "")) {
                            tvOpenToday.setText("今开 " + FormatUtils.decimalPositionFormat(positionDecimal,todayOpen));
                        }
                        if (FormatUtils.isNumeric(lastClose + "")) {
                            tvCloseYestoday.setText("昨收 " + FormatUtils.decimalPositionFormat(positionDecimal,lastClose));
                        }
                        if (FormatUtils.isNumeric(high + "")) {
                            tvHighest.setText("最高 " + FormatUtils.decimalPositionFormat(positionDecimal,high));
                        }
                        if (FormatUtils.isNumeric(low + "")) {
                            tvLowest.setText("最低 " + FormatUtils.decimalPositionFormat(positionDecimal,low));
                        }


                    }
                    // The chart is rebuilt from scratch on every response: the axes, the limit
                    // lines and the candle data set are all replaced.
                    candleEntriesOld = CandleModel.getCandleEntries(json);
                    initChart();
//                    生成蜡烛图
                    generateCandleData();

                    StockListBean stockListBean = new Gson().fromJson(json, StockListBean.class);
                    StockListBean.DataBean dataBea = stockListBean.getData();
                    List<StockListBean.DataBean.PriceBean> priceBee = dataBea.getPrice();
                    // The live bar opens at the close of the last fetched bar, so it continues
                    // from the series on screen.
                    tfOpen= priceBee.get(priceBee.size() - 1).getClose();


                }

            }
        };
    }




//**************************************************图表***************************************************************************************************************************************

    @Override
    public void getAttribute(String attribute) {

    }

    //    初始化基础
    private void initChart() {
        // Called on every candle response and every matching price tick, so everything set here is
        // reapplied each time along with the latest currentPrice and openPrice.
        mChart.setDescription("");
        mChart.setDrawGridBackground(true);//是否画网格背景
        mChart.setBackgroundColor(colorHomeBg);//背景色
        mChart.setGridBackgroundColor(colorHomeBg);
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setPinchZoom(true);//是否允许捏缩
        mChart.setDrawValueAboveBar(false);// 如果设置为true,值就会绘制在柱形图的上面，反之，在柱形图里面
        mChart.setNoDataText("加载中...");
        //Y轴范围随可见数据自动缩放
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDragEnabled(true);


        // 设置各个图表的绘制顺序
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE});

//      设置X轴线 Y轴上的标签的样式
        XAxis xAxis = mChart.getXAxis();
        // The x axis is hidden, so the time labels in xVals show only through the value-selected
        // toast.
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);//设置是否有网格线
        xAxis.setGridColor(R.color.writeColor);
        xAxis.setTextColor(R.color.writeColor);//文字颜色
        xAxis.setSpaceBetweenLabels(0);//每个对齐的间隔
        xAxis.setDrawAxisLine(false);//是否画X轴线

//        设置右侧y轴 展示
        YAxis rightAxis = mChart.getAxisRight();
        // Asks for about seven labels without forcing the count, which leaves the chart free to
        // pick round steps.
        rightAxis.setLabelCount(7, false);//设置Y轴刻度数量
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//标签位置
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setGridColor(colorLine);
        rightAxis.setTextColor(colorText);
        rightAxis.setTextSize(5f);
//      轴线与背景同色
        rightAxis.setAxisLineColor(colorHomeBg);

//        值的格式化
        rightAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Label decimals come from the plain string form of minQuoteUnit: 0.01 gives 2,
                // 0.5 gives 1, 0.00001 gives 5.
                String unit = BigDecimal.valueOf(minQuoteUnit).stripTrailingZeros().toPlainString();
                // Counts the digits after the decimal point; when the text has no point, indexOf
                // gives -1, so a unit of "1" gives 1 decimal and "10" gives 2.
                int position = unit.length() - unit.indexOf(".")-1;
                return String.format("%." + position + "f", value);
            }
        });

//        设置左侧y轴 展示形式
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);// 隐藏左侧Y轴

        //    设置图例
        int[] colors = new int[]{colorHomeBg, colorHomeBg, colorHomeBg};
        String[] labels = new String[]{"", "", ""};
        Legend legend = mChart.getLegend();
        legend.setCustom(colors, labels);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

//      现价
        rightAxis.removeLimitLine(yLimitLine);
        // The label is the current price kept to positionDecimal digits; the line sits at
        // currentPrice, which is 0 before the first tick or response.
        yLimitLine = new LimitLine((float) currentPrice, FormatUtils.keepPrecision(currentPrice + "",positionDecimal));

        // The current-price line uses the buy color only when HeroData.isRed is exactly "true";
        // every other value, including empty, selects the sell color.
        if (!TextUtils.isEmpty(HeroData.isRed)&&HeroData.isRed.equals("true")) {
            yLimitLine.setLineColor(buyRedColor);
            yLimitLine.setmLineBgColor(buyRedColor);
        } else {
            yLimitLine.setLineColor(sellGreenColor);
            yLimitLine.setmLineBgColor(sellGreenColor);
        }

        yLimitLine.setTextColor(Color.WHITE);
        yLimitLine.setTextSize(12f);
        yLimitLine.setLineWidth(.3f);
        yLimitLine.setTextStyle(Paint.Style.FILL);
        yLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.CENTER_BOTTOM);
        rightAxis.addLimitLine(yLimitLine);
//    开仓价
        rightAxis.removeLimitLine(yyLimitLine);

        // The open-price line is drawn at openPrice with its label in a left-top position.
        yyLimitLine = new LimitLine((float) openPrice, "开仓: " + openPrice);
        yyLimitLine.setTextStyle(Paint.Style.FILL);
        yyLimitLine.setLineColor(mainColor);
        yyLimitLine.setTextColor(Color.BLACK);
        yyLimitLine.setTextSize(10f);
        yyLimitLine.setLineWidth(.3f);
        yyLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

        rightAxis.addLimitLine(yyLimitLine);
//        点击事件
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                Context context = getActivity();
                // The toast is fed priceBeen, the trimmed list of the newest 100 bars, together
                // with the selected entry.
                ShowToastModel.showChartToast(context, llToast, priceBeen, entry, "place");


            }

            @Override
            public void onNothingSelected() {
            }
        });

    }
//初始化蜡烛图数据

    private void initChartData(String json) {
        // The same JSON is parsed twice so that candleEntries, later edited with the live bar, and
        // candleEntriesOld are separate lists.
        candleEntries = CandleModel.getCandleEntries(json);
        candleEntriesOld = CandleModel.getCandleEntries(json);
        itemcount = candleEntriesOld.size();
        stockBeans = CandleModel.getData(json);
        xVals = new ArrayList<String>();
        for (int i = 0; i < itemcount; i++) {
            // substring(5) drops the first five characters of each Beijing time, such as the year
            // and dash of a "yyyy-" prefixed stamp.
            xVals.add(stockBeans.get(i).getBeijing_time().substring(5));
        }
        combinedData = new CombinedData(xVals);

    }

    /**
     * resetTracking clears the chart's touch state before the data is swapped.
     */
    private void generateCandleData() {
        mChart.resetTracking();
        CandleDataSet set;
        // The live list is preferred; the old list is used only when the live one is null or
        // empty.
        if (candleEntries != null && candleEntries.size() > 0) {
            set = new CandleDataSet(candleEntries, "");
        } else {
            set = new CandleDataSet(candleEntriesOld, "");
        }
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setShadowWidth(.7f);//设置阴影的宽度
        // Falling candles use the sell color, rising ones the buy color, and candles that open and
        // close at the same price the buy color.
        set.setDecreasingColor(sellGreenColor);//设置开盘价高于收盘价，下跌状态下的蜡烛实心颜色
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setIncreasingColor(buyRedColor);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setNeutralColor(buyRedColor);
        set.setShadowColorSameAsCandle(true);//阴影的颜色是否和蜡烛的颜色保持一致
//        当某一项被选中时，高亮相关数值的颜色
        set.setHighlightLineWidth(.5f);
        set.setHighLightColor(hightLightColor);
        set.setDrawValues(false);


        // Candle data is attached only once labels exist; otherwise the chart receives
        // combinedData as it stands, which is null before the first response.
        if (xVals != null) {
            CandleData candleData = new CandleData(xVals);
            candleData.addDataSet(set);

            combinedData.setData(candleData);
        }

        mChart.setData(combinedData);
        mChart.invalidate();
    }


//***********************Edittext监听****************Switch监听*********************************************************************************************************************************

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes are routed by which field has focus, so text set from code on an unfocused field
        // never reaches these handlers.
        if (etVol.hasFocus()) {
            showVolumeContent(s.toString());
        } else if (etMoneyInvestQuick.hasFocus()) {
            if (!TextUtils.isEmpty(s.toString()) && FormatUtils.isNumeric(s.toString())) {
                investMoneyQuick = Double.parseDouble(s.toString());
                // Rewriting the text from inside this callback calls it again with "2000.0", which
                // is not above the cap, so the recursion stops after one extra pass.
                if (investMoneyQuick > QUICK_MAX_INVEST_MONEY) {
                    investMoneyQuick = QUICK_MAX_INVEST_MONEY;
                    etMoneyInvestQuick.setText(QUICK_MAX_INVEST_MONEY + "");
                }
            }
            showQuickInvestContent();
        } else if (etHoldPrice.hasFocus()) {
            showHoldPriceContent(s.toString());
        } else if (etStopProfitPrice.hasFocus()) {
            showAimProfit(s.toString());
        } else if (etStopLossPrice.hasFocus()) {
            showAimLoss(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Quick and pro controls are both wired, whichever layout is visible; the shared TextWatcher
     * tells the fields apart by focus.
     */
    private void setListener() {

        spinnerDateInterval.setOnItemSelectedListener(this);
        tvProSetMore.setOnClickListener(this);
//        各控件点击事件添加，文本输入监听。专业设置UI添加
        ivVolMinQuick.setOnClickListener(this);
        ivVolPlusQuick.setOnClickListener(this);
        etMoneyInvestQuick.addTextChangedListener(this);

        etVol.addTextChangedListener(this);
        ivVolMinPro.setOnClickListener(this);
        ivVolPlusPro.setOnClickListener(this);

        etHoldPrice.addTextChangedListener(this);
        ivVolMinHold.setOnClickListener(this);
        ivVolPlusHold.setOnClickListener(this);
        switchHold.setOnCheckedChangeListener(this);

        etStopProfitPrice.addTextChangedListener(this);
        ivVolMinProfit.setOnClickListener(this);
        ivVolPlusProfit.setOnClickListener(this);
        switchStopProfit.setOnCheckedChangeListener(this);

        etStopLossPrice.addTextChangedListener(this);
        ivVolMinLoss.setOnClickListener(this);
        ivVolPlusLoss.setOnClickListener(this);
        switchStopLoss.setOnCheckedChangeListener(this);


        llBit.setOnClickListener(this);
        llAsk.setOnClickListener(this);

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_hold:
                if (isChecked) {
                    isHold = true;
                    // The default pending price is ten gap units above the ask: with an ask of
                    // 1.10000, a gap of 5 and a unit of 0.00001, it is 1.10000 + 0.0005 = 1.10050.
                    // Both button prices then show that value.
                    priceHold = askPrice + minOpenPriceGap * minQuoteUnit * 10;
                    String  tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceHold);
                    etHoldPrice.setText(tempStr);
                    showHoldPriceContent(tempStr);
                    etHoldPrice.setEnabled(true);
                    llAsk.setBackgroundResource(R.drawable.btn_bg_click_red);
                    llBit.setBackgroundResource(R.drawable.btn_bg_click_green);
                    tvAskText.setText("挂单买涨");
                    tvBitText.setText("挂单买跌");
                    tvBit.setText(tempStr);
                    tvAsk.setText(tempStr);

                } else {
                    // Turning the switch off clears the pending state and puts the live prices
                    // back on both buttons.
                    isHold = false;
                    etHoldPrice.setEnabled(false);
                    etHoldPrice.setText("--");
                    llAsk.setBackgroundResource(R.drawable.btn_bg_click_red);
                    llBit.setBackgroundResource(R.drawable.btn_bg_click_green);
                    tvBitText.setText("买跌");
                    tvAskText.setText("买涨");
                    tvAsk.setText(askPrice + "");
                    tvBit.setText(bitPrice + "");

                    tvHoldPriceTip.setText("");
                }

                break;
            case R.id.switch_stop_profit:
                if (isChecked) {
                    // The flag is set before showAimProfit runs, because that method computes
                    // nothing while it is false. The default is one gap above the pending price or
                    // the ask: ask 1.10000 with gap 5 and unit 0.00001 gives 1.10005.
                    isStopProfit = true;
                    if (isHold) {
                        priceStopProfit = priceHold + minOpenPriceGap * minQuoteUnit;
                    } else {
                        priceStopProfit = askPrice + minOpenPriceGap * minQuoteUnit;
                    }
                    String  tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceStopProfit);
                    etStopProfitPrice.setText(tempStr);
                    showAimProfit(tempStr);
                    etStopProfitPrice.setEnabled(true);
                } else {
                    isStopProfit = false;
                    etStopProfitPrice.setEnabled(false);
                    etStopProfitPrice.setText("--");
                    tvAimProfit.setText("");
                    tvProfitPriceTip.setText("");
                    // With the flag already false, this call only restores the default colors,
                    // labels and enabled state of both buttons.
                    showAimProfit("");
                }

                break;

            case R.id.switch_stop_loss:
                if (isChecked) {
                    isStopLoss = true;
                    // The default stop-loss is one gap below the bid; bid 1.10000 with gap 5 and
                    // unit 0.00001 gives 1.09995.
                    priceStopLoss = bitPrice - minOpenPriceGap * minQuoteUnit;
                    String tempStr = FormatUtils.decimalPositionFormat(positionDecimal,priceStopLoss);
                    etStopLossPrice.setText(tempStr);
                    showAimLoss(tempStr);
                    etStopLossPrice.setEnabled(true);
                } else {
                    isStopLoss = false;
                    etStopLossPrice.setEnabled(false);
                    etStopLossPrice.setText("--");
                    tvAimloss.setText("");
                    tvLossPriceTip.setText("");
                    showAimLoss("");
                }

                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 6 map to m1 through d1. Any other position keeps the previous tf, yet
        // polling still restarts.
        spinnerDateInterval.setSelection(position, true);
        switch (position) {
            case 0:
                tf = "m1";
                break;
            case 1:
                tf = "m5";
                break;
            case 2:
                tf = "m15";
                break;
            case 3:
                tf = "m30";
                break;
            case 4:
                tf = "h1";
                break;
            case 5:
                tf = "h4";
                break;
            case 6:
                tf = "d1";
                break;
            default:
                break;


        }

        requestCandleData(tf);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The local amount shadows the field. Free margin is clamped here too, because the CateBean
     * handler may have reset it above the cap.
     */
    private void showQuickInvestContent() {
        String investMoney = etMoneyInvestQuick.getText().toString();
        if (!TextUtils.isEmpty(investMoney) && FormatUtils.isNumeric(investMoney)) {
            double investMoneyQuick = Double.parseDouble(investMoney);
            if (freeMargin > QUICK_MAX_INVEST_MONEY)
                freeMargin = QUICK_MAX_INVEST_MONEY;
            seekBarInvMoney.setMax((int) freeMargin);
            etMoneyInvestQuick.setSelection(investMoney.length());
            // Progress takes the truncated integer of the amount. The seek bar listener writes
            // that integer back into the field whenever the progress value changes.
            seekBarInvMoney.setProgress((int) investMoneyQuick);

            if (investMoneyQuick > freeMargin) {
                // Only warns; the amount in the field is left as typed.
                SnackBarUtil.showSnackBarView(llAsk, "超过最大金额" + freeMargin + "美元");

            }
        }

    }


    /**
     * The argument is not used: the volume is read from etVol, and crossPair is looked up again
     * from the snapshot into a local that shadows the field.
     */
    public void showVolumeContent(String volumeStr) {
        String s = etVol.getText().toString();
        double crossPair = CommodityInfoModel.getCrossPair(listSnapShot, symbol);
        if (!TextUtils.isEmpty(s)) {

            if (FormatUtils.isNumeric(s)) {
                double vol = Double.parseDouble(s);
                if (FormatUtils.isNumeric(minVol)) {
                    // The first matching check sets the message: below minVol, then above handMax,
                    // then above maxVol. No message is shown when minVol is not numeric.
                    if (vol < Double.parseDouble(minVol))
                        tvVolume.setText("小于最小交易量");
                    else if (vol > handMax)
                        tvVolume.setText("大于最大可买交易量");
                    else if (vol > Double.parseDouble(maxVol)) {
                        tvVolume.setText("大于最大交易量");
                    } else {
                        tvVolume.setText("");
                    }
                }
                if (!TextUtils.isEmpty(minVol) && FormatUtils.isNumeric(minVol)) {
                    etVol.setSelection(etVol.getText().toString().length());
                    if (HeroData.getRealDemo().equals("demo")) {
                        // Margin = price / leverage * lotSize * volume * crossPair. Example: bid
                        // 1.1, leverage 100, lot 100000, volume 0.1 and cross 1 give 1.1 / 100 *
                        // 10000 = 110.00.
                        tvMoneyUse.setText("占用资金($) " + df.format(bitPrice / leverageDemo * (lotSize * vol) * crossPair) + "");
                    } else {
                        tvMoneyUse.setText("占用资金($) " + df.format(bitPrice / leverageReal * (lotSize * vol) * crossPair) + "");
                    }
                }
            } else {
                tvVolume.setText("");
            }
        } else {
            tvMoneyUse.setText("占用资金($) --");
            tvVolume.setText("交易量不能为空");
        }
    }

    /**
     * The argument is only tested for emptiness; the price checked is reread from etHoldPrice and
     * stored in priceHold.
     */
    public void showHoldPriceContent(String holdPriceStr) {
        if (!TextUtils.isEmpty(holdPriceStr)) {
            String s = etHoldPrice.getText().toString();
            if (FormatUtils.isNumeric(s)) {
                priceHold = Double.parseDouble(s);
                etHoldPrice.setSelection(etHoldPrice.getText().toString().length());

                if (priceHold >= bitPrice) {// 上方
                    // A pending price closer to the bid than minOpenPriceGap * pip disables both
                    // buttons. With bid 1.1000, gap 5 and pip 0.0001, the price must be at least
                    // 0.0005 away: 1.1003 is refused and 1.1006 accepted.
                    if (Math.abs(priceHold - bitPrice) < (minOpenPriceGap * pip)) {
                        tvHoldPriceTip.setText("开仓价格应该大于当前价格" + minOpenPriceGap + "个点");
                        llAsk.setEnabled(false);
                        llBit.setEnabled(false);
                    } else {
                        llAsk.setEnabled(true);
                        llBit.setEnabled(true);
                        tvHoldPriceTip.setText("");

                    }

                } else {
                    //        挂单价格与当前价格差小于最小点差时不可以操作
                    if (Math.abs(bitPrice - priceHold) < (minOpenPriceGap * pip)) {
                        tvHoldPriceTip.setText("开仓价格应该小于当前价格" + minOpenPriceGap + "个点");
                        llAsk.setEnabled(false);
                        llBit.setEnabled(false);
                    } else {
                        llBit.setEnabled(true);
                        llAsk.setEnabled(true);
                        tvHoldPriceTip.setText("");
                    }
                }
                // Both buttons show the pending price whether or not it passed the gap check.
                tvBit.setText(s);
                tvAsk.setText(s);
                llAsk.setBackgroundColor(buyRedColor);
                llBit.setBackgroundColor(sellGreenColor);
            }

        } else {
            llAsk.setEnabled(false);
            llBit.setEnabled(false);
            tvHoldPriceTip.setText("开仓价格不能为空");

        }
    }

    /**
     * Needs both a numeric volume and a numeric take-profit; otherwise nothing changes while the
     * switch is on.
     */
    private void showAimProfit(String priceStr) {
        String volumeStr = etVol.getText().toString();
        String s = etStopProfitPrice.getText().toString();
        if (isStopProfit) {
//          判断不为空，则进行目标盈利的计算
            if (!TextUtils.isEmpty(volumeStr) && FormatUtils.isNumeric(volumeStr) && !TextUtils.isEmpty(s) && FormatUtils.isNumeric(s)) {
                volume = Double.parseDouble(volumeStr);
                etStopProfitPrice.setSelection(s.length());
                priceStopProfit = Double.parseDouble(s);
                // With a pending order both the ask and bid fields are replaced by the pending
                // price, so target profit is measured from it; the next price tick restores the
                // live quotes.
                if (isHold && FormatUtils.isNumeric(priceHold + "")) {
                    askPrice = priceHold;
                    bitPrice = priceHold;

                }
                // A take-profit above the ask allows only a buy and one below the bid only a sell;
                // one between the two only shows the gap tip. Target = |gap| * lotSize * crossPair
                // * volume: ask 1.1000, take-profit 1.1050, lot 100000, cross 1, volume 0.1 give
                // 0.005 * 10000 = 50.00.
                if (priceStopProfit > askPrice) {
                    llBit.setBackgroundResource(R.drawable.btn_bg_unclick);
                    llBit.setEnabled(false);
                    llAsk.setEnabled(true);
                    llAsk.setBackgroundResource(R.drawable.btn_bg_click_red);
                    if (Math.abs(askPrice - priceStopProfit) < (minOpenPriceGap * pip)) {
                        tvProfitPriceTip.setText("最小价差小于" + minOpenPriceGap + "个点");
                    } else {
                        double aimGet = (Math.abs(askPrice - priceStopProfit) * lotSize * crossPair * volume);
                        tvAimProfit.setText("目标盈利($) " + df.format(aimGet) + "");
                        tvProfitPriceTip.setText("");
                    }

                } else if (priceStopProfit < bitPrice) {
                    llAsk.setBackgroundResource(R.drawable.btn_bg_unclick);
                    llAsk.setEnabled(false);
                    llBit.setEnabled(true);
                    llBit.setBackgroundResource(R.drawable.btn_bg_click_green);

                    if (Math.abs(bitPrice - priceStopProfit) < (minOpenPriceGap * pip)) {
                        tvProfitPriceTip.setText("最小价差小于" + minOpenPriceGap + "个点");
                    } else {
                        double aimGet = (Math.abs(priceStopProfit - bitPrice) * lotSize * crossPair * volume);
                        tvAimProfit.setText("目标盈利($) " + df.format(aimGet) + "");
                        tvProfitPriceTip.setText("");
                    }
                } else {
                    tvProfitPriceTip.setText("最小价差小于" + minOpenPriceGap + "个点");

                }
            }
        } else {
            // Switch off: both buttons go back to their default colors, labels and live prices and
            // are enabled again.
            llAsk.setBackgroundResource(R.drawable.btn_bg_click_red);
            llBit.setBackgroundResource(R.drawable.btn_bg_click_green);
            tvBitText.setText("买跌");
            tvAskText.setText("买涨");
            tvAsk.setText(askPrice + "");
            tvBit.setText(bitPrice + "");
            llAsk.setEnabled(true);
            llBit.setEnabled(true);
            tvHoldPriceTip.setText("");
        }

    }

    private void showAimLoss(String priceStr) {
        String volumeStr = etVol.getText().toString();
        String s = etStopLossPrice.getText().toString();
        Log.i("TAH", "PlaceFragment------1-------" + isStopLoss);
        // The mirror of showAimProfit, with the sides swapped: a stop-loss above the ask allows
        // only a sell and one below the bid only a buy. Example: bid 1.1000, stop-loss 1.0980, lot
        // 100000, cross 1, volume 0.1 give 0.002 * 10000 = 20, shown as "-20.00".
        if (isStopLoss) {
            if (!TextUtils.isEmpty(volumeStr) && FormatUtils.isNumeric(volumeStr) && !TextUtils.isEmpty(s) && FormatUtils.isNumeric(s)) {
                volume = Double.parseDouble(volumeStr);
                etStopLossPrice.setSelection(s.length());
                priceStopLoss = Double.parseDouble(s);
                Log.i("TAH", "PlaceFragment------2-------");
                // Uses the same pending-price substitution of ask and bid as showAimProfit.
                if (isHold && FormatUtils.isNumeric(priceHold + "")) {
                    askPrice = priceHold;
                    bitPrice = priceHold;

                }
//                止损大于买入价，买涨变灰不可点
                if (priceStopLoss > askPrice) {
                    llAsk.setBackgroundResource(R.drawable.btn_bg_unclick);
                    llAsk.setEnabled(false);
                    llBit.setEnabled(true);
                    llBit.setBackgroundResource(R.drawable.btn_bg_click_green);


                    if (Math.abs(askPrice - priceStopLoss) < (minOpenPriceGap * pip)) {
                        tvLossPriceTip.setText("最小价差小于" + minOpenPriceGap + "个点");
                    } else {
                        double aimGet = (Math.abs(askPrice - priceStopLoss) * lotSize * crossPair * volume);

                        tvAimloss.setText("目标亏损($) -" + df.format(aimGet) + "");
                        tvLossPriceTip.setText("");
                    }
                } else if (priceStopLoss < bitPrice) {
                    Log.i("TAH", "PlaceFragment------3-------");
//            止损小于卖出价，买跌变灰不可点
                    llBit.setBackgroundResource(R.drawable.btn_bg_unclick);
                    llBit.setEnabled(false);
                    llAsk.setEnabled(true);
                    llAsk.setBackgroundResource(R.drawable.btn_bg_click_red);


                    if (Math.abs(bitPrice - priceStopLoss) < (minOpenPriceGap * pip)) {
                        tvLossPriceTip.setText("最小价差小于" + minOpenPriceGap + "个点");
                    } else {
                        double aimGet = (Math.abs(priceStopLoss - bitPrice) * lotSize * crossPair * volume);
                        tvAimloss.setText("目标亏损($) -" + df.format(aimGet) + "");
                        tvLossPriceTip.setText("");
                    }
                } else {
                    tvLossPriceTip.setText("最小价差小于" + minOpenPriceGap + "个点");
                }

            }

        } else {
            llAsk.setBackgroundResource(R.drawable.btn_bg_click_red);
            llBit.setBackgroundResource(R.drawable.btn_bg_click_green);
            tvBitText.setText("买跌");
            tvAskText.setText("买涨");
            tvAsk.setText(askPrice + "");
            tvBit.setText(bitPrice + "");
            llAsk.setEnabled(true);
            llBit.setEnabled(true);
            tvHoldPriceTip.setText("");
        }

    }



    /**
     * Sticky and delivered on the main thread, so the latest policy arrives as soon as the
     * fragment registers and can update views directly. Every policy number is parsed with
     * parseDouble, so a non-numeric value throws here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CateBean.DataBean dataBean) {
        //                取得上下限

        CateBean.DataBean.PolicyBean policy = dataBean.getPolicy();
//    赋值手数，成交量、占用资金
        lotSize = Double.parseDouble(policy.getLot_size());

        default_takeprofit = Double.parseDouble(policy.getDefault_takeprofit());
        pip = Double.parseDouble(policy.getPip());
        // Slippage is expressed in price units: a default slippage of 3 with a pip of 0.0001 gives
        // 0.0003.
        slippage = Double.parseDouble(policy.getDefault_slippage()) * pip;

//        取得最小报价单位、小数点的位数
        String minQuoteUnitString = policy.getMin_quote_unit();
        minQuoteUnit = Double.parseDouble(minQuoteUnitString);
        // Decimals are counted from the text of the unit: "0.00001" gives 7 - 1 - 1 = 5. Text with
        // no point, such as "1", gives 1 - (-1) - 1 = 1.
        positionDecimal = (minQuoteUnitString.length()) - (minQuoteUnitString.indexOf(".")) - 1;


//         最小交易量
        minVol = policy.getMin_vol();
        maxVol = policy.getMax_vol();

        String minOpenPriceGapStr = policy.getMin_open_price_gap();
        // A missing or non-numeric gap keeps the previous value, which starts at 0.
        if (!TextUtils.isEmpty(minOpenPriceGapStr) && FormatUtils.isNumeric(minOpenPriceGapStr)) {
            minOpenPriceGap = Double.parseDouble(minOpenPriceGapStr);
        }
        // Only the first close-time entry is used; an empty or missing list has none.
        CateBean.DataBean.CloseTimeBean closeTimeBean = dataBean.getClose_time() == null || dataBean.getClose_time().isEmpty() ? null : dataBean.getClose_time().get(0);
//        判断是否休盘时间
        Date startDate = null, endDate = null, currentDate = null;
        String end = null;
        if (closeTimeBean != null) {
            String start = closeTimeBean.getStart();
            end = closeTimeBean.getEnd();
            // A parse failure is only logged and leaves the dates null, which skips the closed
            // check below.
            try {
                startDate = sdf.parse(start);
                endDate = sdf.parse(end);
                currentDate = new Date();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        V4UserBean.DataBean dataBean1 = HeroData.getV4UserDataBean();
        // Requires stored user data; its free margin is read unclamped here before handMax is
        // computed.
        V4UserBean.DataBean.AccountBean accountBean = dataBean1.getAccount();
        if (HeroData.getRealDemo().equals("demo")) {
//                展示可用资金
            V4UserBean.DataBean.AccountBean.DemoBean demoBean = accountBean.getDemo();
            freeMargin = demoBean.getFree_margin();
        } else {
//             展示可用资金
            V4UserBean.DataBean.AccountBean.RealBean realBean = accountBean.getReal();
            freeMargin = realBean.getFree_margin();
        }

        leverageAccountDemo = accountBean.getDemo().getLeverage();
        leverageAccountReal = accountBean.getReal().getLeverage();

        // Leverage = min(account leverage * multiplier, maximum), truncated to a whole number.
        // With a multiplier of 2 and a maximum of 400, an account leverage of 100 gives 200, and
        // 300 gives 600, which is capped to 400.
        if (HeroData.getRealDemo().equals("demo")) {
            double max_leverage = Double.parseDouble(policy.getDemo_max_leverage());
            double multiplier = Double.parseDouble(policy.getLeverage_multiplier());
            if (leverageAccountDemo != null & leverageAccountDemo != null)
                leverageDemo = (int) (Double.parseDouble(leverageAccountDemo) * multiplier < max_leverage ? Double.parseDouble(leverageAccountDemo) * multiplier : max_leverage);
        } else {
            double max_leverage = Double.parseDouble(policy.getReal_max_leverage());
            double multiplier = Double.parseDouble(policy.getLeverage_multiplier());
            if (leverageAccountDemo != null & leverageAccountDemo != null)
                leverageReal = (int) (Double.parseDouble(leverageAccountReal) * multiplier < max_leverage ? Double.parseDouble(leverageAccountReal) * multiplier : max_leverage);

        }
        double leverage;
        leverage = HeroData.getRealDemo().equals("demo") ? leverageDemo : leverageReal;

        // With a fixed margin ratio, handMax = free margin / ratio, so 1000 / 500 = 2 lots.
        // Otherwise handMax = free margin * leverage / lotSize / bid / crossPair, so 1000 * 100 /
        // 100000 / 1.1 / 1 ≈ 0.909 lots.
        if (policy.getMargin_is_fixed().startsWith("1")) {
            String marginRatioStr = policy.getFixed_margin_ratio();
            if (!TextUtils.isEmpty(marginRatioStr) && FormatUtils.isNumeric(marginRatioStr)) {
                Double marginRatioDou = Double.parseDouble(marginRatioStr);
                handMax = freeMargin / marginRatioDou;
                uesdMargin = handMax / 10 * marginRatioDou;
            }
        } else {
            handMax = freeMargin * leverage / lotSize / bitPrice / crossPair;
            uesdMargin = freeMargin / 10;
        }

//        交易量
        String vol = df.format(handMax / 10.0);


        if (!TextUtils.isEmpty(vol) && FormatUtils.isNumeric(vol) && Double.parseDouble(vol) < 0.01 && handMax > 0.01) {
            vol = 0.01 + "";
        }
//                设置手数 最大可买（手）

        etVol.setText(vol);
        etVol.setSelection(vol.length());


        // Called directly because etVol normally lacks focus here, so the text change alone would
        // not refresh the volume message or the margin.
        showVolumeContent(vol);

        tvVolMax.setText("  最大可买(手) " + df.format(handMax));
//                    判断是否可以交易
        if (currentDate != null && (startDate.getTime() < currentDate.getTime()) & (currentDate.getTime() < endDate.getTime())) {
            llBottomStop.setVisibility(View.VISIBLE);
            llPlace.setVisibility(View.GONE);
            tvNextStartTime.setText("下次开始时间 " + end);


        } else if (policy.getReal_enabled().equals("0") && policy.getDemo_enabled().equals("0")) {
            llBottomNoMoney.setVisibility(View.VISIBLE);
            tvTradeStatus.setText("不可交易");
            llPlace.setVisibility(View.GONE);

        } else if (policy.getReal_enabled().equals("0") && HeroData.getRealDemo().equals("real")) {
            llBottomNoMoney.setVisibility(View.VISIBLE);
            tvTradeStatus.setText("限模拟");
            llPlace.setVisibility(View.GONE);

        } else if (Double.parseDouble(minVol) > handMax) {
            llBottomNoMoney.setVisibility(View.VISIBLE);
            tvTradeStatus.setText("余额不足");
            llPlace.setVisibility(View.GONE);
        } else {
            llBottomNoMoney.setVisibility(View.GONE);
            llPlace.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sticky and on the main thread. The map's lists are read by position: 0 symbol, 1 ask, 2 bid,
     * 3 time; only entries for the current symbol are used.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(StompPrice price) {

        Map<String, List> map = price.getStompPrice();


        if (map != null) {

            for (List list : map.values()) {

//                list: 0 symbol, 1 ask, 2 bit, 3 time
                String sym = list.get(0).toString();
                if (!TextUtils.isEmpty(sym) && !TextUtils.isEmpty(symbol) && sym.equals(symbol)) {
                    String askPriceString = list.get(1).toString();
                    String bitPriceString = list.get(2).toString();
                    list.get(3).toString();

                    if (!TextUtils.isEmpty(bitPriceString)) {
                        bitPrice = Double.parseDouble(bitPriceString);
                    }
                    if (!TextUtils.isEmpty(askPriceString)) {
                        askPrice = Double.parseDouble(askPriceString);
                    }
// 得到交叉盘
                    if (listSnapShot != null) {
                        crossPair = CommodityInfoModel.getCrossPair(map, listSnapShot, symbol);
                    } else {
//         从本地获取快照数据
                        String json = HeroData.getSnapJson();
                        SnapShot snapShot = new Gson().fromJson(json, SnapShot.class);
                        listSnapShot = snapShot.getData();
                        crossPair = CommodityInfoModel.getCrossPair(map, listSnapShot, symbol);
                    }
                    if (!TextUtils.isEmpty(bitPriceString)) {
                        currentPrice = bitPrice;
                        // currentPrice ends up as the map's "buy" price for this symbol, replacing
                        // the bid assigned just before.
                        currentPrice = CommodityInfoModel.getSymbolPrice(map, symbol, "buy");

                        // While the pending switch is on, the buttons keep showing the pending
                        // price instead of live quotes.
                        if (!switchHold.isChecked()) {// 未开启挂单
                            tvBit.setText(bitPriceString + "");
                            tvAsk.setText(askPriceString + "");

                        }
                    }

                    currentTime = System.currentTimeMillis();
                    // Inside the current window a tick widens the live bar's high and low and
                    // moves its close; prices of 0 are ignored. Once interval milliseconds have
                    // passed, a new bar opens at the last fetched close and its high and low
                    // restart at the current price.
                    if ((currentTime - startTime) < interval) {
                        if (currentPrice > tfHigh && currentPrice > 0) {
                            tfHigh = currentPrice;
                        }
                        if (currentPrice < tfLow && currentPrice > 0) {
                            tfLow = currentPrice;
                        }
                        tfClose = currentPrice > 0 ? currentPrice : tfClose;
                    } else {
                        if (JudgeJsonUtil.hasCandlePriceData(json)) {

                            StockListBean stockListBean = new Gson().fromJson(json, StockListBean.class);
                            StockListBean.DataBean dataBean = stockListBean.getData();
                            List<StockListBean.DataBean.PriceBean> priceBeen = dataBean.getPrice();
                            tfOpen = priceBeen.get(priceBeen.size() - 1).getClose();

                        }

                        tfHigh = currentPrice;
                        tfLow = currentPrice;
                        startTime = System.currentTimeMillis();
                    }


                    // The live bar always replaces the last slot (49 when 50 bars are shown) of a
                    // fresh parse of the stored candle JSON, so edits from earlier ticks never
                    // pile up.
                    if (JudgeJsonUtil.hasCandlePriceData(json)) {
                        candleEntries = CandleModel.getCandleEntries(json);
                        // The CandleEntry arguments are x index, high, low, open and close; the
                        // index is that of the last parsed candle.
                        CandleEntry entry = new CandleEntry(candleEntries.size() - 1, (float) tfHigh, (float) tfLow, (float) tfOpen, (float) tfClose);
                        // Removing and then inserting at the same index swaps the last candle for
                        // the live bar, so the list must not be empty.
                        candleEntries.remove(entry.getXIndex());
                        candleEntries.add(entry.getXIndex(), entry);

//                                    调用初始化K线图
                        initChart();
//                                    生成蜡烛图
                        generateCandleData();

                    }

                }

            }


        }

    }




}
