/*
 * Callback that receives a BatchPrintFragment so the implementer can handle its printing.
 */
package app.batch.listeners;

import com.dordefen.menupilot.batch.BatchPrintFragment;

public interface PrintCallback {
    void handlePrint(BatchPrintFragment batchPrintFragment);
}
