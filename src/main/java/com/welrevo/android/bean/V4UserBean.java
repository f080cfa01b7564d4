/*
 * Holds one user profile record as nested plain objects: V4UserBean carries status, lang, message
 * and a DataBean, and DataBean holds profile values plus an AccountBean, which splits into a
 * RealBean and a DemoBean. No method computes, checks or converts anything, so each getter returns
 * exactly what the last setter or a field-binding library stored. Unset fields keep Java defaults:
 * null for strings, lists and nested beans, 0.0 for doubles, false for booleans. HeroData keeps
 * one DataBean in a static field through setV4UserDataBean, which makes it readable anywhere in
 * the process.
 */
package com.welrevo.android.bean;

import java.util.List;

/**
 * status is a String, not a number or enum, so any code that checks it must compare text.
 */
public class V4UserBean {

    /**
     * Null until set; comparing with the literal on the left, as in EXPECTED.equals(getStatus()),
     * does not throw when the field is null, whereas getStatus().equals(...) would.
     */
    private String status;
    /**
     * Null until set; nothing here checks it against any list of languages.
     */
    private String lang;
    /**
     * Free text kept beside status; it stays null when no value was stored.
     */
    private String message;
    /**
     * The only nested payload of the wrapper; callers must null-check getData() before reading any
     * profile field, because a wrapper without data leaves it null.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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
     * Numeric values such as id, level and counts are doubles, so a whole number like 42 reads
     * back as 42.0 and needs an explicit cast, for example (long) getId(), before display or use
     * as a key. A value that was never set reads as 0.0, which cannot be told apart from a real
     * zero.
     */
    public static class DataBean {

        /**
         * Holds the real and demo account views; it is null when not set, so a call such as
         * getAccount().getReal() needs a null check at both levels.
         */
        private AccountBean account;
        private String avatar;
        /**
         * A double like level; no range is enforced here, so negative or fractional values are
         * kept as given.
         */
        private double exp;
        private double level;
        private String invite_code;
        /**
         * Stored as a double: whole values up to 2^53 (9,007,199,254,740,992) convert to long
         * exactly, but above that, neighbouring ids can collapse to the same double.
         */
        private double id;
        /**
         * Kept as an unparsed string, like created; any date handling happens in the code that
         * reads it.
         */
        private String last_login;
        /**
         * String identifier beside the numeric id; the two are independent fields, and nothing
         * here keeps them consistent.
         */
        private String uuid;
        private String created;
        private String phone;
        /**
         * No currency is attached to this value here; RealBean and DemoBean each carry their own
         * currency string.
         */
        private double deposits;
        private double hb_amount_available;
        /**
         * A flag held as a double rather than a boolean, so callers must compare numbers, and an
         * unset value reads as 0.0.
         */
        private double hb_is_first;
        private double hb_amount;
        /**
         * A count kept as a double; (int) getHb_number() truncates, so 2.9 would become 2.
         */
        private double hb_number;

        /**
         * The element type is fixed to String; the field is null when never set, not an empty
         * list.
         */
        private List<String> sns;
        /**
         * The wildcard element type leaves the contents unconstrained, so readers must check each
         * element's runtime type before casting it.
         */
        private List<?> medal;
        /**
         * Another day count held as a double; an unset value reads as 0.0.
         */
        private double continuous_days;
        /**
         * Plain string field; nothing in this class compares it with the WL constant in HeroURL.
         */
        private String wl;
        private String nickname;
        private String email;
        /**
         * Separate from invite_code; the bean stores both without relating them.
         */
        private String refer_code;

        /**
         * Accessor names keep each field's snake_case spelling, so JavaBeans-style introspection
         * derives property names such as continuous_days that match the fields exactly; renaming
         * either side breaks that match.
         */
        public double getContinuous_days() {
            return continuous_days;
        }

        public void setContinuous_days(double continuous_days) {
            this.continuous_days = continuous_days;
        }

        public String getWl() {
            return wl;
        }

        public void setWl(String wl) {
            this.wl = wl;
        }

        public String getRefer_code() {
            return refer_code;
        }

        public void setRefer_code(String refer_code) {
            this.refer_code = refer_code;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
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

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public double getId() {
            return id;
        }

        /**
         * Accepts any double, including fractional or negative values, without a check.
         */
        public void setId(double id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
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

        public double getDeposits() {
            return deposits;
        }

        public void setDeposits(double deposits) {
            this.deposits = deposits;
        }

        public double getHb_amount_available() {
            return hb_amount_available;
        }

        public void setHb_amount_available(double hb_amount_available) {
            this.hb_amount_available = hb_amount_available;
        }

        public double getHb_is_first() {
            return hb_is_first;
        }

        public void setHb_is_first(double hb_is_first) {
            this.hb_is_first = hb_is_first;
        }

        public double getHb_amount() {
            return hb_amount;
        }

        public void setHb_amount(double hb_amount) {
            this.hb_amount = hb_amount;
        }

        public double getHb_number() {
            return hb_number;
        }

        public void setHb_number(double hb_number) {
            this.hb_number = hb_number;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        /**
         * Returns the stored list object itself, not a copy, so changes made through the result
         * show up in this bean.
         */
        public List<?> getMedal() {
            return medal;
        }

        public void setMedal(List<?> medal) {
            this.medal = medal;
        }

        /**
         * Shares the list the same way as getMedal: the caller gets the bean's own reference, or
         * null.
         */
        public List<String> getSns() {
            return sns;
        }

        /**
         * Stores the given reference, so later changes to the caller's list are visible through
         * getSns.
         */
        public void setSns(List<String> sns) {
            this.sns = sns;
        }

        /**
         * Splits account data into real and demo parts. HeroData.realDemo holds the text real or
         * demo, matching these two field names, but nothing in this class chooses between them.
         */
        public static class AccountBean {

            private RealBean real;
            private DemoBean demo;

            public RealBean getReal() {
                return real;
            }

            public void setReal(RealBean real) {
                this.real = real;
            }

            public DemoBean getDemo() {
                return demo;
            }

            public void setDemo(DemoBean demo) {
                this.demo = demo;
            }

            /**
             * RealBean and DemoBean declare the same fields and accessors but share no supertype,
             * so code handling both must repeat itself or branch on the type, and a field added to
             * one is not added to the other.
             */
            public static class RealBean {

                /**
                 * A primitive boolean, so an unset value is false rather than null.
                 */
                private boolean trade_password;
                /**
                 * The only camelCase field in the class; its accessor follows that spelling,
                 * unlike its snake_case neighbours.
                 */
                private double floatingProfit;
                /**
                 * forex_leverage and stock_leverage are doubles while leverage below is a String,
                 * so the same kind of value appears in two types, and no conversion here links
                 * them.
                 */
                private double forex_leverage;
                private double stock_leverage;
                private String group_name;
                private String currency;
                private double margin;
                private double free_margin;
                private double extractable_amount;
                /**
                 * Kept as text; using it as a number needs parsing by the caller, and
                 * Double.parseDouble throws NumberFormatException on non-numeric text.
                 */
                private String leverage;
                private double yield;
                private double ror;
                /**
                 * balance, equity, margin and free_margin are independent stored values; this
                 * class derives none from another, so any relation among them holds only if the
                 * stored numbers were consistent.
                 */
                private double balance;
                private double equity;
                private double bonus;
                private double bait;
                private String broker_account;
                private String broker_server;
                /**
                 * The three bonus states are separate fields; nothing here computes bonus from
                 * them, so their sum need not equal bonus.
                 */
                private double expired_bonus;
                private double triggered_bonus;
                private double untriggered_bonus;
                private double credit;
                private double net_deposit;


                /**
                 * The is-prefix makes introspection report a boolean property named
                 * trade_password.
                 */
                public boolean isTrade_password() {
                    return trade_password;
                }

                public void setTrade_password(boolean trade_password) {
                    this.trade_password = trade_password;
                }

                public double getFloatingProfit() {
                    return floatingProfit;
                }

                public void setFloatingProfit(double floatingProfit) {
                    this.floatingProfit = floatingProfit;
                }

                public double getForex_leverage() {
                    return forex_leverage;
                }

                public void setForex_leverage(double forex_leverage) {
                    this.forex_leverage = forex_leverage;
                }

                public double getStock_leverage() {
                    return stock_leverage;
                }

                public void setStock_leverage(double stock_leverage) {
                    this.stock_leverage = stock_leverage;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public double getMargin() {
                    return margin;
                }

                public void setMargin(double margin) {
                    this.margin = margin;
                }

                public double getFree_margin() {
                    return free_margin;
                }

                public void setFree_margin(double free_margin) {
                    this.free_margin = free_margin;
                }

                public double getExtractable_amount() {
                    return extractable_amount;
                }

                public void setExtractable_amount(double extractable_amount) {
                    this.extractable_amount = extractable_amount;
                }

                public String getLeverage() {
                    return leverage;
                }

                public void setLeverage(String leverage) {
                    this.leverage = leverage;
                }

                public double getYield() {
                    return yield;
                }

                public void setYield(double yield) {
                    this.yield = yield;
                }

                public double getRor() {
                    return ror;
                }

                public void setRor(double ror) {
                    this.ror = ror;
                }


                public double getNet_deposit() {
                    return net_deposit;
                }

                public void setNet_deposit(double net_deposit) {
                    this.net_deposit = net_deposit;
                }

                public double getExpired_bonus() {
                    return expired_bonus;
                }

                public void setExpired_bonus(double expired_bonus) {
                    this.expired_bonus = expired_bonus;
                }

                public double getTriggered_bonus() {
                    return triggered_bonus;
                }

                public void setTriggered_bonus(double triggered_bonus) {
                    this.triggered_bonus = triggered_bonus;
                }

                public double getUntriggered_bonus() {
                    return untriggered_bonus;
                }

                public void setUntriggered_bonus(double untriggered_bonus) {
                    this.untriggered_bonus = untriggered_bonus;
                }

                public String getBroker_account() {
                    return broker_account;
                }

                public void setBroker_account(String broker_account) {
                    this.broker_account = broker_account;
                }

                public String getBroker_server() {
                    return broker_server;
                }

                public void setBroker_server(String broker_server) {
                    this.broker_server = broker_server;
                }

                public double getCredit() {
                    return credit;
                }

                public void setCredit(double credit) {
                    this.credit = credit;
                }

                public double getEquity() {
                    return equity;
                }

                public void setEquity(double equity) {
                    this.equity = equity;
                }

                public double getBalance() {
                    return balance;
                }

                public void setBalance(double balance) {
                    this.balance = balance;
                }

                public double getBonus() {
                    return bonus;
                }

                public void setBonus(double bonus) {
                    this.bonus = bonus;
                }

                public double getBait() {
                    return bait;
                }

                public void setBait(double bait) {
                    this.bait = bait;
                }
            }

            /**
             * Repeats RealBean field for field, with the same types and defaults.
             */
            public static class DemoBean {

                /**
                 * Defaults to false, like its RealBean counterpart.
                 */
                private boolean trade_password;
                private double floatingProfit;
                private double forex_leverage;
                private double stock_leverage;
                private String group_name;
                private String currency;
                private double margin;
                private double free_margin;
                private double extractable_amount;
                /**
                 * A String here too, matching RealBean.leverage, while the two leverage doubles
                 * above stay numeric.
                 */
                private String leverage;
                private double yield;
                private double ror;
                private double balance;
                private double equity;
                private double bonus;
                private double bait;
                private String broker_account;
                private String broker_server;
                private double expired_bonus;
                private double triggered_bonus;
                private double untriggered_bonus;
                private double credit;
                private double net_deposit;


                public boolean isTrade_password() {
                    return trade_password;
                }

                public void setTrade_password(boolean trade_password) {
                    this.trade_password = trade_password;
                }

                public double getFloatingProfit() {
                    return floatingProfit;
                }

                public void setFloatingProfit(double floatingProfit) {
                    this.floatingProfit = floatingProfit;
                }

                public double getForex_leverage() {
                    return forex_leverage;
                }

                public void setForex_leverage(double forex_leverage) {
                    this.forex_leverage = forex_leverage;
                }

                public double getStock_leverage() {
                    return stock_leverage;
                }

                public void setStock_leverage(double stock_leverage) {
                    this.stock_leverage = stock_leverage;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public double getMargin() {
                    return margin;
                }

                public void setMargin(double margin) {
                    this.margin = margin;
                }

                public double getFree_margin() {
                    return free_margin;
                }

                public void setFree_margin(double free_margin) {
                    this.free_margin = free_margin;
                }

                public double getExtractable_amount() {
                    return extractable_amount;
                }

                public void setExtractable_amount(double extractable_amount) {
                    this.extractable_amount = extractable_amount;
                }

                public String getLeverage() {
                    return leverage;
                }

                public void setLeverage(String leverage) {
                    this.leverage = leverage;
                }

                public double getYield() {
                    return yield;
                }

                public void setYield(double yield) {
                    this.yield = yield;
                }

                public double getRor() {
                    return ror;
                }

                public void setRor(double ror) {
                    this.ror = ror;
                }


                public double getNet_deposit() {
                    return net_deposit;
                }

                public void setNet_deposit(double net_deposit) {
                    this.net_deposit = net_deposit;
                }

                public double getExpired_bonus() {
                    return expired_bonus;
                }

                public void setExpired_bonus(double expired_bonus) {
                    this.expired_bonus = expired_bonus;
                }

                public double getTriggered_bonus() {
                    return triggered_bonus;
                }

                public void setTriggered_bonus(double triggered_bonus) {
                    this.triggered_bonus = triggered_bonus;
                }

                public double getUntriggered_bonus() {
                    return untriggered_bonus;
                }

                public void setUntriggered_bonus(double untriggered_bonus) {
                    this.untriggered_bonus = untriggered_bonus;
                }

                public String getBroker_account() {
                    return broker_account;
                }

                public void setBroker_account(String broker_account) {
                    this.broker_account = broker_account;
                }

                public String getBroker_server() {
                    return broker_server;
                }

                public void setBroker_server(String broker_server) {
                    this.broker_server = broker_server;
                }

                public double getCredit() {
                    return credit;
                }

                public void setCredit(double credit) {
                    this.credit = credit;
                }

                public double getEquity() {
                    return equity;
                }

                public void setEquity(double equity) {
                    this.equity = equity;
                }

                public double getBalance() {
                    return balance;
                }

                /**
                 * Stores the double as given with no rounding, so a balance computed as 0.1 + 0.2
                 * is kept as 0.30000000000000004, and any display formatting belongs to the
                 * caller.
                 */
                public void setBalance(double balance) {
                    this.balance = balance;
                }

                public double getBonus() {
                    return bonus;
                }

                public void setBonus(double bonus) {
                    this.bonus = bonus;
                }

                public double getBait() {
                    return bait;
                }

                public void setBait(double bait) {
                    this.bait = bait;
                }
            }
        }
    }
}
