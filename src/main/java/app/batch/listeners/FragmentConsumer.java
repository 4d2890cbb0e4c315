/*
 * A callback that receives a batch detail fragment to act on.
 */
package app.batch.listeners;

import com.dordefen.menupilot.batch.BatchDetailFragment;

public interface FragmentConsumer {
    void applyTo(BatchDetailFragment fragment);
}
