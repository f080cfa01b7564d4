/*
 * Stand-in for the chart library's legend (see charts/Chart).
 */
package com.github.mikephil.charting.components;

/**
 * Stores its settings only; nothing reads them, so no legend is drawn.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_RIGHT, BELOW_CHART_CENTER
    }

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private int[] colors;
    private String[] labels;
    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;

    public void setCustom(int[] colors, String[] labels) {
        this.colors = colors;
        this.labels = labels;
    }

    public void setPosition(LegendPosition pos) {
        position = pos;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
