/*
 * Stand-in for the chart library's axis base (see charts/Chart): settings and limit lines.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private int gridColor;
    private int axisLineColor;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /** Removing null or a line that is not on the axis does nothing. */
    public void removeLimitLine(LimitLine line) {
        limitLines.remove(line);
    }
}
