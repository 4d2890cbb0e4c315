/*
 * Wraps one inflated layout_mapping_setting row, a LinearLayout holding a row container and two
 * text views for a label name and its printer. Both inflate overloads end in bind, which looks
 * each child up by id under the given root and stores the references in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordefen.menupilot.R;

/**
 * View binding for one label-to-printer mapping row: the label name and its printer.
 */
public final class LayoutMappingSettingBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView tvLblName;
    @NonNull
    public final TextView tvPrinter;

    private LayoutMappingSettingBinding(@NonNull LinearLayout root, @NonNull LinearLayout rowLayout, @NonNull TextView tvLblName, @NonNull TextView tvPrinter) {
        this.root = root;
        this.rowLayout = rowLayout;
        this.tvLblName = tvLblName;
        this.tvPrinter = tvPrinter;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * root must itself be the row's LinearLayout, or the cast throws ClassCastException; each
     * child is found with findViewById under that root.
     */
    @NonNull
    public static LayoutMappingSettingBinding bind(@NonNull View root) {
        return new LayoutMappingSettingBinding((LinearLayout) root, root.findViewById(R.id.row_layout), root.findViewById(R.id.tv_lbl_name), root.findViewById(R.id.tv_printer));
    }

    @NonNull
    public static LayoutMappingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row stays detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMappingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView still sizes the row from the parent's
        // layout params, and it ensures bind receives the row's own root rather than the parent.
        // When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_mapping_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
