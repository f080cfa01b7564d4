/*
 * A text view that shows a no-network message for status 3 and hides itself for status 4.
 */
package com.welrevo.android.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 加载状态提示：3 没有网络，4 加载完成（隐藏）
 */
public class LoadingView extends AppCompatTextView {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any other status value leaves the text and visibility as they were.
     */
    public void setStatue(int statue) {
        if (statue == 3) {
            setText("当前没有网络");
            setVisibility(VISIBLE);
        } else if (statue == 4) {
            setVisibility(GONE);
        }
    }
}
