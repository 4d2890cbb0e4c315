/*
 * Serves three unrelated callbacks through one class whose owner is cast to whatever the invoked
 * callback needs. A barcode-scan result casts it to the main activity, tab setup casts it to the
 * settings fragment, and a picked date casts it to the item-variable dialog. Each callback works
 * only with its own owner type, so an instance must be created with the owner that matches the
 * role it is registered for, or the cast throws.
 */
package app.di;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.databinding.CustomTabBinding;
import app.databinding.ItemCardBinding2;
import app.databinding.TabPagerBinding3;
import app.settings.SettingsPagerAdapter;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.settings.SettingsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCallbacks implements ActivityResultCallback, DatePickerDialog.OnDateSetListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;

    public ScreenCallbacks(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        // A result code of -1 is Activity.RESULT_OK; any other code is handled as a failure.
        MainActivity mainActivity = (MainActivity) this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        if (activityResult.getResultCode() != -1) {
            // A failure that still carries data shows a localized error toast; a failure without
            // data ends with no message.
            if (activityResult.getData() != null) {
                String message = mainActivity.getSharedDataViewModel().getLocalisedString("error_saving_barcode", mainActivity.getString(R.string.error_saving_barcode));
                MPExtentionKt.makeStatusToast(message, mainActivity, false);
                return;
            }
            return;
        }
        Intent intent = activityResult.getData();
        if (intent != null) {
            // A successful result without data saves nothing, and one whose intent lacks the
            // "code" extra saves an empty string.
            String stringExtra = intent.getStringExtra("code");
            if (stringExtra == null) {
                stringExtra = "";
            }
            mainActivity.saveBarcode(stringExtra);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SettingsFragment settingsFragment = (SettingsFragment) this.owner;
        int defaultPosition = SettingsFragment.DEFAULT_POSITION;
        LayoutInflater layoutInflater = settingsFragment.getLayoutInflater();
        app.databinding.TabPagerBinding settingsBinding = settingsFragment.binding;
        // Throws if the fragment's view binding is gone, so tabs can only be configured while the
        // settings view exists.
        Intrinsics.checkNotNull(settingsBinding);
        // The tab label is the pager adapter's page key at the same position, so the adapter must
        // already be set and must hold a key for every position.
        CustomTabBinding inflate = CustomTabBinding.inflate(layoutInflater, settingsBinding.tabLayout);
        TextView textView = inflate.labelText;
        SettingsPagerAdapter settingsPagerAdapter = settingsFragment.pagerAdapter;
        if (settingsPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        textView.setText((String) settingsPagerAdapter.getPageKeys().get(position));
        // The icon and divider are hidden so the custom tab shows only its text.
        inflate.icon.setVisibility(View.GONE);
        inflate.divider.setVisibility(View.GONE);
        tab.setCustomView(inflate.rootLayout);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        VariableDialogFragment variableDialogFragment = (VariableDialogFragment) this.owner;
        int defaultPosition = VariableDialogFragment.DEFAULT_POSITION;
        String substring = String.valueOf(year).substring(2);
        Calendar calendar = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month goes in
        // unchanged, and Calendar counts months from zero. The time-of-day fields keep the current
        // time.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        // Formats the date with the user's stored pattern in the device locale, falling back to
        // MM/dd/yy, and writes the text into the value field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(variableDialogFragment.getSharedPreference().getString("selected_date_format", "MM/dd/yy"), Locale.getDefault());
        Date time = calendar.getTime();
        String format = simpleDateFormat.format(time);
        ItemCardBinding2 itemCardBinding2 = variableDialogFragment.binding;
        if (itemCardBinding2 != null) {
            itemCardBinding2.editValue.setText(format);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
