/*
 * Brings the shared BaseApplication WebSocket client back up or shuts it down, choosing the action
 * from the client's ReadyState.
 */
package com.zennomex.renmevik.base.utils

import com.zennomex.renmevik.base.common.BaseApplication

import org.java_websocket.enums.ReadyState

private fun reconnectWebSocket(){
    // A never-connected client blocks until the handshake ends; an open or connecting client is
    // left alone.
    if (BaseApplication.mWebSocketClient.readyState == ReadyState.NOT_YET_CONNECTED) {
        try {
            BaseApplication.mWebSocketClient.connectBlocking()
        } catch (e: IllegalStateException) {
        }

    } else if (BaseApplication.mWebSocketClient.readyState == ReadyState.CLOSING || BaseApplication.mWebSocketClient.readyState == ReadyState.CLOSED) {
        // A closing or closed client is reconnected instead of connected afresh.
        BaseApplication.mWebSocketClient.reconnect()
    }
}

private fun disConnectWebSocket(){
    try {
        if (BaseApplication.mWebSocketClient != null) {
            BaseApplication.mWebSocketClient.close()
        }
    } catch (e: IllegalStateException) {
    }
}
