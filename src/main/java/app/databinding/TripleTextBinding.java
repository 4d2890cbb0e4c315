/*
 * Plain holder for a layout with a root, an inner ConstraintLayout and three text views. bind
 * finds each child by id under the root and passes it to the constructor.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleTextBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final ConstraintLayout contentLayout;


    @NonNull
    public final AppCompatTextView titleText;


    @NonNull
    public final AppCompatTextView valueText;


    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Names shift between parameters and fields: labelTv fills titleText, captionTv fills
     * valueText and titleTv fills footerText.
     */
    public TripleTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView labelTv, @NonNull AppCompatTextView captionTv, @NonNull AppCompatTextView titleTv) {

        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = labelTv;
        this.valueText = captionTv;
        this.footerText = titleTv;
    }

    @NonNull
    public static TripleTextBinding bind(@NonNull View root) {
        // root must be a ConstraintLayout, or the cast throws. Each id is looked up under root in
        // the order the constructor expects.
        return new TripleTextBinding((ConstraintLayout) root, root.findViewById(R.id.content_layout), root.findViewById(R.id.title_text),
                root.findViewById(R.id.value_text), root.findViewById(R.id.footer_text));
    }
}
