/*
 * Binds a layout row in two levels: the outer frame, and a nested RowLayout that holds the
 * included row's own views. bind finds the include first and then looks up the children inside it.
 */
package com.dordefen.menupilot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.R;

/**
 * View binding for one layout row: an included row with the layout's radio, its preview frame and
 * its size in inches.
 */
public final class RowLayoutsBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RowLayout rowLayout;

    private RowLayoutsBinding(@NonNull FrameLayout root, @NonNull RowLayout rowLayout) {
        this.root = root;
        this.rowLayout = rowLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowLayoutsBinding bind(@NonNull View root) {
        // The radio, frame and size views are searched inside the included row, so their ids only
        // need to be unique within that row.
        View row = root.findViewById(R.id.row_layout);
        // The outer root must be a FrameLayout and the included row a LinearLayout, otherwise the
        // casts throw.
        return new RowLayoutsBinding((FrameLayout) root, new RowLayout((LinearLayout) row,
                row.findViewById(R.id.id_radio), row.findViewById(R.id.frame), row.findViewById(R.id.id_inches)));
    }

    /**
     * The included row's views.
     */
    public static final class RowLayout {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final RadioButton idRadio;
        @NonNull
        public final FrameLayout frame;
        @NonNull
        public final TextView idInches;

        /**
         * Package-private, so RowLayoutsBinding.bind is the only place in this package that builds
         * one.
         */
        RowLayout(@NonNull LinearLayout root, @NonNull RadioButton idRadio, @NonNull FrameLayout frame, @NonNull TextView idInches) {
            this.root = root;
            this.idRadio = idRadio;
            this.frame = frame;
            this.idInches = idInches;
        }

        @NonNull
        public LinearLayout getRoot() {
            return root;
        }
    }
}
