package com.welrevo.android.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.google.gson.Gson;
import com.welrevo.android.bean.StockListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a candle response into chart data: the newest 50 bars, oldest first, at x index 0 to 49.
 * The chart keeps its live bar at index 49, and bar x here is bar x + 50 of the newest 100.
 */
public class CandleModel {

    private static final int SHOWN_BARS = 50;

    public static List<CandleEntry> getCandleEntries(String json) {
        List<StockListBean.DataBean.PriceBean> bars = getData(json);
        List<CandleEntry> entries = new ArrayList<>();
        for (int i = 0; i < bars.size(); i++) {
            StockListBean.DataBean.PriceBean bar = bars.get(i);
            entries.add(new CandleEntry(i, (float) bar.getHigh(), (float) bar.getLow(), (float) bar.getOpen(), (float) bar.getClose()));
        }
        return entries;
    }

    public static List<StockListBean.DataBean.PriceBean> getData(String json) {
        List<StockListBean.DataBean.PriceBean> price = new Gson().fromJson(json, StockListBean.class).getData().getPrice();
        return new ArrayList<>(price.subList(Math.max(0, price.size() - SHOWN_BARS), price.size()));
    }
}
