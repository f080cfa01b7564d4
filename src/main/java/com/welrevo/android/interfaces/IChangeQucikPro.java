/*
 * Single-method callback that hands its implementer one String change value.
 */
package com.welrevo.android.interfaces;

public interface IChangeQucikPro {

    //快速下单
    void statusQuickPro(String change);

}
