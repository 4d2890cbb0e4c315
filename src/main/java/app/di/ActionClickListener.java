/*
 * Routes one click handler to five screens. The int kind, fixed at construction, picks a case in
 * onClick, which casts target to that screen and runs its action. Kind 0 opens the barcode entry
 * dialog on MainActivity and wires BarcodeSubmitListener and KeyLabelClickListener to its buttons.
 * Kinds 1 to 4 act on dialog or item-detail fragments. Both fields are final, so one instance
 * always performs the same action.
 */
package app.di;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.ViewActionListener;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import navigation.TimePickerListener;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Screen the action runs on. Its runtime class must match kind, because each case casts it
   * without a check and a mismatch throws ClassCastException on click.
   */
  public final Object target;

  /**
   * Selects the case in onClick. A value outside 0 to 4 matches no case, so the click does
   * nothing.
   */
  public final int kind;

  /**
   * Kinds 0 to 4 have their own cases; the picker library's kind stands in
   * app/trace/ActionClickListenerInternals.
   */
  public ActionClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View param) {
    switch (this.kind) {
      case 0: {
        // MainActivity
        {
        MainActivity activity = (MainActivity)target;

        // The home fragment is refreshed before the dialog is built, on every click of this kind.
        activity.refreshHomeFragment();
        View customAlertDialogView = LayoutInflater.from(activity).inflate(R.layout.key_label_dialog, null, false);
        TextView labelEnter = (TextView)customAlertDialogView.findViewById(R.id.tv_label_enter);
        AppCompatButton submitButton = (AppCompatButton)customAlertDialogView.findViewById(R.id.btn_submit);
        AppCompatButton scanButton = (AppCompatButton)customAlertDialogView.findViewById(R.id.btn_scan);
        AppCompatEditText editBarCode = (AppCompatEditText)customAlertDialogView.findViewById(R.id.edit_barcode);
        ImageView closeDialog = (ImageView)customAlertDialogView.findViewById(R.id.close_dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        SharedDataViewModel sharedDataViewModel = activity.getSharedDataViewModel();
        // Each text is looked up by key in the view model, with the bundled resource string as the
        // fallback. The label and the edit hint both use enter_barcode with the same fallback, so
        // they show the same words.
        String fallback = activity.getString(R.string.enter_barcode);
        labelEnter.setText(sharedDataViewModel.getLocalisedString("enter_barcode", fallback));
        sharedDataViewModel = activity.getSharedDataViewModel();
        fallback = activity.getString(R.string.enter_barcode);
        editBarCode.setHint(sharedDataViewModel.getLocalisedString("enter_barcode", fallback));
        sharedDataViewModel = activity.getSharedDataViewModel();
        fallback = activity.getString(R.string.barcode_submit);
        submitButton.setText(sharedDataViewModel.getLocalisedString("barcode_submit", fallback));
        sharedDataViewModel = activity.getSharedDataViewModel();
        fallback = activity.getString(R.string.barcode_scan);
        scanButton.setText(sharedDataViewModel.getLocalisedString("barcode_scan", fallback));
        builder.setView(customAlertDialogView);
        // With cancelable off, back presses and outside touches leave the dialog open, so it
        // closes through the listeners wired below.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // getWindow can return null, hence the check. A ColorDrawable of 0 is fully
            // transparent, so only the custom layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Submit closes the dialog only after the activity accepts the barcode. Scan closes it
        // after launching the key-label screen. Close hands the dialog to ViewActionListener with
        // kind 1.
        submitButton.setOnClickListener(new BarcodeSubmitListener(activity, editBarCode, dialog));
        scanButton.setOnClickListener(new KeyLabelClickListener(activity, dialog));
        closeDialog.setOnClickListener(new ViewActionListener(dialog, 1));
        return;
        }
      }
      case 1: {
        // AddCategorySubDialogFragment
        {
        AddCategorySubDialogFragment fragment = (AddCategorySubDialogFragment)target;

        CardView card = fragment.getBinding().colorCard3;
        fragment.setLargeSwatchSize(card);
        card = fragment.getBinding().colorCard7;
        fragment.setLargeSwatchSize(card);
        card = fragment.getBinding().colorCard2;
        fragment.setLargeSwatchSize(card);
        card = fragment.getBinding().colorCard5;
        fragment.setLargeSwatchSize(card);
        card = fragment.getBinding().colorCard1;
        fragment.setLargeSwatchSize(card);
        card = fragment.getBinding().colorCard6;
        fragment.setLargeSwatchSize(card);
        card = fragment.getBinding().colorCard5;
        fragment.setLargeSwatchSize(card);
        // requireContext throws if the fragment is no longer attached, so this click must arrive
        // while the fragment is on screen.
        fragment.getBinding().includedLayout.leftImage.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.brown));
        fragment.colorHex = "#550908";
        return;
        }
      }
      case 2: {
        // AddItemDialogFragment
        {
        AddItemDialogFragment fragment = (AddItemDialogFragment)target;

        // startCategoryList is read when the click happens, not when the listener is built, so
        // later changes to the list are seen.
        fragment.showTimeOptions(fragment.getStartCategoryList(), true);
        return;
        }
      }
      case 3: {
        // ItemDetailModifyFragment
        {
        ItemDetailModifyFragment fragment = (ItemDetailModifyFragment)target;

        // expiryLabels is likewise read at click time.
        fragment.showTimeDialog(fragment.expiryLabels, false);
        return;
        }
      }
      case 4: {
        // VariableDialogFragment
        {
        VariableDialogFragment fragment = (VariableDialogFragment)target;

        // The picker is shown with the fragment's context and its parent's fragment manager, not
        // the fragment's child manager. The TimePickerListener gets the fragment and null.
        TimePickerListener listener = new TimePickerListener(fragment, null);
        MPUtils.instance.showTimePicker(fragment.getContext(), listener, fragment.getParentFragmentManager());
        return;
        }
      }
    }
  }
}
