/*
 * Holds direct view references for a search list layout without going through ViewDataBinding.
 * bind looks up each child by id under the given root and passes it to the constructor, and
 * getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.R;

public final class SearchListBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final AppCompatImageView searchIcon;


    @NonNull
    public final AppCompatEditText searchInput;


    @NonNull
    public final FrameLayout container;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final TextView emptyText;

    /**
     * Parameter and field names differ: fragmentContainer fills container, rvEmptyList fills
     * recyclerView and tvEmpty fills emptyText.
     */
    public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchInput, @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rvEmptyList, @NonNull TextView tvEmpty) {

        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.container = fragmentContainer;
        this.recyclerView = rvEmptyList;
        this.emptyText = tvEmpty;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View root) {
        // The cast requires root to be a ConstraintLayout, or it throws ClassCastException.
        // findViewById searches root and its descendants for each id.
        return new SearchListBinding((ConstraintLayout) root, root.findViewById(R.id.search_icon), root.findViewById(R.id.search_input),
                root.findViewById(R.id.fragment_container), root.findViewById(R.id.rv_empty_list), root.findViewById(R.id.tv_empty));
    }
}
