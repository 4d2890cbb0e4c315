package app.trace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.batch.listeners.FragmentClickListener2;
import app.batch.listeners.MultiActionClickListener;
import app.databinding.AnimatedDialogBinding;
import app.databinding.SettingsBinding;
import app.databinding.UserSettingsBaseBinding;
import app.itemdetail.ReportSubmitter;
import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * The dispatch kinds that R8 merged into app.di.DispatchingClickListener from the date and time picker
 * library (its own click and selection handlers). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * DispatchingClickListener.
 */
public final class DispatchingClickListenerInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            case 11: {
                DatePickerDialog f = (DatePickerDialog) target;
                f.r1();
                f.p1();
                f.dismiss();
                return;
            }

            // Any kind other than 0 to 11 lands here and expects a TimePickerDialog.
            default: {
                TimePickerDialog f = (TimePickerDialog) target;
                f.u1(0, true, false, true);
                f.z1();
                return;
            }
        }
    }
}
