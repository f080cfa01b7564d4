package com.welrevo.android.bean;

/**
 * Image code response: data is the PNG image in Base64.
 */
public class ImageCodeBean {

    private String data;

    public String getData() {
        return data;
    }
}
