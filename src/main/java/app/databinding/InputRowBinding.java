/*
 * Holds sixteen views located elsewhere as public final fields for direct access by callers: a
 * ConstraintLayout root, an AppCompatEditText, nine AppCompatImageView icons, two
 * AppCompatTextView, an ImageButton, a LinearLayout and a RelativeLayout. The class performs no
 * lookup or inflation of its own, so whoever builds it must find each view and pass it in.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputRowBinding
 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatEditText editSearch;
    @NonNull
    public final AppCompatImageView ivAdd;
    @NonNull
    public final AppCompatImageView ivAnnouncement;
    @NonNull
    public final AppCompatImageView ivClearLastSync;
    @NonNull
    public final AppCompatImageView ivDisplay;
    @NonNull
    public final AppCompatImageView ivFav;
    @NonNull
    public final AppCompatImageView ivRepair;
    @NonNull
    public final AppCompatImageView ivScan;
    @NonNull
    public final AppCompatImageView ivSort;
    @NonNull
    public final AppCompatImageView ivSync;
    @NonNull
    public final AppCompatTextView  tvUseremail;
    @NonNull
    public final AppCompatTextView  tvUsername;
    @NonNull
    public final ImageButton ivClearText;
    @NonNull
    public final LinearLayout laySearch;
    @NonNull
    public final RelativeLayout layUserdetail;

    /**
     * Parameters run in alphabetical order of name, not field order, and root is the fourteenth
     * argument. The nine AppCompatImageView parameters sit in runs of three and six, so swapping
     * two of them still compiles but wires the wrong icon.
     */
    public InputRowBinding(@NonNull AppCompatEditText editSearch, @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivAnnouncement, @NonNull AppCompatImageView ivClearLastSync, @NonNull ImageButton ivClearText, @NonNull AppCompatImageView ivDisplay, @NonNull AppCompatImageView ivFav, @NonNull AppCompatImageView ivRepair, @NonNull AppCompatImageView ivScan, @NonNull AppCompatImageView ivSort, @NonNull AppCompatImageView ivSync, @NonNull LinearLayout laySearch, @NonNull RelativeLayout layUserdetail, @NonNull ConstraintLayout root, @NonNull AppCompatTextView tvUseremail, @NonNull AppCompatTextView tvUsername) {
        this.editSearch = editSearch;
        this.ivAdd = ivAdd;
        this.ivAnnouncement = ivAnnouncement;
        this.ivClearLastSync = ivClearLastSync;
        this.ivClearText = ivClearText;
        this.ivDisplay = ivDisplay;
        this.ivFav = ivFav;
        this.ivRepair = ivRepair;
        this.ivScan = ivScan;
        this.ivSort = ivSort;
        this.ivSync = ivSync;
        this.laySearch = laySearch;
        this.layUserdetail = layUserdetail;
        this.root = root;
        this.tvUseremail = tvUseremail;
        this.tvUsername = tvUsername;
    }
}
