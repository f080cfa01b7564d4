/*
 * Builds the crosshair readout for a candle chart. Each call clears llToast and fills a vertical
 * box with the touched bar's time, open, high, low and close. The box is positioned through
 * llToast's own padding. The horizontal offset follows the touched x index. The vertical offset
 * follows where the bar's high sits within the shown price range, scaled by a height dimension
 * chosen by flagFrom.
 */
package com.welrevo.android.model;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.welrevo.android.R;
import com.welrevo.android.bean.StockListBean;
import com.welrevo.android.utils.DoubleUtil;

import java.util.List;

public class ShowToastModel {
    /**
     * K线图十字线数据显示
     */
    public static void showChartToast(Context context, LinearLayout llToast, List<StockListBean.DataBean.PriceBean> mList, Entry e, String flagFrom) {
        llToast.removeAllViews();//先清除之前显示的

        LinearLayout.LayoutParams lpchild = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        LinearLayout childBg = new LinearLayout(context);
        childBg.setLayoutParams(lpchild);
        childBg.setOrientation(LinearLayout.VERTICAL);

        ViewGroup.LayoutParams lptv1 = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup.LayoutParams lptv2 = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup.LayoutParams lptv3 = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup.LayoutParams lptv4 = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup.LayoutParams lptv5 = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        TextView tv1 = new TextView(context);
        TextView tv2 = new TextView(context);
        TextView tv3 = new TextView(context);
        TextView tv4 = new TextView(context);
        TextView tv5 = new TextView(context);
        tv1.setLayoutParams(lptv1);
        tv2.setLayoutParams(lptv2);
        tv3.setLayoutParams(lptv3);
        tv4.setLayoutParams(lptv4);
        tv5.setLayoutParams(lptv5);

        // The chart shows the newest 50 bars of mList (or all of a shorter list), so x index 0 is
        // bar offset: 50 of the newest 100.
        int offset = Math.max(0, mList.size() - 50);
        tv1.setText(mList.get((e.getXIndex()) + offset).getBeijing_time());   //时间，x轴索引在数据列表中偏移50
        // The casts require e to be a CandleEntry; any other Entry throws ClassCastException.
        tv2.setText("开盘：" + ((CandleEntry) e).getOpen());
        tv3.setText("最高：" + ((CandleEntry) e).getHigh());
        tv4.setText("最低：" + ((CandleEntry) e).getLow());
        tv5.setText("收盘：" + ((CandleEntry) e).getClose());

        tv1.setTextColor(Color.WHITE);
        tv2.setTextColor(Color.WHITE);
        tv3.setTextColor(Color.WHITE);
        tv4.setTextColor(Color.WHITE);
        tv5.setTextColor(Color.WHITE);

        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

        childBg.addView(tv1);
        childBg.addView(tv2);
        childBg.addView(tv3);
        childBg.addView(tv4);
        childBg.addView(tv5);

        // Adds 5 dp of padding on each side, converted to pixels for the screen density.
        childBg.setPadding(calculateDpToPx(context, 5), calculateDpToPx(context, 5), calculateDpToPx(context, 5), calculateDpToPx(context, 5));
        childBg.setBackgroundResource(R.drawable.chart_toast_bg);


        int index = e.getXIndex(); //x轴数值

        int width = context.getResources().getDisplayMetrics().widthPixels;//显示屏的宽度

        //左右间隔
        int leftmargin = 0;
        // The screen width is split into 50 columns and the box starts at the touched column,
        // capped at column 34. Integer division runs first, e.g. width 1080 and index 40 give
        // 1080/50*34 = 21*34 = 714 px.
        if (index >= 34) {
            leftmargin = width / 50 * 34;
        } else {
            leftmargin = width / 50 * index;
        }

        //上下 取offset至倒数第二根之间（新100根中的50-98）的最大最小值
        float maxPrice = (float) mList.get(offset).getHigh();
        float minPrice = (float) mList.get(offset).getLow();

        for (int i = offset; i < mList.size() - 1; i++) {
            float maxHigh = (float) mList.get(i).getHigh();
            if (maxHigh > maxPrice) {
                maxPrice = maxHigh;
            }

            float minLow = (float) mList.get(i).getLow();
            if (minLow < minPrice) {
                minPrice = minLow;
            }
        }

        float topmargin = 0;
        // Any flagFrom other than "place" or "order" leaves topmargin 0, so the box sits at the
        // top whatever the price.
        if ("place".equals(flagFrom)) {
            topmargin = context.getResources().getDimension(R.dimen.chart_place_hight);
        } else if ("order".equals(flagFrom)) {
            topmargin = context.getResources().getDimension(R.dimen.chart_order_hight);
        }

        double allMargin = DoubleUtil.sub(maxPrice, minPrice);
        // point_high is the bar's high as a fraction of the range, e.g. min 100, max 110 and high
        // 107 give (107-100)/10 = 0.7.
        double point_high = DoubleUtil.divide(DoubleUtil.sub(((CandleEntry) e).getHigh(), minPrice), allMargin);

        //最大系数是0.7 最小是0.1
        double mul = 0.7;
        if (point_high > 0.7) {
            mul = 0.7;
        } else if (point_high < 0.1) {
            mul = 0.1;
        } else {
            mul = point_high;
        }
        // Example: topmargin 300 px with factor 0.4 gives 120, and the int cast truncates any
        // fraction.
        double margin_top = DoubleUtil.mul(topmargin, mul);

        // The position lives in llToast's padding rather than the box's margins, and each call
        // replaces it.
        llToast.setPadding(leftmargin, (int) margin_top, 0, 0);
        llToast.addView(childBg);
    }

    //转换dp
    private static int calculateDpToPx(Context context, int padding_in_dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 5 dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (padding_in_dp * scale + 0.5f);
    }

}
