package app.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for the input row views. Nothing here looks views up or checks them.
 */
public final class InputRowBinding
 {
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatImageView eighthIcon;
    @NonNull
    public final AppCompatImageView fifthIcon;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView fourthIcon;
    @NonNull
    public final AppCompatImageView ninthIcon;
    @NonNull
    public final AppCompatImageView sixthIcon;
    @NonNull
    public final AppCompatImageView seventhIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatTextView  titleText;
    @NonNull
    public final AppCompatTextView  subtitleText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final RelativeLayout relativeContainer;

    public InputRowBinding(@NonNull AppCompatEditText editText, @NonNull AppCompatImageView eighthIcon, @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatImageView firstIcon, @NonNull ImageButton closeButton, @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatImageView ninthIcon, @NonNull AppCompatImageView sixthIcon, @NonNull AppCompatImageView seventhIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainer, @NonNull ConstraintLayout constraintContainer, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.editText = editText;
        this.eighthIcon = eighthIcon;
        this.fifthIcon = fifthIcon;
        this.firstIcon = firstIcon;
        this.closeButton = closeButton;
        this.fourthIcon = fourthIcon;
        this.ninthIcon = ninthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.linearContainer = linearContainer;
        this.relativeContainer = relativeContainer;
        this.constraintContainer = constraintContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
