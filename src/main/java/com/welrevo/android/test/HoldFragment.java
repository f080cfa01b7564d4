/*
 * Shows a live candlestick chart and a smaller line chart for one symbol, plus a list that is
 * hidden while the symbol's market is closed. Each resume installs a main-thread handler and then
 * starts a timer that requests candle data once per bar interval. The handler parses each reply
 * into candle entries, line points, daily open, close, high and low labels, and price limit lines.
 * Between polls, price ticks from the EventBus grow the open, high, low and close of the current
 * window and replace the chart's last candle with them. The polled JSON, the window start time and
 * the tf values are the state that the timer, the handler and the tick subscriber share. Picking a
 * new timeframe in the spinner restarts both the timer and the window.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.SnapShot;
import com.welrevo.android.bean.StockListBean;
import com.welrevo.android.bean.StompPrice;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.interfaces.IPlaceOrderAttribute;
import com.welrevo.android.model.CandleModel;
import com.welrevo.android.model.CommodityInfoModel;
import com.welrevo.android.model.ShowToastModel;
import com.welrevo.android.utils.JudgeJsonUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.views.HeroPopupWindow;
import com.welrevo.android.views.WrapContentLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HoldFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IPlaceOrderAttribute {

    private static final String TAG = "HoldFragment";
    /**
     * Set to "hold" on every resume and also sent as the "flag" extra of each candle request.
     */
    public static String flag;
    public static Handler handlerHoldCandle = null;
    public static Handler handlerCurretOrderHold = null;
    public static Handler handlerCloseOrderHold = null;
    /**
     * Last candle response received by the handler; the tick subscriber re-reads it to get each
     * new window's open and to decide whether the chart may be updated.
     */
    public static String json = null;
    public static Handler handler = null;
    @BindView(R.id.chart_place)
    public CombinedChart mChart;
    /**
     * Built for each response by initChartData with the x labels, then filled with candle data by
     * generateCandleData, so the first must run before the second.
     */
    private CombinedData combinedData;
    private CandleData candleData;
    /**
     * Candles shown on the chart; ticks replace its last element with the live bar.
     */
    private List<CandleEntry> candleEntries = new ArrayList<>();
    /**
     * Second list parsed from the same JSON, drawn only when candleEntries is empty.
     */
    private List<CandleEntry> candleEntriesOld = new ArrayList<>();
    List<StockListBean.DataBean.PriceBean> stockBeans = new ArrayList<>();
    private int itemcount;
    private ArrayList<String> xVals;
    @BindView(R.id.spinner_date_interval)
    public Spinner spinnerDateInterval;
    @BindView(R.id.linechart)
    LineChart lineChart;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerHold;
    @BindView(R.id.ll_toast)
    public LinearLayout llToast;
    private List<SnapShot.DataBean> listSnapShot = new ArrayList<>();
    /**
     * Current timeframe code; m30 matches the spinner's initial selection at index 3 and is the
     * only code that refreshes the daily labels.
     */
    String tf = "m30";
    public double todayOpen, lastClose, high, low;
    /**
     * Length of one bar in milliseconds; this start value is 30 minutes, and requestCandleData
     * replaces it according to the timeframe.
     */
    long interval = 1800000;
    /**
     * Start of the live window; ticks less than interval after it extend the current bar, and
     * later ones start a new bar.
     */
    long startTime = 0;
    /**
     * Open, high, low and close of the live bar being built from ticks.
     */
    double tfHigh, tfLow, tfOpen, tfClose;
    long currentTime = 0;
    YAxis rightAxis = null;
    /**
     * Latest price; zero means no price has been seen yet, which lets the candle handler seed it.
     */
    double currentPrice;
    double openPrice;
    /**
     * Kept so initChart can remove the old line before adding a new one, leaving one of each on
     * the axis.
     */
    LimitLine yLimitLine, yyLimitLine;
    boolean isShowCloseButton = false;
    String currentPriceAndText = null;
    String limitColor = null;
    String symbol, askPrice, bitPrice;
    String realDemo = null;
    String token = null;
    String realToken = null;
    /**
     * Quote step whose count of decimals sets label precision; 0.01 gives two places.
     */
    String minQuoteUnit = "0.01";
    private String groupName;
    String symbolName = null;
    /**
     * Parallel lists of low prices as text and month-day labels for the line chart, cleared and
     * refilled for each response.
     */
    List<String> lineValueList = new ArrayList<>();
    List<String> lineDateList = new ArrayList<>();
    @BindView(R.id.tv_open_today)
    public TextView tvOpenToday;
    @BindView(R.id.tv_close_yestoday)
    public TextView tvCloseYestoday;
    @BindView(R.id.tv_highest)
    public TextView tvHighest;
    @BindView(R.id.tv_lowest)
    public TextView tvLowest;
    @BindView(R.id.tv_show_default)
    public TextView tvShowDefault;
    Intent intentGetData;
    Timer timer;
    Context context = null;
    private View viewMain = null;
    View viewCloseOrder;
    private HeroPopupWindow windCloseOrder = null;
    private int mainColor = MyApplication.getContext().getResources().getColor(R.color.mainColor);
    private int buyRed = MyApplication.getContext().getResources().getColor(R.color.buyRed);
    private int sellGreen = MyApplication.getContext().getResources().getColor(R.color.sellGreen);
    int colorHomeBg = MyApplication.getContext().getResources().getColor(R.color.homeChartBackground);
    int colorLine = MyApplication.getContext().getResources().getColor(R.color.common_divider);
    int colorText = MyApplication.getContext().getResources().getColor(R.color.text_grey_light);
    int colorChartLineMaxdraw = MyApplication.getContext().getResources().getColor(R.color.followChartMaxdrawDown);
    int hightLightColor = MyApplication.getContext().getResources().getColor(R.color.hightLightColor);
    /**
     * Parses the bounds of the market close window in dealHoldOrder.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int positionDecimal = 2;
    /**
     * Last 100 bars at most of the latest response; the chart tap listener passes these to the
     * toast.
     */
    List<StockListBean.DataBean.PriceBean> priceBeen = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.fragment_hold, container, false);
        ButterKnife.bind(this, viewMain);
        context = MyApplication.getContext();
        recyclerHold.setLayoutManager(new WrapContentLinearLayoutManager(recyclerHold.getContext()));
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) recyclerHold.getLayoutManager();
        // The arguments must hold symbol and a numeric bitPrice: a missing bundle, or a bitPrice
        // that is absent or not a number, throws below.
        Bundle bundle = getArguments();
        symbol = bundle.getString("symbol");
        bitPrice = bundle.getString("bitPrice");
        askPrice = bundle.getString("askPrice");
        realDemo = HeroData.getRealDemo();
        token = SharedPreferencesUtil.getStringToken(getActivity());
        realToken = getActivity().getSharedPreferences("realtoken", Context.MODE_PRIVATE).getString("real_token", "");

        // All four live bar values start at the passed bid, so the first ticks have a base before
        // any candle data arrives.
        tfLow = Double.parseDouble(bitPrice);
        tfHigh = Double.parseDouble(bitPrice);
        tfOpen = Double.parseDouble(bitPrice);
        tfClose = Double.parseDouble(bitPrice);
        // The snapshot JSON supplies the symbol's quote step for label precision.
        String json = HeroData.getSnapJson();
        Gson gson = new Gson();
        SnapShot snapShot = gson.fromJson(json, SnapShot.class);
        listSnapShot = snapShot.getData();
        minQuoteUnit = CommodityInfoModel.getMinQuoteUnit(listSnapShot, symbol);
        spinnerDateInterval.setOnItemSelectedListener(this);
        String[] arrayTime = getActivity().getResources().getStringArray(R.array.dateInterval);
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_chart_time_fold, Arrays.asList(arrayTime));
        myAdapter.setDropDownViewResource(R.layout.spinner_chart_time_unfold);
        spinnerDateInterval.setAdapter(myAdapter);
        // Index 3 is the m30 case in onItemSelected, matching the initial tf.
        spinnerDateInterval.setSelection(3, true);
        return viewMain;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here pairs with the unregister in onPause.
        EventBus.getDefault().register(this);
        PlaceOrderActivity.setIsAttribute(this);
        flag = "hold";
        intentGetData = new Intent();
        intentGetData.putExtra("flag", flag);

        // When the mode is neither demo nor real, groupName keeps its previous value, which is
        // null at first.
        if (HeroData.getRealDemo().equals("demo")) {
            groupName = "b2b_demo_0";
        } else if (HeroData.getRealDemo().equals("real")) {
            groupName = "b2b_real_0";
        }
        // The handler is installed before the timer starts, because the timer's first run has no
        // delay.
        resultCandleData();
        requestCandleData(tf);
        dealHoldOrder();
    }

    private void dealHoldOrder() {
        //判断是是否休市
        CateBean.DataBean dataBean = HeroData.getPlaceSingleDataBean();
        // Nothing changes when no data bean is stored.
        if (dataBean != null) {
            CateBean.DataBean.PolicyBean policy = dataBean.getPolicy();
            String minQuoteUnitString = policy.getMin_quote_unit();
            // Counts the digits after the point: "0.01" has length 4 and its point at index 1, so
            // 4 - 1 - 1 = 2.
            positionDecimal = minQuoteUnitString.length() - minQuoteUnitString.indexOf(".") - 1;
            List<CateBean.DataBean.CloseTimeBean> close_time = dataBean.getClose_time();
            // Only the first closing window is checked; an empty or missing list has none.
            CateBean.DataBean.CloseTimeBean closeTimeBean = close_time == null || close_time.isEmpty() ? null : close_time.get(0);
            // current is set only after both bounds parse; a parse failure leaves it null, which
            // takes the open branch below.
            Date start = null, end = null, current = null;
            if (closeTimeBean != null) {
                String startString = closeTimeBean.getStart();
                String endString = closeTimeBean.getEnd();
                try {
                    start = sdf.parse(startString);
                    end = sdf.parse(endString);
                    current = new Date();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // & binds tighter than &&, so the time comparison runs only when both times were
            // read. The list is hidden and the closed text shown when now lies strictly between
            // start and end, and shown again with no text otherwise.
            if (current != null && start.getTime() < current.getTime() & current.getTime() < end.getTime()) {
                try {
                    recyclerHold.setVisibility(View.GONE);
                    tvShowDefault.setText("当前品种休市");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                recyclerHold.setVisibility(View.VISIBLE);
                tvShowDefault.setText("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer ends polling while the fragment is not in front; onResume starts a
        // new one.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hasSubscriberForEvent asks whether any subscriber for StompPrice is registered, not only
        // this fragment; showing it registers it unless it already is.
        if (hidden) {
            if (EventBus.getDefault().hasSubscriberForEvent(StompPrice.class)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            // 展示当前页面的时候进行注册
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // The closed-market check runs again whether the fragment is being hidden or shown.
        dealHoldOrder();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinnerDateInterval.setSelection(position, true);
        // Positions 0 to 6 map to m1 through d1; any other position leaves tf unchanged but still
        // restarts polling with it.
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
        // Restarting resets the live window and the poll period for the chosen timeframe.
        requestCandleData(tf);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    public void requestCandleData(final String tf) {
        // The old timer is cancelled before a new one starts, so only one polling timer runs.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // A new timeframe starts a fresh live window.
        startTime = System.currentTimeMillis();
        interval = CommodityInfoModel.getCandleInterval(tf);
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() { // 调用接口
                // Runs on the timer's own thread, not on the main thread.
                TestRequestManager.getInstanceFragment(HoldFragment.this).requestGetByAsyn("v3/price/candle?", symbol, tf, groupName, intentGetData);
            }
        };
        // The first request fires at once and then once every interval; Timer.schedule rejects a
        // period of zero or less, so the interval must be positive.
        timer.schedule(task, 0, interval);
    }

    private void resultCandleData() {
        // A Handler built with no arguments binds to the looper of the calling thread, here the
        // main thread via onResume, so chart updates run there.
        handlerHoldCandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                //获取到请求得到的数据
                json = b.getString("key");
                if (JudgeJsonUtil.hasCandlePriceData(json)) {
                    // Cleared first because the loop below inserts by index starting at 0.
                    lineValueList.clear();
                    lineDateList.clear();
                    // Fills the candle entries and the combined data's x labels from the full
                    // response, before trimming.
                    initChartData(json);
                    Gson gson = new Gson();
                    StockListBean stockListBean = gson.fromJson(json, StockListBean.class);
                    StockListBean.DataBean dataBean = stockListBean.getData();
                    priceBeen = dataBean.getPrice();
                    // 取K线的数据的最后一百条(包括当天开盘至当前价格的的走势的折线图)
                    if (priceBeen != null && priceBeen.size() > 100) {
                        priceBeen = priceBeen.subList(priceBeen.size() - 100, priceBeen.size());
                    }
                    // Walks indexes 51 to 99 of 100, which is 49 bars, or all but the first when
                    // fewer came. Each bar's low goes to slot i - first, so slots 0 to 48 at most.
                    // At a bar whose HH:mm:ss is 00:00:00, today's open, yesterday's close, high
                    // and low are reset from that bar. High and low then only widen, so they cover
                    // the last midnight bar onward. If no midnight bar is in range, the fields
                    // keep earlier values.
                    int first = Math.max(1, priceBeen.size() - 49);
                    for (int i = first; i < priceBeen.size(); i++) {
                        // Characters 11 to 18 are the HH:mm:ss part when the time reads yyyy-MM-dd
                        // HH:mm:ss; a shorter string throws.
                        String todayTimes = priceBeen.get(i).getTime().substring(11, 19);
                        if (todayTimes.equals("00:00:00")) {
                            todayOpen = priceBeen.get(i).getOpen();// 今日开盘
                            lastClose = priceBeen.get(i - 1).getClose(); // 昨日收盘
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
                        // 日期是北京时间
                        lineValueList.add(i - first, "" + tempLow);
                        lineDateList.add(i - first, priceBeen.get(i).getBeijing_time().substring(5, 10));
                    }
                    // Redraws the line chart from the lows just collected.
                    setLineChartData(lineValueList.size(), lineDateList, lineValueList);
                    // Seeds the live price and its label only while no tick has arrived. The last
                    // of the kept bars supplies it, and all four window values start from it.
                    if (currentPrice == 0) {
                        currentPrice = priceBeen.get(priceBeen.size() - 1).getClose();//当前实时价(最小单位为现在)
                        currentPriceAndText = currentPrice + "";
                        tfHigh = currentPrice;
                        tfOpen = currentPrice;
                        tfLow = currentPrice;
                        tfClose = currentPrice;
                    }
                    // Daily labels are refreshed only for the m30 timeframe; other timeframes keep
                    // the values last shown.
                    if ("m30".equals(tf)) {
                        // For example, "0.01" gives 2 and so a format of %.2f.
                        int position = minQuoteUnit.length() - minQuoteUnit.indexOf(".") - 1;
                        tvOpenToday.setText("今开 " + String.format("%." + position + "f", todayOpen));
                        tvCloseYestoday.setText("昨收 " + String.format("%." + position + "f", lastClose));
                        tvHighest.setText("最高 " + String.format("%." + position + "f", high));
                        tvLowest.setText("最低 " + String.format("%." + position + "f", low));
                    }
                    // initChart places the current-price line at the seeded or latest price before
                    // the candles are redrawn.
                    initChart();
                    generateCandleData();
                    Gson gsons = new Gson();
                    StockListBean stockListBeans = gsons.fromJson(json, StockListBean.class);
                    StockListBean.DataBean dataBeans = stockListBeans.getData();
                    // Parses the response again into a local list that shadows the field; its last
                    // close, from the same bar that ends the trimmed list, becomes the live bar's
                    // open.
                    List<StockListBean.DataBean.PriceBean> priceBeen = dataBeans.getPrice();
                    tfOpen = priceBeen.get(priceBeen.size() - 1).getClose();
                }
            }
        };
    }

    private void initChart() {
        /*----------------------K线图----------------------*/
        mChart.setDescription("");
        mChart.setDrawGridBackground(true);
        mChart.setBackgroundColor(colorHomeBg);
        mChart.setGridBackgroundColor(colorHomeBg);
        mChart.setScaleYEnabled(false);//y轴上的放大和缩小(双指缩放)
        mChart.setScaleXEnabled(false);//x轴上的放大和缩小(双指缩放)
        mChart.setPinchZoom(true);
        mChart.setDrawValueAboveBar(false);
        mChart.setNoDataText("加载中...");
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDragEnabled(true);//设置能够拖动图表
        // Candles are drawn first, so any line data lands on top of them.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE,
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(R.color.writeColor);
        xAxis.setTextColor(R.color.writeColor);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawAxisLine(false);

        rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(7, false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setGridColor(colorLine);
        rightAxis.setTextColor(colorText);
        rightAxis.setTextSize(5);
        rightAxis.setAxisLineColor(colorHomeBg);
        // Axis labels use as many decimals as minQuoteUnit has after its point.
        rightAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                int position = (minQuoteUnit + "").length() - (minQuoteUnit + "").indexOf(".") - 1;
                return String.format("%." + position + "f", value);
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);

        // Three legend entries in the background color with blank labels leave the legend with
        // nothing visible.
        int[] colors = {colorHomeBg, colorHomeBg, colorHomeBg};
        String[] labels = {"", "", ""};
        Legend legend = mChart.getLegend();
        legend.setCustom(colors, labels);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

        /*当前价格杠*/
        rightAxis.removeLimitLine(yLimitLine);
        // The label shows the price text with a trailing space, centered under the line.
        yLimitLine = new LimitLine((float) currentPrice, currentPriceAndText + " ");
        // The line is red when HeroData.isRed is "true" and green otherwise, including when isRed
        // is empty.
        if (!TextUtils.isEmpty(HeroData.isRed) && HeroData.isRed.equals("true")) {
            yLimitLine.setLineColor(buyRed);
            yLimitLine.setmLineBgColor(buyRed);
        } else {
            yLimitLine.setLineColor(sellGreen);
            yLimitLine.setmLineBgColor(sellGreen);
        }
        yLimitLine.setTextColor(Color.WHITE);
        yLimitLine.setTextSize(12f);
        yLimitLine.setLineWidth(0.3f);
        yLimitLine.setTextStyle(Paint.Style.FILL);
        yLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.CENTER_BOTTOM);
        rightAxis.addLimitLine(yLimitLine);

        /*开仓价*/
        rightAxis.removeLimitLine(yyLimitLine);
        yyLimitLine = new LimitLine((float) openPrice, "开仓: " + openPrice);
        yyLimitLine.setTextStyle(Paint.Style.FILL);
        yyLimitLine.setLineColor(mainColor);
        yyLimitLine.setTextColor(Color.BLACK);
        yyLimitLine.setTextSize(10f);
        yyLimitLine.setLineWidth(0.3f);
        yyLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        rightAxis.addLimitLine(yyLimitLine);

        // A tapped candle shows a toast in llToast built from priceBeen, the last 100 bars at
        // most.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Context context = getActivity();
                ShowToastModel.showChartToast(context, llToast, priceBeen, e, "place");
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    private void initChartData(String json) {
        // Both lists are parsed from the same JSON; the second is only a fallback for drawing.
        candleEntries = CandleModel.getCandleEntries(json);
        candleEntriesOld = CandleModel.getCandleEntries(json);
        itemcount = candleEntriesOld.size();
        stockBeans = CandleModel.getData(json);
        xVals = new ArrayList<>();
        // Each x label drops the first five characters of the bar's Beijing time; stockBeans needs
        // at least as many bars as there are candles.
        for (int i = 0; i < itemcount; i++) {
            xVals.add(stockBeans.get(i).getBeijing_time().substring(5));
        }
        // Replaced for each response, so the previous candle data is dropped with it.
        combinedData = new CombinedData(xVals);
    }

    /*-------绘制k线--------*/
    private void generateCandleData() {
        // Clears the chart's touch tracking before the data is swapped.
        mChart.resetTracking();
        CandleDataSet set;
        // Falls back to candleEntriesOld when the live list is null or empty.
        if (candleEntries != null && candleEntries.size() > 0) {
            set = new CandleDataSet(candleEntries, ""); //蜡烛图
        } else {
            set = new CandleDataSet(candleEntriesOld, ""); //蜡烛图
        }
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setShadowWidth(0.7f);//设置蜡烛阴线的宽度
        set.setDecreasingColor(sellGreen);//设置阴线状态下的颜色
        set.setDecreasingPaintStyle(Paint.Style.FILL);//设置蜡烛实体填充
        set.setIncreasingColor(buyRed);//设置阳线状态下的颜色
        set.setIncreasingPaintStyle(Paint.Style.FILL);//设置蜡烛实体填充
        set.setNeutralColor(buyRed);//设置十字交叉状态下的颜色
        set.setShadowColorSameAsCandle(true);//设置阴影线的颜色是否与蜡烛颜色一致,否则，它使用DecreadingColor和IncreadsColor
        set.setHighlightLineWidth(0.5f);//设置点击柱子显示的线的宽度
        set.setHighLightColor(hightLightColor);//设置点击K柱上下左右出现的高亮线的颜色(虚线)
        set.setDrawValues(false);

        // A new CandleData, shadowing the field, goes into the combinedData built by
        // initChartData, which must have run first.
        CandleData candleData = new CandleData(xVals);
        candleData.addDataSet(set);
        combinedData.setData(candleData);
        mChart.setData(combinedData);

        mChart.invalidate();
    }

    /**
     * 设置折线图数据
     *
     * @param count               x轴的节点个数
     * @param lineDateList        x轴对应的数据源
     * @param lineValueList       Y轴对应的数据源
     */
    private void setLineChartData(int count, List<String> lineDateList, List<String> lineValueList) {
        ArrayList<String> xValues = new ArrayList<>();

        /*获得x轴上的显示的数据的个数*/
        for (int i = 0; i < count; i++) {
            xValues.add(i, lineDateList.get(i) + "");
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        // Each Entry takes the value first and the x index second, so point i sits above label i;
        // count must not exceed the size of either list.
        for (int i = 0; i < count; i++) {
            Entry entry = new Entry(Float.parseFloat(lineValueList.get(i)), i);
            yValues.add(entry);
        }

        // create a dataset and give it a type
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setColor(colorChartLineMaxdraw);//设置线的颜色
        lineDataSet.setCircleSize(1.0f);
        lineDataSet.setCircleColorHole(colorChartLineMaxdraw);
        lineDataSet.setCircleColor(colorChartLineMaxdraw);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setHighLightColor(R.color.lineColor);
        lineDataSet.setDrawCubic(true);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(80);//0~255
        lineDataSet.setFillColor(Color.WHITE);
        // Returning empty text hides the value labels on the points.
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        ArrayList<ILineDataSet> mLineDataSets = new ArrayList<>();
        mLineDataSets.add(lineDataSet);

        LineData mLineData = new LineData(xValues, mLineDataSets);

        // set data
        setLineChartStyle(lineChart, mLineData);
    }

    private void setLineChartStyle(LineChart mlinechart, LineData mLineData) {
        /*----------------------折线图----------------------*/
        // no description text
        mlinechart.setDrawBorders(false);
        mlinechart.setDescription("");
        mlinechart.setNoDataTextDescription("如果传给MPAndroidChart的数据为空，那么你将看到这段文字");
        // enable / disable grid background
        mlinechart.setGridBackgroundColor(Color.WHITE);
        // disable touch gestures
        mlinechart.setTouchEnabled(false);
        // disable scaling and dragging
        mlinechart.setDragEnabled(false);
        mlinechart.setScaleEnabled(false);
        mlinechart.setPinchZoom(false);
        mlinechart.setBackgroundColor(Color.WHITE);
        XAxis xAxis = mlinechart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextSize(4f);
        xAxis.setTextColor(colorText);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.WHITE);
        YAxis leftAxis = mlinechart.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = mlinechart.getAxisRight();
        rightAxis.setEnabled(false);

        // Data and invalidate go through the lineChart field rather than the parameter; the only
        // caller passes that field, so both refer to the same chart.
        lineChart.setData(mLineData);

        // get the legend
        Legend mLegend = mlinechart.getLegend();

        // modify the legend ...
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(20f);
        mLegend.setTextColor(colorText);
        // The legend is styled and then disabled, so none shows.
        mLegend.setEnabled(false);

        // refresh the drawing
        lineChart.invalidate();
    }

    /**
     * The callback registered with PlaceOrderActivity in onResume does nothing in this fragment.
     */
    @Override
    public void getAttribute(String attribute) {
    }

    /**
     * Sticky, so on registration the last posted StompPrice is delivered at once; it runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(StompPrice price) {
        Map<String, List> map = price.getStompPrice();
        if (null != map) {
            for (List list : map.values()) {
                // Each value list is read as symbol, ask, bid, received time at positions 0 to 3.
                // Fewer than four items throws.
                String sym = list.get(0).toString();
                String askPrice = list.get(1).toString();
                String bitPrice = list.get(2).toString();
                String receivedTime = list.get(3).toString();
                // Only the list whose first item is this fragment's symbol is used; the others are
                // skipped.
                if (symbol.equals(sym)) {
                    if (null != bitPrice) {
                        currentPrice = Double.parseDouble(bitPrice);
                        // The parsed bid is overwritten by the buy price that CommodityInfoModel
                        // looks up for the symbol, so only that value counts.
                        currentPrice = CommodityInfoModel.getSymbolPrice(map, symbol, "buy");
                        if (isShowCloseButton) {
                            currentPriceAndText = currentPrice + "";
                        } else {
                            currentPriceAndText = currentPrice + "";
                        }
                        currentTime = System.currentTimeMillis();
                        // Example: with interval 1800000 and a window started at T, a tick at T +
                        // 600000 widens the current bar, while one at T + 1900000 starts a new
                        // window.
                        if ((currentTime - startTime) < interval) {
                            // Prices of zero or less never move high, low or close.
                            if (currentPrice > tfHigh && currentPrice > 0) {
                                tfHigh = currentPrice;
                            }
                            if (currentPrice < tfLow && currentPrice > 0) {
                                tfLow = currentPrice;
                            }
                            if (currentPrice > 0) {
                                tfClose = currentPrice;
                            }
                        } else {
                            // In a new window the open comes from the last close in the polled
                            // JSON, high and low restart at this price, and close keeps its
                            // previous value until the next tick inside the window.
                            if (JudgeJsonUtil.hasCandlePriceData(json)) {
                                Gson gson = new Gson();
                                StockListBean stockListBean = gson.fromJson(json, StockListBean.class);
                                StockListBean.DataBean dataBean = stockListBean.getData();
                                List<StockListBean.DataBean.PriceBean> priceBeen = dataBean.getPrice();
                                tfOpen = priceBeen.get(priceBeen.size() - 1).getClose();
                            }

                            tfHigh = currentPrice;
                            tfLow = currentPrice;
                            startTime = System.currentTimeMillis();
                        }

                        /* 更新现在在的时间段的 高/低/开/收盘价格 */
                        CandleEntry entry = new CandleEntry(candleEntries.size() - 1, (float) tfHigh, (float) tfLow, (float) tfOpen, (float) tfClose);
                        // Without candle data there is nothing to replace, so the chart is left as
                        // is. The live bar takes the last slot, 49 when 50 bars are shown.
                        if (JudgeJsonUtil.hasCandlePriceData(json)) {
                            candleEntries.remove(entry.getXIndex());
                            candleEntries.add(entry.getXIndex(), entry);
                            // Moves the current-price limit line to the new price, then redraws
                            // the candles.
                            initChart();
                            generateCandleData();
                        }
                    }
                }
            }
        }
    }
}
