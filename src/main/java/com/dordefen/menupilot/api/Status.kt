/*
 * Defines three states: still loading, failed, or completed successfully.
 */
package com.dordefen.menupilot.api

enum class Status {
    LOADING,
    FAILED,
    SUCCESS
}
