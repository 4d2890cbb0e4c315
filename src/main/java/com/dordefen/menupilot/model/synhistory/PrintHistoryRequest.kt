/*
 * Jackson request body holding print history entries under "printHistoryList"; left null when the
 * key is absent.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

data class PrintHistoryRequest(
    @field:JsonProperty("printHistoryList")
    var printHistoryList: List<UpdatedPrintHistoryDetails>? = null
)
