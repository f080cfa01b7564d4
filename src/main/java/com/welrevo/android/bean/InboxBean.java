package com.welrevo.android.bean;

import java.util.List;

/**
 * Inbox message list response.
 */
public class InboxBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. Its fields are text as the server sends them.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String created;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }
    }
}
