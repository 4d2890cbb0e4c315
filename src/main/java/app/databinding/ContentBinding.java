/*
 * Inflates activity_login without attaching it to a parent and keeps its six views in final fields
 * for the login screen to use directly. No data binding or view model is involved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.R;

/**
 * Plain holder of the login screen's views: the version title, the user name (secondInput) and
 * password (firstInput) fields, and the login label on either side (leftLabel, rightLabel).
 */
public final class ContentBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;

    public ContentBinding(@NonNull View root, @NonNull TextView titleView, @NonNull EditText firstInput,
                          @NonNull EditText secondInput, @NonNull TextView leftLabel, @NonNull TextView rightLabel) {
        this.root = root;
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters on the XML root are not applied until the
        // caller adds the view to a window or container.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // Each lookup is passed unchecked into a @NonNull field, so every one of these ids must
        // exist in activity_login.
        return new ContentBinding(root, root.findViewById(R.id.tv_version), root.findViewById(R.id.et_password),
                root.findViewById(R.id.et_username), root.findViewById(R.id.btn_login_left),
                root.findViewById(R.id.btn_login_right));
    }
}
