/*
 * Outcomes a sync can record in its shared error holder.
 */
package com.dordefen.menupilot.repository

enum class SyncError {
    SUCCESS,
    API_ERROR,
    LOGIN_ERROR,
    USER_NOT_EXIST,
    SUCCESS_INSTR_DOWNLOAD_ERROR;
}
