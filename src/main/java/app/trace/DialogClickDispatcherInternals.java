/*
 * Runs one date or time picker action on the dialog held in obj, chosen by kind: kind 8 drives a
 * DatePickerDialog and every other kind value drives a TimePickerDialog. A caller sets kind and
 * obj and then calls run. Both branches take their picker from obj and never from target, unlike
 * the sibling dispatchers in this package, which cast target.
 */
package app.trace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.history.ui.ClickAction;
import app.databinding.HistoryListBindingBase;
import app.databinding.SettingsBinding;
import app.databinding.UserSettingsBaseBinding;
import app.location.SwitchClickListener;
import app.printing.MappingStore;
import app.printing.PrinterLabelAdapter;
import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;
import com.dordefen.menupilot.ui.settings.print.UnmapLayoutsClickListener;
import com.google.android.material.button.MaterialButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The dispatch kinds that R8 merged into app.ui.listeners.DialogClickDispatcher from the date and time picker
 * library (its own click and selection handlers). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * DialogClickDispatcher.
 */
public final class DialogClickDispatcherInternals {
    /**
     * Selects the branch in run: 8 picks the date picker branch, and any other value, including 0
     * or a negative, falls to the time picker branch.
     */
    public int kind;
    public Object target;
    /**
     * Must hold the picker dialog that matches kind; for example, a DatePickerDialog under any
     * kind but 8 fails the cast in run with a ClassCastException.
     */
    public Object obj;

    public final void run() {
        switch (kind) {
            case 8:
                DatePickerDialog datePickerDialog = (DatePickerDialog) obj;
                SimpleDateFormat simpleDateFormat = DatePickerDialog.p1;
                datePickerDialog.r1();
                // getDialog returns null when the fragment has no dialog, so cancel runs only when
                // one exists; either way the branch then returns.
                Dialog dialog2 = datePickerDialog.getDialog();
                if (dialog2 != null) {
                    dialog2.cancel();
                    return;
                }
                return;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) obj;
                // Passes 1 as the first argument, while the same four-argument call takes 0 in
                // DispatchingClickListenerInternals and 2 in MultiActionClickListenerInternals;
                // each of them is followed by z1.
                timePickerDialog.u1(1, true, false, true);
                timePickerDialog.z1();
                return;
        }
    }
}
