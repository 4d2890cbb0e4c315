/*
 * Carries whether a sync dialog should appear and the announcement sync interval, kept as a String
 * of minutes, with value-based equality over both fields.
 */
package com.dordefen.menupilot.data.model.queryModel

class QMSyncTimerInfo(@JvmField val syncDialogAppear: Boolean?, val announcementSyncMinutes: String?) {
    /**
     * The no-argument form sets syncDialogAppear to false and the minutes to "0".
     */
    constructor() : this(false, "0")


    override fun toString(): String {
        return "QMSyncTimerInfo(syncDialogAppear=$syncDialogAppear, announcementSyncMinutes=$announcementSyncMinutes)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QMSyncTimerInfo) return false

        if (syncDialogAppear != other.syncDialogAppear) return false
        if (announcementSyncMinutes != other.announcementSyncMinutes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = syncDialogAppear?.hashCode() ?: 0
        result = 31 * result + (announcementSyncMinutes?.hashCode() ?: 0)
        return result
    }
}
