/*
 * Plain data holders for a snapshot reply: a status, language and message around a list of
 * DataBean entries. Each entry pairs a QuoteBean of current quote values, a PolicyBean of
 * per-symbol settings, a double close_price and a list of CloseTimeBean intervals. The classes
 * only store and return values through getters and setters, with no parsing, validation or
 * copying. Many numeric-looking values are kept as Strings, while a few are doubles, so callers
 * must convert before doing arithmetic or comparing the two kinds. Lists are returned as the same
 * references that were set.
 */
package com.welrevo.android.bean;

import java.util.List;

/**
 * Envelope around the list of entries. Unlike the other envelope class in this package, status
 * here is an int, so a fractional value cannot be held in it.
 */
public class SnapShot {

    /**
     * Primitive int, so it reads as 0 until setStatus is called.
     */
    private int status;
    private String lang;
    private String message;
    /**
     * Null until setData runs, and null is distinct from an empty list. A loop over getData() must
     * check for null first, while an empty list simply yields no entries.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the snapshot. The quote, policy and close_time members are independent objects,
     * and nothing here checks that they describe the same symbol.
     */
    public static class DataBean {

        private QuoteBean quote;
        private PolicyBean policy;
        /**
         * Stored as a double, while QuoteBean.last_price is a String. Comparing the two needs a
         * parse first: Double.parseDouble("1.25") gives 1.25, which can then be checked against
         * close_price. A non-numeric string makes parseDouble throw NumberFormatException.
         */
        private double close_price;
        /**
         * Null until set. Each CloseTimeBean in the list holds its own start, end, priority and
         * reason strings.
         */
        private List<CloseTimeBean> close_time;

        public PolicyBean getPolicy() {
            return policy;
        }

        public void setPolicy(PolicyBean policy) {
            this.policy = policy;
        }

        public double getClose_price() {
            return close_price;
        }

        public void setClose_price(double close_price) {
            this.close_price = close_price;
        }

        public QuoteBean getQuote() {
            return quote;
        }

        public void setQuote(QuoteBean quote) {
            this.quote = quote;
        }

        public List<CloseTimeBean> getClose_time() {
            return close_time;
        }

        public void setClose_time(List<CloseTimeBean> close_time) {
            this.close_time = close_time;
        }

        /**
         * Every field is a String or a list of Strings, so prices and sizes arrive as text and
         * must be parsed before any arithmetic.
         */
        public static class QuoteBean {

            private String name;
            private String received_time;
            private String symbol;
            /**
             * Text, not a number. Adding two of these with + concatenates them, so "1.5" + "2"
             * gives "1.52", not 3.5.
             */
            private String last_price;
            private String last_size;
            private String key;
            private String source;
            /**
             * The bid and ask values sit in four separate lists. Nothing here keeps bid_price and
             * bid_size the same length, so pairing element i of one with element i of the other is
             * safe only after checking both sizes.
             */
            private List<String> bid_price;
            private List<String> bid_size;
            private List<String> ask_price;
            private List<String> ask_size;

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

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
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
             * Returns the stored list reference, so sorting or editing it in place also changes
             * this quote.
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
         * Per-symbol settings with a mixed representation. Some numeric values are doubles
         * (min_vol, pip, long_swap, short_swap and the two *_rate fields), and the rest are
         * Strings, even when they hold numbers or yes/no flags.
         */
        public static class PolicyBean {

            private String cross_pair;
            private String symbol;
            private String delivery_time;
            /**
             * max_vol is a String while min_vol below is a double, so a range check must parse
             * first. With max_vol "100" and min_vol 0.01, Double.parseDouble gives 100.0, and the
             * check becomes 0.01 <= v <= 100.0.
             */
            private String max_vol;
            private double min_vol;
            private String demo_max_leverage;
            private double short_swap;
            private String quote_sub_routing_key;
            private String min_open_price_gap;
            private String lot_size;
            private String name;
            /**
             * A double that reads 0.0 until set, so code that divides by pip must first rule out
             * the unset case or it gets Infinity or NaN.
             */
            private double pip;
            private double long_swap;
            /**
             * Flag-like values such as real_enabled, real_visible and real_can_short are Strings.
             * Testing them is a string comparison with equals, not a boolean check, and a null
             * value must be handled before calling equals on it.
             */
            private String real_enabled;
            private String real_visible;
            private String unit;
            private String category;
            private String real_can_short;
            private String min_quote_unit;
            private String real_max_leverage;
            private String margin_is_fixed;
            private String default_takeprofit;
            private String default_stoploss;
            private String fixed_margin_ratio;
            private String demo_can_short;
            private String quote_sub_url;
            private String demo_visible;
            /**
             * The rate fields are doubles while default_takeprofit and default_stoploss are
             * Strings, so the two kinds cannot be compared without converting one of them.
             */
            private double default_takeprofit_rate;
            private double default_stoploss_rate;
            private String leverage_multiplier;
            private String demo_enabled;
            private String trading_currency;
            private String default_slippage;
            /**
             * The wildcard type lets elements be read only as Object, and the compiler allows only
             * null to be added through this reference.
             */
            private List<?> aliases;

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

            public String getQuote_sub_url() {
                return quote_sub_url;
            }

            public void setQuote_sub_url(String quote_sub_url) {
                this.quote_sub_url = quote_sub_url;
            }

            public String getQuote_sub_routing_key() {
                return quote_sub_routing_key;
            }

            public void setQuote_sub_routing_key(String quote_sub_routing_key) {
                this.quote_sub_routing_key = quote_sub_routing_key;
            }

            public double getPip() {
                return pip;
            }

            public void setPip(double pip) {
                this.pip = pip;
            }

            public String getLot_size() {
                return lot_size;
            }

            public void setLot_size(String lot_size) {
                this.lot_size = lot_size;
            }

            public String getTrading_currency() {
                return trading_currency;
            }

            public void setTrading_currency(String trading_currency) {
                this.trading_currency = trading_currency;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public double getMin_vol() {
                return min_vol;
            }

            public void setMin_vol(double min_vol) {
                this.min_vol = min_vol;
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

            public double getDefault_stoploss_rate() {
                return default_stoploss_rate;
            }

            public void setDefault_stoploss_rate(double default_stoploss_rate) {
                this.default_stoploss_rate = default_stoploss_rate;
            }

            public double getDefault_takeprofit_rate() {
                return default_takeprofit_rate;
            }

            public void setDefault_takeprofit_rate(double default_takeprofit_rate) {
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

            public double getLong_swap() {
                return long_swap;
            }

            public void setLong_swap(double long_swap) {
                this.long_swap = long_swap;
            }

            public double getShort_swap() {
                return short_swap;
            }

            public void setShort_swap(double short_swap) {
                this.short_swap = short_swap;
            }

            public String getMax_vol() {
                return max_vol;
            }

            public void setMax_vol(String max_vol) {
                this.max_vol = max_vol;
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

            public List<?> getAliases() {
                return aliases;
            }

            public void setAliases(List<?> aliases) {
                this.aliases = aliases;
            }
        }

        /**
         * One interval with start, end, priority and reason, all kept as Strings. Nothing here
         * checks that start comes before end or that either one parses.
         */
        public static class CloseTimeBean {

            private String end;
            /**
             * A String, so sorting by it is lexicographic rather than numeric: "10" sorts before
             * "9". Parse it to a number first if numeric order is needed.
             */
            private String priority;
            private String start;
            private String reason;

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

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

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }
    }
}
