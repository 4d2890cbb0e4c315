/*
 * Callbacks for each download outcome: success with file id, failure, unknown error, or
 * cancellation.
 */
package com.jalvalia.android.listeners;

public interface OnDownloadListener {
	public void onDownloadSuccess(String fileId);
	public void onDownloadFailed(int statusCode , String message) ;
	public void onReceivedUnknownError() ;
	public void onDownloadCancelled() ;
}
