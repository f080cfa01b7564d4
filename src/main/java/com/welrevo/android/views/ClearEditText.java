/*
 * An edit text whose right compound drawable acts as a clear button. The constructor keeps that
 * drawable and hides it, setClearIconVisible shows or hides it, and a touch released over it
 * empties the text.
 */
package com.welrevo.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除图标的输入框：右侧图标取自布局的 drawableRight，点击图标清空输入
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable, in left, top, right, bottom order.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic size once here.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three drawables stay as they are; mClearDrawable keeps the icon reachable
        // while it is hidden.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    /**
     * The hit zone is the icon's strip. With width 300, paddingRight 10 and totalPaddingRight 50,
     * an ACTION_UP at an x between 250 and 290 clears the text. While the icon is hidden,
     * getCompoundDrawables()[2] is null and nothing clears.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在右侧图标上时清空输入
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // super still runs for every event, so focus and cursor handling go on as usual.
        return super.onTouchEvent(event);
    }
}
