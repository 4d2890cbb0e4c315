package app.trace;

import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import app.batch.listeners.FragmentObserver;
import app.databinding.HistoryListBindingBase;
import app.di.ScreenCallbacks;
import app.trace.AnalyticsHelper;
import app.util.StringFormatter;
import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * The dispatch kinds that R8 merged into app.ui.listeners.ActionClickDispatcher from the date and time picker
 * library (its own click and selection handlers). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * ActionClickDispatcher.
 */
public final class ActionClickDispatcherInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) this.target;
                // z1() runs before the dialog held in w0 is cancelled; a null w0 skips the cancel.
                timePickerDialog.z1();
                Dialog dialog = timePickerDialog.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
        }
    }
}
