/*
 * Holds typed references to a dialog's views: a card, two Lottie animation views, a button, a
 * close image and two text views. A concrete subclass finds the views and passes them to the
 * constructor, which stores each one in a final field and registers no observable fields with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedDialogBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationDelete;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatButton okButton;

    @NonNull
    public final CardView dialogCard;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView nameText;

    /**
     * Arguments are stored by position. The two LottieAnimationView parameters share a type, and
     * so do the two TextView parameters, so a subclass call that swaps either pair still compiles.
     */
    public AnimatedDialogBinding(
            Object localFieldCount,
            View rootView,
            LottieAnimationView animationDelete,
            LottieAnimationView animationView,
            AppCompatButton btnOk,
            CardView dialogCard,
            ImageView ivClose,
            TextView textView29,
            TextView tvBatchname) {

        // The third argument is the count of local observable fields; zero means this layout
        // tracks none.
        super(localFieldCount, rootView, 0);

        this.animationDelete = animationDelete;
        this.animationView = animationView;
        this.okButton = btnOk;
        this.dialogCard = dialogCard;
        this.closeButton = ivClose;
        this.subtitleText = textView29;
        this.nameText = tvBatchname;
    }
}
