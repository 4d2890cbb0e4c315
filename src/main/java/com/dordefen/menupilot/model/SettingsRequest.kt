/*
 * A mutable holder with a getter and setter for each property; most fields start null, while
 * printMessage, isExported, isFav and isAutoPrint are non-null and start with set values.
 */
package com.dordefen.menupilot.model

/**
 * The app settings sent to the server by the settings upload, serialised field by field.
 */
class SettingsRequest {
    var id: Int? = null
    var freeSugarsPercent: String? = null
    var isEditable: Boolean? = null
    var enableExport: Boolean? = null
    /**
     * Starts at 60 rather than null, so it has a value even when nothing sets it.
     */
    var printMessage: Int = 60
    var appLanguageId: Int? = null
    var expire1Days: Int? = null
    var expire1Hours: Int? = null
    var expire1Mins: Int? = null
    var defaultPrepStageId: Int? = null
    var exportType: String? = null
    var maxExpiryDays: Int? = null
    var maxExpiryHours: Int? = null
    var isExported: Boolean = false
    var expire2Days: Int? = null
    var expire2Hours: Int? = null
    var expire2Mins: Int? = null
    var isFav: Boolean = false
    var isAutoPrint: Boolean = true
    var status: Int? = null
}
