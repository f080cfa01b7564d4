/*
 * Single-method callback that receives a search flag as its only argument.
 */
package com.welrevo.android.interfaces;

public interface IProfitSearchListener {

    //搜索
    void searchCondition(String searchFlag);

}
