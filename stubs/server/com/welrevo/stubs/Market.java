/*
 * Stand-in market data for the trading API stand-in (TradingServer) and the quote stream stand-in
 * (QuoteServer): the symbols the app trades, their trading policy, and a price for any moment.
 * Prices follow a smooth deterministic walk around each symbol's base, so candles, snapshots and
 * the stream agree with each other and with earlier answers.
 */
package com.welrevo.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Market {

    /** One tradable symbol and its policy, as the API sends it. */
    public static class Symbol {
        final String symbol;
        final String name;
        final double base;
        final String pip;
        final String minQuoteUnit;
        final String lotSize;
        final String crossPair;
        final String realEnabled;
        final String demoEnabled;
        final String minVol;
        final String marginIsFixed;
        final String fixedMarginRatio;

        Symbol(String symbol, String name, double base, String pip, String minQuoteUnit, String lotSize, String crossPair,
               String realEnabled, String demoEnabled, String minVol, String marginIsFixed, String fixedMarginRatio) {
            this.symbol = symbol;
            this.name = name;
            this.base = base;
            this.pip = pip;
            this.minQuoteUnit = minQuoteUnit;
            this.lotSize = lotSize;
            this.crossPair = crossPair;
            this.realEnabled = realEnabled;
            this.demoEnabled = demoEnabled;
            this.minVol = minVol;
            this.marginIsFixed = marginIsFixed;
            this.fixedMarginRatio = fixedMarginRatio;
        }

        /** Spread between bid and ask: two pips. */
        double spread() {
            return 2 * Double.parseDouble(pip);
        }
    }

    static final Map<String, Symbol> SYMBOLS = new LinkedHashMap<>();

    static {
        add(new Symbol("XTIUSD.MICRO", "原油微型", 61.5, "0.01", "0.01", "10", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("XAUUSD.MICRO", "黄金微型", 2650, "0.01", "0.01", "1", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("EURUSD.MICRO", "欧元微型", 1.05, "0.0001", "0.00001", "1000", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("GBPUSD.MICRO", "英镑微型", 1.27, "0.0001", "0.00001", "1000", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("XTIUSD", "美国原油", 61.5, "0.01", "0.01", "1000", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("XAUUSD", "现货黄金", 2650, "0.01", "0.01", "100", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("USDJPY", "美元日元", 154.2, "0.01", "0.001", "100000", "USDJPY", "1", "1", "0.01", "0", ""));
        // Real trading is closed for it: "限模拟" in the real account.
        add(new Symbol("USDCNH", "美元人民币", 7.28, "0.0001", "0.00001", "100000", "USDCNH", "0", "1", "0.01", "0", ""));
        add(new Symbol("GBPUSD", "英镑美元", 1.27, "0.0001", "0.00001", "100000", "1", "1", "1", "0.01", "0", ""));
        add(new Symbol("EURUSD", "欧元美元", 1.05, "0.0001", "0.00001", "100000", "1", "1", "1", "0.01", "0", ""));
        // Neither account may trade the index, whose margin is fixed: "不可交易".
        add(new Symbol("CN.SGX.MINI", "富时中国A50", 13200, "1", "1", "1", "USDCNH", "0", "0", "1", "1", "500"));
        // Trades through the weekend (see TradingServer's close times).
        add(new Symbol("BTCUSD", "比特币", 98000, "1", "0.01", "1", "1", "1", "1", "0.01", "0", ""));
        // A large minimum volume: "余额不足" for a small account.
        add(new Symbol("AUDUSD", "澳元美元", 0.64, "0.0001", "0.00001", "100000", "1", "1", "1", "50", "0", ""));
    }

    private static void add(Symbol symbol) {
        SYMBOLS.put(symbol.symbol, symbol);
    }

    /** Mid price of a symbol at a moment (ms): a slow wave, a day wave and a fast ripple. */
    static double mid(Symbol s, long millis) {
        double t = millis / 60000.0;
        double phase = (s.symbol.hashCode() & 0xffff) / 1000.0;
        double move = 0.004 * Math.sin(t / 97.0 + phase) + 0.002 * Math.sin(t / 1440.0 * 2 * Math.PI + phase)
                + 0.0006 * Math.sin(t * 1.7 + phase) + 0.0003 * Math.sin(t * 11.3 + 2 * phase);
        return s.base * (1 + move);
    }

    static String round(Symbol s, double price) {
        int scale = new BigDecimal(s.minQuoteUnit).scale();
        return BigDecimal.valueOf(price).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    static String ask(Symbol s, long millis) {
        return round(s, mid(s, millis) + s.spread() / 2);
    }

    static String bid(Symbol s, long millis) {
        return round(s, mid(s, millis) - s.spread() / 2);
    }

    /** Start of today, UTC, in ms. */
    static long todayStart(long millis) {
        return millis - millis % 86400000L;
    }

    /** The symbols named in a comma-separated list that the market knows, in that order. */
    static List<Symbol> pick(String symbols) {
        List<Symbol> list = new ArrayList<>();
        if (symbols != null) {
            for (String name : symbols.split(",")) {
                Symbol s = SYMBOLS.get(name.trim());
                if (s != null) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** The weekend break that follows (or holds) the moment: Saturday 05:00 to Monday 06:00, Beijing. */
    static long[] weekendBreak(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 5);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        long start = c.getTimeInMillis();
        long end = start + (2 * 24 + 1) * 3600000L;
        if (millis >= end) {
            start += 7 * 86400000L;
            end += 7 * 86400000L;
        }
        return new long[]{start, end};
    }
}
