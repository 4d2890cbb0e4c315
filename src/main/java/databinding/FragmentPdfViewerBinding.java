package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.databinding.NoDataBinding;
import com.dordefen.menupilot.R;

/**
 * View binding of fragment_pdf_viewer: the instruction's title and back control, the page shown as
 * an image, the page and zoom tools, and the no-data block.
 */
public final class FragmentPdfViewerBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CardView cardPdfPageContr;
    @NonNull
    public final ImageView imagePdfContent;
    @NonNull
    public final ImageView imgFullScreen;
    @NonNull
    public final ImageView imgNextPage;
    @NonNull
    public final ImageView imgPreviousPage;
    @NonNull
    public final ImageView imgZoomMinus;
    @NonNull
    public final ImageView imgZoomPlus;
    @NonNull
    public final TextView instructionTitle;
    @NonNull
    public final NoDataBinding noDataLayout;
    @NonNull
    public final RelativeLayout rlBackContr;
    @NonNull
    public final RelativeLayout rlPdfToolContr;
    @NonNull
    public final TextView txtFitScreen;

    private FragmentPdfViewerBinding(@NonNull LinearLayout root, @NonNull CardView cardPdfPageContr,
                                     @NonNull ImageView imagePdfContent, @NonNull ImageView imgFullScreen,
                                     @NonNull ImageView imgNextPage, @NonNull ImageView imgPreviousPage,
                                     @NonNull ImageView imgZoomMinus, @NonNull ImageView imgZoomPlus,
                                     @NonNull TextView instructionTitle, @NonNull NoDataBinding noDataLayout,
                                     @NonNull RelativeLayout rlBackContr, @NonNull RelativeLayout rlPdfToolContr,
                                     @NonNull TextView txtFitScreen) {
        this.root = root;
        this.cardPdfPageContr = cardPdfPageContr;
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
        this.txtFitScreen = txtFitScreen;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPdfViewerBinding((LinearLayout) root, root.findViewById(R.id.card_pdf_page_contr),
                root.findViewById(R.id.image_pdf_content), root.findViewById(R.id.img_full_screen),
                root.findViewById(R.id.img_next_page), root.findViewById(R.id.img_previous_page),
                root.findViewById(R.id.img_zoom_minus), root.findViewById(R.id.img_zoom_plus),
                root.findViewById(R.id.instruction_title), NoDataBinding.bind(root.findViewById(R.id.no_data_layout)),
                root.findViewById(R.id.rl_back_contr), root.findViewById(R.id.rl_pdf_tool_contr),
                root.findViewById(R.id.txt_fit_screen));
    }
}
