/*
 * Models one print history entry for JSON. Its HistoryDetailsItem rows are grouped under
 * historyDetail, alongside app version, print date, id, label count, user initial, store and
 * printer model.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys mix styles (KEY_ prefixes, StoreNumber, Printer_Model), so each must match its
 * annotation exactly; a null historyDetail is distinct from an empty list.
 */
data class PrintHistoryListItem(
		@JsonProperty("historyDetail")
		private var historyDetail: List<HistoryDetailsItem>? = null,

		@JsonProperty("KEY_HISTORY_APP_VERSION")
		private var keyHistoryAppVersion: String? = null,

		@JsonProperty("KEY_PRINT_DATE")
		private var keyPrintDate: String? = null,

		@JsonProperty("KEY_HISTORY_ID")
		private var keyHistoryId: Long? = null,

		@JsonProperty("KEY_HISTORY_NO_LABEL")
		private var keyHistoryNoLabel: Int? = null,

		@JsonProperty("KEY_HISTORY_USER_INITIAL")
		private var keyHistoryUserInitial: String? = null,

		@JsonProperty("StoreNumber")
		private var storeNumber:String? = null,
		@JsonProperty("Printer_Model")
		private var printerModel:String? = null

)
