/*
 * Single-method callback that receives a snapshot symbols String as its only argument.
 */
package com.welrevo.android.interfaces;

public interface ISnapshot {

    //返回快照中所有商品的SnapshotSymbels
    void getAllSnapshotSymbols(String snapShotSymbos);

}
