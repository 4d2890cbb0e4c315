/*
 * Builds the home screen's binding by inflating its layout and then looking up six child views by
 * id under the ConstraintLayout root. inflate is the only entry point, because the constructor is
 * private. getRoot returns that same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dordefen.menupilot.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of item_home_fragment, the home screen: category tabs over the pager of item
 * lists, the category delete icon and the voice search control.
 */
public final class ItemHomeFragmentBinding {
    @NonNull
    public final ConstraintLayout clItemHome;
    @NonNull
    public final ImageView imgCategoryDelete;
    @NonNull
    public final LottieAnimationView listeningAnimation;
    @NonNull
    public final RelativeLayout rlVoiceContr;
    @NonNull
    public final TabLayout tabSupport;
    @NonNull
    public final TextView tvListening;
    @NonNull
    public final ViewPager2 viewpager;

    private ItemHomeFragmentBinding(@NonNull ConstraintLayout clItemHome, @NonNull ImageView imgCategoryDelete,
                                    @NonNull LottieAnimationView listeningAnimation, @NonNull RelativeLayout rlVoiceContr,
                                    @NonNull TabLayout tabSupport, @NonNull TextView tvListening, @NonNull ViewPager2 viewpager) {
        this.clItemHome = clItemHome;
        this.imgCategoryDelete = imgCategoryDelete;
        this.listeningAnimation = listeningAnimation;
        this.rlVoiceContr = rlVoiceContr;
        this.tabSupport = tabSupport;
        this.tvListening = tvListening;
        this.viewpager = viewpager;
    }

    /**
     * Returns the inflated layout root, which is the view the caller shows or adds.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return clItemHome;
    }

    @NonNull
    public static ItemHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // while the parent still supplies the layout params when it is non-null. Attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.item_home_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a ConstraintLayout. Each id not found
        // under root leaves its field null.
        return new ItemHomeFragmentBinding((ConstraintLayout) root, root.findViewById(R.id.img_categoryDelete),
                root.findViewById(R.id.listening_animation), root.findViewById(R.id.rlVoice_contr),
                root.findViewById(R.id.tab_support), root.findViewById(R.id.tv_listening), root.findViewById(R.id.viewpager));
    }
}
