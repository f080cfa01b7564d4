/*
 * Callback that StompModel's timer calls once a second with a fresh StompPrice.
 */
package com.welrevo.android.interfaces;

import com.welrevo.android.bean.StompPrice;

public interface IStomp {

    //快照价格回调
    void priceBack(StompPrice stompPrice);

}
