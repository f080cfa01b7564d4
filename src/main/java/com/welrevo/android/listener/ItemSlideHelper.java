/*
 * Lets a RecyclerView row slide sideways. onInterceptTouchEvent records the start point and the
 * row under the finger on ACTION_DOWN, and claims the gesture on ACTION_MOVE. After that, the list
 * sends events to onTouchEvent, which scrolls the row with the finger and settles it on release.
 * mTargetView carries the open row from one gesture to the next.
 */
package com.welrevo.android.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表行左滑：横向拖动时把行滚动到 0 与 Callback 给出的范围之间，松手后停在打开或关闭的位置。
 * 同一时间只有一行打开；触到别的行时先关上已打开的行。
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }

    private final Callback mCallback;
    private final int mTouchSlop;
    private View mTargetView;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                View touched = mCallback.findTargetView(e.getX(), e.getY());
                // An open row has scrollX above 0. Returning true sends the rest of this gesture
                // to onTouchEvent, where mDragging is false, so nothing else moves.
                if (mTargetView != null && mTargetView.getScrollX() > 0 && touched != mTargetView) {
                    // 点到其它位置：关上已打开的行，并吞掉这次触摸
                    mTargetView.scrollTo(0, 0);
                    mTargetView = null;
                    return true;
                }
                mTargetView = touched;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                // The gesture is claimed only when it is past the slop and more horizontal than
                // vertical. With a slop of 16, dx -20 and dy 5 claims it; dx -20 and dy 30 leaves
                // it to the list's vertical scrolling.
                if (mTargetView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mDragging || mTargetView == null) {
            return;
        }
        int range = mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView));
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes mLastX - x positive, which opens the row further.
                // The delta is measured from the previous event, not from mDownX.
                int scrollX = mTargetView.getScrollX() + (int) (mLastX - e.getX());
                mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 超过一半就打开，否则关上
                mTargetView.scrollTo(mTargetView.getScrollX() > range / 2 ? range : 0, 0);
                mDragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
