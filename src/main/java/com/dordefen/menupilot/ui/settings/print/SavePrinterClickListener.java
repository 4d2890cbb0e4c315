/*
 * Adds a printer when the save button of the printer dialog is clicked. It hides the keyboard,
 * builds a Bluetooth record from the MAC address, the printer name and the trimmed text of the
 * edit field, inserts it through PrinterConfigViewModel and closes the dialog.
 */
package com.dordefen.menupilot.ui.settings.print;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SavePrinterClickListener implements View.OnClickListener {
   public final PrintSystemConfigurationFragment fragment;
   public final String macAddress;
   public final String printerName;
   /**
    * Field whose text becomes the third Bluetooth constructor argument.
    */
   public final AppCompatEditText edit;
   public final AlertDialog dialog;

   public SavePrinterClickListener(PrintSystemConfigurationFragment fragment, String macAddress, String printerName, AppCompatEditText edit, AlertDialog dialog) {
      this.fragment = fragment;
      this.macAddress = macAddress;
      this.printerName = printerName;
      this.edit = edit;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      PrintSystemConfigurationFragment fragment = this.fragment;
      String macAddress = this.macAddress;
      String printerName = this.printerName;
      AppCompatEditText edit = this.edit;
      Dialog dialog = this.dialog;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
      Intrinsics.checkNotNullParameter(printerName, "$printerName");
      Intrinsics.checkNotNullParameter(edit, "$edit");
      MPUtils utils = MPUtils.instance;
      Intrinsics.checkNotNullExpressionValue(it, "it");
      // Uses the clicked view to hide the soft keyboard before the dialog goes away.
      utils.hideKeyboard(it);
      PrinterConfigViewModel model = fragment.getPrinterConfigViewModel();
      Editable text;
      // Leading and trailing whitespace is trimmed, so "  Kitchen " is stored as "Kitchen"; the
      // remaining arguments are fixed as false and three nulls.
      Bluetooth bluetooth = new Bluetooth(macAddress, printerName, String.valueOf((text = edit.getText()) == null ? null : kotlin.text.StringsKt.trim((CharSequence) text)), false, null, null, null);
      Objects.requireNonNull(model);
      model.insert(bluetooth);
      // Dismissed right after the insert is requested, with no check of its outcome.
      dialog.dismiss();
   }
}
