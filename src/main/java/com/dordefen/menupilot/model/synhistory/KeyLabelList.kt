/*
 * Describes one label record for JSON exchange, with every property public, mutable and nullable
 * so a record may carry only some keys.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * keyLabelSize is the only Long here; threshold and threshold count stay strings, so callers must
 * parse them before comparing.
 */
data class KeyLabelList(
		@JsonProperty("KEY_LABEL_ID")
		var keyLabelId: String? = null,
		@JsonProperty("KEY_LABEL_DATE")
		var keyLabelDate: String? = null,
		@JsonProperty("KEY_LABEL_NAME")
		var keyLabelName: String? = null,
		@JsonProperty("KEY_LABEL_THRESHOLD")

		var keyLabelThreshold: String? = null,

		@JsonProperty("KEY_LABEL_THRESHOLD_COUNT")
		var keyLabelThresholdcount: String? = null,

		@JsonProperty("KEY_LABEL_SIZE")
		var keyLabelSize: Long? = null,

		@JsonProperty("DEVICE_ID")
		var deviceId: String? = null,

		@JsonProperty("KEY_LABEL_TYPE")
		var keyLabelType: String? = null,

		@JsonProperty("KEY_LABEL_PRINT_TYPE")
		var keyLabelPrintType: String? = null
)
