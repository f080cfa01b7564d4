package com.welrevo.android.bean;

import java.util.List;

/**
 * Candle response: data.price holds the bars, oldest first.
 */
public class StockListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PriceBean> price;

        public List<PriceBean> getPrice() {
            return price;
        }

        /**
         * One bar. time and beijing_time are "yyyy-MM-dd HH:mm:ss"; time is the server's clock and
         * beijing_time the same moment in Beijing.
         */
        public static class PriceBean {
            private String time;
            private String beijing_time;
            private double open;
            private double high;
            private double low;
            private double close;

            public String getTime() {
                return time;
            }

            public String getBeijing_time() {
                return beijing_time;
            }

            public double getOpen() {
                return open;
            }

            public double getHigh() {
                return high;
            }

            public double getLow() {
                return low;
            }

            public double getClose() {
                return close;
            }
        }
    }
}
