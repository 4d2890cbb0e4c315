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
 * DialogClickListener.
 */
public final class DialogClickListenerInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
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
