/*
 * Worker that starts fused location updates and removes them once the last-location task
 * completes. The callback does not override any method, so received locations are neither stored
 * nor returned.
 */
package com.dordefen.menupilot.module.work

import android.content.Context
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.core.PrefsStore

class LocationWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val sharedPreferences: PrefsStore,
) : Worker(context, params) {

    class LocationUpdateCallback : LocationCallback()

    override fun doWork(): Result {

        val auth =
            LocationServices.getFusedLocationProviderClient(context)

        val callback = LocationUpdateCallback()

        /**
         * Intervals are in milliseconds: updates about every 10 seconds, and never faster than
         * every 5 seconds.
         */
        val locationRequest = LocationRequest.create().apply {
           interval = 10 * 1000
           fastestInterval = 5 * 1000
           priority = 100
        }

        /**
         * Only exceptions thrown while registering are caught. The completion listener runs later,
         * after doWork has already returned.
         */
        val locationScanResult = runCatching {
            auth.requestLocationUpdates(
                locationRequest,
                callback,
                Looper.getMainLooper()
            )
            auth.lastLocation.addOnCompleteListener {
                task -> auth.removeLocationUpdates(callback)
            }

        }

        return if (locationScanResult.isSuccess) {
            Result.success()
        } else {
            if (locationScanResult.exceptionOrNull() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
