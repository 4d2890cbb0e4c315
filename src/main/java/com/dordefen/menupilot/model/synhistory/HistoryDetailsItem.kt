/*
 * Holds one detail row of print history as it is read from or written to JSON. The row carries
 * discard and prep dates, times and messages, plus the manager, user and item names, print counts,
 * label and layout info, and printer data. Every value is a nullable String that defaults to null,
 * so a row can be built from any subset of keys.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

data class HistoryDetailsItem(

	@JsonProperty("KEY_HISTORY_DETAIL_DISCARD_DATE")
	private var keyHistoryDetailDiscardDate: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_DISCARD_MESSAGE")
	private var keyHistoryDetailDiscardMessage: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_DISCARD_TIME")
	private var keyHistoryDetailDiscardTime: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_MANAGER_NAME")
	private var keyHistoryDetailManagername: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_ITEM_NAME")
	private var keyHistoryDetailItemName: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PREPPED_DATE")
	private var keyHistoryDetailPreppedDate: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PREPPED_MESSAGE")
	private var keyHistoryDetailPreppedMessage: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PREPPED_TIME")
	private var keyHistoryDetailPreppedTime: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PRINT_COUNT")
	private var keyHistoryDetailPrintCount: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PRINTED_LABEL_NAME")
	private var keyHistoryDetailPrintedLabelName: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PRINT_LAYOUT_NAME")
	private var keyHistoryDetailPrintLayoutName: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PRINT_LAYOUT_TYPE")
	private var keyHistoryDetailPrintLayoutType: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PRINT_TYPE")
	private var keyHistoryDetailPrintType: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_USER_NAME")
	private var keyHistoryDetailUsername: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_PRINTER_DPI")
	private var keyHistoryDetailPrinterDPI: String? = null,

	@JsonProperty("KEY_HISTORY_DETAIL_ITEM_ID")
	private var keyHistoryDetailItemId: String? = null,

	@JsonProperty("PRINTER_USB_BT")
	private var keyHistoryDetailPrinterUSBBT: String? = null,

	@JsonProperty("PRINTER_SERIAL_NUMBER")
	private var keyHistoryDetailPrinterSerialNo: String? = null
)
