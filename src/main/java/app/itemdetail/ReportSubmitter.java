package app.itemdetail;


import com.dordefen.MPUtils;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;



import kotlin.jvm.internal.Intrinsics;

/**
 * Date picked for a label's print date: source must be the ItemDetailPrintFragment. The transport
 * and crash-report callbacks that R8 merged into this class stand in app/trace/ReportInternals.
 */
public final class ReportSubmitter implements DatePickerDialog.OnDateSetListener {
    public final Object source;

    public ReportSubmitter(Object obj) {
        this.source = obj;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        ItemDetailPrintFragment fragment = (ItemDetailPrintFragment) source;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Keeps the last two digits, for example 2024 gives "24". A year string shorter than two
        // characters would throw.
        String substring = String.valueOf(year).substring(2);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");

        // The chosen date travels with this listener so the time picker can complete a full
        // timestamp.
        PrintDateTimeListener obj = new PrintDateTimeListener(year, month, day, fragment);

        MPUtils util = MPUtils.instance;
        util.showTimePicker(fragment.getContext(), obj, fragment.getParentFragmentManager());
    }
}
