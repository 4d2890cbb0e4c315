/*
 * Pairs a status with an optional payload, and prints itself labelled ApiStatus.
 */
package api

import com.dordefen.menupilot.api.Status

data class ApiResult<out T>(@JvmField val status:Status, @JvmField val data: T?) {
    override fun toString(): String {
        return "ApiStatus(status=$status, data=$data)"
    }
}
