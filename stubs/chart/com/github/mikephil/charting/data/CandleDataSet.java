/*
 * Stand-in for the chart library's candle data set (see charts/Chart).
 */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/**
 * Colours, paint styles and widths are stored only; the chart draws no candles, so none of them
 * takes effect.
 */
public class CandleDataSet extends DataSet<CandleEntry> {
    private float shadowWidth = 3f;
    private float highlightLineWidth = 0.5f;
    private int increasingColor;
    private int decreasingColor;
    private int neutralColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private boolean shadowColorSameAsCandle;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        shadowColorSameAsCandle = same;
    }
}
