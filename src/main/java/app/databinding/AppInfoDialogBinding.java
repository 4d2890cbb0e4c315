/*
 * Attaches a data-binding object to an inflated layout whose root is a ConstraintLayout, and
 * tracks only whether a rebind is pending. It keeps no view references and pushes no values into
 * the views. The public constructor maps the layout's views into 21 slots. The private one stores
 * the binding on the root and calls invalidateAll, which sets mDirtyFlags and requests a rebind.
 * executeBindings then only clears the flag, so hasPendingBindings is true from construction until
 * the first executeBindings. Every read and write of mDirtyFlags locks on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;

public final class AppInfoDialogBinding extends SimpleBindingBase {

    // Views without binding expressions, mapped to their binding index.
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_centre, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.printer_image, 3);
        sViewsWithIds.put(R.id.dialog_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_title_os, 6);
        sViewsWithIds.put(R.id.tv_title_app_version, 7);
        sViewsWithIds.put(R.id.tv_title_lastSync, 8);
        sViewsWithIds.put(R.id.tv_title_deviceId, 9);
        sViewsWithIds.put(R.id.tv_title_reldate, 10);
        sViewsWithIds.put(R.id.tv_os_version, 11);
        sViewsWithIds.put(R.id.tv_app_version_code, 12);
        sViewsWithIds.put(R.id.img_info, 13);
        sViewsWithIds.put(R.id.tv_last_sync, 14);
        sViewsWithIds.put(R.id.tv_deviceid, 15);
        sViewsWithIds.put(R.id.tv_release_date, 16);
        sViewsWithIds.put(R.id.guideline6, 17);
        sViewsWithIds.put(R.id.email, 18);
        sViewsWithIds.put(R.id.tv_app_version_number, 19);
        sViewsWithIds.put(R.id.img_historySync, 20);
    }

    /**
     * Nonzero until executeBindings clears it. 1L is the only value invalidateAll writes, and the
     * -1L start also reads as pending.
     */
    public long mDirtyFlags = -1L;

	public AppInfoDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 20 come from sViewsWithIds. For example, R.id.email
        // maps to slot 18, which the private constructor reads as a TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private AppInfoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        AppCompatTextView dialogTitle = (AppCompatTextView) bindings[4];
        TextView email = (TextView) bindings[18];
        Guideline guideCentre = (Guideline) bindings[1];
        Guideline guideline6 = (Guideline) bindings[17];
        ImageView imageView = (ImageView) bindings[2];
        ImageView imgHistorySync = (ImageView) bindings[20];
        ImageView imgInfo = (ImageView) bindings[13];
        AppCompatImageView ivClose = (AppCompatImageView) bindings[5];
        ImageView printerImage = (ImageView) bindings[3];
        TextView tvAppVersionCode = (TextView) bindings[12];
        TextView tvAppVersionNumber = (TextView) bindings[19];
        TextView tvDeviceId = (TextView) bindings[15];
        TextView tvLastSync = (TextView) bindings[14];
        TextView tvOsVersion = (TextView) bindings[11];
        TextView tvReleaseDate = (TextView) bindings[16];
        TextView tvTitleAppVersion = (TextView) bindings[7];
        TextView tvTitleDeviceId = (TextView) bindings[9];
        TextView tvTitleLastSync = (TextView) bindings[8];
        TextView tvTitleOs = (TextView) bindings[6];
        TextView tvTitleReleaseDate = (TextView) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the androidx.databinding.library.R.id.dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, so the dirty flag is set and a rebind requested only once the rest of
        // construction is done.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1L;
        }
        // Called after the lock is released, so mDirtyFlags is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole job. Afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

    // No layout variable is set through here; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // The layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
