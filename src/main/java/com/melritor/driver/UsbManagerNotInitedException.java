/*
 * Unchecked exception with a fixed message telling callers to set the UsbManager through
 * setUsbManager first.
 */
package com.melritor.driver;

public class UsbManagerNotInitedException extends RuntimeException {

	public UsbManagerNotInitedException() {
		super("the UsbManager has not been set,please invoke setUsbManager mothod to set UsbManager");
	}
}
