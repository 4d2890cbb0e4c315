/*
 * Starts a background thread in the constructor that waits up to timeoutMillis on a one-count
 * latch. If the wait runs out or is interrupted, it calls the listener's onTimeout and sets
 * timedOut. A caller cancels the watch by counting down latch before the time passes. The listener
 * is held weakly; once it has been collected, no callback happens and timedOut stays false.
 */
package app.watchdog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Calls {@link TimeoutListener#onTimeout()} if the latch is not released within the timeout or the wait is interrupted.
 *
 *
 */
public final class TimeoutWatcher extends Thread{
	public final WeakReference<TimeoutListener> owner;
	public final CountDownLatch latch;
	public final long timeoutMillis;
	public boolean timedOut;
	
	public TimeoutWatcher(TimeoutListener sized_listener, long sized_timeout){
    	this.owner = new WeakReference<>(sized_listener);
    	this.timeoutMillis = sized_timeout;
    	this.latch = new CountDownLatch(1);
    	this.timedOut = false;
    	this.start();
    }
    
    @Override public final void run(){
    	try{
    		// await returns false only when the time elapses with the count still at one; after a
    		// countdown it returns true and the thread ends without a callback.
    		boolean whatis = this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS);
    		if(!whatis){
    			TimeoutListener watch_listener = this.owner.get();
    			if (watch_listener != null){
    				watch_listener.onTimeout();
    				// Set after the callback returns, so a listener reading timedOut inside
    				// onTimeout still sees false.
    				this.timedOut = true;
    				return;
    			}
    		}
        }catch(InterruptedException unused){
        	TimeoutListener watch_listener = this.owner.get();
        	if(watch_listener != null){
        		watch_listener.onTimeout();
        		this.timedOut = true;
        	}
        }
    }
}
