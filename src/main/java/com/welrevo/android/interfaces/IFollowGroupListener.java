/*
 * Single-method callback that delivers one group String to its implementer.
 */
package com.welrevo.android.interfaces;

public interface IFollowGroupListener {

    //获取系统设置的group
    void getIsGroup(String group);

}
