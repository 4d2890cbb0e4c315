/*
 * Callback that delivers a received notification message as a string.
 */
package com.jalvalia.android.listeners;

public interface INotificationListener {

	public void onNotificationReceived(String message) ;
}
