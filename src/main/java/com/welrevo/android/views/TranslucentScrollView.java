/*
 * A ScrollView subclass whose one constructor passes context and attributes straight to
 * ScrollView.
 */
package com.welrevo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的滚动容器
 */
public class TranslucentScrollView extends ScrollView {

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
