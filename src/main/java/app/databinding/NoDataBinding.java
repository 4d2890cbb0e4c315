/*
 * Binds the empty-state layout, a root ConstraintLayout holding an image and a text. bind checks
 * each required child as it goes and fails fast with the missing view's resource name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordefen.menupilot.R;
import androidx.viewbinding.ViewBindings;

public final class NoDataBinding {

    @NonNull
    public final AppCompatImageView imageNoData;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final AppCompatTextView noDataText;

    public NoDataBinding(@NonNull AppCompatImageView imageView, @NonNull ConstraintLayout layout,
                         @NonNull AppCompatTextView textView) {
        this.imageNoData = imageView;
        this.layoutRoot = layout;
        this.noDataText = textView;
    }

    @NonNull
    public static NoDataBinding bind(@NonNull View view) {
        // findChildViewById searches only below the given view. A null result means the layout
        // lacks the image, and it is reported with that id's resource name.
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_no_data);
        if (imageView == null) {
            String missingId = view.getResources().getResourceName(R.id.iv_no_data);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The view passed in must be the ConstraintLayout root of the empty-state layout, not its
        // parent; any other type makes this cast throw.
        ConstraintLayout layout = (ConstraintLayout) view;
        // The text is checked after the cast, so a wrong root type fails before a missing text is
        // reported.
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.no_data_text);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(R.id.no_data_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new NoDataBinding(imageView, layout, textView);
    }
}
