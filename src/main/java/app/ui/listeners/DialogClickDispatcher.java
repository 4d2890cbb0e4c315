/*
 * Routes a click to one of eight fragment actions chosen by a code fixed at construction, casting
 * the stored fragment to the type each case expects. The cases set up colour cards, open a
 * category dialog, check an admin password, open a from-date picker, step an expiry-days field
 * down, print a typed count, step a label-count field up, and build a dialog for resetting printer
 * layout mappings. The class keeps no state of its own; every case reads and writes the fragment's
 * bindings and fields, so these must be initialised before the view is clicked. An unknown code
 * does nothing.
 */
package app.ui.listeners;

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

public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Selects the case in onClick; values outside 0 to 7 match no case and the click does nothing.
     */
    public final int action;
    /**
     * Must be the fragment type the selected case casts to, or the click throws
     * ClassCastException; a null fragment fails the not-null check.
     */
    public final Fragment fragment;

    /**
     * Values 0 to 7 each select a case; the picker library's kinds stand in
     * app/trace/DialogClickDispatcherInternals.
     */
    public DialogClickDispatcher(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        Fragment obj = this.fragment;
        switch (i2) {
            case 0:
                AddCategorySubDialogFragment addCategorySubDialogFragment = (AddCategorySubDialogFragment) obj;
                Intrinsics.checkNotNullParameter(addCategorySubDialogFragment, "this$0");
                addCategorySubDialogFragment.initColorCards();
                return;
            case 1:
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) obj;
                Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                // Builds a category-type dialog from the add-item fragment's list, passing the
                // add-item fragment itself as well.
                MPDialogFragment mPDialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.Category, null, addItemDialogFragment.getList(), addItemDialogFragment, null);
                androidx.fragment.app.FragmentManager fragmentManager = addItemDialogFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Any fragment already tagged dialog in the parent manager is removed in the same
                // transaction, so a second click replaces the open dialog instead of stacking
                // another under the same tag.
                Fragment previousDialog = addItemDialogFragment.getParentFragmentManager().findFragmentByTag("dialog");
                if (previousDialog != null) {
                    transaction.remove(previousDialog);
                }
                // Because the transaction is on the back stack, a back press reverses it: the new
                // dialog is removed and any removed one comes back.
                transaction.addToBackStack(null);
                // show() adds the dialog to this transaction and commits it, so the transaction
                // must not be committed anywhere else.
                mPDialogFragment.show(transaction, "dialog");
                return;
            case 2:
                AdminPasswordDialogFragment adminPasswordDialogFragment = (AdminPasswordDialogFragment) obj;
                int i3 = AdminPasswordDialogFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(adminPasswordDialogFragment, "this$0");
                MPUtils mPUtils = MPUtils.instance;
                MaterialButton materialButton = adminPasswordDialogFragment.getBinding().buttonAdd;
                Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnOk");
                // The keyboard is hidden before the check, using the OK button to reach the
                // window.
                mPUtils.hideKeyboard(materialButton);
                CharSequence text = adminPasswordDialogFragment.getBinding().inputCategory.getText();
                UserConfiguration userConfiguration = adminPasswordDialogFragment.userConfiguration;
                // userConfiguration must be loaded before the button is pressed; otherwise the
                // click throws an uninitialised-property exception.
                if (userConfiguration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userConfiguration");
                    throw null;
                }
                String adminPassword = userConfiguration.getAdminPassword();
                // A null text does nothing: no toast appears and the dialog stays open.
                if (text != null) {
                    if (text.length() > 0) {
                        // Exact, case-sensitive comparison with the stored admin password; a null
                        // stored password never matches non-empty input. On a match the listener's
                        // onPasswordCanceled receives the fragment's message, and then the dialog
                        // is dismissed if present.
                        if (Intrinsics.areEqual(adminPassword, text.toString())) {
                            adminPasswordDialogFragment.dialogListener.onPasswordCanceled(adminPasswordDialogFragment.message);
                            Dialog dialog = adminPasswordDialogFragment.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            // On a mismatch the localised wrong-password toast appears and the
                            // dialog stays open for another try.
                            FragmentActivity activity = adminPasswordDialogFragment.getActivity();
                            if (activity != null) {
                                SharedDataViewModel sharedViewModel = adminPasswordDialogFragment.getSharedViewModel();
                                String wrongPasswordText = adminPasswordDialogFragment.getString(R.string.wrong_admin_password);
                                Intrinsics.checkNotNullExpressionValue(wrongPasswordText, "getString(R.string.wrong_admin_password)");
                                MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("wrong_admin_password", wrongPasswordText), activity, false);
                            }
                        }
                    } else {
                        // Empty input gets its own localised prompt and is never compared.
                        FragmentActivity activity = adminPasswordDialogFragment.getActivity();
                        if (activity != null) {
                            SharedDataViewModel sharedViewModel = adminPasswordDialogFragment.getSharedViewModel();
                            String enterPasswordText = adminPasswordDialogFragment.getString(R.string.please_enter_admin_password);
                            Intrinsics.checkNotNullExpressionValue(enterPasswordText, "getString(R.string.please_enter_admin_password)");
                            MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("please_enter_admin_password", enterPasswordText), activity, false);
                        }
                    }
                }
                return;
            case 3:
                HistoryFragment historyFragment = (HistoryFragment) obj;
                int i4 = HistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                HistoryListBindingBase historyListBindingBase = historyFragment.binding;
                if (historyListBindingBase != null) {
                    AppCompatTextView appCompatTextView = historyListBindingBase.includedBinding.fromDateText;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.historyList.tvFromDate");
                    // Opens the fragment's date picker on the from-date field; this case leaves
                    // the to-date field alone.
                    historyFragment.showDatePicker(appCompatTextView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) obj;
                Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                SettingsBinding settingsBinding = itemDetailModifyFragment.binding;
                if (settingsBinding != null) {
                    // An empty field is reset to 0 instead of being parsed.
                    if (!TextUtils.isEmpty(String.valueOf(settingsBinding.etExpire1Days.getText()))) {
                        try {
                            SettingsBinding settingsBinding2 = itemDetailModifyFragment.binding;
                            if (settingsBinding2 != null) {
                                // Non-numeric text, or a number beyond int range, makes parseInt
                                // throw; the catch below shows an Out of Range toast and resets
                                // the field to 0.
                                int parseInt = Integer.parseInt(String.valueOf(settingsBinding2.etExpire1Days.getText()));
                                SettingsBinding settingsBinding3 = itemDetailModifyFragment.binding;
                                if (settingsBinding3 != null) {
                                    TextView textView = settingsBinding3.etExpire1Days;
                                    MPUtils mPUtils2 = MPUtils.instance;
                                    // Steps the value down by one but not below zero: 5 becomes 4,
                                    // 0 stays 0, and a negative entry such as -3 is written back
                                    // unchanged.
                                    textView.setText(Intrinsics.stringPlus("", Integer.valueOf(parseInt > 0 ? parseInt - 1 : parseInt)));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } catch (Exception e) {
                            FragmentActivity activity = itemDetailModifyFragment.getActivity();
                            if (activity != null) {
                                // This toast text is a literal and is not looked up through the
                                // shared view model like the others.
                                MPExtentionKt.makeStatusToast("Out of Range", activity, false);
                            }
                            SettingsBinding settingsBinding4 = itemDetailModifyFragment.binding;
                            if (settingsBinding4 != null) {
                                settingsBinding4.etExpire1Days.setText("0");
                                e.printStackTrace();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        settingsBinding.etExpire1Days.setText("0");
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) obj;
                Intrinsics.checkNotNullParameter(itemDetailPrintFragment, "this$0");
                // Printing happens only while the fragment is attached to an activity.
                if (itemDetailPrintFragment.getActivity() != null) {
                    int printCount;
                    try {
                        // The field is trimmed before parsing, so 3 with spaces around it yields
                        // 3. Empty or non-numeric text makes the click return without printing,
                        // and zero or negative counts are passed on as typed.
                        printCount = Integer.parseInt(kotlin.text.StringsKt.trim((CharSequence) String.valueOf(itemDetailPrintFragment.getBinding().editFirst.getText())).toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    itemDetailPrintFragment.performPrinting(printCount);
                }
                return;
            case 6:
                LocationConfigurationFragment locationConfigurationFragment = (LocationConfigurationFragment) obj;
                Intrinsics.checkNotNullParameter(locationConfigurationFragment, "this$0");
                UserSettingsBaseBinding userSettingsBaseBinding = locationConfigurationFragment.binding;
                // binding must be non-null; checkNotNull throws otherwise, here and before each
                // later read.
                Intrinsics.checkNotNull(userSettingsBaseBinding);
                if (String.valueOf(userSettingsBaseBinding.labelPrintingWarning.getText()).length() > 0) {
                    UserSettingsBaseBinding userSettingsBaseBinding2 = locationConfigurationFragment.binding;
                    Intrinsics.checkNotNull(userSettingsBaseBinding2);
                    int parseInt2 = Integer.parseInt(String.valueOf(userSettingsBaseBinding2.labelPrintingWarning.getText()));
                    // Steps the value up by one with a ceiling of 9999: 9998 becomes 9999, and
                    // 9999 is left as it is.
                    if (parseInt2 < 9999) {
                        UserSettingsBaseBinding userSettingsBaseBinding3 = locationConfigurationFragment.binding;
                        Intrinsics.checkNotNull(userSettingsBaseBinding3);
                        int i5 = parseInt2 + 1;
                        userSettingsBaseBinding3.labelPrintingWarning.setText(String.valueOf(i5));
                        UserSettingsBaseBinding userSettingsBaseBinding4 = locationConfigurationFragment.binding;
                        Intrinsics.checkNotNull(userSettingsBaseBinding4);
                        // Puts the cursor after the new digits; for example, 99 becomes 100 and
                        // the cursor goes to position 3.
                        userSettingsBaseBinding4.labelPrintingWarning.setSelection(String.valueOf(i5).length());
                    }
                    return;
                }
                UserSettingsBaseBinding userSettingsBaseBinding5 = locationConfigurationFragment.binding;
                Intrinsics.checkNotNull(userSettingsBaseBinding5);
                // An empty field starts at 1, with the cursor placed after it.
                userSettingsBaseBinding5.labelPrintingWarning.setText("1");
                UserSettingsBaseBinding userSettingsBaseBinding6 = locationConfigurationFragment.binding;
                Intrinsics.checkNotNull(userSettingsBaseBinding6);
                userSettingsBaseBinding6.labelPrintingWarning.setSelection(1);
                return;
            case 7:
                PrintSystemConfigurationFragment printSystemConfigurationFragment = (PrintSystemConfigurationFragment) obj;
                Intrinsics.checkNotNullParameter(printSystemConfigurationFragment, "this$0");
                Collection<PrinterLabelMapping> mappings = printSystemConfigurationFragment.printerLayoutMapping;
                // printerLayoutMapping must be loaded before the click; a null list throws, and an
                // empty one leads to the toast at the end instead of the dialog.
                if (mappings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("printerLayoutMapping");
                    throw null;
                }
                if (!mappings.isEmpty()) {
                    FragmentActivity activity = printSystemConfigurationFragment.getActivity();
                    if (activity != null) {
                        // hashMap and hashMap2 start empty for each dialog. The same hashMap goes
                        // both into the MappingStore behind the adapter and to the reset button's
                        // listener, so whatever the adapter stores there is what reset sees.
                        HashMap<Integer, Boolean> hashMap = new HashMap<>();
                        HashMap<Integer, String> hashMap2 = new HashMap<>();
                        Context context5 = printSystemConfigurationFragment.getContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context5);
                        Context context6 = printSystemConfigurationFragment.getContext();
                        FrameLayout frameLayout;
                        if (context6 == null) {
                            frameLayout = null;
                        } else {
                            frameLayout = new FrameLayout(context6);
                        }
                        builder.setView(frameLayout);
                        AlertDialog create = builder.create();
                        // Inflating into a non-null root attaches the layout and returns the root,
                        // so the lookups below search the frame that is already the dialog's view.
                        View inflate = create.getLayoutInflater().inflate(R.layout.layout_mapping, frameLayout);
                        Intrinsics.checkNotNullExpressionValue(inflate, "alertDialog.layoutInflat…layout_mapping,frameView)");
                        View findViewById = inflate.findViewById(R.id.layout_rv);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.layout_rv)");
                        RecyclerView recyclerView = (RecyclerView) findViewById;
                        View findViewById2 = inflate.findViewById(R.id.close_btn);
                        Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.close_btn)");
                        ImageView imageView = (ImageView) findViewById2;
                        View findViewById3 = inflate.findViewById(R.id.reset);
                        Intrinsics.checkNotNullExpressionValue(findViewById3, "dialogView.findViewById(R.id.reset)");
                        AppCompatButton appCompatButton = (AppCompatButton) findViewById3;
                        View findViewById4 = inflate.findViewById(R.id.reset_all);
                        Intrinsics.checkNotNullExpressionValue(findViewById4, "dialogView.findViewById(R.id.reset_all)");
                        AppCompatButton appCompatButton2 = (AppCompatButton) findViewById4;
                        View findViewById5 = inflate.findViewById(R.id.title_list);
                        Intrinsics.checkNotNullExpressionValue(findViewById5, "dialogView.findViewById(R.id.title_list)");
                        TextView textView2 = (TextView) findViewById5;
                        // Each text is looked up in the shared view model by key, with the bundled
                        // resource string passed alongside; the reset button uses key reset with
                        // layout_mapping_reset.
                        SharedDataViewModel sharedViewModel = printSystemConfigurationFragment.getSharedViewModel();
                        String titleText = printSystemConfigurationFragment.getString(R.string.reset_layout_mapping);
                        Intrinsics.checkNotNullExpressionValue(titleText, "getString(R.string.reset_layout_mapping)");
                        textView2.setText(sharedViewModel.getLocalisedString("reset_layout_mapping", titleText));
                        View findViewById6 = inflate.findViewById(R.id.head_lbl_name);
                        Intrinsics.checkNotNullExpressionValue(findViewById6, "dialogView.findViewById(R.id.head_lbl_name)");
                        TextView textView3 = (TextView) findViewById6;
                        SharedDataViewModel sharedViewModel2 = printSystemConfigurationFragment.getSharedViewModel();
                        String labelNameText = printSystemConfigurationFragment.getString(R.string.label_name);
                        Intrinsics.checkNotNullExpressionValue(labelNameText, "getString(R.string.label_name)");
                        textView3.setText(sharedViewModel2.getLocalisedString("label_name", labelNameText));
                        View findViewById7 = inflate.findViewById(R.id.head_printer);
                        Intrinsics.checkNotNullExpressionValue(findViewById7, "dialogView.findViewById(R.id.head_printer)");
                        TextView textView4 = (TextView) findViewById7;
                        SharedDataViewModel sharedViewModel3 = printSystemConfigurationFragment.getSharedViewModel();
                        String printerText = printSystemConfigurationFragment.getString(R.string.printer);
                        Intrinsics.checkNotNullExpressionValue(printerText, "getString(R.string.printer)");
                        textView4.setText(sharedViewModel3.getLocalisedString("printer", printerText));
                        SharedDataViewModel sharedViewModel4 = printSystemConfigurationFragment.getSharedViewModel();
                        String resetText = printSystemConfigurationFragment.getString(R.string.layout_mapping_reset);
                        Intrinsics.checkNotNullExpressionValue(resetText, "getString(R.string.layout_mapping_reset)");
                        appCompatButton.setText(sharedViewModel4.getLocalisedString("reset", resetText));
                        SharedDataViewModel sharedViewModel5 = printSystemConfigurationFragment.getSharedViewModel();
                        String resetAllText = printSystemConfigurationFragment.getString(R.string.layout_mapping_reset_all);
                        Intrinsics.checkNotNullExpressionValue(resetAllText, "getString(R.string.layout_mapping_reset_all)");
                        appCompatButton2.setText(sharedViewModel5.getLocalisedString("reset_all", resetAllText));
                        // A vertical list, laid out with the activity as context.
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        List<PrinterLabelMapping> printerLayoutMapping = printSystemConfigurationFragment.printerLayoutMapping;
                        if (printerLayoutMapping == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("printerLayoutMapping");
                            throw null;
                        }
                        MappingStore mappingStore = new MappingStore(hashMap, hashMap2);
                        // The adapter receives the fragment's mapping list and the store that
                        // wraps both maps.
                        PrinterLabelAdapter printerLabelAdapter = new PrinterLabelAdapter(printerLayoutMapping, mappingStore);
                        RecyclerView.Adapter<?> oldAdapter = recyclerView.getAdapter();
                        if (oldAdapter != null) {
                            oldAdapter.notifyDataSetChanged();
                        }
                        recyclerView.setAdapter(printerLabelAdapter);
                        recyclerView.setHasFixedSize(true);
                        // Back presses and outside taps do not dismiss the dialog; instead, each
                        // of the three listeners set next is handed the dialog.
                        create.setCancelable(false);
                        imageView.setOnClickListener(new SwitchClickListener(create, 9));
                        appCompatButton.setOnClickListener(new UnmapLayoutsClickListener(hashMap, printSystemConfigurationFragment, create));
                        appCompatButton2.setOnClickListener(new ClickAction(printSystemConfigurationFragment, create, 1));
                        create.show();
                        // Background and width are applied after show(); getWindow() is checked
                        // because it can return null.
                        Window window = create.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(R.drawable.dialog_frag_background);
                        }
                        MPExtentionKt.setDialogWidth(create, activity);
                    }
                } else {
                    // With no mappings, the localised no-preferences toast is shown instead of an
                    // empty dialog, as long as an activity is present.
                    FragmentActivity activity = printSystemConfigurationFragment.getActivity();
                    if (activity != null) {
                        SharedDataViewModel sharedViewModel = printSystemConfigurationFragment.getSharedViewModel();
                        String emptyText = printSystemConfigurationFragment.getString(R.string.no_printer_layout_preferences_are_set);
                        Intrinsics.checkNotNullExpressionValue(emptyText, "getString(R.string.no_pr…yout_preferences_are_set)");
                        MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("no_printer_layout_preferences_are_set", emptyText), activity, false);
                    }
                }
                return;
        }
    }
}
