/*
 * LiveData observer shared by two fragments, switched by kind. Kind 0 receives a finished ZPL
 * string for BatchDetailFragment, logs the current print index and, if the string is non-empty,
 * sends it to printFromQueue on an IO coroutine. Any other kind receives printer label mappings
 * for ItemDetailPrintFragment and turns them into layout-id to printer-name pairs.
 */
package com.dordefen.menupilot.batch;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;


import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class BatchObserver implements Observer {
    // 0: observes the final ZPL in BatchDetailFragment, otherwise: label mappings in ItemDetailPrintFragment
    public final int kind;
    /**
     * Cast to BatchDetailFragment or ItemDetailPrintFragment on each change, depending on kind.
     */
    public final Fragment fragment;

    public BatchObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                BatchDetailFragment detailFragment = (BatchDetailFragment) this.fragment;
                String finalZpl = (String) obj;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                // Null emissions are ignored entirely, without logging.
                if (finalZpl != null) {
                    StringBuilder sb = new StringBuilder("BatchPrinting performBatchPrinting: observer finalZpl ");
                    // The log records which queue position was being printed when the ZPL arrived.
                    sb.append(detailFragment.currentPrintingIndex);
                    Log.i(BatchDetailFragment.LOG_TAG, sb.toString());
                    // An empty ZPL is logged but never printed.
                    if (finalZpl.length() > 0) {
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> PrintFromQueueTaskKt.printFromQueue(detailFragment, finalZpl, continuation));
                        return;
                    }
                    return;
                }
                return;
            default:
                ItemDetailPrintFragment printFragment = (ItemDetailPrintFragment) this.fragment;
                List<PrinterLabelMapping> labelMappingsToPrint = (List) obj;
                Intrinsics.checkNotNullParameter(printFragment, "this$0");
                // The mappings list must be non-null here, otherwise this throws before any pairs
                // are built.
                Intrinsics.checkNotNullExpressionValue(labelMappingsToPrint, "mappings");
                // Builds one pair per mapping; with toMap a layout id that appears twice keeps the
                // printer name of its last mapping.
                ArrayList pairs = new ArrayList(labelMappingsToPrint.size());
                for (PrinterLabelMapping printerLabelMapping : labelMappingsToPrint) {
                    pairs.add(new Pair(printerLabelMapping.getLayoutId(), printerLabelMapping.getPrinterName()));
                }
                kotlin.collections.MapsKt.toMap(pairs);
                return;
        }
    }
}
