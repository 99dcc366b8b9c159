/*
 * One-method callback with no arguments and no result, used to signal a refresh request.
 */
package com.dalviro.listener;

/**
 * 下拉刷新监听
 */

public interface OnRefreshListener {

    void onRefresh();
}
