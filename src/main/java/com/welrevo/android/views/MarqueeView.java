/*
 * A single-line text view that scrolls all the given notices across as one marquee.
 */
package com.welrevo.android.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.List;

/**
 * 跑马灯：一行滚动显示全部公告
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll forever.
        setMarqueeRepeatLimit(-1);
    }

    public void startWithList(List<String> notices) {
        setText(TextUtils.join("        ", notices));
        // A marquee only moves while the view is selected or focused, so selecting it starts the
        // scroll; notices are joined by eight spaces, so ["A", "B"] reads "A        B".
        setSelected(true);
    }
}
