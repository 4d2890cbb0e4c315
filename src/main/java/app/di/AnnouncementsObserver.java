/*
 * Observes one of two payloads for the main activity, chosen by the kind passed at construction.
 * With kind 0 it reacts to a data sync result: it shows a progress indicator while loading, and
 * when the sync ends it shows a toast and restarts the activity. With any other kind it stores an
 * announcement list and picks the toolbar announcement icon. That icon depends on two stored
 * preferences, a last-seen announcement count and a new-announcement flag, which this observer
 * reads and may write on each list update.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.databinding.InputRowBinding;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import api.ApiResult;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The emitted value is cast according to the kind, so an instance must only observe LiveData whose
 * value type matches the kind it was given.
 */
public final class AnnouncementsObserver implements Observer {
    public final MainActivity activity;
    /**
     * 0 selects the sync-result branch; every other value selects the announcement-list branch.
     */
    public final int kind;

    public AnnouncementsObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean hasAnnouncements = false;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                ApiResult apiResult = (ApiResult) obj;
                switch (apiResult.status) {
                    case LOADING:
                        // LOADING only shows the sync progress, and both callbacks passed to it do
                        // nothing.
                        MPExtentionKt.showProgress(mainActivity, MainActivity.ProgressType.SyncData, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                        return;
                    case SUCCESS:
                        // Success and failure both dismiss the loader, toast a localized message
                        // that falls back to the bundled string resource, and restart the
                        // activity; only the text and the success flag of the toast differ.
                        String successMessage = mainActivity.getSharedDataViewModel().getLocalisedString("sync_success", mainActivity.getString(R.string.sync_success));
                        mainActivity.getLoader().dismiss();
                        MPExtentionKt.makeStatusToast(successMessage, mainActivity, true);
                        mainActivity.getBinding().frame.getId();
                        mainActivity.restartActivity(false);
                        return;
                    case FAILED:
                        mainActivity.getLoader().dismiss();
                        String errorMessage = mainActivity.getSharedDataViewModel().getLocalisedString("error", mainActivity.getString(R.string.error));
                        MPExtentionKt.makeStatusToast(errorMessage, mainActivity, false);
                        mainActivity.getBinding().frame.getId();
                        mainActivity.restartActivity(false);
                        return;
                    default:
                        return;
                }
            default:
                MainActivity mainActivity2 = this.activity;
                ArrayList arrayList = (ArrayList) obj;
                // The list is stored on the activity first and then read back through its getter,
                // so the null checks below guard the activity's property rather than the emitted
                // value.
                mainActivity2.setAnnouncementList(arrayList);
                // Last-seen count, 0 when never stored; the key is used exactly as written,
                // including its leading space, and must match the write further down.
                Integer savedCount = Integer.valueOf(mainActivity2.getUserPreferences().getSharedPrefs().getInt(" ANNOUNCEMENTS_COUNT", 0));
                ArrayList announcements = mainActivity2.getAnnouncementList();
                if (announcements == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("announcementsList");
                    throw null;
                }
                // More announcements than last seen means there is something new
                if (announcements.size() > savedCount.intValue()) {
                    SharedPreferences.Editor editor = mainActivity2.getUserPreferences().getSharedPrefs().edit();
                    editor.putBoolean("NEW_ANNOUNCEMENT_FOUND", true);
                    // commit() writes synchronously, before the flag is read back below.
                    editor.commit();
                }
                // The flag is read back from preferences rather than taken from the size check, so
                // a flag set on an earlier update still counts, and nothing in this observer sets
                // it to false. Example: a saved count of 3 and a list of 5 set the flag; a later
                // list of 5 is no longer larger but still gets the new-announcement icon.
                boolean newAnnouncementFound = mainActivity2.getUserPreferences().getSharedPrefs().getBoolean("NEW_ANNOUNCEMENT_FOUND", false);
                ArrayList announcementsToCheck = mainActivity2.getAnnouncementList();
                if (announcementsToCheck == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("announcementsList");
                    throw null;
                }
                if (!announcementsToCheck.isEmpty()) {
                    hasAnnouncements = true;
                }
                // An empty list always gets the no-notification icon, whatever the flag says.
                if (!hasAnnouncements) {
                    InputRowBinding inputRowBinding = mainActivity2.toolbarBinding;
                    if (inputRowBinding != null) {
                        inputRowBinding.ivAnnouncement.setImageResource(R.drawable.ic_no_notification);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
                        throw null;
                    }
                }
                // A non-empty list with the flag unset also gets the no-notification icon, and the
                // stored count is left as it was.
                if (!newAnnouncementFound) {
                    InputRowBinding inputRowBinding2 = mainActivity2.toolbarBinding;
                    if (inputRowBinding2 != null) {
                        inputRowBinding2.ivAnnouncement.setImageResource(R.drawable.ic_no_notification);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
                        throw null;
                    }
                }
                // Reached only with a non-empty list and the flag set. It records the current size
                // as the new last-seen count, then shows the new-announcement icon. Example: a
                // list of 5 stores 5, so only a later list of 6 or more trips the size check
                // again.
                ArrayList announcementsToCount = mainActivity2.getAnnouncementList();
                if (announcementsToCount == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("announcementsList");
                    throw null;
                }
                int announcementCount = announcementsToCount.size();
                SharedPreferences.Editor countEditor = mainActivity2.getUserPreferences().getSharedPrefs().edit();
                countEditor.putInt(" ANNOUNCEMENTS_COUNT", announcementCount);
                countEditor.commit();
                InputRowBinding inputRowBinding3 = mainActivity2.toolbarBinding;
                if (inputRowBinding3 != null) {
                    inputRowBinding3.ivAnnouncement.setImageResource(R.drawable.ic_notification_5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
                    throw null;
                }
        }
    }
}
