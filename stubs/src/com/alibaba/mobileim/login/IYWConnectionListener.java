// Stand-in of the Ali IM SDK (com.alibaba.mobileim): connection events (code -3: logged in elsewhere).
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
