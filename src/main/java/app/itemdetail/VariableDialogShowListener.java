/*
 * Once the variable dialog is shown, wires its action button to a shared click listener built from
 * the fragment. A fragment whose binding was never assigned throws
 * UninitializedPropertyAccessException naming binding.
 */
package app.itemdetail;

import android.content.DialogInterface;

import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;

import app.batch.listeners.MultiActionClickListener;
import app.databinding.ItemCardBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class VariableDialogShowListener implements DialogInterface.OnShowListener {
    public final VariableDialogFragment fragment;

    public VariableDialogShowListener(VariableDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        VariableDialogFragment fragment = this.fragment;
        int defaultPosition = VariableDialogFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        ItemCardBinding2 itemCardBinding2 = fragment.binding;
        if (itemCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Passes the fragment and the integer 8 to the shared listener; each show replaces any
        // earlier click listener on the button.
        itemCardBinding2.btnAction.setOnClickListener(new MultiActionClickListener(fragment, 8));
    }
}
