package app.core

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.module.work.UploadWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Uncaught exception handler that reports the crash to Firebase Crashlytics,
 * writes it to the error log and then passes it on to the default handler.
 */
class CrashReporter(
    defHandler: Thread.UncaughtExceptionHandler, private val prefs: PrefsStore
) : Thread.UncaughtExceptionHandler {
    /**
     * This is the handler each crash is passed to after reporting. It can only be set by the
     * constructor.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler = defHandler
        private set

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
        // record the used and the remaining memory with the crash report
        val runtime = Runtime.getRuntime()
        // Used memory is the heap in use (total minus free). Available memory is the maximum heap
        // minus that: 256 MB max with 100 MB used reports 156 MB.
        if (runtime != null) {
            val maxMem = runtime.maxMemory()
            val freeMem = runtime.freeMemory()
            val usedMem = runtime.totalMemory() - freeMem
            FirebaseCrashlytics.getInstance().setCustomKey("used_memory", usedMem.toString())
            FirebaseCrashlytics.getInstance()
                .setCustomKey("available_memory", (maxMem - usedMem).toString())
        }
        logFirebaseCrashlytics(t, e)
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        val strTrace = writer.toString()
        var userName = prefs.getUserName()

        // A missing user name is written to the header as an empty string.
        if (userName == null) {
            userName = ""
        }
        // With the error log enabled, the trace is only saved to the external directory and not
        // uploaded. Otherwise only traces that mention LoginActivity or SplashActivity are kept,
        // and those are saved and queued for upload.
        if (prefs.getBooleanValue("IS_ERROR_LOG_ENABLED", false)) {
            MPApplication.logBuffer.appendHeader(MPApplication.instance(), userName)
            MPApplication.logBuffer.appendPageError("app", "Error = $strTrace")
            MPApplication.logBuffer.saveLog(MPApplication.getExternalDir()!!)
        } else {
            // The match is case-sensitive.
            if (strTrace.contains("LoginActivity", false) || strTrace.contains(
                    "SplashActivity", false
                )
            ) {
                MPApplication.logBuffer.appendHeader(MPApplication.instance(), userName)
                MPApplication.logBuffer.appendPageError("app", "Error = $strTrace")
                MPApplication.logBuffer.saveLog(MPApplication.getExternalDir())
                val str: String? = MPApplication.logBuffer.fileName
                val inputData = Data.Builder()
                inputData.putStringArray("UploadFileName", arrayOf(str))
                val inputData2: Data = inputData.build()
                val constraints = Constraints.Builder()
                constraints.setRequiredNetworkType(NetworkType.CONNECTED)
                val ConnectivityConstraints: Constraints = constraints.build()
                // WorkManager persists the request, so the upload can run after the process ends.
                // The upload waits until a network connection is available.
                val uploadWorkRequest = OneTimeWorkRequest.Builder(
                    UploadWorker::class.java
                ).setInputData(inputData2)
                    .setConstraints(ConnectivityConstraints)
                    .build()
                WorkManager.getInstance(MPApplication.getAppContext())
                    .enqueue(uploadWorkRequest)
            }
        }
        } finally {
        // The crash is forwarded last so that the default handling still happens after reporting
        // and logging.
        defaultHandler.uncaughtException(t, e)
        }

    }

    /**
     * Reports the exception to Firebase Crashlytics as a non-fatal event.
     *
     * @param t the thread on which the exception occurred.
     * @param e the exception that occurred in the application.
     */
    private fun logFirebaseCrashlytics(t: Thread, e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
