/*
 * Holds a login reply: a numeric status, a language tag, a message and one DataBean carrying the
 * account's profile, counters, permission values and a token. Every field is private behind a
 * plain getter and setter that store and return values or references unchanged, so the class adds
 * no validation or conversion. Ids, counts and amounts are all typed double, two trade times are
 * untyped Object, and sns is a wildcard list, which leaves interpretation to the code that reads
 * them.
 */
package com.welrevo.android.bean;

import java.util.List;

/**
 * Neither this class nor its DataBean implements Serializable, so writing either with
 * ObjectOutputStream throws NotSerializableException, unlike the nested types in CateBean.
 */
public class LoginBean {

    /**
     * Stored as double, so a status set as 200 reads back as 200.0 and prints as "200.0" when
     * concatenated into a String; cast to int before building text. It defaults to 0.0 when never
     * set.
     */
    private double status;
    private String lang;
    private String message;
    /**
     * null until setData is called, so getData().getToken() throws NullPointerException when no
     * data was assigned; check getData() first.
     */
    private DataBean data;

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shares its simple name with CateBean.DataBean in the same package, so code outside either
     * class must write LoginBean.DataBean to pick this one.
     */
    public static class DataBean {

        /**
         * Every primitive double here starts at 0.0 and cannot be null, so a value that was never
         * set looks the same as a real zero. An altitude, latitude or longitude of 0.0 therefore
         * does not prove a location was recorded.
         */
        private double altitude;
        private double latitude;
        private double longitude;
        private double no_revenue_stat;
        private String refer_code;
        private String created;
        private String ip;
        private String last_checkin;
        private String last_login;
        private double real_trades;
        private String source;
        private double stage;
        private double status;
        private String uuid;
        private String wl;
        private double continuous_days;
        private String last_app;
        private String last_version;
        private String update_at;
        private double withdraw_amount;
        /**
         * Kept as double, so integer ids stay exact only up to 2^53 (9007199254740992); above
         * that, neighbouring ids can collapse into one value. Within that range, (long) getId()
         * recovers the integer, turning 12.0 into 12.
         */
        private double id;
        private double enable;
        private String cc;
        private String phone;
        private String invite_chain;
        private double deposit_amount;
        private double real_trades_profit;
        /**
         * Plain String with no expiry or format logic in this class; getToken returns whatever was
         * last assigned here.
         */
        private String token;
        private String email;
        private String nickname;
        private String avatar;
        private double exp;
        private String ua;
        private String default_currency;
        /**
         * Typed Object, so its runtime type depends entirely on what was assigned. Readers must
         * check for null and test with instanceof before casting, since a cast to the wrong type
         * throws ClassCastException.
         */
        private Object first_real_trade_time;
        private double deposits;
        private Object last_real_trade_time;
        private String true_name;
        private double s4_inactive_thres_trades;
        private double level;
        private double cct;
        private double s3_qlf_long_term_trades;
        /**
         * The permission and flag values around here, such as show_profile_data_forbidden,
         * allow_following and need_clearing, are doubles. Testing them needs a numeric comparison,
         * since no boolean form is offered.
         */
        private double show_profile_data_forbidden;
        private double s3_qlf_short_term_trades;
        private double risk_ratio;
        private String root_refer;
        private double invites;
        private double access_profile_history_order_permission;
        private double referral_level;
        private double access_profile_current_order_permission;
        private double access_profile_data_permission;
        private double agent;
        private String invite_code;
        private double allow_following;
        private double need_clearing;
        /**
         * Wildcard list: elements come out as Object, and through this type nothing but null can
         * be added. Replacing the contents therefore goes through setSns with a new list.
         */
        private List<?> sns;

        /**
         * Counts such as this are doubles. Casting with (int) truncates toward zero, so 2.9
         * becomes 2 and -2.9 becomes -2.
         */
        public double getContinuous_days() {
            return continuous_days;
        }

        public void setContinuous_days(double continuous_days) {
            this.continuous_days = continuous_days;
        }

        public double getS3_qlf_long_term_trades() {
            return s3_qlf_long_term_trades;
        }

        public void setS3_qlf_long_term_trades(double s3_qlf_long_term_trades) {
            this.s3_qlf_long_term_trades = s3_qlf_long_term_trades;
        }

        /**
         * Returns the same Object reference that was set, possibly null, and needs the same
         * instanceof check before any cast.
         */
        public Object getLast_real_trade_time() {
            return last_real_trade_time;
        }

        public void setLast_real_trade_time(Object last_real_trade_time) {
            this.last_real_trade_time = last_real_trade_time;
        }

        public double getWithdraw_amount() {
            return withdraw_amount;
        }

        public void setWithdraw_amount(double withdraw_amount) {
            this.withdraw_amount = withdraw_amount;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public String getLast_version() {
            return last_version;
        }

        public void setLast_version(String last_version) {
            this.last_version = last_version;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public double getReal_trades_profit() {
            return real_trades_profit;
        }

        public void setReal_trades_profit(double real_trades_profit) {
            this.real_trades_profit = real_trades_profit;
        }

        public double getReferral_level() {
            return referral_level;
        }

        public void setReferral_level(double referral_level) {
            this.referral_level = referral_level;
        }

        public double getRisk_ratio() {
            return risk_ratio;
        }

        public void setRisk_ratio(double risk_ratio) {
            this.risk_ratio = risk_ratio;
        }

        public double getAccess_profile_history_order_permission() {
            return access_profile_history_order_permission;
        }

        public void setAccess_profile_history_order_permission(double access_profile_history_order_permission) {
            this.access_profile_history_order_permission = access_profile_history_order_permission;
        }

        public double getS3_qlf_short_term_trades() {
            return s3_qlf_short_term_trades;
        }

        public void setS3_qlf_short_term_trades(double s3_qlf_short_term_trades) {
            this.s3_qlf_short_term_trades = s3_qlf_short_term_trades;
        }

        public String getInvite_chain() {
            return invite_chain;
        }

        public void setInvite_chain(String invite_chain) {
            this.invite_chain = invite_chain;
        }

        public String getRoot_refer() {
            return root_refer;
        }

        public void setRoot_refer(String root_refer) {
            this.root_refer = root_refer;
        }

        /**
         * Money values here are binary doubles, so sums can pick up rounding error: 0.1 + 0.2
         * evaluates to 0.30000000000000004. Convert through BigDecimal.valueOf before adding
         * amounts that must be exact.
         */
        public double getDeposit_amount() {
            return deposit_amount;
        }

        public void setDeposit_amount(double deposit_amount) {
            this.deposit_amount = deposit_amount;
        }

        public String getDefault_currency() {
            return default_currency;
        }

        public void setDefault_currency(String default_currency) {
            this.default_currency = default_currency;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public double getAltitude() {
            return altitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public Object getFirst_real_trade_time() {
            return first_real_trade_time;
        }

        public void setFirst_real_trade_time(Object first_real_trade_time) {
            this.first_real_trade_time = first_real_trade_time;
        }

        public double getDeposits() {
            return deposits;
        }

        public void setDeposits(double deposits) {
            this.deposits = deposits;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public double getId() {
            return id;
        }

        public void setId(double id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public double getReal_trades() {
            return real_trades;
        }

        public void setReal_trades(double real_trades) {
            this.real_trades = real_trades;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getNo_revenue_stat() {
            return no_revenue_stat;
        }

        public void setNo_revenue_stat(double no_revenue_stat) {
            this.no_revenue_stat = no_revenue_stat;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * This status belongs to the nested profile and is a separate field from LoginBean.status,
         * so the two can hold different values and callers must read the one they mean.
         */
        public double getStatus() {
            return status;
        }

        public void setStatus(double status) {
            this.status = status;
        }

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public double getAccess_profile_current_order_permission() {
            return access_profile_current_order_permission;
        }

        public void setAccess_profile_current_order_permission(double access_profile_current_order_permission) {
            this.access_profile_current_order_permission = access_profile_current_order_permission;
        }

        public String getWl() {
            return wl;
        }

        public void setWl(String wl) {
            this.wl = wl;
        }

        public double getShow_profile_data_forbidden() {
            return show_profile_data_forbidden;
        }

        public void setShow_profile_data_forbidden(double show_profile_data_forbidden) {
            this.show_profile_data_forbidden = show_profile_data_forbidden;
        }

        public String getLast_checkin() {
            return last_checkin;
        }

        public void setLast_checkin(String last_checkin) {
            this.last_checkin = last_checkin;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLast_app() {
            return last_app;
        }

        public void setLast_app(String last_app) {
            this.last_app = last_app;
        }

        public double getAgent() {
            return agent;
        }

        public void setAgent(double agent) {
            this.agent = agent;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public double getStage() {
            return stage;
        }

        public void setStage(double stage) {
            this.stage = stage;
        }

        public double getNeed_clearing() {
            return need_clearing;
        }

        public void setNeed_clearing(double need_clearing) {
            this.need_clearing = need_clearing;
        }

        public String getRefer_code() {
            return refer_code;
        }

        public void setRefer_code(String refer_code) {
            this.refer_code = refer_code;
        }

        public double getLevel() {
            return level;
        }

        public void setLevel(double level) {
            this.level = level;
        }

        public double getCct() {
            return cct;
        }

        public void setCct(double cct) {
            this.cct = cct;
        }

        public double getS4_inactive_thres_trades() {
            return s4_inactive_thres_trades;
        }

        public void setS4_inactive_thres_trades(double s4_inactive_thres_trades) {
            this.s4_inactive_thres_trades = s4_inactive_thres_trades;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public double getAllow_following() {
            return allow_following;
        }

        public void setAllow_following(double allow_following) {
            this.allow_following = allow_following;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getExp() {
            return exp;
        }

        public void setExp(double exp) {
            this.exp = exp;
        }

        public String getUa() {
            return ua;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }

        public double getInvites() {
            return invites;
        }

        public void setInvites(double invites) {
            this.invites = invites;
        }

        public double getAccess_profile_data_permission() {
            return access_profile_data_permission;
        }

        public void setAccess_profile_data_permission(double access_profile_data_permission) {
            this.access_profile_data_permission = access_profile_data_permission;
        }

        /**
         * Returns the stored list itself, or null if never set. Removing or clearing through it
         * changes this bean.
         */
        public List<?> getSns() {
            return sns;
        }

        /**
         * Accepts a list of any element type and keeps that exact reference, so later changes the
         * caller makes to its list show up here.
         */
        public void setSns(List<?> sns) {
            this.sns = sns;
        }
    }
}
