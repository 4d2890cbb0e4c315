/*
 * Binds the support popup's root view and its four text views by id. bind is the only way to
 * create the binding, because the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.R;

/**
 * View binding of fragment_support_popup, the "More" popup of the side menu: support, help, chat
 * and utility label.
 */
public final class FragmentSupportPopupBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView chat;
    @NonNull
    public final TextView cvHelp;
    @NonNull
    public final TextView cvSupport;
    @NonNull
    public final TextView utilityLabel;

    private FragmentSupportPopupBinding(@NonNull View root, @NonNull TextView chat, @NonNull TextView cvHelp,
                                        @NonNull TextView cvSupport, @NonNull TextView utilityLabel) {
        this.root = root;
        this.chat = chat;
        this.cvHelp = cvHelp;
        this.cvSupport = cvSupport;
        this.utilityLabel = utilityLabel;
    }

    @NonNull
    public static FragmentSupportPopupBinding bind(@NonNull View root) {
        // root must contain all four ids, because findViewById yields null for any id it does not
        // find, and no check is made here.
        return new FragmentSupportPopupBinding(root, root.findViewById(R.id.chat), root.findViewById(R.id.cv_help),
                root.findViewById(R.id.cv_support), root.findViewById(R.id.utility_label));
    }
}
