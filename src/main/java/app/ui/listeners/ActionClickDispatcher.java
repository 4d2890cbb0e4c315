/*
 * Routes a click to one of five behaviours chosen by an action code fixed at construction, casting
 * the stored target to the type that case expects: swatch selection on the add-category dialog,
 * link handling on an announcement title, a date-range history query, a time dialog on the
 * item-modify screen, and a date picker on the variable dialog. Only the history query keeps state
 * across clicks: historyLiveData holds the current query so the next valid click can detach it
 * before attaching a new one. An unknown code does nothing, and a target of the wrong type throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.batch.listeners.FragmentObserver;
import app.databinding.HistoryListBindingBase;
import app.di.ScreenCallbacks;
import app.trace.AnalyticsHelper;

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

public final class ActionClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the case in onClick; any value other than 0 to 4 matches no case and the click is
     * ignored.
     */
    public final int action;
    /**
     * Must be of the type the selected case casts to; a null target fails the not-null check each
     * case makes.
     */
    public final Object target;
    /**
     * Null until the first valid date range; afterwards it is the LiveData the history fragment is
     * observing, replaced on each valid click.
     */
    private LiveData historyLiveData;

    /**
     * Actions 0 to 4 select a case; the picker library's kind stands in
     * app/trace/ActionClickDispatcherInternals.
     */
    public ActionClickDispatcher(Object obj, int i2) {
        this.action = i2;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0:
                AddCategorySubDialogFragment addCategorySubDialogFragment = (AddCategorySubDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(addCategorySubDialogFragment, "this$0");
                CardView cardView = addCategorySubDialogFragment.getBinding().colorCard4;
                Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardvwgreen");
                // Enlarges colorCard4 and shrinks the other six cards, so after this click it is
                // the only enlarged swatch of the seven.
                addCategorySubDialogFragment.setLargeSwatchSize(cardView);
                CardView cardView2 = addCategorySubDialogFragment.getBinding().colorCard7;
                // each call checks the card, applies it to the fragment and returns the binding for the next card
                CardView cardView3 = addCategorySubDialogFragment.getBinding().colorCard2;
                CardView cardView4 = addCategorySubDialogFragment.getBinding().colorCard3;
                CardView cardView5 = addCategorySubDialogFragment.getBinding().colorCard5;
                CardView cardView6 = addCategorySubDialogFragment.getBinding().colorCard1;
                CardView cardView7 = addCategorySubDialogFragment.getBinding().colorCard6;
                addCategorySubDialogFragment.setSmallSwatchSize(cardView2);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView3);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView4);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView5);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView6);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView7);
                // The preview is painted from the colour resource, while colorHex below is set
                // from a literal string; changing one does not update the other.
                addCategorySubDialogFragment.getBinding().includedLayout.leftImage
                        .setBackgroundColor(androidx.core.content.ContextCompat.getColor(addCategorySubDialogFragment.requireContext(), R.color.green));
                addCategorySubDialogFragment.colorHex = "#065F46";
                return;
            case 1:
                AnnouncementViewHolder announcementViewHolder = (AnnouncementViewHolder) this.target;
                int i2 = AnnouncementViewHolder.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(announcementViewHolder, "this$0");
                // Link handling is installed on the title only when this click runs, so links in
                // its text respond to taps after the first click.
                announcementViewHolder.binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 2:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                int i3 = HistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // binding must be set; each read of it throws an uninitialised-property exception
                // when it is null.
                HistoryListBindingBase historyListBindingBase = historyFragment.binding;
                if (historyListBindingBase != null) {
                    String fromDateText = historyListBindingBase.includedBinding.fromDateText.getText().toString();
                    HistoryListBindingBase historyListBindingBase2 = historyFragment.binding;
                    if (historyListBindingBase2 != null) {
                        String toDateText = historyListBindingBase2.includedBinding.toDateText.getText().toString();
                        // Widens the range to whole days, with from at 00:00 and to at 23:59. When
                        // both fields show the same day, from is that day at 00:00 and to is
                        // 23:59, so from is before to and that single day is queried.
                        String fromDate = Intrinsics.stringPlus(fromDateText, " 00:00");
                        String toDate = Intrinsics.stringPlus(toDateText, " 23:59");
                        // The pattern is the fragment's dateFormat followed by HH:mm, so it must
                        // match the text in the date fields for parsing to succeed.
                        String dateTimePattern = String.format("%s %s", historyFragment.dateFormat, "HH:mm");
                        Log.d("TAG", Intrinsics.stringPlus("initView: ", dateTimePattern));
                        // An empty field skips parsing and goes straight to the invalid-date toast
                        // below.
                        if (fromDateText.length() > 0 && toDateText.length() > 0) {
                            Intrinsics.checkNotNullParameter(fromDate, "fromDate");
                            Intrinsics.checkNotNullParameter(toDate, "toDate");
                            DateFormat simpleDateFormat = new SimpleDateFormat(dateTimePattern, Locale.getDefault());
                            boolean z2;
                            try {
                                // before() is strict, so a from instant equal to or after to is
                                // rejected; a ParseException is printed and also counts as
                                // invalid.
                                z2 = simpleDateFormat.parse(fromDate).before(simpleDateFormat.parse(toDate));
                            } catch (ParseException e2) {
                                e2.printStackTrace();
                                z2 = false;
                            }
                            if (z2) {
                                // Both ends become epoch milliseconds using the same pattern as
                                // the comparison above.
                                long parseTimeMillis = AnalyticsHelper.parseTimeMillis(fromDate, dateTimePattern);
                                long parseTimeMillis2 = AnalyticsHelper.parseTimeMillis(toDate, dateTimePattern);
                                // Detaches the previous range's observers from the view lifecycle
                                // owner, so results for an old range stop reaching the fragment
                                // once a new range is chosen.
                                if (this.historyLiveData != null) {
                                    this.historyLiveData.removeObservers(historyFragment.getViewLifecycleOwner());
                                }
                                // Queries the print history DAO for the new millisecond range,
                                // turns the returned Flow into LiveData and observes it with
                                // FragmentObserver code 2. The observation is tied to the view
                                // lifecycle, so it ends when the view is destroyed.
                                this.historyLiveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(historyFragment.getHistoryViewModel().repository.database.printHistoryUserDetailsDao().observeBetween(parseTimeMillis, parseTimeMillis2));
                                this.historyLiveData.observe(historyFragment.getViewLifecycleOwner(), new FragmentObserver(historyFragment, 2));
                                return;
                            }
                        }
                        // Reached when a field is empty, from is not strictly before to, or
                        // parsing failed; the localised valid_date toast is shown only while the
                        // fragment has an activity.
                        FragmentActivity activity = historyFragment.getActivity();
                        if (activity != null) {
                            SharedDataViewModel sharedDataViewModel = historyFragment.getSharedViewModel();
                            String validDateText = historyFragment.getString(R.string.valid_date);
                            Intrinsics.checkNotNullExpressionValue(validDateText, "getString(R.string.valid_date)");
                            MPExtentionKt.makeStatusToast(sharedDataViewModel.getLocalisedString("valid_date", validDateText), activity, false);
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) this.target;
                Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                itemDetailModifyFragment.showTimeDialog(itemDetailModifyFragment.preparedLabels, true);
                return;
            case 4:
                VariableDialogFragment variableDialogFragment = (VariableDialogFragment) this.target;
                int i4 = VariableDialogFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(variableDialogFragment, "this$0");
                // ScreenCallbacks wraps the variable dialog as the date picker's callback, and the
                // picker is shown with the dialog's context and parent fragment manager.
                ScreenCallbacks screenCallbacks = new ScreenCallbacks(variableDialogFragment);
                MPUtils.instance.showDatePicker(variableDialogFragment.getContext(), screenCallbacks, variableDialogFragment.getParentFragmentManager());
                return;
        }
    }
}
