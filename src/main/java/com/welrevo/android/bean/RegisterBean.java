/*
 * Plain data holders for a response envelope, with a status, language, message and one nested
 * DataBean record of account and profile values. Every class here only stores and returns values
 * through paired getters and setters, with no validation, conversion or copying, so whatever a
 * caller sets is exactly what later getters return. Numeric fields are primitive doubles that read
 * as 0.0 until set, while String, object and List fields read as null until set. Callers reach the
 * record through getData, which stays null until setData is called.
 */
package com.welrevo.android.bean;

import java.util.List;

/**
 * Outer envelope: the status, lang and message fields describe the reply as a whole, and the data
 * field carries the single nested record.
 */
public class RegisterBean {

    /**
     * Held as a double, so an unset status and an explicit 0 both read as 0.0 and cannot be told
     * apart. Whole-number codes still compare exactly: a stored 1.0 equals the int literal 1 under
     * ==.
     */
    private double status;
    private String lang;
    private String message;
    /**
     * Null until setData runs, so code that chains getData().getX() must check for null first or
     * it throws NullPointerException.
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
     * Static nested class, so it holds no reference to a RegisterBean and can be built on its own
     * with new RegisterBean.DataBean().
     */
    public static class DataBean {

        /**
         * Each double field in this class defaults to 0.0, so a value that was never set reads the
         * same as a real zero, for example deposits or deposit_amount.
         */
        private double deposits;
        private String uuid;
        private String true_name;
        private String created;
        private double status;
        private String wl;
        private String default_currency;
        private double agent;
        private String cc;
        private String refer_code;
        private double real_trades;
        private double access_profile_data_permission;
        private double access_profile_history_order_permission;
        private String real_token;
        private String ip;
        /**
         * A double represents whole numbers exactly only up to 2^53 (9007199254740992). Above
         * that, neighbouring integers collapse: 9007199254740993 is stored as 9007199254740992.
         */
        private double id;
        private double longitude;
        private double latitude;
        private double altitude;
        private String update_at;
        private double exp;
        private double level;
        private double referral_level;
        private String root_refer;
        private String email;
        private String last_login;
        private String source;
        private String invite_code;
        private String invite_chain;
        private double allow_following;
        private double continuous_days;
        private double deposit_amount;
        private double withdraw_amount;
        private double access_profile_current_order_permission;
        private String last_version;
        private String nickname;
        private String phone;
        private String last_app;
        private String ua;
        /**
         * The wildcard type makes elements readable only as Object, and the compiler accepts only
         * null for add() through this reference.
         */
        private List<?> sns;

        /**
         * Accessors appear in a different order from the field declarations. Java does not tie the
         * two orders together, so either can be rearranged freely.
         */
        public double getContinuous_days() {
            return continuous_days;
        }

        public void setContinuous_days(double continuous_days) {
            this.continuous_days = continuous_days;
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

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public double getAgent() {
            return agent;
        }

        public void setAgent(double agent) {
            this.agent = agent;
        }

        public String getReal_token() {
            return real_token;
        }

        public void setReal_token(String real_token) {
            this.real_token = real_token;
        }

        public double getAccess_profile_history_order_permission() {
            return access_profile_history_order_permission;
        }

        public void setAccess_profile_history_order_permission(double access_profile_history_order_permission) {
            this.access_profile_history_order_permission = access_profile_history_order_permission;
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

        public double getReferral_level() {
            return referral_level;
        }

        public void setReferral_level(double referral_level) {
            this.referral_level = referral_level;
        }

        public double getAltitude() {
            return altitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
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

        public String getLast_version() {
            return last_version;
        }

        public void setLast_version(String last_version) {
            this.last_version = last_version;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public double getStatus() {
            return status;
        }

        public void setStatus(double status) {
            this.status = status;
        }

        public String getWl() {
            return wl;
        }

        public void setWl(String wl) {
            this.wl = wl;
        }

        public double getAccess_profile_current_order_permission() {
            return access_profile_current_order_permission;
        }

        public void setAccess_profile_current_order_permission(double access_profile_current_order_permission) {
            this.access_profile_current_order_permission = access_profile_current_order_permission;
        }

        public double getDeposit_amount() {
            return deposit_amount;
        }

        public void setDeposit_amount(double deposit_amount) {
            this.deposit_amount = deposit_amount;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public double getReal_trades() {
            return real_trades;
        }

        public void setReal_trades(double real_trades) {
            this.real_trades = real_trades;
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

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Declared after several methods, which changes nothing in Java. Fields without
         * initializers start as null however they are placed.
         */
        private String token;
        private String avatar;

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

        public double getAllow_following() {
            return allow_following;
        }

        public void setAllow_following(double allow_following) {
            this.allow_following = allow_following;
        }

        public String getUa() {
            return ua;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }

        public double getAccess_profile_data_permission() {
            return access_profile_data_permission;
        }

        public void setAccess_profile_data_permission(double access_profile_data_permission) {
            this.access_profile_data_permission = access_profile_data_permission;
        }

        /**
         * Returns the stored list itself, so changes a caller makes through it are visible to
         * every later getSns call.
         */
        public List<?> getSns() {
            return sns;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through this object.
         */
        public void setSns(List<?> sns) {
            this.sns = sns;
        }
    }
}
