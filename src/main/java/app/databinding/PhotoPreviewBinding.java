/*
 * Inflates the fragment_pdf_viewer layout and gathers its views into one object. These include the
 * page container cards, the zoomable image, the navigation and zoom controls, the page count and
 * fit-screen texts, and an included empty-state binding. inflate looks up every child by ID under
 * the inflated root and passes them to the constructor in its parameter order.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.dordefen.menupilot.util.TouchImageView;

/**
 * Plain holder of the PDF viewer's views (fragment_pdf_viewer), without a view model; the fields
 * are set once and never change.
 */
public final class PhotoPreviewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final CardView cardPdfPageContr;

    @NonNull public final CardView thumbCard;

    /**
     * The app's own TouchImageView type, so the cast from findViewById needs that class in the
     * layout for this ID.
     */
    @NonNull public final TouchImageView imagePdfContent;

    @NonNull public final AppCompatImageView imgFullScreen;

    @NonNull public final ImageView imgNextPage;

    @NonNull public final ImageView imgPreviousPage;

    @NonNull public final AppCompatImageView imgZoomMinus;

    @NonNull public final AppCompatImageView imgZoomPlus;

    @NonNull public final TextView instructionTitle;

    /**
     * This is a binding for an included layout, created with NoDataBinding.bind from the view with
     * ID no_data_layout.
     */
    @NonNull public final NoDataBinding noDataLayout;

    @NonNull public final RelativeLayout rlBackContr;

    @NonNull public final RelativeLayout rlPdfToolContr;

    @NonNull public final AppCompatImageView menuIcon;

    @NonNull public final TextView txtFitScreen;
    @NonNull public final TextView txtPageCount;

    /**
     * The argument order must match the lookup order in inflate, because several parameters share
     * a type and a swap would still compile.
     */
    public PhotoPreviewBinding(
            @NonNull LinearLayout root,
            @NonNull CardView cardPdfPageContr,
            @NonNull CardView thumbCard,
            @NonNull TouchImageView imagePdfContent,
            @NonNull AppCompatImageView imgFullScreen,
            @NonNull ImageView imgNextPage,
            @NonNull ImageView imgPreviousPage,
            @NonNull AppCompatImageView imgZoomMinus,
            @NonNull AppCompatImageView imgZoomPlus,
            @NonNull TextView instructionTitle,
            @NonNull NoDataBinding noDataLayout,
            @NonNull RelativeLayout rlBackContr,
            @NonNull RelativeLayout rlPdfToolContr,
            @NonNull AppCompatImageView menuIcon,
            @NonNull TextView txtFitScreen,
            @NonNull TextView txtPageCount) {
        this.root = root;
        this.cardPdfPageContr = cardPdfPageContr;
        this.thumbCard = thumbCard;
        this.imagePdfContent = imagePdfContent;
        this.imgFullScreen = imgFullScreen;
        this.imgNextPage = imgNextPage;
        this.imgPreviousPage = imgPreviousPage;
        this.imgZoomMinus = imgZoomMinus;
        this.imgZoomPlus = imgZoomPlus;
        this.instructionTitle = instructionTitle;
        this.noDataLayout = noDataLayout;
        this.rlBackContr = rlBackContr;
        this.rlPdfToolContr = rlPdfToolContr;
        this.menuIcon = menuIcon;
        this.txtFitScreen = txtFitScreen;
        this.txtPageCount = txtPageCount;
    }

    /**
     * Returns the same LinearLayout that inflate created, which is the view added to parent when
     * attachToParent is true.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters; the attach
        // step is done by hand below.
        android.view.View root = inflater.inflate(com.dordefen.menupilot.R.layout.fragment_pdf_viewer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout, and each findViewById result is cast to its parameter's
        // type. For example, image_pdf_content must be a TouchImageView, or a ClassCastException
        // is thrown.
        return new PhotoPreviewBinding((LinearLayout) root, root.findViewById(com.dordefen.menupilot.R.id.card_pdf_page_contr),
                root.findViewById(com.dordefen.menupilot.R.id.thumb_card), root.findViewById(com.dordefen.menupilot.R.id.image_pdf_content),
                root.findViewById(com.dordefen.menupilot.R.id.img_full_screen), root.findViewById(com.dordefen.menupilot.R.id.img_next_page),
                root.findViewById(com.dordefen.menupilot.R.id.img_previous_page), root.findViewById(com.dordefen.menupilot.R.id.img_zoom_minus),
                root.findViewById(com.dordefen.menupilot.R.id.img_zoom_plus), root.findViewById(com.dordefen.menupilot.R.id.instruction_title),
                NoDataBinding.bind(root.findViewById(com.dordefen.menupilot.R.id.no_data_layout)),
                root.findViewById(com.dordefen.menupilot.R.id.rl_back_contr), root.findViewById(com.dordefen.menupilot.R.id.rl_pdf_tool_contr),
                root.findViewById(com.dordefen.menupilot.R.id.menu_icon), root.findViewById(com.dordefen.menupilot.R.id.txt_fit_screen),
                root.findViewById(com.dordefen.menupilot.R.id.txt_page_count));
    }
}
