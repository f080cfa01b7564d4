/*
 * Stand-in for the chart library's line data set interface (see charts/Chart).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getYVals();
}
