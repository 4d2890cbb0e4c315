/*
 * Wraps a view that is already inflated, taking references to the progress card's views through a
 * single bind call. Nothing is inflated here, so the caller owns the view and its lifetime.
 */
package com.dordefen.menupilot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.dordefen.menupilot.R;

/**
 * View binding of progress_dialog_view: the card, its animation, its text and the cancel button.
 */
public final class ProgressDialogViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final Button cancel;
    @NonNull
    public final CardView cpCardview;
    @NonNull
    public final LottieAnimationView cpPbar;
    @NonNull
    public final TextView cpTitle;

    private ProgressDialogViewBinding(@NonNull View root, @NonNull Button cancel, @NonNull CardView cpCardview,
                                      @NonNull LottieAnimationView cpPbar, @NonNull TextView cpTitle) {
        this.root = root;
        this.cancel = cancel;
        this.cpCardview = cpCardview;
        this.cpPbar = cpPbar;
        this.cpTitle = cpTitle;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ProgressDialogViewBinding bind(@NonNull View root) {
        // Each id is looked up once. An id missing from the view leaves that field null even
        // though it is marked @NonNull.
        return new ProgressDialogViewBinding(root, root.findViewById(R.id.cancel), root.findViewById(R.id.cp_cardview),
                root.findViewById(R.id.cp_pbar), root.findViewById(R.id.cp_title));
    }
}
