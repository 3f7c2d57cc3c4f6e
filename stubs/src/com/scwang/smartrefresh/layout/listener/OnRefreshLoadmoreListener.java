// Stand-in of SmartRefreshLayout (com.scwang.smartrefresh): both callbacks in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
