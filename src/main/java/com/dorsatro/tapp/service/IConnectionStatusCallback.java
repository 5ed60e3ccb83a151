package com.dorsatro.tapp.service;

/**
 * 与XMPP服务器连接状态变化的回调（XXService调用，在主线程）
 */
public interface IConnectionStatusCallback {
	/**
	 * @param connectedState XXService.CONNECTED、CONNECTING或DISCONNECTED
	 * @param reason 断开时的原因
	 */
	void connectionStatusChanged(int connectedState, String reason);
}
