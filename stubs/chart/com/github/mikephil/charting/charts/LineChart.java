/*
 * Stand-in for the chart library's line chart: see Chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

/**
 * A touch selects only from the first data set.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<? extends Entry> selectableEntries() {
        if (mData == null || mData.getDataSets().isEmpty()) {
            return null;
        }
        return mData.getDataSets().get(0).getYVals();
    }
}
