/*
 * Stand-in for the chart library's candle data (see charts/Chart).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(List<String> xVals) {
        super(xVals, new ArrayList<CandleDataSet>());
    }
}
