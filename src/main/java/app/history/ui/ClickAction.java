/*
 * Routes a view click to one of two actions chosen by an integer type fixed at construction. The
 * receiver and argument are stored untyped and cast inside onClick, so each caller must pair the
 * type with matching objects.
 */
package app.history.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;

import kotlin.jvm.internal.Intrinsics;

// One listener class serving two screens; type selects the action
public final class ClickAction implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 expects a PrintHistoryUserAdapter receiver and a PrintHistoryUserDetails
            // argument. A wrong pairing fails with ClassCastException, and a null one fails the
            // not-null checks before any listener is called.
            case 0:

                PrintHistoryUserAdapter adapter = (PrintHistoryUserAdapter) this.receiver;
                PrintHistoryUserDetails history = (PrintHistoryUserDetails) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(history, "$history");
                adapter.getListeners().onHistoryAction(history.getHistoryId(), history.getHistoryDate(), history.getNoOfLabels());
                break;
            // Every type other than 0 lands here, so the fragment and dialog pairing is the
            // fallback.
            default:
                PrintSystemConfigurationFragment.Companion.showUnmapWarning((PrintSystemConfigurationFragment) this.receiver, (AlertDialog) this.argument);
                break;
        }
    }
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ClickAction(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }
}
