/*
 * Stand-in for the chart library's limit line (see charts/Chart); setmLineBgColor is the
 * modified API's label background colour.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stores its value, label and styles only; nothing reads them, so no limit line is drawn.
 */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CENTER_BOTTOM
    }

    private final float limit;
    private final String label;
    private int lineColor = Color.RED;
    private int lineBgColor;
    private float lineWidth = 2f;
    private Paint.Style textStyle = Paint.Style.FILL_AND_STROKE;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setmLineBgColor(int color) {
        lineBgColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setTextStyle(Paint.Style style) {
        textStyle = style;
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        labelPosition = pos;
    }
}
