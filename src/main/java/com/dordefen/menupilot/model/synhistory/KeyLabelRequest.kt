/*
 * Wraps label records in one JSON object under the keyLabelList key.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

data class KeyLabelRequest(
		@JsonProperty("keyLabelList")
		var keyLabelList: List<KeyLabelList>? = null
)
