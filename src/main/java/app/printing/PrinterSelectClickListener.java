/*
 * Handles a click on a Bluetooth printer row: stores the row's adapter position as the adapter's
 * selected position, then, only if the row's view model holds a BluetoothDevice, passes that
 * device to the holder's listener. Rows without a device update only the selection.
 */
package app.printing;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.dordefen.menupilot.model.BluetoothDeviceViewModel;

public final class PrinterSelectClickListener implements View.OnClickListener {
    public final BluetoothPrinterAdapter owner;
    public final BluetoothPrinterAdapter.PrinterViewHolder holder;
    public final BluetoothDeviceViewModel printer;

    public PrinterSelectClickListener(BluetoothPrinterAdapter owner, BluetoothPrinterAdapter.PrinterViewHolder holder, BluetoothDeviceViewModel printer) {
        this.owner = owner;
        this.holder = holder;
        this.printer = printer;
    }

    @Override
    public final void onClick(View view) {
        // RecyclerView returns NO_POSITION (-1) while a row is being removed, so selectedPosition
        // can become -1.
        owner.selectedPosition = holder.getAdapterPosition();
        BluetoothDevice device = printer.bluetoothDevice;
        if (device != null) {
            // Result not used
            holder.getAdapterPosition();
            holder.listener.onDeviceSelected(device);
        }
    }
}
