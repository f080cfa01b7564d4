/*
 * Static helpers that look up per-symbol values in the snapshot list or in the live price map.
 * Snapshot lookups scan each DataBean's policy for the symbol. Most of them do not stop at a
 * match, so with a duplicated symbol the last entry wins. Live-price lookups read lists whose
 * positions 0, 1 and 2 hold symbol, ask and bid, in the order StompModel.message stores them. When
 * nothing matches, a lookup returns 0, 0.0 or null instead of throwing.
 */
package com.welrevo.android.model;

import android.text.TextUtils;

import com.welrevo.android.bean.SnapShot;

import java.util.List;
import java.util.Map;

public class CommodityInfoModel {

    private final static String TAG = "CommodityInfoModel";

    /**
     * 时间跨度
     *
     * @param tf
     * @return
     */
    public static long getCandleInterval(String tf) {
        // Converts a timeframe code to milliseconds, e.g. "h4" gives 4*60*60*1000 = 14,400,000.
        // Any code not listed leaves 0, and a null tf throws NullPointerException from the string
        // switch.
        long candleInterval = 0;
        switch (tf) {
            case "m1":
                candleInterval = 1 * 60 * 1000;
                break;
            case "m5":
                candleInterval = 5 * 60 * 1000;
                break;
            case "m15":
                candleInterval = 15 * 60 * 1000;
                break;
            case "m30":
                candleInterval = 30 * 60 * 1000;
                break;
            case "h1":
                candleInterval = 60 * 60 * 1000;
                break;
            case "h4":
                candleInterval = 4 * 60 * 60 * 1000;
                break;
            case "d1":
                candleInterval = 24 * 60 * 60 * 1000;
                break;
        }
        return candleInterval;
    }

    /**
     * 点值
     *
     * @param dataSnap
     * @return
     */
    public static String getMinQuoteUnit(List<SnapShot.DataBean> dataSnap, String symbol) {
        String point = null;

        // There is no break, so the scan runs to the end. With duplicate symbols the last entry's
        // unit is returned, and with no match the result is null.
        for (int i = 0; i < dataSnap.size(); i++) {
            SnapShot.DataBean.PolicyBean policyBean = dataSnap.get(i).getPolicy();
            if (policyBean.getSymbol().equals(symbol)) {
                point = policyBean.getMin_quote_unit();
            }
        }
        return point;
    }

    /**
     * 最小交易单位
     *
     * @return
     */
    public static double getLotSize(List<SnapShot.DataBean> dataSnap, String symbol) {
        double lotSize = 0;

        for (int i = 0; i < dataSnap.size(); i++) {
            SnapShot.DataBean.PolicyBean policyBean = dataSnap.get(i).getPolicy();
            if (policyBean.getSymbol().equals(symbol)) {
                String str = policyBean.getLot_size();
                // An empty or null lot size returns 0.0 at once, without checking later entries.
                if (TextUtils.isEmpty(str)) {
                    lotSize = 0.0;
                    return lotSize;
                }
                // parseDouble throws NumberFormatException on non-numeric text.
                lotSize = Double.parseDouble(str);
            }
        }
        return lotSize;
    }

    /**
     * stomp中获取cross_pair
     *
     * @param stompPrice
     * @param dataSnap
     * @param symbol
     * @return
     */
    public static double getCrossPair(Map<String, List> stompPrice, List<SnapShot.DataBean> dataSnap, String symbol) {
        double crossPair = 0.0;
        double crossRate = 0.0;
        String cross = null;
        String crossPairTemp = null;
        // Step one finds the symbol's cross_pair in the snapshot. If the symbol is missing or the
        // value is empty, the result is 0.0.
        for (int i = 0; i < dataSnap.size(); i++) {
            SnapShot.DataBean.PolicyBean policyBean = dataSnap.get(i).getPolicy();
            if (policyBean.getSymbol().equals(symbol)) {
                cross = policyBean.getCross_pair();
            }
        }
        if (TextUtils.isEmpty(cross)) {
            crossRate = crossPair;
            return crossRate;
        }
        if ("1".equals(cross)) {//账户货币的汇率是1
            crossRate = 1.0;
            return crossRate;
        }
        // Step two looks for the live entry whose index 0 equals the cross pair and reads index 1,
        // which StompModel.message fills with the ask. If the pair has no live entry, the result
        // stays 0.0.
        for (List list : stompPrice.values()) {
            crossPairTemp = list.get(0).toString();
            if (crossPairTemp.equals(cross)) {
                crossPair = Double.parseDouble(list.get(1).toString());
                // A pair that starts with USD is inverted, e.g. a price of 1.25 gives 1/1.25 =
                // 0.8. Other pairs are used as quoted.
                if (cross.startsWith("USD")) {
                    crossPair = 1 / crossPair;
                }
                crossRate = crossPair;
            }
        }
        return crossRate;
    }

    /**
     * dataSnap中获取cross_pair
     *
     * @param dataSnap
     * @param symbol
     * @return
     */
    public static double getCrossPair(List<SnapShot.DataBean> dataSnap, String symbol) {
        // Computes the same conversion rate from the snapshot alone. Cross "1" gives 1.0;
        // otherwise it uses the first bid of the cross pair's own entry, inverted when the pair
        // starts with USD. The result is 0 when either symbol is absent.
        double crossPair = 0;
        for (int i = 0; i < dataSnap.size(); i++) {
            SnapShot.DataBean.PolicyBean policyBean = dataSnap.get(i).getPolicy();
            if (policyBean.getSymbol().equals(symbol)) {
                String cross = policyBean.getCross_pair();
                if ("1".equals(cross)) {
                    crossPair = 1.0;
                } else {
                    // An inner scan of the same list finds the cross pair as a symbol in its own
                    // right.
                    for (int j = 0; j < dataSnap.size(); j++) {
                        SnapShot.DataBean.PolicyBean policyBean2 = dataSnap.get(j).getPolicy();
                        if (policyBean2.getSymbol().equals(cross)) {
                            crossPair = Double.parseDouble(dataSnap.get(j).getQuote().getBid_price().get(0));
                            if (cross.startsWith("USD")) {
                                crossPair = 1 / crossPair;
                            }
                        }
                    }
                }

            }
        }
        return crossPair;
    }

    /**
     * 随机更新获取 stompPrice回调中的最新订单币种价格  根据返回顺序排序 bid ask
     * 盈亏实时价格
     *
     * @param stompPrice
     * @param orderSymbol
     * @return
     */
    public static double getSymbolPrice(Map<String, List> stompPrice, String orderSymbol, String sellOrBuy) {
        // Index 2 is read as bid and index 1 as ask, matching StompModel.message. Both are parsed
        // before the side is checked, so a non-numeric price throws whatever side is asked for.
        // Example: the list [sym, 1.2, 1.1, t] with "buy" gives 1.1.
        double price = 0;
        for (List list : stompPrice.values()) {
            String symbol = list.get(0).toString();
            if (orderSymbol.equals(symbol)) {
                double bid_price = Double.parseDouble(list.get(2).toString());
                double ask_price = Double.parseDouble(list.get(1).toString());

                // An empty or buy side takes the bid and a sell side takes the ask, returning at
                // the first match. Any other side value keeps scanning and ends at 0.
                if (TextUtils.isEmpty(sellOrBuy) || sellOrBuy.startsWith("buy")) {
                    price = bid_price;
                    return price;
                } else if (sellOrBuy.startsWith("sell")) {
                    price = ask_price;
                    return price;
                }
            }
        }
        return price;
    }

    /**
     * dataSnap中获取商品买价或卖价
     *
     * @param dataSnap
     * @param symbol
     * @param paramFlag
     * @return
     */
    public static double getSnapShotPrice(List<SnapShot.DataBean> dataSnap, String symbol, String paramFlag) {
        // paramFlag must be non-null. A flag starting with "buy" reads the first bid and one
        // starting with "sell" reads the first ask; any other flag gives 0. The last matching
        // entry wins.
        double lastPrice = 0;
        String lastString = null;
        for (int j = 0; j < dataSnap.size(); j++) {
            String symbolSnap = dataSnap.get(j).getPolicy().getSymbol();
            if (symbol.equals(symbolSnap)) {
                if (paramFlag.startsWith("buy")) {
                    lastString = dataSnap.get(j).getQuote().getBid_price().get(0).toString();
                } else if (paramFlag.startsWith("sell")) {
                    lastString = dataSnap.get(j).getQuote().getAsk_price().get(0).toString();
                }
            }
        }
        // An unmatched symbol leaves lastString null, so 0 is returned.
        if (!TextUtils.isEmpty(lastString)) {
            lastPrice = Double.parseDouble(lastString);
        }
        return lastPrice;
    }

}
