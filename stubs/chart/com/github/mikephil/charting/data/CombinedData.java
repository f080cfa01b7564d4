/*
 * Stand-in for the chart library's combined data (see charts/Chart): holds the candle layer.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<Object> {
    private CandleData candleData;

    public CombinedData(List<String> xVals) {
        super(xVals, new ArrayList<Object>());
    }

    public void setData(CandleData data) {
        candleData = data;
    }

    public CandleData getCandleData() {
        return candleData;
    }
}
