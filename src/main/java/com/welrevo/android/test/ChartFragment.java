/*
 * Polls candle price data for one symbol on a repeating timer and draws it as a candlestick chart
 * with a current-price limit line. It also draws the lows of the newest bars as a separate small
 * line chart. A TimerTask started by requestCandleData asks TestRequestManager for data, and
 * responses arrive as messages on the static handler built in resultCandleData, which refreshes
 * both charts and the open, close, high and low texts. Live quotes arrive as StompPrice events and
 * are folded into the tf fields, which rebuild the last candle. onResume installs the handler
 * before starting the timer, onPause cancels the timer, and the spinner restarts polling with a
 * new period.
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
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**价格图
 *
 */
public class ChartFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IPlaceOrderAttribute {
    /**
     * Last candle response text received by the handler; the StompPrice handler re-reads it when a
     * period rolls over, so it must hold the most recent response.
     */
    public static String json = null;
    @BindView(R.id.chart_place)
    public CombinedChart mChart;
    @BindView(R.id.tv_open_today)
    public TextView tvOpenToday;
    @BindView(R.id.tv_highest)
    public TextView tvHighest;
    @BindView(R.id.tv_lowest)
    public TextView tvLowest;
    @BindView(R.id.tv_close_yestoday)
    public TextView tvCloseYestoday;
    @BindView(R.id.spinner_date_interval)
    public Spinner spinnerDateInterval;
    @BindView(R.id.ll_toast)
    public LinearLayout llToast;
    @BindView(R.id.linechart)
    LineChart lineChart;
    /**
     * Latest price for the symbol; zero until the first response or quote, and the handler uses
     * that zero to seed the tf values once.
     */
    double currentPrice;
    double openPrice;
    /**
     * Open, high, low and close of the live bar built from quotes between polls; they become the
     * last candle on each quote.
     */
    double tfOpen;
    double tfHigh;
    double tfLow;
    double tfClose;
    /**
     * Figures shown in the header texts, set from the bar stamped at midnight and widened by later
     * bars.
     */
    public double todayOpen;
    public double lastClose;
    public double high;
    public double low;
    /**
     * Candle list drawn by the chart, whose last slot is replaced on every quote. candleEntriesOld
     * is a second parse of the same response and is drawn only when this list is empty.
     */
    private List<CandleEntry> candleEntries = new ArrayList<>();
    private List<CandleEntry> candleEntriesOld = new ArrayList<>();
    List<StockListBean.DataBean.PriceBean> stockBeans = new ArrayList<>();
    private CombinedData combinedData;
    private CandleData candleData;
    private ArrayList<String> xVals;
    private String groupName;
    private int itemcount;
    LimitLine yLimitLine;
    LimitLine yyLimitLine;
    private List<SnapShot.DataBean> listSnapShot = new ArrayList<>();
    private static final String TAG = "ChartFragment";
    /**
     * Candle period sent with each request; the default matches spinner index 3.
     */
    String tf = "m30";
    /**
     * Poll period and live-bar length in milliseconds; 1000 * 60 * 30 is 1,800,000 ms, replaced by
     * CommodityInfoModel.getCandleInterval whenever polling restarts.
     */
    long interval = 1000 * 60 * 30;
    /**
     * Start of the current live bar; requestCandleData and each rollover reset it, and quotes
     * compare currentTime against it.
     */
    long startTime = 0L;
    long currentTime = 0L;
    public static String flag;
    View viewMain = null;
    /**
     * Smallest price step as text; its digits after the point set every price format, so "0.01"
     * gives two decimals.
     */
    String minQuoteUnit = "0.01";
    String symbol = null;
    /**
     * Newest bars of the last response, at most 100; also handed to the toast when a candle is
     * tapped.
     */
    List<StockListBean.DataBean.PriceBean> priceBeen = null;
    int positionDecimal = 2;

    /**
     * Static, so it is reachable without a fragment reference; onResume replaces it each time.
     */
    public static Handler handlerChartCandleTest = null;
    Intent intentGetData;
    List<String> lineValueList = new ArrayList<>();
    List<String> lineDateList = new ArrayList<>();
    String bitPrice;
    String askPrice;
    /**
     * Polling timer; null while not polling.
     */
    Timer timer;

    /**
     * Colors resolved once when the fragment is constructed, through the application context, so
     * they need no attached activity.
     */
    private int mainColor = MyApplication.getContext().getResources().getColor(R.color.mainColor);
    private int buyRed = MyApplication.getContext().getResources().getColor(R.color.buyRed);
    private int sellGreen = MyApplication.getContext().getResources().getColor(R.color.sellGreen);
    int colorLine = MyApplication.getContext().getResources().getColor(R.color.common_divider);
    int colorText = MyApplication.getContext().getResources().getColor(R.color.text_grey_light);
    int colorHomeBg = MyApplication.getContext().getResources().getColor(R.color.homeChartBackground);
    int colorChartLineMaxdraw = MyApplication.getContext().getResources().getColor(R.color.followChartMaxdrawDown);
    int hightLightColor = MyApplication.getContext().getResources().getColor(R.color.hightLightColor);

    /**
     * Inflates and binds views, reads the symbol and quoted prices from the arguments, sets the
     * decimal precision from the stored snapshot and fills the period spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewMain = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, viewMain);
        // getArguments must be non-null and carry "symbol", "bitPrice" and "askPrice";
        // Double.parseDouble below throws on null or non-numeric text.
        Bundle bundle = getArguments();
        symbol = bundle.getString("symbol");
        bitPrice = bundle.getString("bitPrice");
        askPrice = bundle.getString("askPrice");

        // Seeds the live bar with the bid so quotes have starting bounds before any candle data
        // arrives.
        tfLow = Double.parseDouble(bitPrice);
        tfHigh = Double.parseDouble(bitPrice);
        tfOpen = Double.parseDouble(bitPrice);
        tfClose = Double.parseDouble(bitPrice);

        //根据后台数据设置小数点位数
        try {
            // An exception from parsing or lookup is caught and leaves minQuoteUnit unchanged; an
            // empty result falls back to "0.01".
            String json = HeroData.getSnapJson();
            SnapShot snapShot = new Gson().fromJson(json, SnapShot.class);
            listSnapShot = snapShot.getData();
            minQuoteUnit = CommodityInfoModel.getMinQuoteUnit(listSnapShot, symbol);
            if (TextUtils.isEmpty(minQuoteUnit)) {
                minQuoteUnit = "0.01";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinnerDateInterval.setOnItemSelectedListener(this);
        // Spinner positions follow the order of R.array.dateInterval, which onItemSelected maps to
        // periods m1 through d1.
        String[] arrayTime = getActivity().getResources().getStringArray(R.array.dateInterval);
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_chart_time_fold, Arrays.asList(arrayTime));//根据前面传递的参数生成Adapter
        myAdapter.setDropDownViewResource(R.layout.spinner_chart_time_unfold);
        spinnerDateInterval.setAdapter(myAdapter);
        // Preselects position 3, the m30 period, which matches the default tf.
        spinnerDateInterval.setSelection(3, true);
        return viewMain;
    }

    /**
     * Subscribes to quotes, registers as the order attribute receiver, prepares the request intent
     * and starts polling.
     */
    public void onResume() {
        super.onResume();
        //当fragment显示的时候，订阅事件
        EventBus.getDefault().register(this);
        PlaceOrderActivity.setIsAttribute(this);
        flag = "chart";
        intentGetData = new Intent();
        intentGetData.putExtra("flag", flag);
        // groupName stays as it was if the mode is neither "demo" nor "real".
        if (HeroData.getRealDemo().equals("demo")) {
            //模拟分组名称
            groupName = "b2b_demo_0";
        } else if (HeroData.getRealDemo().equals("real")) {
            //真实分组名称
            groupName = "b2b_real_0";
        }
        // The handler is created before the timer starts, and the timer's first run has zero
        // delay.
        resultCandleData();
        requestCandleData(tf);

    }

    /**
     * Stops polling and quote delivery while the fragment is not in the foreground; onResume
     * starts both again.
     */
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //当fragment不显示的时候，取消订阅事件
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // hasSubscriberForEvent reports whether any subscriber exists for StompPrice, not
            // specifically this fragment; showing it again registers it unless it already is.
            if (EventBus.getDefault().hasSubscriberForEvent(StompPrice.class)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    /**
     * 该方法用定时器实现
     */
    public void requestCandleData(final String tf) {
        // Cancels any running timer first so only one polling task exists at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Starting the live bar here ties its window to when polling starts or restarts.
        startTime = System.currentTimeMillis();
        interval = CommodityInfoModel.getCandleInterval(tf);
        timer = new Timer();
        // Runs at once and then every interval milliseconds on the Timer's own background thread,
        // not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TestRequestManager.getInstanceFragment(ChartFragment.this).requestGetByAsyn("v3/price/candle?", symbol, tf, groupName, intentGetData);
            }
        }, 0, interval);
    }




    /**
     * Builds the handler that turns each candle response into chart data, header texts and a fresh
     * live bar.
     */
    private void resultCandleData() {

        // Created in onResume on the main thread, so the handler is bound to the main looper and
        // may touch views.
        handlerChartCandleTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The response text travels in the message data under "key" and is kept in the
                // static json.
                json = msg.getData().getString("key");
                Log.i("TAH", "ChartFragment-----------------------------json=" + json);
                // Responses without candle price data are ignored, leaving the charts as they
                // were.
                if (JudgeJsonUtil.hasCandlePriceData(json)) {

                    // Cleared because each response rebuilds the line-chart lists from scratch.
                    lineValueList.clear();
                    lineDateList.clear();
                    initChartData(json);
                    StockListBean stockListBean = new Gson().fromJson(json, StockListBean.class);
                    StockListBean.DataBean dataBean = stockListBean.getData();
                    priceBeen = dataBean.getPrice();

                    // Keeps only the newest 100 bars, the most recent part of the series.
                    if (priceBeen != null && priceBeen.size() > 100) {
                        priceBeen = priceBeen.subList(priceBeen.size() - 100, priceBeen.size());
                    }

                    // Walks the newest 49 bars (indices 51 to 99 of 100), or all but the first
                    // when fewer came. Bar i fills slot i - first of the line lists, giving slots
                    // 0 to 48 at most.
                    int first = Math.max(1, priceBeen.size() - 49);
                    for (int i = first; i < priceBeen.size(); i++) {


                        // The time text must have at least 19 characters; characters 11 to 18
                        // equal to "00:00:00" mark the first bar of a day, which resets the day
                        // figures.
                        if (priceBeen.get(i).getTime().substring(11, 19).equals("00:00:00")) {
                            todayOpen = priceBeen.get(i).getOpen();
                            // first is at least 1, so i - 1 always names a bar in the list.
                            lastClose = priceBeen.get(i - 1).getClose();
                            high = priceBeen.get(i).getHigh();
                            low = priceBeen.get(i).getLow();
                        }
                        // Every later bar widens high and low; when no midnight bar falls in the
                        // window, they carry over from earlier responses.
                        double tempHigh = priceBeen.get(i).getHigh();
                        double tempLow = priceBeen.get(i).getLow();
                        if (tempHigh > high) {
                            high = tempHigh;
                        }
                        if (tempLow < low) {
                            low = tempLow;
                        }
                        // Since both lists were cleared, index i - first equals the list size and
                        // the add appends; for 100 bars, bar 51 fills slot 0 and bar 99 slot 48.
                        lineValueList.add(i - first, tempLow + "");
                        // Characters 5 to 9 of the bar's time become the line chart's x label.
                        lineDateList.add(i - first, priceBeen.get(i).getBeijing_time().substring(5, 10));

                    }

                    setLineChartData(lineValueList.size(), lineDateList, lineValueList);
                    // Only the first response seeds currentPrice; later ones keep the live value
                    // from quotes.
                    if (currentPrice == 0) {
                        //初始当前价格为最后的收盘价格
                        currentPrice = priceBeen.get(priceBeen.size() - 1).getClose();
                        tfHigh = currentPrice;
                        tfOpen = currentPrice;
                        tfLow = currentPrice;
                        tfClose = currentPrice;

                    }

                    try {
                        // The header texts change only while the period is m30; other periods
                        // leave the last m30 figures shown.
                        if ("m30".equals(tf)) {
                            // Digits after the point in minQuoteUnit; "0.001" has length 5 and the
                            // point at 1, giving 5 - 1 - 1 = 3 decimals.
                            int position = minQuoteUnit.length() - minQuoteUnit.indexOf(".") - 1;
                            //设置今开、昨收、最高、最低
                            tvOpenToday.setText("今开 " + String.format("%." + position + "f", todayOpen));
                            tvCloseYestoday.setText("昨收 " + String.format("%." + position + "f", lastClose));
                            tvHighest.setText("最高 " + String.format("%." + position + "f", high));
                            tvLowest.setText("最低 " + String.format("%." + position + "f", low));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // initChart runs before generateCandleData so the limit lines and axes are set
                    // when the data is drawn.
                    initChart();
                    generateCandleData();

                    // Parses the response again, untrimmed; its last close equals that of the
                    // trimmed list and opens the next live bar.
                    StockListBean stockListBean1 = new Gson().fromJson(json, StockListBean.class);
                    StockListBean.DataBean dataBean1 = stockListBean1.getData();
                    List<StockListBean.DataBean.PriceBean> priceBeen1 = dataBean1.getPrice();
                    tfOpen = priceBeen1.get(priceBeen1.size() - 1).getClose();
                }
            }
        };

    }

    /**
     * Configures the candle chart and replaces its two limit lines; it runs on every response and
     * every quote.
     */
    private void initChart() {

        mChart.setDescription("");
        mChart.setDrawGridBackground(true);
        mChart.setBackgroundColor(colorHomeBg);
        mChart.setGridBackgroundColor(colorHomeBg);
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDrawValueAboveBar(false);
        mChart.setNoDataText("加载中...");
        /**是否自动调整轴最小值/最大值
         *
         */
        mChart.setAutoScaleMinMaxEnabled(true);
        /**启用/禁用手势。
         *
         */
        mChart.setDragEnabled(true);
        // Candles are drawn first and any line data on top.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]
                {
                        CombinedChart.DrawOrder.CANDLE,
                        CombinedChart.DrawOrder.LINE
                });

        // The x axis is hidden on the candle chart; dates show only on the line chart.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(R.color.writeColor);
        xAxis.setTextColor(R.color.writeColor);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawAxisLine(false);


        // Prices are read off the right axis only; the left axis is turned off below.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(7, false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setGridColor(colorLine);
        rightAxis.setTextColor(colorText);
        rightAxis.setTextSize(5f);
        rightAxis.setAxisLineColor(colorHomeBg);
        //设置Y轴小数位数
        rightAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Recomputed per label so a new minQuoteUnit from a CateBean event shows without
                // rebuilding the chart.
                int position = minQuoteUnit.length() - minQuoteUnit.indexOf(".") - 1;
                return String.format("%." + position + "f", value);
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);

        // Three legend entries in the background color with empty labels, so the legend takes
        // space but shows nothing visible.
        int[] colors = {
                colorHomeBg,
                colorHomeBg,
                colorHomeBg
        };
        String[] labels = {
                "",
                "",
                ""
        };
        Legend legend = mChart.getLegend();
        legend.setCustom(colors, labels);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

        /**
         * 动态改变值
         */
        rightAxis.removeLimitLine(yLimitLine);

        // Each call removes the previous line and adds a new one at currentPrice, so one
        // current-price line is shown.
        yLimitLine = new LimitLine((float) currentPrice, currentPrice + " ");

        // Red when HeroData.isRed is "true", green when it is empty or anything else.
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

        rightAxis.removeLimitLine(yyLimitLine);
        yyLimitLine = new LimitLine((float) openPrice, "开仓: " + openPrice);
        yyLimitLine.setTextStyle(Paint.Style.FILL);
        yyLimitLine.setLineColor(mainColor);
        yyLimitLine.setTextColor(Color.BLACK);
        yyLimitLine.setTextSize(10f);
        yyLimitLine.setLineWidth(0.3f);
        yyLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        rightAxis.addLimitLine(yyLimitLine);


        /**
         * 点击回调
         */
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                Context context = getActivity();
                // Shows details for the tapped entry in llToast, using the trimmed priceBeen.
                ShowToastModel.showChartToast(context, llToast, priceBeen, e, "place");

            }
            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Parses the response into candle entries and x labels and starts a new CombinedData for them.
     */
    private void initChartData(String json) {

        // Two separate parses give two lists, so changes to candleEntries from quotes leave
        // candleEntriesOld as received.
        candleEntries = CandleModel.getCandleEntries(json);
        candleEntriesOld = CandleModel.getCandleEntries(json);

        // itemcount follows the candle count, so CandleModel.getData must return at least that
        // many bars or get(i) throws.
        itemcount = candleEntriesOld.size();

        stockBeans = CandleModel.getData(json);
        xVals = new ArrayList<>();
        for (int i = 0; i < itemcount; i++) {
            // Drops the first five characters of each bar's time for the label.
            xVals.add(stockBeans.get(i).getBeijing_time().substring(5));

        }

        combinedData = new CombinedData(xVals);

    }

    /**
     * Wraps the candle list in a styled data set and redraws the combined chart.
     */
    private void generateCandleData() {
        mChart.resetTracking();
        CandleDataSet set1;
        // Falls back to the untouched parse when candleEntries is null or empty.
        if (candleEntries != null && candleEntries.size() > 0) {
            set1 = new CandleDataSet(candleEntries, "");
        } else {
            set1 = new CandleDataSet(candleEntriesOld, "");
        }


        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setShadowWidth(0.7f);
        // Falling candles are sellGreen and rising or flat ones buyRed.
        set1.setDecreasingColor(sellGreen);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(buyRed);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(buyRed);

        //是否与升/降颜色一样
        set1.setShadowColorSameAsCandle(true);

        set1.setHighlightLineWidth(0.5f);

        set1.setHighLightColor(hightLightColor);

        set1.setDrawValues(false);


        // Local value; the candleData field is not changed here.
        CandleData candleData = new CandleData(xVals);
        candleData.addDataSet(set1);
        // Only candle data is set on the combined chart; the lows are drawn on lineChart instead.
        combinedData.setData(candleData);
        mChart.setData(combinedData);
        mChart.invalidate();
    }

    /**
     * 处理图形的显示数据
     *
     * @param count 绘制点的数量
     */
    private void setLineChartData(int count, List<String> lineDateList, List<String> lineValueList) {
        // count must not exceed either list's size; the handler passes the size of the value list,
        // which equals the date list's.
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("" + lineDateList.get(i));
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {

            // Each value is a bar low stored as text and parsed back to a float, placed at x index
            // i.
            Entry entry = new Entry(Float.parseFloat(lineValueList.get(i)), i);
            yValues.add(entry);
        }

        LineDataSet set;
        set = new LineDataSet(yValues, "");

        set.setLineWidth(1.0f);
        set.setColor(colorChartLineMaxdraw);
        set.setCircleSize(1f);
        set.setCircleColorHole(colorChartLineMaxdraw);
        set.setCircleColor(colorChartLineMaxdraw);
        set.setDrawHighlightIndicators(false);
        set.setHighLightColor(R.color.lineColor);
        set.setDrawCubic(true);
        set.setDrawFilled(true);
        set.setFillAlpha(80);
        set.setFillColor(Color.WHITE);
        // Returns an empty string so no value labels are drawn on the points.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return ("");
            }
        });
        ArrayList<ILineDataSet> mLineDataSets = new ArrayList<ILineDataSet>();
        mLineDataSets.add(set);
        //新建一个lineData对象
        LineData data = new LineData(xValues, mLineDataSets);
        //添加数据
        setLineChartStyle(lineChart, data);


    }

    /***
     *设置图表整体风格
     * **/

    private void setLineChartStyle(LineChart mlinechart, LineData lineData) {
        // Styles the line chart as a static preview that ignores touch, then hands it the data.
        mlinechart.setDrawBorders(false);//是否在折线图上添加边框
        //数据描述
        mlinechart.setDescription("");
        //如果没有数据的时候，会显示这个，类似listview的emtpyview
        mlinechart.setNoDataTextDescription("如果传给MPAndroidChart的数据为空，那么你将看到这段文字");
        //除了设置 setGridBackgroundColor() 需要设置之外
        //还要设置setDrawGridBackground() 为true，不然不绘制

        //设置网格背景颜色
        mlinechart.setGridBackgroundColor(Color.WHITE);


        /**
         *是通过这样的方式是关闭所有手势
         */
        mlinechart.setTouchEnabled(false);
        mlinechart.setDragEnabled(false);
        mlinechart.setScaleEnabled(false);
        mlinechart.setPinchZoom(false);

        //设置背景
        mlinechart.setBackgroundColor(Color.WHITE);

        //XY轴的设置
        XAxis xAxis = mlinechart.getXAxis();
        // Only the x axis shows labels; both y axes are turned off below.
        xAxis.setEnabled(true);//设置轴启用或禁用 如果禁用以下的设置全部不生效
        xAxis.setTextSize(4f);
        xAxis.setTextColor(colorText);
        //把x轴绘制在底部,默认是在顶部的
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.WHITE);

        YAxis leftAxis = mlinechart.getAxisLeft();
        leftAxis.setEnabled(false);


        YAxis rightAxis = mlinechart.getAxisRight();
        //不显示y轴
        rightAxis.setEnabled(false);

        //设置图表数据
        lineChart.setData(lineData);

        //获取此图表的图例
        Legend mLegend = mlinechart.getLegend();
        // The legend is styled but then disabled, so it is not shown.
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(20f);
        mLegend.setTextColor(colorText);
        mLegend.setEnabled(false);

        //刷新数据，MPAndroidChart必须通过这个来刷新
        lineChart.invalidate();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void getAttribute(String attribute) {

    }

    /**
     * Maps spinner position to a period code and restarts polling; positions outside 0 to 6 keep
     * the current tf.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
        }
        // Restarting cancels the old timer, picks the new interval and starts a new live-bar
        // window.
        requestCandleData(tf);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Sticky, so the last quote posted before registering is delivered at once; runs on the main
     * thread so chart updates are allowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void onMainEventBus(StompPrice stompPrice) {

        // A null map is ignored; only entries whose first item equals this fragment's symbol are
        // used.
        Map<String, List> priceMap = stompPrice.getStompPrice();

        if (priceMap != null) {
            for (List list : priceMap.values()) {
                // Each map value is read as a list of symbol, ask, bid and received time, in that
                // order, so it needs at least four items.
                String symbol1 = list.get(0).toString();
                String askPrice1 = list.get(1).toString();
                String bitPrice1 = list.get(2).toString();
                String receivedTime = list.get(3).toString();


                if (symbol.equals(symbol1)) {
                    if (bitPrice1 != null) {
                        currentPrice = Double.parseDouble(bitPrice1);

                        // Replaces the bid just parsed with the price CommodityInfoModel picks
                        // from the whole map for "buy".
                        currentPrice = CommodityInfoModel.getSymbolPrice(priceMap, symbol, "buy");

                        currentTime = System.currentTimeMillis();
                        // Within one interval of startTime the quote extends the live bar; for a
                        // 30 minute interval, a quote 10 minutes after startTime widens high and
                        // low and becomes the close.
                        if ((currentTime - startTime) < interval) {
                            //在规定时间内
                            if (currentPrice > tfHigh && currentPrice > 0) {
                                tfHigh = currentPrice;
                            }
                            // Prices of zero or below never change the bar.
                            if (currentPrice < tfLow && currentPrice > 0) {
                                tfLow = currentPrice;
                            }
                            if (currentPrice > 0) {
                                tfClose = currentPrice;
                            }

                        } else {
                            //到达规定时间,重置下列数值
                            //获取kline的数据
                            if (JudgeJsonUtil.hasCandlePriceData(json)) {
                                // Once the interval has passed, the new bar opens at the last
                                // close of the stored response, when it has candle data.
                                StockListBean stockListBean = new Gson().fromJson(json, StockListBean.class);
                                StockListBean.DataBean dataBean = stockListBean.getData();
                                List<StockListBean.DataBean.PriceBean> priceBeen = dataBean.getPrice();
                                tfOpen = priceBeen.get(priceBeen.size() - 1).getClose();
                            }


                            // The new bar starts with high and low at the current price; tfClose
                            // keeps its last positive value.
                            tfHigh = currentPrice;
                            tfLow = currentPrice;

                            startTime = System.currentTimeMillis();
                        }
                        //判断服务器没有数据
                        if (JudgeJsonUtil.hasCandlePriceData(json)) {
                            // The last slot of candleEntries, slot 49 when 50 bars are shown, holds
                            // the live bar. It is rebuilt from the tf values on every quote.
                            final CandleEntry entry = new CandleEntry(candleEntries.size() - 1, (float) tfHigh, (float) tfLow, (float) tfOpen, (float) tfClose);

                            // The entry's x index is candleEntries.size() - 1, so removing and
                            // re-inserting at that index swaps the last candle in place.
                            if (candleEntries != null) {
                                candleEntries.remove(entry.getXIndex());

                                candleEntries.add(entry.getXIndex(), entry);

                                // Redraws both the limit line at the new currentPrice and the
                                // candles.
                                initChart();
                                generateCandleData();
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Sticky main-thread subscriber that takes the minimum quote unit from the product policy.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CateBean.DataBean cateBean) {
        //根据最小报价单位设置小数位数
        CateBean.DataBean.PolicyBean policyBeen = cateBean.getPolicy();
        // Later formatting in the handler and the y-axis labels reads this new value.
        minQuoteUnit = policyBeen.getMin_quote_unit();
        positionDecimal = minQuoteUnit.length() - minQuoteUnit.indexOf(".") - 1;
    }
}
