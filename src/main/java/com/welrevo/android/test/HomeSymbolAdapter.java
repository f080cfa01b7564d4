/*
 * Feeds a RecyclerView with one row per market symbol, showing its name, ask price and change
 * rate. onCreateViewHolder inflates the row layout, and the holder binds its three text views.
 * onBindViewHolder reads the item's policy and quote, writes the name and first ask price, and
 * computes the rate from the mid price against the close price. It then colours the price by
 * comparing current bid and ask with the quote's old values. Any exception while binding a row is
 * printed and leaves the rest of that row as it was.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.utils.FormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSymbolAdapter extends RecyclerView.Adapter<HomeSymbolAdapter.HomeSymbolViewHolder> {

    private static final String TAG = "HomeSymbolAdapter: ";
    SharedPreferences sp;
    String token;
    /**
     * The constructor replaces this with the caller's list, and getItemCount and onBindViewHolder
     * read it directly, so the list must not be null.
     */
    List<CateBean.DataBean> dataBean = new ArrayList<>();//数据源
    DecimalFormat df = new DecimalFormat("0.00");//商品的浮点数格式控制
    DecimalFormat df2 = new DecimalFormat("0.000%");
    /**
     * Both colours are read once, when the adapter is created, from the application context.
     */
    private int buyRed = MyApplication.getContext().getResources().getColor(R.color.buyRed);
    private int sellGreen = MyApplication.getContext().getResources().getColor(R.color.sellGreen);
    Context context;

    public HomeSymbolAdapter(Context context, List<CateBean.DataBean> dataBean) {
        this.dataBean = dataBean;
        this.context = context;
    }

    @Override
    public HomeSymbolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeSymbolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_symbol, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeSymbolViewHolder holder, int position) {
        // Policy and quote come from the same item, and either may be null; a null one throws
        // inside the try block.
        CateBean.DataBean.PolicyBean policyBean = dataBean.get(position).getPolicy();
        CateBean.DataBean.QuoteBean quoteBean = dataBean.get(position).getQuote();
        try {
            String symbolName = policyBean.getName();//商品中文名称
            holder.tvSymbol.setText(symbolName);//商品名称显示
            // Only the first entry of each price list is used; an empty list throws and stops the
            // row there.
            String askPrice = quoteBean.getAsk_price().get(0);//卖价
            String bitPrice = quoteBean.getBid_price().get(0);//买价
            holder.tvAskPrice.setText(askPrice);//price maybe null,need to resolve
            String closePrice = dataBean.get(position).getClose_price();  //昨收盘
            // Rate is (mid price - close) / close. Example: bid 9.98, ask 10.02, close 9.50 gives
            // mid 10.00, gap 0.50, rate 0.05263, shown as "+5.263%". Without a rate the text is
            // empty, so a recycled row shows no other symbol's rate.
            holder.tvRate.setText("");
            if (FormatUtils.isNumeric(askPrice) && FormatUtils.isNumeric(bitPrice) && FormatUtils.isNumeric(closePrice)) {
                double gap = (Double.parseDouble(bitPrice) + Double.parseDouble(askPrice)) / 2 - Double.parseDouble(closePrice);
                double rate = gap / Double.parseDouble(closePrice);
                // Rate is NaN when gap and close price are both 0; the string compare skips that
                // case, and the rate text stays empty.
                if (!(rate + "").equals("NaN")) {
                    if (rate >= 0) {
                        holder.tvRate.setTextColor(buyRed);
                        holder.tvRate.setText("+" + df2.format(rate));
                    } else {
                        holder.tvRate.setTextColor(sellGreen);
                        holder.tvRate.setText(df2.format(rate));
                    }
                }
            }
            // A price that is not numeric counts as 0 in the colour test below.
            double ask = 0;
            if (FormatUtils.isNumeric(askPrice)) ask = Double.parseDouble(askPrice);
            double bit = 0;
            if (FormatUtils.isNumeric(bitPrice)) bit = Double.parseDouble(bitPrice);
            String oldBit = quoteBean.getOldBitPrice();
            String oldAsk = quoteBean.getOldAskPrice();
            double oldBitPrice = 0;
            double oldAskPrice = 0;
            // An empty old price counts as 0, so any positive current price then counts as a rise;
            // a non-numeric old price throws and leaves the colour unchanged.
            if (!TextUtils.isEmpty(oldBit)) {
                oldBitPrice = Double.parseDouble(oldBit);
            }
            if (!TextUtils.isEmpty(oldAsk)) {
                oldAskPrice = Double.parseDouble(oldAsk);
            }
            // A rise in either price wins over a fall: ask 10.02 to 10.03 with bid 9.98 to 9.96
            // gives red. If neither changes, the colour is not set, and the row keeps the colour
            // from its last binding.
            if (ask > oldAskPrice || bit > oldBitPrice) {
                holder.tvAskPrice.setTextColor(buyRed);
            } else if (ask < oldAskPrice || bit < oldBitPrice) {
                holder.tvAskPrice.setTextColor(sellGreen);
            }
            String Category = quoteBean.getName();
            String symbol = quoteBean.getSymbol();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no header or footer rows.
        return dataBean.size();
    }

    class HomeSymbolViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.symbol)
        TextView tvSymbol;//商品名称
        @BindView(R.id.price)
        TextView tvAskPrice;
        @BindView(R.id.rate)
        TextView tvRate;

        public HomeSymbolViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView once per holder, so later binds reuse
            // these views.
            ButterKnife.bind(this, itemView);
        }
    }
}
