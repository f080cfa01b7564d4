/*
 * Single-method callback that receives the selected commodity as one String.
 */
package com.welrevo.android.interfaces;

public interface IPlaceOrderAttribute {

    //下单页面切换commodity
    void getAttribute(String commoditySelected);

}
