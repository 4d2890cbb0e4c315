/*
 * Background worker that passes a cutoff of five days before now to two repository deletes for
 * print history, then reports a fixed success marker in its output data.
 */
package com.dordefen.menupilot.module.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import repository.LocalRepository
import java.util.Calendar

class DeletePrintHistoryWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    val historyKeyLabelWorkRepository: LocalRepository,
    ) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The cutoff is computed once so both deletes use the same instant; a run at 09:00 on day
        // 40 of the year gives 09:00 on day 35, and Calendar.add rolls back across year
        // boundaries.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -5)

        historyKeyLabelWorkRepository.deletePrintHistoryDetails(cal.timeInMillis)
        historyKeyLabelWorkRepository.deletePrintHistory(cal.timeInMillis)

        val outputData = workDataOf(Pair("result_delete_print_history_worker", "result_delete_print_history_worker_success"))

        return Result.success(outputData)
    }
}
