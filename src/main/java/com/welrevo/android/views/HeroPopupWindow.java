/*
 * Wraps a PopupWindow that a builder configures: setView supplies the content, and an optional
 * dismiss listener and animation style are applied at creation. The window spans the parent's
 * width, wraps its content's height, takes focus and closes on an outside touch. A static helper
 * dims or restores the whole activity window.
 */
package com.welrevo.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口，由 PopupWindowBuilder 构建
 */
public class HeroPopupWindow {

    private PopupWindow mPopupWindow;

    private HeroPopupWindow(PopupWindowBuilder builder) {
        // setView must be called before create, because the content view is passed straight into
        // the PopupWindow; true makes the window focusable.
        mPopupWindow = new PopupWindow(builder.mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with setOutsideTouchable, lets a touch outside close
        // the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        // -1 is the unset value, and it leaves the platform's default animation in place.
        if (builder.mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        if (builder.mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
        }
    }

    public HeroPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Checking isShowing first makes dismissing a window that is not shown do nothing.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 弹窗时设置页面背景透明度，1 为不透明
     */
    public static void setPopWindowsBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha ranges from 0, fully transparent, to 1, and it applies to the whole activity
        // window.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        private View mContentView;
        /**
         * -1 marks that no animation style was chosen.
         */
        private int mAnimationStyle = -1;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            // 同一个视图再次弹出前，先从上一个窗口中取下
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public HeroPopupWindow create() {
            return new HeroPopupWindow(this);
        }
    }
}
