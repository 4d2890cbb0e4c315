/*
 * Holds references to a row's left and right images and its title text. bind() looks all three up
 * by id under a given root and wraps them without inflating anything.
 */
package app.databinding;

import android.view.View;

import com.dordefen.menupilot.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("unchecked")
public final class IconTextBinding {

    @NonNull public final AppCompatImageView leftImage;
    @NonNull public final AppCompatImageView rightImage;
    @NonNull public final AppCompatTextView titleText;

    public IconTextBinding(@NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage, @NonNull AppCompatTextView titleText) {
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View root) {
        // root must contain left_image, right_image and title_text; findViewById() returns null
        // for any id it does not find.
        return new IconTextBinding(root.findViewById(R.id.left_image), root.findViewById(R.id.right_image), root.findViewById(R.id.title_text));
    }
}
