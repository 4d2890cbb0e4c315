/*
 * Adapts one target to four callback interfaces, and each method casts target to the type it
 * serves. These are a database transaction that clears dropped log events and stamps the metrics
 * upload time, a task continuation that passes success or failure to a ResultListener, a worker
 * task that runs MetricsSource.collect, and a permission-result handler. The target must match
 * whichever interface is invoked.
 */
package app.support

import android.database.sqlite.SQLiteDatabase
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.dordefen.menupilot.MainActivity
import eventstore.LogEventRepository
import eventstore.MetricsSource
import app.threading.WorkerRunner
import functions.ResultCallback
import tasks.Continuation
import tasks.ResultListener
import tasks.Task

class CallbackAdapter(
    val target: Any,
    val kind: Int
) : ResultCallback, ActivityResultCallback<Any>, WorkerRunner.Task, LogEventRepository.Transaction, Continuation {

    override fun apply(db: Any?): Any? {

        val this_ = target as LogEventRepository
        db as SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${this_.metricsSource.currentTimeMs()}").execute()
        return null
    }

    override fun then(task: Task<*>): Any? {

        val this_ = target as ResultListener
        if (task.isSuccessful) {
            this_.onSuccess(task.result)
        } else {
            // A failed task must carry an exception, and a null one throws here.
            this_.onFailure(task.exception!!)
        }
        return null
    }

    override fun execute() = (target as MetricsSource).collect()

    override fun onActivityResult(result: Any?) {

        val this_ = target as MainActivity
        result as Map<String, Boolean>
        ActivityCompat.requestPermissions(this_, result.keys.toTypedArray(), 1011)
    }
}
