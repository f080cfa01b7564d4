/*
 * Single-method callback that hands its implementer one String status value.
 */
package com.welrevo.android.interfaces;

public interface IChangeRealDemo {

    //真实账户或测试账户
    void statusRealDemo(String change);

}
