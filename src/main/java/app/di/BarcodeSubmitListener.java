/*
 * Handles the barcode dialog's submit button. It hides the soft keyboard, passes the typed text to
 * MainActivity.saveBarcode, and closes the dialog only when that call returns true.
 */
package app.di;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.MainActivity;

public final class BarcodeSubmitListener implements View.OnClickListener {
  public final MainActivity activity;

  public final AppCompatEditText editBarCode;

  public final AlertDialog dialog;

  public BarcodeSubmitListener(MainActivity activity, AppCompatEditText editBarCode,
      AlertDialog dialog) {
    this.activity = activity;
    this.editBarCode = editBarCode;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View param) {
    // MainActivity

    MPUtils.instance.hideKeyboard(param);
    // On false the dialog stays open for another try.
    if (activity.saveBarcode(String.valueOf(editBarCode.getText()))) {
        dialog.dismiss();
    }
  }
}
