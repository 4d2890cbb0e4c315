/*
 * Wraps a row whose root is a LinearLayout, looking up its five child views by id. The binding is
 * made only through bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.R;

/**
 * View binding of row_printer_config, one Bluetooth printer in the printer settings: the selection
 * radio, the name, the edit and layout-mapping icons and the name section.
 */
public final class ItemCardBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout sectionLayout;

    private ItemCardBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView labelView,
                            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull LinearLayout sectionLayout) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.sectionLayout = sectionLayout;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View root) {
        // The cast throws ClassCastException unless root is a LinearLayout. Any of the five ids
        // missing under root leaves that field null, since findViewById returns null and nothing
        // checks it.
        return new ItemCardBinding((LinearLayout) root, root.findViewById(R.id.icon_view), root.findViewById(R.id.label_view),
                root.findViewById(R.id.left_icon), root.findViewById(R.id.right_icon), root.findViewById(R.id.section_layout));
    }
}
