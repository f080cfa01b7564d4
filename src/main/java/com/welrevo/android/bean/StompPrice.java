/*
 * Holds a map from String keys to raw Lists, stored and returned by reference.
 */
package com.welrevo.android.bean;

import java.util.List;
import java.util.Map;

public class StompPrice {

    private Map<String, List> map;

    public void setStompPrice(Map<String, List> map) {
        this.map = map;
    }

    public Map<String, List> getStompPrice() {
        return this.map;
    }
}
