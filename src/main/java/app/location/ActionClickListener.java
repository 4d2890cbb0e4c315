/*
 * Handles a click in one of three ways chosen by action. With 0 it dismisses a dialog and then
 * runs a callback. With 1 it forwards a training video's id and title to the adapter's video
 * listener. Any other value passes a Bluetooth printer's name and address to the view holder's
 * listener. target and extra hold the objects each branch casts, so the pair given to the
 * constructor must fit the action or the cast throws ClassCastException.
 */
package app.location;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.printing.BluetoothPrinterAdapter;
import app.printing.PrinterDeviceListener;
import app.ui.recipe.RecipeVideoItemAdapter;
import app.ui.recipe.RecipeVideoViewHolder;

import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo;
import com.dordefen.menupilot.model.BluetoothDeviceViewModel;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read on every click. Only 0 and 1 are tested; every other value takes the printer branch.
     */
    public final int action;
    public final Object extra;
    public final Object target;

    public ActionClickListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        String name;
        int actionId = this.action;
        if (actionId != 0) {
            if (actionId != 1) {
                BluetoothDeviceViewModel bluetoothDeviceViewModel = (BluetoothDeviceViewModel) this.target;
                BluetoothPrinterAdapter.PrinterViewHolder printerViewHolder = (BluetoothPrinterAdapter.PrinterViewHolder) this.extra;
                // These checks fail at once when the captured objects are null, before any
                // listener runs.
                Intrinsics.checkNotNullParameter(bluetoothDeviceViewModel, "$printer");
                Intrinsics.checkNotNullParameter(printerViewHolder, "this$0");
                // A view model with no device ends the click here, the same way a nameless device
                // does.
                BluetoothDevice bluetoothDevice = bluetoothDeviceViewModel.bluetoothDevice;
                // A device with no name is ignored. The holder's position is read before the listener
                // gets the name and address.
                if (bluetoothDevice != null && (name = bluetoothDevice.getName()) != null) {
                    PrinterDeviceListener printerDeviceListener = printerViewHolder.listener;
                    printerViewHolder.getAdapterPosition();
                    printerDeviceListener.onMapChanged(name, bluetoothDeviceViewModel.address);
                }
            } else {
                TrainingVideo trainingVideo = (TrainingVideo) this.target;
                RecipeVideoItemAdapter videoAdapter = (RecipeVideoItemAdapter) this.extra;
                Intrinsics.checkNotNullParameter(trainingVideo, "$trainingItem");
                Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
                // A null URL or title ends the click without calling the listener. A URL that
                // fails the check is also dropped with no feedback.
                if (trainingVideo.getVideoURL() != null) {
                    String videoURL = trainingVideo.getVideoURL();
                    Intrinsics.checkNotNull(videoURL);
                    // Locale.ROOT keeps the lowercasing the same under every device locale. Only
                    // URLs that pass the "youtube" check go on, and the id is the part after
                    // the first "=".
                    if (kotlin.text.StringsKt.contains(videoURL.toLowerCase(Locale.ROOT), "youtube", false)) {
                        String url = trainingVideo.getVideoURL();
                        Intrinsics.checkNotNull(url);
                        // With no "=" in the URL, the whole URL becomes the id. For a URL ending
                        // "?v=abc", the id is "abc".
                        String videoId = kotlin.text.StringsKt.substringAfter(url, "=", url);
                        String title = trainingVideo.getVideoTitle();
                        if (title != null) {
                            ((RecipeVideoViewHolder.OnVideoClickListener) videoAdapter.getListener()).onVideoClick(videoId, title);
                        }
                    }
                }
            }
        } else {
            AlertDialog customDialog = (AlertDialog) this.target;
            Function0 negativeClick = (Function0) this.extra;
            Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
            Intrinsics.checkNotNullParameter(negativeClick, "$negativeClick");
            // The dismiss is requested before the callback runs.
            customDialog.dismiss();
            negativeClick.invoke();
        }
    }
}
