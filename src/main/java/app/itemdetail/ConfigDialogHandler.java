/*
 * Handles two callbacks through one shared owner object. One callback names the tabs of a settings
 * pager from its adapter's title list. The other turns a picked calendar date into text in a
 * variable-editing dialog. After a date is set, the formatted date goes into the dialog's value
 * field, then a time picker opens with a listener that gets the same text, so the date step always
 * runs before the time step.
 */
package app.itemdetail;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.settings.layouts.LayoutConfigurationFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.databinding.ItemCardBinding2;
import ui.layouts.ConfigurationPagerAdapter;
import navigation.TimePickerListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * owner is cast per callback. It is a LayoutConfigurationFragment for tabs and a
 * VariableDialogFragment for dates. The task continuation that R8 merged into this class stands
 * in app/trace/ConfigDialogHandlerInternals.
 */
public final class ConfigDialogHandler implements DatePickerDialog.OnDateSetListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;

    public ConfigDialogHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The cast throws ClassCastException if this handler was built with a date-dialog owner
        // and then attached to a tab mediator.
        LayoutConfigurationFragment layoutConfigurationFragment = (LayoutConfigurationFragment) owner;
        int defaultIndex = LayoutConfigurationFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(layoutConfigurationFragment, "this$0");
        ConfigurationPagerAdapter configurationPagerAdapter = layoutConfigurationFragment.pagerAdapter;
        // A fragment whose adapter was never assigned throws UninitializedPropertyAccessException
        // naming pagerAdapter, not a bare NullPointerException later.
        if (configurationPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        // Titles are looked up by tab position, so the title list needs at least as many entries
        // as the pager has pages, or get throws.
        tab.setText((String) configurationPagerAdapter.tabTitles.get(position));
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        VariableDialogFragment variableDialogFragment = (VariableDialogFragment) owner;
        int defaultPosition = VariableDialogFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(variableDialogFragment, "this$0");
        String substring = String.valueOf(year).substring(2);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        // Starts from the current instant and overwrites only year, month and day, so hour and
        // minute stay at now; month goes in unchanged, so it must be zero-based as Calendar.MONTH
        // expects, with 0 for January.
        Calendar instance = Calendar.getInstance();
        instance.set(1, year);
        instance.set(2, month);
        instance.set(5, day);
        // The pattern comes from shared preferences under selected_date_format; when unset, it
        // falls back to two-digit month, day and year joined by slashes.
        String string = variableDialogFragment.getSharedPreference().getString("selected_date_format", "MM/dd/yy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(string, Locale.getDefault());
        String format = simpleDateFormat.format(instance.getTime());
        ItemCardBinding2 itemCardBinding2 = variableDialogFragment.binding;
        if (itemCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The value field shows the date alone at once; the listener built next gets the same text
        // so a picked time can be combined with it.
        itemCardBinding2.editValue.setText(format);
        TimePickerListener obj = new TimePickerListener(variableDialogFragment, format);

        MPUtils util = MPUtils.instance;
        util.showTimePicker(variableDialogFragment.getContext(), obj, variableDialogFragment.getParentFragmentManager());
    }
}
