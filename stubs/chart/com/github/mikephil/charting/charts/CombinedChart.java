/*
 * Stand-in for the chart library's combined chart: see Chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Draw order and value-above-bar are only stored; a touch selects only from the first candle data
 * set.
 */
public class CombinedChart extends Chart<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean drawValueAboveBar = true;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected List<? extends Entry> selectableEntries() {
        if (mData == null || mData.getCandleData() == null || mData.getCandleData().getDataSets().isEmpty()) {
            return null;
        }
        return mData.getCandleData().getDataSets().get(0).getYVals();
    }
}
