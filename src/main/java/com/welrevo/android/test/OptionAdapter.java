/*
 * Fills a RecyclerView with quote rows from a list of CateBean.DataBean, each row showing a
 * symbol's name, bid and ask, spread in pips, change from the close price, and a trading-status
 * label. onBindViewHolder reads the user's account from HeroData, works out an affordable volume
 * from free margin and leverage, and uses it with the close-time window and the enabled flags to
 * choose the label. Tapping a row opens PlaceOrderActivity with the prices. The delete view
 * removes the symbol from the list, from HeroData's symbol list and from the per-mode snapshot
 * file. The adapter is also the ItemSlideHelper callback; it registers that helper, and stores the
 * RecyclerView its callbacks use, in onAttachedToRecyclerView.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.V4UserBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.listener.ItemSlideHelper;
import com.welrevo.android.utils.FileUtil;
import com.welrevo.android.views.PercentLinearLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSlideHelper.Callback{
    private static final String TAG = "OptionAdapter: ";
    /**
     * The constructor replaces this with the caller's list object itself, so rows deleted here
     * also disappear from the caller's list.
     */
    private List<CateBean.DataBean> dataBeanList = new ArrayList<CateBean.DataBean>();
    /**
     * Reloaded from the private "register" preferences on every bind, together with token.
     */
    SharedPreferences sp;
    String token;
    private Context context;
    private RecyclerView mRecyclerView;
    /**
     * Whatever context is passed, the field ends up as MyApplication's context, and that is the
     * context the order Intent is built with.
     */
    public OptionAdapter(Context context, List<CateBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.context = MyApplication.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a CateViewHolder, which onBindViewHolder casts to. attachToRoot is
        // false because RecyclerView adds the item view itself.
        return new CateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option,parent,false));
    }

    /**
     * One decimal place, used for the pip spread.
     */
    DecimalFormat df3 = new DecimalFormat("0.0");
    /**
     * Percent with three decimals, so a ratio of 0.008468 formats as "0.847%".
     */
    DecimalFormat df2 = new DecimalFormat("0.000%");

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final int buyRed = MyApplication.getContext().getResources().getColor(R.color.buyRed);
        final int sellGreen = MyApplication.getContext().getResources().getColor(R.color.sellGreen);

        final CateBean.DataBean data = dataBeanList.get(position);
        CateViewHolder holder = (CateViewHolder) holder1;
        sp = MyApplication.getContext().getSharedPreferences("register", Context.MODE_PRIVATE);
        token = sp.getString("token","");

        CateBean.DataBean.PolicyBean policyBean = data.getPolicy();

        // Names longer than five characters keep their first four plus "...", so a six-character
        // name shows four characters; a five-character name shows whole.
        if(policyBean.getName().length() > 5){
            holder.tvNameChinese.setText(policyBean.getName().substring(0,4) +"...");
        }else{
            holder.tvNameChinese.setText(policyBean.getName());
        }

        holder.tvNameEnglish.setText(policyBean.getSymbol());

        final String name = dataBeanList.get(position).getPolicy().getName();
        final String symbol  = dataBeanList.get(position).getPolicy().getSymbol();
        final String pip = dataBeanList.get(position).getPolicy().getPip();

        // A missing close price stays 0. The change ratio then has no finite value, and the rate
        // text is left empty.
        double closePrice = 0.0;
        if(data != null && data.getClose_price() != null){
            // A non-numeric close price makes parseDouble throw.
            closePrice = Double.parseDouble(data.getClose_price());
        }

        CateBean.DataBean.QuoteBean quoteBean = data.getQuote();
        String bi = "";
        String as = "";

        // Only the first entry of each price list is shown.
        if(quoteBean.getAsk_price() != null){
            as = quoteBean.getAsk_price().get(0);
        }

        if(quoteBean.getBid_price() != null){
            bi = quoteBean.getBid_price().get(0);
        }

        // Missing or empty prices become "0" so parsing succeeds; when the bid and ask texts end
        // up the same length, that side is later shown as "--".
        if(TextUtils.isEmpty(bi)){
            bi = "0";
        }
        if(TextUtils.isEmpty(as)){
            as = "0";
        }
        final double bitPrice = Double.parseDouble(bi);
        final double askPrice = Double.parseDouble(as);

        String oldBit = quoteBean.getOldBitPrice();
        String oldAsk = quoteBean.getOldAskPrice();

        double oldBitPrice = 0.0d;
        double oldAskPrice = 0.0d;

        if(!TextUtils.isEmpty(oldBit)){
            oldBitPrice =  Double.parseDouble(oldBit);
        }

        if(!TextUtils.isEmpty(oldAsk)){
            oldAskPrice =  Double.parseDouble(oldAsk);
        }

        // A rise on either side wins over a fall on the other: ask up and bid down colours both
        // red. If neither price moved, both colours are left as the recycled view had them.
        // HeroData records the direction.
        if(askPrice > oldAskPrice || bitPrice > oldBitPrice){
            holder.tvBitPrice.setTextColor(buyRed);
            holder.tvAskPrice.setTextColor(buyRed);
            HeroData.setIsRed("true");
        }else if(askPrice < oldAskPrice || bitPrice < oldBitPrice){
            holder.tvBitPrice.setTextColor(sellGreen);
            holder.tvAskPrice.setTextColor(sellGreen);
            HeroData.setIsRed("false");
        }


        // Built from the doubles, so a quote "1.2500" becomes "1.25" and "0" becomes "0.0".
        String bit = "" + bitPrice;
        String ask = "" +askPrice;

        // Formatted with '.' whatever the device locale, since the text is parsed back below.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        double leverageDemo = 0.0;
        double leverageReal = 0.0;
        double leverage = 0.0;
        V4UserBean.DataBean accountDataBean = HeroData.getV4UserDataBean();
        // Without account data this block is skipped, so the status label keeps whatever text it
        // had.
        if(accountDataBean != null){
            V4UserBean.DataBean.AccountBean account = accountDataBean.getAccount();
            if(account!= null){
                double freeMargin = 0.0;

                if (HeroData.getRealDemo().equals("demo")){
                    freeMargin = account.getDemo().getFree_margin();
                }else {
                    freeMargin = account.getReal().getFree_margin();
                }

                // Rounds the free margin to two decimals by formatting and parsing back: 1234.567
                // becomes 1234.57.
                freeMargin = Double.parseDouble(df.format(freeMargin));


                String leverageAccountDemo = account.getDemo().getLeverage();
                String leverageAccountReal = account.getReal().getLeverage();
                String lot_size = policyBean.getLot_size();

                // With a fixed margin no leverage is derived; leverage stays 0 and the volume uses
                // the fixed ratio instead.
                if(policyBean.getMargin_is_fixed().startsWith("1")){

                    policyBean.getFixed_margin_ratio();

                }else {

                    if(HeroData.getRealDemo().equals("demo")){ //如果为模拟账户

                        String policyMaxLeverage = policyBean.getDemo_max_leverage();//获取策略杠杆倍数模拟
                        double PolicyMaxLeverage = Double.parseDouble(policyMaxLeverage);//最大杠杆

                        String leverageMultiplier = policyBean.getLeverage_multiplier();//获取策略杠杆倍数率
                        double LeverageMultiplier = Double.parseDouble(leverageMultiplier);//杠杆倍率

                        //当账户杠杆不为空时
                        if(((leverageAccountDemo != null) & (leverageAccountDemo != null))){

                            // Leverage is the smaller of the account leverage × multiplier and the
                            // policy maximum, cut to a whole number. Account 100, multiplier 0.5,
                            // max 200 gives 50; account 500 gives 250, so 200 is used; 33.3
                            // becomes 33.
                            double leverageTestTemp = PolicyMaxLeverage;

                            if(Double.parseDouble(leverageAccountDemo) * LeverageMultiplier < PolicyMaxLeverage){
                                leverageTestTemp = (Double.parseDouble(leverageAccountDemo) * LeverageMultiplier);
                            }

                            leverageDemo = (int) leverageTestTemp;


                        }


                    }else{  //真实
                        String policyMaxLeverage = policyBean.getReal_max_leverage();//获取策略最大杠杆倍数真实
                        double PolicyMaxLeverage = Double.parseDouble(policyMaxLeverage);//最大杠杆

                        String leverageMultiplier = policyBean.getLeverage_multiplier();//获取策略杠杆倍数率
                        double LeverageMultiplier = Double.parseDouble(leverageMultiplier);//杠杆倍率

                        if(((leverageAccountReal != null) & (leverageAccountReal != null))){

                            // Same rule as the demo branch, using real_max_leverage and the real
                            // account's leverage.
                            double leverageTestTemp = PolicyMaxLeverage;

                            if(Double.parseDouble(leverageAccountReal) * LeverageMultiplier < PolicyMaxLeverage){
                                leverageTestTemp = (Double.parseDouble(leverageAccountReal) * LeverageMultiplier);
                            }

                            leverageReal = (int) leverageTestTemp;

                        }

                    }

                }

                String MinVol = policyBean.getMin_vol();
                // Only the leverage of the current mode was computed; the other one stays 0.
                if (HeroData.getRealDemo().equals("demo")){
                    leverage = leverageDemo;
                }else {
                    leverage = leverageReal;
                }

                double crossRate = 1d;


                String cross_pair = policyBean.getCross_pair();
                // For pairs starting with "USD", crossRate = 1/bid. Dividing by it then cancels the
                // division by bid in the volume formula. For other pairs it stays 1.
                if(cross_pair != null && cross_pair.startsWith("USD")){
                    crossRate = 1.0 / bitPrice;
                }

                //代买预估金额
                double volume = 0.0;

                // Affordable volume. With a fixed margin it is freeMargin / fixed_margin_ratio.
                // Otherwise it is freeMargin × leverage / lot_size / bid / crossRate. Example: 1000
                // × 100 / 100000 / 1.25 = 0.8, or 1.0 for a USD pair. The status label compares
                // this against min_vol.
                if(policyBean.getMargin_is_fixed().startsWith("1")){
                    // Example: free margin 1000 with a fixed_margin_ratio of 50 gives a volume of
                    // 20.
                    volume = freeMargin /  Double.parseDouble(policyBean.getFixed_margin_ratio());

                }else {
                    //计算预估金额多与少的问题

                    volume = freeMargin * leverage / Double.parseDouble(lot_size) / bitPrice / crossRate;

                }


                /*左边交易日期部分*/
                CateBean.DataBean.CloseTimeBean closeTimeBean = data.getClose_time() == null || data.getClose_time().isEmpty() ? null : data.getClose_time().get(0);
                // The close window comes from the first close_time entry in "yy-MM-dd HH:mm:ss"
                // form. Without an entry, or if parsing fails, nowTime stays null and the closed
                // check is skipped.
                Date startTime = null ;
                Date endTime = null ;
                Date nowTime = null ;

                if(closeTimeBean != null){
                    //开始时间
                    String mStart = closeTimeBean.getStart();
                    String mEnd = closeTimeBean.getEnd();

                    SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

                    try {
                        startTime = format.parse(mStart);
                        endTime = format.parse(mEnd);
                        nowTime = new Date();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // Trading counts as closed only while start < now < end, both strict. The labels
                // are tested in order: closed; neither account type enabled; real mode with real
                // disabled; min_vol above the affordable volume; otherwise a blank label with the
                // borderless background. When closed, the price texts revert to the raw first
                // quote strings and keep their trailing zeros, so "1.2500" rather than "1.25".
                if(closeTimeBean != null && nowTime != null && (startTime.getTime() < nowTime.getTime() & nowTime.getTime() < endTime.getTime())){
                    holder.tvCloseType.setText("休市");
                    holder.tvCloseType.setBackgroundResource(R.drawable.text_view_border);

                    if(quoteBean.getBid_price() != null){
                        bit  = quoteBean.getBid_price().get(0);
                    }

                    if(quoteBean.getAsk_price() != null){
                        ask = quoteBean.getAsk_price().get(0);
                    }
                }else if(policyBean.getReal_enabled().equals("0") && policyBean.getDemo_enabled().equals("0")){
                    holder.tvCloseType.setText("不可交易");
                    holder.tvCloseType.setBackgroundResource(R.drawable.text_view_border);
                }
                else if(policyBean.getReal_enabled().equals("0") && HeroData.getRealDemo().equals("real")){
                    holder.tvCloseType.setText("限模拟");
                    holder.tvCloseType.setBackgroundResource(R.drawable.text_view_border);
                } else if(!TextUtils.isEmpty(MinVol) && Double.parseDouble(MinVol) > volume){
                    holder.tvCloseType.setText("余额不足");
                    holder.tvCloseType.setBackgroundResource(R.drawable.text_view_border);
                }else {
                    holder.tvCloseType.setText("   ");
                    holder.tvCloseType.setBackgroundResource(R.drawable.text_view_border_null);
                }

            }


        }
        //假如Ask.lenght > bit.lenght 时显示bit = bit+“0”
        if(bit.length() > ask.length()){
            holder.tvBitPrice.setText(bit);
            holder.tvAskPrice.setText(ask + "0");
        }else if(bit.length() < ask.length()){
            holder.tvBitPrice.setText(bit + "0");
            holder.tvAskPrice.setText(ask);
        }else {
            holder.tvBitPrice.setText(bit);
            holder.tvAskPrice.setText(ask);
            if(0 == Double.parseDouble(bi)){
                holder.tvBitPrice.setText("--");
            }
            if(0 == Double.parseDouble(as)){
                holder.tvAskPrice.setText("--");
            }
        }


        // Spread in pips is (ask − bid) / pip at one decimal: ask 1.2505, bid 1.2500 and pip
        // 0.0001 give "5.0". With no pip the text is left unchanged.
        if(!TextUtils.isEmpty(pip)){
            double mPip = Double.parseDouble(pip);
            String pointTemp = df3.format((askPrice - bitPrice) / mPip);
            holder.tvPointMin.setText(pointTemp);
        }

        // The change is measured from the mid price. Bid 1.2500, ask 1.2510 and close 1.2400 give
        // a mid of 1.2505, a difference of 0.0105, a ratio of 0.008468 and a display of "+0.847%".
        double rateDouble = ((bitPrice + askPrice) / 2) - closePrice;
        double rateRe = rateDouble / closePrice;

        if(!Double.isNaN(rateRe) && !Double.isInfinite(rateRe)){
            if(rateRe >= 0){
                String rateTemp = df2.format(rateRe);
                holder.tvRate.setText("+" + rateTemp);
            }else{
                String rateTemp = df2.format(rateRe);
                holder.tvRate.setText(rateTemp);
            }
        }else{
            holder.tvRate.setText("");
        }

        // The colour follows the sign of the raw difference. It is set even when the rate text is
        // empty.
        if(rateDouble >= 0){
            holder.tvRate.setTextColor(buyRed);
        }else {
            holder.tvRate.setTextColor(sellGreen);
        }



        // The listener captures this bind's name, symbol and prices, and passes the prices as
        // strings built from the doubles.
        holder.llItemSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(context, PlaceOrderActivity.class);
                HeroData.getRealDemo();
                intent.putExtra("name",name);
                intent.putExtra("symbol",symbol);
                intent.putExtra("bitPrice",""+bitPrice);
                intent.putExtra("askPrice",""+askPrice);
                view.getContext().startActivity(intent);
            }
        });

        // Removes the row, then the symbol from HeroData's list, then rewrites the snapshot file
        // for the current mode ("snapshot" + mode + ".txt"), which holds a comma-separated list of
        // symbols.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除数据
                dataBeanList.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                List<String> listSamp6 = HeroData.getListSamp6();
                if(listSamp6.contains(symbol)){
                    listSamp6.remove(symbol);
                }
                HeroData.setListSamp6(listSamp6);

                String realDemo = HeroData.getRealDemo();
                String loadDataFromFile = FileUtil.loadDataFromFile(MyApplication.getContext(), "snapshot" + realDemo+".txt");
                // Every entry equal to the symbol is dropped, duplicates included, and the rest
                // keep their order.
                List<String> list = Arrays.asList(loadDataFromFile.split(","));
                List<String> listTemp = new ArrayList<String>();
                for(int i = 0 ; i<list.size() ; i++){
                    if(!symbol.equals(list.get(i))){
                        listTemp.add(list.get(i));
                    }
                }

                FileUtil.saveDataToFileOverCover(MyApplication.getContext(),listToString(listTemp,','),"snapshot" + realDemo + ".txt");
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored here because getChildViewHolder and findTargetView call into it, so both need the
        // adapter to be attached first.
        mRecyclerView = recyclerView;
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // In "pro" mode a row can slide by the layout width of the item's second child, which
        // holds the delete view; in any other mode, or for a non-LinearLayout item, the range is
        // 1.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup itemViewLayout = (ViewGroup) holder.itemView;
            //想要滑动View
            View txtBtnLayout = itemViewLayout.getChildAt(1);
            int width = txtBtnLayout.getLayoutParams().width;
            if(!HeroData.getProQuick().equals("pro")){
                return 1;
            }else {
                return width;
            }

        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    /**
     * Only notifies RecyclerView; the caller must already have removed the item from the list so
     * that getItemCount agrees.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated
     * OptionAdapter$CateViewHolder_ViewBinding.
     */
    class CateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bitprice)
        TextView tvBitPrice;
        @BindView(R.id.tv_askprice)
        TextView tvAskPrice;
        @BindView(R.id.btn_rate)
        TextView tvRate;
        @BindView(R.id.tv_chinesename)
        TextView tvNameChinese;
        @BindView(R.id.tv_englishname)
        TextView tvNameEnglish;
        @BindView(R.id.tv_type)
        TextView tvCloseType;
        @BindView(R.id.option_item_delete)
        TextView tvDelete;
        @BindView(R.id.point_min)
        TextView tvPointMin;
        @BindView(R.id.item_symbol)
        PercentLinearLayout llItemSymbol;


        public CateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends every element followed by the separator and then drops the last separator: ["A","B"]
     * gives "A,B", and an empty list gives "".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
