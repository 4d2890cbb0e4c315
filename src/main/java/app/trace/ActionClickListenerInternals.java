package app.trace;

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

/**
 * The dispatch kinds that R8 merged into app.di.ActionClickListener from the date and time picker
 * library (its own click and selection handlers). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * ActionClickListener.
 */
public final class ActionClickListenerInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
      default: {
        // TimePickerDialog: toggles between AM and PM
        {
        TimePickerDialog picker = (TimePickerDialog)target;

        // The click is ignored unless both checks return false.
        if (!picker.l1.i() && !picker.l1.h()) {
            picker.z1();
            // Values 0 and 1 swap, and any other value is written back unchanged.
            int currentAmOrPm = picker.O0.getIsCurrentlyAmOrPm();
            int newAmOrPm;
            if (currentAmOrPm == 0) {
                newAmOrPm = 1;
            } else if (currentAmOrPm == 1) {
                newAmOrPm = 0;
            } else {
                newAmOrPm = currentAmOrPm;
            }

            picker.O0.setAmOrPm(newAmOrPm);
        }

        return;
        }
      }
        }
    }
}
