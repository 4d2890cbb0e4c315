package app.trace;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.util.ArrayList;
import app.databinding.HistoryListBindingBase;
import app.databinding.InputRowBinding;
import app.databinding.SettingsBinding;
import app.itemdetail.ConfigDialogHandler;
import app.ui.viewer.DataObserver;

/**
 * The dispatch kinds that R8 merged into app.di.DialogClickListener from the date and time picker
 * library (its own click and selection handlers). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * DialogClickListener. Kind 2 is an earlier barcode-type picker of the add-item dialog: it reads
 * pendingItems and binding.editBarCodeType, which AddItemDialogFragment doesn't hold, and nothing
 * constructs kind 2; the dialog opens its picker from barcodeTypeEdit's own listener.
 */
public final class DialogClickListenerInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            case 2:
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                // The barcode-type picker is built from pendingItems, with this fragment passed in
                // as well.
                ArrayList arrayList = addItemDialogFragment.pendingItems;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addItemDialogFragment.getBinding().editBarCodeType, "binding.editBarCodeType");
                MPDialogFragment mPDialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.BarcodeType, null, arrayList, addItemDialogFragment, null);
                androidx.fragment.app.FragmentManager fragmentManager = addItemDialogFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A fragment already present under the tag "dialog" is handed to the same
                // transaction before the new picker is shown with it.
                Fragment previous = addItemDialogFragment.getParentFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                // A null name is passed when adding this transaction to the back stack.
                transaction.addToBackStack(null);
                mPDialogFragment.show(transaction, "dialog");
                return;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) this.target;
                if (timePickerDialog.q1 && timePickerDialog.r1()) {
                    timePickerDialog.m1(false);
                } else {
                    timePickerDialog.z1();
                }
                // The listener receives hours and minutes, read after the branch above has run.
                // With no listener set, the dialog is still closed.
                TimePickerDialog.c_2 listener = timePickerDialog.B0;
                if (listener != null) {
                    int hours = timePickerDialog.O0.getHours();
                    int minutes = timePickerDialog.O0.getMinutes();
                    timePickerDialog.O0.getSeconds();
                    listener.a(hours, minutes);
                }
                timePickerDialog.dismiss();
                return;
        }
    }
}
