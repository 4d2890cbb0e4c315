/*
 * Jackson request body holding printer records under "printerList"; null when missing, and
 * compared by identity because this is a plain class.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

class PrinterDetailRequest {
    @field:JsonProperty("printerList")
    var printerList: List<PrinterDetails>? = null
}
