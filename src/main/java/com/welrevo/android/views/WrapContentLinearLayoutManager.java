/*
 * A LinearLayoutManager with only the context constructor, so it lays items out vertically.
 */
package com.welrevo.android.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直方向的列表布局管理器
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
