/*
 * Holds a helper that gives a RecyclerView one divider of a chosen height and colour below every
 * item.
 */
package com.welrevo.android.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @category 控件工具类
 */
public class ViewTools {

    /**
     * 设置列表分割线的高度(px)和颜色，替换之前设置的分割线
     */
    public static void setRecyclerDividerLineColor(RecyclerView recyclerView, final int height, int color) {
        final Paint paint = new Paint();
        paint.setColor(color);
        // Removing every earlier decoration, not only earlier dividers, stops repeated calls from
        // stacking gaps.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Reserves height pixels under each item, and the bar drawn in onDraw fills that
                // gap.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // With height 2 and a child whose bottom is at 100, the bar covers y 100 to
                    // 102 and spans the list's width inside its left and right padding.
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
                }
            }
        });
    }
}
