/*
 * Single-method callback that passes one symbol String to its implementer.
 */
package com.welrevo.android.interfaces;

public interface IInitSymbols {

    //CrossPair拉取后去初始化币种的价格
    void getInitSnapSymbols(String symbol);

}
