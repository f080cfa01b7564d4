/*
 * Stand-in for the trading API server (the "api" and "price" sites of TestRequestManager), which
 * can't be had here: a plain HTTP server on 127.0.0.1 that answers every action the app sends,
 * each answer computed from the request. Accounts live in memory (13000000000 and 13800138000,
 * password 123456); a login hands out a token that the account answers need. Image codes and SMS
 * codes are issued per phone and checked once; the SMS code is written to this server's log.
 * Market data comes from Market.
 */
package com.welrevo.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class TradingServer {
    private static final String[] ARTICLE_TYPES = {"help", "tutorial", "read"};
    private static final String[] ARTICLE_KIND_NAMES = {"使用帮助", "交易学堂", "新手必读"};
    private static final String[] MESSAGE_TITLES = {"账户入金到账", "系统维护公告", "非农数据前瞻", "账户资料已更新", "节假日交易时间调整"};
    private static final String[] MESSAGE_TYPES = {"4", "5", "6", "4", "5"};

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1 at the port (0 picks a free one) and starts serving. */
    public TradingServer(int port) throws IOException {
        passwords.put("13000000000", "123456");
        passwords.put("13800138000", "123456");
        server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "trading-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The site that TestRequestManager's settings point at: "http://127.0.0.1:<port>/". */
    public String site() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops serving; calls to the site then fail to connect. */
    public void close() {
        server.stop(0);
    }

    /** The image code last issued for the phone, as the image shows it. */
    public String imageCode(String phone) {
        return imageCodes.get(phone);
    }

    /** The SMS code last issued for the phone, as the log shows it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(readBody(exchange.getRequestBody())));
        Object answer;
        try {
            answer = route(exchange.getRequestMethod(), path, params);
        } catch (RuntimeException e) {
            answer = status(400, "bad request: " + e);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> p) {
        long now = System.currentTimeMillis();
        if (path.equals("/v1/user/login")) {
            return login(p.get("phone"), p.get("password"));
        } else if (path.startsWith("/v1/imagevcode/")) {
            return issueImageCode(path.substring("/v1/imagevcode/".length()));
        } else if (path.startsWith("/v1/captcha/")) {
            return issueSmsCode(path.substring("/v1/captcha/".length()), p.get("captcha"));
        } else if (path.equals("/v1/user/password/") && method.equals("PUT")) {
            return setPassword(p, false);
        } else if (path.equals("/v1/user/real/tradepassword/set/")) {
            return setPassword(p, true);
        } else if (path.equals("/v1/user/push_device/register/")) {
            return tokens.containsKey(p.get("access_token") + "") ? ok(null) : status(401, "token invalid");
        } else if (path.equals("/v1/user/banner/home/")) {
            return ok(banners());
        } else if (path.equals("/v1/marquee/")) {
            return ok(marquee(p));
        } else if (path.matches("/v3/(demo|real)/symbols6/")) {
            String symbols = p.containsKey("symbols") ? p.get("symbols") : String.join(",", Market.SYMBOLS.keySet());
            return ok(quotes(Market.pick(symbols), now));
        } else if (path.equals("/v2/symbol/snapshot")) {
            return ok(quotes(Market.pick(p.get("symbols")), now));
        } else if (path.equals("/v3/price/candle")) {
            return candles(p.get("id"), p.get("tf"), now);
        }
        String phone = tokens.get(p.get("access_token") + "");
        if (phone == null) {
            return status(401, "token invalid");
        } else if (path.equals("/v4/user/")) {
            return ok(user(phone));
        } else if (path.equals("/v1/user/inbox/message/number/")) {
            return ok(map("number", messages(null).size()));
        } else if (path.equals("/v1/user/inbox/message/list/")) {
            List<Map<String, Object>> list = messages(p.get("type"));
            int start = Math.min(Integer.parseInt(p.get("start")), list.size());
            return ok(list.subList(start, Math.min(list.size(), start + Integer.parseInt(p.get("limit")))));
        } else if (path.equals("/v1/user/smart_tips/next/")) {
            return ok(map("id", "1", "content", "设置止损可以控制亏损"));
        } else if (path.equals("/v1/article/title_list/")) {
            return ok(articles(p.get("type")));
        } else if (path.equals("/v1/article/detail/")) {
            for (Map<String, Object> article : articles(p.get("type"))) {
                if (article.get("id").equals(p.get("article_id"))) {
                    return ok(article);
                }
            }
            return status(404, "article not found");
        }
        return status(404, "no such action: " + path);
    }

    private Object login(String phone, String password) {
        if (phone == null || !passwords.containsKey(phone)) {
            return status(404, "用户不存在");
        }
        if (!passwords.get(phone).equals(password)) {
            return status(401, "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return ok(map("token", token, "phone", phone, "invite_code", phone.substring(7), "nickname", "用户" + phone.substring(7),
                "avatar", "avatar/" + phone + ".png", "uuid", UUID.nameUUIDFromBytes(phone.getBytes(StandardCharsets.UTF_8)).toString()));
    }

    private Object issueImageCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        imageCodes.put(phone, code);
        return ok(Base64.getEncoder().encodeToString(CodeImage.png(code)));
    }

    private Object issueSmsCode(String phone, String captcha) {
        String issued = imageCodes.remove(phone);
        if (issued == null || !issued.equals(captcha)) {
            return status(400, "图片验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[trading stand-in] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Object setPassword(Map<String, String> p, boolean trade) {
        String phone = p.get("phone");
        String code = smsCodes.get(phone + "");
        if (code == null || !code.equals(p.get("vcode"))) {
            return status(400, "短信验证码错误");
        }
        smsCodes.remove(phone);
        if (!trade) {
            passwords.put(phone, p.get("password"));
        }
        return ok(map("real_token", UUID.randomUUID().toString().replace("-", "")));
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<>();
        String[] titles = {"新用户注册送模拟金", "黄金行情每日解读", "邀请好友一起交易"};
        for (int i = 0; i < titles.length; i++) {
            list.add(map("id", "" + (i + 1), "title", titles[i], "image", "banner/" + (i + 1) + ".png", "link", "s/banner.html?id=" + (i + 1)));
        }
        return list;
    }

    private List<Object> marquee(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        String[] notices = {"周末休市期间暂停交易", "比特币支持全天候交易", "节假日交易时间请留意公告"};
        int start = Math.max(0, Integer.parseInt(p.get("start")));
        for (int i = start; i < Math.min(notices.length, Integer.parseInt(p.get("end"))); i++) {
            list.add(map("id", "" + (i + 1), "tags", p.get("tags"), "content", notices[i]));
        }
        return list;
    }

    /** Snapshot and symbols6 entries: close price, live quote, policy and the next closure. */
    private List<Object> quotes(List<Market.Symbol> symbols, long now) {
        SimpleDateFormat beijing = beijingFormat();
        List<Object> list = new ArrayList<>();
        for (Market.Symbol s : symbols) {
            long[] closed;
            if (s.symbol.equals("BTCUSD")) {
                // Trades through weekends; its last closure was last year's New Year morning.
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                c.setTimeInMillis(now);
                c.set(c.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1, 0, 0, 0);
                closed = new long[]{c.getTimeInMillis(), c.getTimeInMillis() + 8 * 3600000L};
            } else {
                closed = Market.weekendBreak(now);
            }
            Map<String, Object> quote = map("symbol", s.symbol, "name", s.name, "received_time", beijing.format(new Date(now)),
                    "ask_price", list(Market.ask(s, now)), "ask_size", list("1"), "bid_price", list(Market.bid(s, now)), "bid_size", list("1"),
                    "last_price", Market.round(s, Market.mid(s, now)), "last_size", "0");
            Map<String, Object> policy = map("symbol", s.symbol, "name", s.name, "pip", s.pip, "lot_size", s.lotSize,
                    "min_quote_unit", s.minQuoteUnit, "cross_pair", s.crossPair, "real_enabled", s.realEnabled, "demo_enabled", s.demoEnabled,
                    "min_vol", s.minVol, "max_vol", "100", "margin_is_fixed", s.marginIsFixed, "fixed_margin_ratio", s.fixedMarginRatio,
                    "demo_max_leverage", "200", "real_max_leverage", "100", "leverage_multiplier", "1", "default_takeprofit", "100",
                    "default_stoploss", "100", "default_slippage", "3", "min_open_price_gap", "5", "long_swap", "-1.2345", "short_swap", "0.5678",
                    "commissions", list(map("event", "on_ticket_open", "desc", "0"), map("event", "on_ticket_close", "desc", "0.5")));
            list.add(map("close_price", Market.round(s, Market.mid(s, Market.todayStart(now))), "quote", quote, "policy", policy,
                    "close_time", list(map("start", beijing.format(new Date(closed[0])), "end", beijing.format(new Date(closed[1])),
                            "reason", "休市", "priority", "1"))));
        }
        return list;
    }

    /** 120 bars of the timeframe, the newest holding now; time in UTC, beijing_time 8 hours on. */
    private Object candles(String id, String tf, long now) {
        Market.Symbol s = Market.SYMBOLS.get(id);
        long interval = "m1".equals(tf) ? 60000L : "m5".equals(tf) ? 300000L : "m15".equals(tf) ? 900000L : "m30".equals(tf) ? 1800000L
                : "h1".equals(tf) ? 3600000L : "h4".equals(tf) ? 14400000L : "d1".equals(tf) ? 86400000L : 0;
        if (s == null || interval == 0) {
            return status(400, "unknown symbol or timeframe");
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat beijing = beijingFormat();
        List<Object> bars = new ArrayList<>();
        long first = now - now % interval - 119 * interval;
        for (long t = first; t <= now; t += interval) {
            long end = Math.min(t + interval, now);
            double high = Double.NEGATIVE_INFINITY;
            double low = Double.POSITIVE_INFINITY;
            for (int i = 0; i <= 12; i++) {
                double mid = Market.mid(s, t + (end - t) * i / 12);
                high = Math.max(high, mid);
                low = Math.min(low, mid);
            }
            bars.add(map("time", utc.format(new Date(t)), "beijing_time", beijing.format(new Date(t)),
                    "open", Double.parseDouble(Market.round(s, Market.mid(s, t))), "high", Double.parseDouble(Market.round(s, high)),
                    "low", Double.parseDouble(Market.round(s, low)), "close", Double.parseDouble(Market.round(s, Market.mid(s, end)))));
        }
        return ok(map("symbol", id, "tf", tf, "price", bars));
    }

    private Object user(String phone) {
        Map<String, Object> demo = map("free_margin", 10000.0, "balance", 10000.0, "equity", 10000.0, "margin", 0.0,
                "leverage", "100", "group_name", "b2b_demo_0", "currency", "USD");
        Map<String, Object> real = map("free_margin", 1500.0, "balance", 1500.0, "equity", 1500.0, "margin", 0.0,
                "leverage", "100", "group_name", "b2b_real_0", "currency", "USD");
        return map("phone", phone, "nickname", "用户" + phone.substring(7), "account", map("demo", demo, "real", real));
    }

    /** The inbox, newest first; type "-1" or none means every type. */
    private List<Map<String, Object>> messages(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = MESSAGE_TITLES.length - 1; i >= 0; i--) {
            if (type == null || "-1".equals(type) || type.equals(MESSAGE_TYPES[i])) {
                list.add(map("id", "" + (i + 1), "type", MESSAGE_TYPES[i], "title", MESSAGE_TITLES[i],
                        "content", MESSAGE_TITLES[i] + "，详情请查看网页版。", "created", "2026-12-" + (10 + i) + " 09:30:00", "is_read", "0"));
            }
        }
        return list;
    }

    /** Three articles of each known kind; other kinds have none. */
    private List<Map<String, Object>> articles(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < ARTICLE_TYPES.length; k++) {
            if (ARTICLE_TYPES[k].equals(type)) {
                for (int i = 1; i <= 3; i++) {
                    String title = ARTICLE_KIND_NAMES[k] + "（" + i + "）";
                    list.add(map("id", type + "-" + i, "type", type, "title", title,
                            "content", "<p><b>" + title + "</b></p><p>本文介绍" + ARTICLE_KIND_NAMES[k] + "的第" + i + "部分。</p>"));
                }
            }
        }
        return list;
    }

    private static SimpleDateFormat beijingFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = status(200, "OK");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> status(int status, String message) {
        return map("status", status, "lang", "zh", "message", message);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            body.write(buffer, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Form or query pairs; a bare key (the app's cache breaker) maps to "". */
    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** Draws a code in plain block digits, so no font is needed. */
    static class CodeImage {
        private static final String[] DIGITS = {
                "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

        static byte[] png(String code) {
            int scale = 6;
            BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, 0xFFFFFF);
                }
            }
            for (int c = 0; c < code.length(); c++) {
                String bits = DIGITS[code.charAt(c) - '0'];
                for (int i = 0; i < 15; i++) {
                    if (bits.charAt(i) == '1') {
                        int left = (1 + c * 4 + i % 3) * scale;
                        int top = (1 + i / 3) * scale;
                        for (int x = left; x < left + scale; x++) {
                            for (int y = top; y < top + scale; y++) {
                                image.setRGB(x, y, 0x1F4FA0);
                            }
                        }
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }
}
