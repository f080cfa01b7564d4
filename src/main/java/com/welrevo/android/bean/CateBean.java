/*
 * Holds a response made of an integer status and a list of entries. Each entry bundles a closing
 * price string, a quote, a policy and a list of closed-time windows. Values come in only by
 * assignment: every field is either public or set through a plain setter, and every getter hands
 * back the stored reference, so the beans keep no copies and run no checks. DataBean owns one
 * QuoteBean, one PolicyBean and a CloseTimeBean list, and PolicyBean owns a CommissionsBean list.
 * Numeric values are kept as text throughout, which leaves parsing and range checks to whoever
 * reads them.
 */
package com.welrevo.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper that is not Serializable, unlike every nested type below. Writing it with
 * ObjectOutputStream throws NotSerializableException. A single DataBean can still be serialized,
 * provided the List objects inside it are serializable implementations such as ArrayList.
 */
public class CateBean {
    private static final String TAG = "CateBean: ";

    /**
     * Public and also exposed through getStatus and setStatus, so both paths read and write the
     * same int. It starts at 0 when never assigned, and a reader cannot tell that apart from a
     * status of 0 that was actually set.
     */
    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * bean. It is null until data is assigned, so callers must check for null before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only direct field assignment or reflective field binding can fill this list, since getData
     * is the only accessor method declared for it.
     */
    public List<DataBean> data;

    /**
     * One entry of the list. Java serialization of an entry also walks quote, policy and
     * close_time, which works because those nested types implement Serializable too. No
     * serialVersionUID is declared, so the runtime derives one from the class shape: adding,
     * removing or retyping a field makes copies serialized earlier fail to load with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable{
        /**
         * Kept as a String, so arithmetic needs parsing first. Double.parseDouble("1.2345") gives
         * 1.2345, while null throws NullPointerException and an empty string throws
         * NumberFormatException, so readers must guard against both.
         */
        public String close_price;

        /**
         * quote, policy and close_time all start null and change only by assignment or through
         * their setters; each getter below returns exactly the reference stored.
         */
        public QuoteBean quote;

        public PolicyBean policy;

        public List<CloseTimeBean> close_time;

        public PolicyBean getPolicy() {
            return policy;
        }

        public void setPolicy(PolicyBean policy) {
            this.policy = policy;
        }

        public String getClose_price() {
            return close_price;
        }

        public void setClose_price(String close_price) {
            this.close_price = close_price;
        }

        public QuoteBean getQuote() {
            return quote;
        }

        public void setQuote(QuoteBean quote) {
            this.quote = quote;
        }

        /**
         * Same live list as the field. Nothing here sorts it or checks that windows do not
         * overlap.
         */
        public List<CloseTimeBean> getClose_time() {
            return close_time;
        }

        /**
         * Stores the caller's list reference as is. Passing null makes getClose_time return null,
         * and later edits the caller makes to its own list appear here.
         */
        public void setClose_time(List<CloseTimeBean> close_time) {
            this.close_time = close_time;
        }
        /**
         * Describes one window by start and end strings plus priority and reason. The class does
         * not parse the times or check that start comes before end, so those checks fall to the
         * caller.
         */
        public static class CloseTimeBean implements Serializable {
            /**
             * Text, not a number, so ordering by it with String.compareTo is lexicographic: "10"
             * sorts before "9" because '1' is less than '9'. Parse with Integer.parseInt before
             * comparing when numeric order is needed.
             */
            public String priority;
            /**
             * start and end are independent strings. Comparing them as text matches time order
             * only if both use one fixed-width format with the most significant part first.
             */
            public String start;
            public String reason;
            public String end;

            public String getPriority() {
                return priority;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }

        /**
         * Snapshot of one quote: single last_price and last_size strings plus four lists of depth
         * values. The two old fields use camelCase while the rest use snake_case, so any mapper
         * that binds by field name sees them under these exact spellings.
         */
        public static class QuoteBean implements Serializable {
            public String oldBitPrice;//上次购买价格
            public String oldAskPrice;//上次出售价格


            public String getOldBitPrice() {
                return oldBitPrice;
            }

            public void setOldBitPrice(String oldBitPrice) {
                this.oldBitPrice = oldBitPrice;
            }

            public String getOldAskPrice() {
                return oldAskPrice;
            }

            public void setOldAskPrice(String oldAskPrice) {
                this.oldAskPrice = oldAskPrice;
            }

            /**
             * Raw text with no format enforced here. name, symbol and key below are likewise
             * free-form strings that this class neither validates nor links to each other.
             */
            public String received_time;
            public String name;
            public String symbol;
            public String last_price;
            public String last_size;
            public String key;
            /**
             * The four depth lists are independent: nothing makes ask_price and ask_size, or
             * bid_price and bid_size, the same length. Code that reads them pairwise by index must
             * bound its loop by the shorter size to avoid IndexOutOfBoundsException; with 3 prices
             * and 2 sizes, only indexes 0 and 1 pair up.
             */
            public List<String> ask_price;
            public List<String> ask_size;
            public List<String> bid_price;
            public List<String> bid_size;

            public String getReceived_time() {
                return received_time;
            }

            public void setReceived_time(String received_time) {
                this.received_time = received_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getLast_price() {
                return last_price;
            }

            public void setLast_price(String last_price) {
                this.last_price = last_price;
            }

            public String getLast_size() {
                return last_size;
            }

            public void setLast_size(String last_size) {
                this.last_size = last_size;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Hands out the stored list itself, so sorting or trimming the returned list changes
             * the quote for every other reader of this bean.
             */
            public List<String> getAsk_price() {
                return ask_price;
            }

            public void setAsk_price(List<String> ask_price) {
                this.ask_price = ask_price;
            }

            public List<String> getAsk_size() {
                return ask_size;
            }

            public void setAsk_size(List<String> ask_size) {
                this.ask_size = ask_size;
            }

            public List<String> getBid_price() {
                return bid_price;
            }

            public void setBid_price(List<String> bid_price) {
                this.bid_price = bid_price;
            }

            public List<String> getBid_size() {
                return bid_size;
            }

            public void setBid_size(List<String> bid_size) {
                this.bid_size = bid_size;
            }
        }

        /**
         * Per-instrument settings: 31 public String fields plus a private commissions list. Every
         * numeric or flag value arrives as text, and the class converts none of it.
         */
        public static class PolicyBean implements Serializable {
            public String symbol;
            public String name;
            public String quote_sub_routing_key;
            /**
             * pip, lot_size and min_quote_unit are text. Parsing them with BigDecimal keeps
             * decimal steps exact: new BigDecimal("0.0001") is exact, while 0.0001 as a double is
             * not.
             */
            public String pip;
            public String lot_size;
            public String category;
            public String min_quote_unit;
            public String cross_pair;
            public String default_stoploss;
            public String default_takeprofit;
            public String default_slippage;
            public String min_open_price_gap;
            public String leverage_multiplier;
            /**
             * The enabled, visible and can_short flags are strings, so their truth must be decided
             * by comparing against the literal the data uses. Boolean.parseBoolean returns true
             * only for "true" ignoring case, so "1" would read as false.
             */
            public String real_enabled;
            public String demo_enabled;
            public String real_visible;
            public String demo_visible;
            public String demo_can_short;
            public String real_can_short;
            public String default_stoploss_rate;
            public String default_takeprofit_rate;
            public String demo_max_leverage;
            public String real_max_leverage;
            public String unit;
            public String delivery_time;
            public String long_swap;
            public String short_swap;
            /**
             * No check keeps min_vol at or below max_vol. The caller must parse and compare both;
             * for example "0.01" and "100" parse to 0.01 and 100.0.
             */
            public String max_vol;
            public String min_vol;
            public String margin_is_fixed;
            public String fixed_margin_ratio;

            /**
             * The only private field in this class, so unlike its siblings it is reachable only
             * through getCommissions and setCommissions. It is null until set.
             */
            private List<CommissionsBean> commissions;

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQuote_sub_routing_key() {
                return quote_sub_routing_key;
            }

            public void setQuote_sub_routing_key(String quote_sub_routing_key) {
                this.quote_sub_routing_key = quote_sub_routing_key;
            }

            public String getPip() {
                return pip;
            }

            public void setPip(String pip) {
                this.pip = pip;
            }

            public String getLot_size() {
                return lot_size;
            }

            public void setLot_size(String lot_size) {
                this.lot_size = lot_size;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getMin_quote_unit() {
                return min_quote_unit;
            }

            public void setMin_quote_unit(String min_quote_unit) {
                this.min_quote_unit = min_quote_unit;
            }

            public String getCross_pair() {
                return cross_pair;
            }

            public void setCross_pair(String cross_pair) {
                this.cross_pair = cross_pair;
            }

            public String getDefault_stoploss() {
                return default_stoploss;
            }

            public void setDefault_stoploss(String default_stoploss) {
                this.default_stoploss = default_stoploss;
            }

            public String getDefault_takeprofit() {
                return default_takeprofit;
            }

            public void setDefault_takeprofit(String default_takeprofit) {
                this.default_takeprofit = default_takeprofit;
            }

            public String getDefault_slippage() {
                return default_slippage;
            }

            public void setDefault_slippage(String default_slippage) {
                this.default_slippage = default_slippage;
            }

            public String getMin_open_price_gap() {
                return min_open_price_gap;
            }

            public void setMin_open_price_gap(String min_open_price_gap) {
                this.min_open_price_gap = min_open_price_gap;
            }

            public String getLeverage_multiplier() {
                return leverage_multiplier;
            }

            public void setLeverage_multiplier(String leverage_multiplier) {
                this.leverage_multiplier = leverage_multiplier;
            }

            public String getReal_enabled() {
                return real_enabled;
            }

            public void setReal_enabled(String real_enabled) {
                this.real_enabled = real_enabled;
            }

            public String getDemo_enabled() {
                return demo_enabled;
            }

            public void setDemo_enabled(String demo_enabled) {
                this.demo_enabled = demo_enabled;
            }

            public String getReal_visible() {
                return real_visible;
            }

            public void setReal_visible(String real_visible) {
                this.real_visible = real_visible;
            }

            public String getDemo_visible() {
                return demo_visible;
            }

            public void setDemo_visible(String demo_visible) {
                this.demo_visible = demo_visible;
            }

            public String getDemo_can_short() {
                return demo_can_short;
            }

            public void setDemo_can_short(String demo_can_short) {
                this.demo_can_short = demo_can_short;
            }

            public String getReal_can_short() {
                return real_can_short;
            }

            public void setReal_can_short(String real_can_short) {
                this.real_can_short = real_can_short;
            }

            public String getDefault_stoploss_rate() {
                return default_stoploss_rate;
            }

            public void setDefault_stoploss_rate(String default_stoploss_rate) {
                this.default_stoploss_rate = default_stoploss_rate;
            }

            public String getDefault_takeprofit_rate() {
                return default_takeprofit_rate;
            }

            public void setDefault_takeprofit_rate(String default_takeprofit_rate) {
                this.default_takeprofit_rate = default_takeprofit_rate;
            }

            public String getDemo_max_leverage() {
                return demo_max_leverage;
            }

            public void setDemo_max_leverage(String demo_max_leverage) {
                this.demo_max_leverage = demo_max_leverage;
            }

            public String getReal_max_leverage() {
                return real_max_leverage;
            }

            public void setReal_max_leverage(String real_max_leverage) {
                this.real_max_leverage = real_max_leverage;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public void setDelivery_time(String delivery_time) {
                this.delivery_time = delivery_time;
            }

            public String getLong_swap() {
                return long_swap;
            }

            public void setLong_swap(String long_swap) {
                this.long_swap = long_swap;
            }

            public String getShort_swap() {
                return short_swap;
            }

            public void setShort_swap(String short_swap) {
                this.short_swap = short_swap;
            }

            public String getMax_vol() {
                return max_vol;
            }

            public void setMax_vol(String max_vol) {
                this.max_vol = max_vol;
            }

            public String getMin_vol() {
                return min_vol;
            }

            public void setMin_vol(String min_vol) {
                this.min_vol = min_vol;
            }

            public String getMargin_is_fixed() {
                return margin_is_fixed;
            }

            public void setMargin_is_fixed(String margin_is_fixed) {
                this.margin_is_fixed = margin_is_fixed;
            }

            public String getFixed_margin_ratio() {
                return fixed_margin_ratio;
            }

            public void setFixed_margin_ratio(String fixed_margin_ratio) {
                this.fixed_margin_ratio = fixed_margin_ratio;
            }

            /**
             * Returns the live list or null. Edits made through it change this policy.
             */
            public List<CommissionsBean> getCommissions() {
                return commissions;
            }

            public void setCommissions(List<CommissionsBean> commissions) {
                this.commissions = commissions;
            }

            /**
             * Pairs a desc string with an event string, both private and reachable only through
             * the accessors below. A PolicyBean serializes its commissions only if the list
             * implementation holding them is itself serializable.
             */
            public static class CommissionsBean implements Serializable {
                private String desc;
                private String event;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getEvent() {
                    return event;
                }

                public void setEvent(String event) {
                    this.event = event;
                }
            }
        }
    }
}
