/*
 * Network kinds that TANetworkStateReceiver hands to NetworkChangeListener.onConnected.
 */
package com.velritia.microstore.receiver;

public enum NetworkType {
	wifi, CMNET, CMWAP,noneNet
}
