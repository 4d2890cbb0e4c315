/*
 * Single callback signalling that a login has finished, carrying no data.
 */
package com.jalvalia.android.listeners;

public interface OnLoginComplete {
	
	public void onLoginComplete() ;

}
