/*
 * Tracks connectivity in static state and passes each change to registered NetworkChangeListeners.
 * A connectivity broadcast, either the system one or the custom ta action, sets the connected flag
 * and, when a network is available, the current type. It then calls onConnected or onDisconnected
 * on every non-null listener. The listener list and flags are static and shared by all instances,
 * and the last instance that received a broadcast is remembered so unregister can remove it.
 */
package com.velritia.microstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public class TANetworkStateReceiver extends BroadcastReceiver { 
	private static BroadcastReceiver receiver;
	private static Boolean connected = false; 
	private static ArrayList<NetworkChangeListener> _netListener = new ArrayList<>();
	/**
	 * Null until a broadcast finds a network. A later disconnect leaves the previous type in
	 * place.
	 */
	private static NetworkType currentNetworkType;
	
	public static Boolean isConnected() { 
		return connected; 
	} 
	
	public static void unregister(Context context) {
    	if (receiver != null) {
    		try {
    			context.getApplicationContext().unregisterReceiver(receiver);
    		} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
	
	public static void addListener( NetworkChangeListener listener ) { 
		if(_netListener == null) _netListener = new ArrayList<>();
		_netListener.add( listener ); 

	}

	private void notifyListeners( ) {
		// Listeners are called on the broadcast's thread in the order they were added.
		for ( int i = 0; i < _netListener.size( ); i++ ) {
			NetworkChangeListener obj = _netListener.get(i);
			if ( obj != null ) {
				if ( isConnected( ) ){
					obj.onConnected(currentNetworkType);
				}else {
					obj.onDisconnected( );
				}
			}
		} 
	}
	
	public static void removeListener( NetworkChangeListener listener ) {
		if (_netListener != null) {
			_netListener.remove( listener );
		}
		
	}

	
	@Override 
	public void onReceive(Context context, Intent intent) { 
		receiver = this;
		if ( intent.getAction().equalsIgnoreCase( ConnectivityManager.CONNECTIVITY_ACTION ) || 
			 intent.getAction().equalsIgnoreCase( "ta.android.net.conn.CONNECTIVITY_CHANGE" ) ) { 
			if(!NetworkUtil.isNetworkAvailable(context)){
				connected = false; 
			} 
			else{
				currentNetworkType = NetworkUtil.getNetworkType(context);
		        connected = true; 
			} 
			notifyListeners(); 
		} 
	} 
}
