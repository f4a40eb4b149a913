/*
 * Callback contract that receives the current network type on connect, or a disconnect.
 */
package com.velritia.microstore.receiver;

public interface NetworkChangeListener {
	void onConnected(NetworkType networkType);
	void onDisconnected();
}
