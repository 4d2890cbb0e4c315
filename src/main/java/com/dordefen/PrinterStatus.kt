/*
 * Connection states of a printer, with USB kept as its own state.
 */
package com.dordefen

enum class PrinterStatus {
	NOT_CONNECTED,
	CONNECTED,
	CONNECTING,
	USB_CONNECTED
}
