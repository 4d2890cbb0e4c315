/*
 * Stores each non-null list emitted by the observed value into the batch detail fragment's
 * categoryItemList, and keeps the previous list when the value is null.
 */
package app.batch.listeners;

import androidx.lifecycle.Observer;

import com.dordefen.menupilot.batch.BatchDetailFragment;

import java.util.ArrayList;

public final class BatchListObserver implements Observer {
    public final BatchDetailFragment fragment;

    public BatchListObserver(BatchDetailFragment batchDetailFragment) {
        this.fragment = batchDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BatchDetailFragment batchDetailFragment = this.fragment;
        // The unchecked cast expects an ArrayList; a value of any other type throws
        // ClassCastException here.
        ArrayList list = (ArrayList) obj;
        if (list != null) {
            batchDetailFragment.categoryItemList = list;
        }
    }
}
