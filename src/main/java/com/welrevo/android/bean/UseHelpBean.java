package com.welrevo.android.bean;

import java.util.List;

/**
 * Article title list of one type (help, tutorial, read).
 */
public class UseHelpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
