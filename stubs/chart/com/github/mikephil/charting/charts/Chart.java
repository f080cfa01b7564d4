/*
 * Stand-in for the chart library's chart base (a modified MPAndroidChart v2 API, which no registry
 * serves). It holds the data and settings that the app gives it, draws only its background and
 * no-data text, and hands the entry nearest to a touch to the OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Keeps the data and settings it is given but draws only the no-data text or grid background
 * colour, never axes, legend, description or data.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private String description = "";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private int gridBackgroundColor = Color.WHITE;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(30f);
    }

    /** The entries that a touch can select, in x order. */
    protected abstract List<? extends Entry> selectableEntries();

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    /** Nothing stays highlighted between touches, so there is nothing to drop. */
    public void resetTracking() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(noDataText, 20f, getHeight() / 2f, textPaint);
        } else if (drawGridBackground) {
            canvas.drawColor(gridBackgroundColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Only a finger lift is handled; drag, scale and pinch-zoom settings are never read, so
        // the chart cannot be dragged or zoomed.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            List<? extends Entry> entries = selectableEntries();
            if (entries == null || entries.isEmpty() || getWidth() == 0) {
                listener.onNothingSelected();
            } else {
                // The x axis spans the x labels, so the touched x maps to the nearest x index.
                int count = Math.max(mData.getXValCount(), 1);
                // Unlike the library, x is mapped over the whole view width, ignoring offsets and
                // zoom: width 1000, 11 labels, touch at 250 gives 2.5, and the strict comparison
                // keeps index 2 over 3.
                float xIndex = event.getX() / getWidth() * (count - 1);
                Entry highlighted = entries.get(0);
                for (Entry e : entries) {
                    if (Math.abs(e.getXIndex() - xIndex) < Math.abs(highlighted.getXIndex() - xIndex)) {
                        highlighted = e;
                    }
                }
                listener.onValueSelected(highlighted, 0, new Highlight(highlighted.getXIndex(), 0));
            }
        }
        return true;
    }
}
