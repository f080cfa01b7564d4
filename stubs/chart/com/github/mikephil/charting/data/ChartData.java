/*
 * Stand-in for the chart library's chart data (see charts/Chart): x labels and data sets.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T> {
    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }
}
