package printer;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import app.printing.BluetoothPrinterAdapter;
import com.dordefen.menupilot.model.BluetoothDeviceViewModel;

/**
 * A printer row's map button: hands the printer's name and address to the screen's onRename,
 * which opens the label-layout mapping for that printer.
 */
public final class PrinterNameClickListener implements View.OnClickListener {
    public final BluetoothDeviceViewModel printer;
    public final BluetoothPrinterAdapter.PrinterViewHolder holder;
    public final int action;

    public PrinterNameClickListener(BluetoothDeviceViewModel printer, BluetoothPrinterAdapter.PrinterViewHolder holder, int action) {
        this.printer = printer;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        BluetoothDevice device = printer.bluetoothDevice;
        // A device with no name is ignored, as the row's rename button does.
        if (device != null && device.getName() != null) {
            holder.listener.onRename(device.getName(), printer.address);
        }
    }
}
