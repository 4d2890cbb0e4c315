/*
 * Handles the toolbar's popup menu. The about entry builds, shows and sizes a dialog describing
 * the OS, the app version and its environment, the device id, the release date, the last sync time
 * and the signed-in user. The logout entry hands off to the activity. The dialog's labels come
 * from localized strings with bundled resources as fallback, and its dates are reformatted with
 * the user's stored date and time patterns.
 */
package app.di;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import app.core.PrefsStore;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class ToolbarMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public ToolbarMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String lastSyncText;
        MainActivity mainActivity = this.activity;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.iv_abt) {
            AlertDialog create = new AlertDialog.Builder(mainActivity, R.style.CustomAlertDialog).create();
            View dialogView = mainActivity.getLayoutInflater().inflate(R.layout.layout_about_dialog, null);
            AppCompatImageView aboutImage = (AppCompatImageView) dialogView.findViewById(R.id.imageView);
            AppCompatImageView closeButton = (AppCompatImageView) dialogView.findViewById(R.id.iv_close);
            // Finds the OS code name by reflection: it scans the public int constants of
            // Build.VERSION_CODES for the first whose value equals the running SDK level and takes
            // that field's name. If none matches, the name stays empty and the OS line shows only
            // the release number.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            String osRelease = Build.VERSION.RELEASE;
            String name = "";
            for (Field field : fields) {
                try {
                    if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                        name = field.getName();
                        break;
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            TextView osVersionView = (TextView) dialogView.findViewById(R.id.tv_os_version);
            TextView appVersionView = (TextView) dialogView.findViewById(R.id.tv_app_version_code);
            TextView deviceIdView = (TextView) dialogView.findViewById(R.id.tv_deviceid);
            TextView releaseDateView = (TextView) dialogView.findViewById(R.id.tv_release_date);
            TextView lastSyncView = (TextView) dialogView.findViewById(R.id.tv_last_sync);
            TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
            TextView titleOs = (TextView) dialogView.findViewById(R.id.tv_title_os);
            TextView titleAppVersion = (TextView) dialogView.findViewById(R.id.tv_title_app_version);
            TextView titleLastSync = (TextView) dialogView.findViewById(R.id.tv_title_lastSync);
            TextView titleDeviceId = (TextView) dialogView.findViewById(R.id.tv_title_deviceId);
            TextView titleReleaseDate = (TextView) dialogView.findViewById(R.id.tv_title_reldate);
            TextView emailView = (TextView) dialogView.findViewById(R.id.email);
            ImageView infoIcon = (ImageView) dialogView.findViewById(R.id.img_info);
            ImageView historySyncIcon = (ImageView) dialogView.findViewById(R.id.img_historySync);
            TextView versionNumberView = (TextView) dialogView.findViewById(R.id.tv_app_version_number);
            // The info icon gets a listener that holds the version number view and the sync
            // history icon.
            infoIcon.setOnClickListener(new MainActivityClickListener(mainActivity, versionNumberView, historySyncIcon));
            dialogTitle.setText(mainActivity.getSharedDataViewModel().getLocalisedString("about_title", mainActivity.getString(R.string.nav_about)));
            titleOs.setText(mainActivity.getSharedDataViewModel().getLocalisedString("about_os_version", mainActivity.getString(R.string.about_os_version)));
            titleAppVersion.setText(mainActivity.getSharedDataViewModel().getLocalisedString("about_app_version", mainActivity.getString(R.string.about_title_app_version)));
            titleLastSync.setText(mainActivity.getSharedDataViewModel().getLocalisedString("about_last_sync", mainActivity.getString(R.string.about_title_last_sync)));
            titleDeviceId.setText(mainActivity.getSharedDataViewModel().getLocalisedString("about_device_id", mainActivity.getString(R.string.about_device_id)));
            titleReleaseDate.setText(mainActivity.getSharedDataViewModel().getLocalisedString("about_release_date", mainActivity.getString(R.string.about_release_date)));
            PrefsStore userPreferences = mainActivity.getUserPreferences();
            // The stored last sync time is converted from UTC using the user's date pattern, a
            // space and the time pattern; when no time is stored, the empty value is shown as it
            // is.
            String lastSyncTime = userPreferences.getString("last_sync_time_about", "");
            String dateTimeFormat = mainActivity.getUserPreferences().getString("selected_date_format", "") + ' ' + mainActivity.getUserPreferences().getString("selected_time_format", "");
            if (lastSyncTime.length() <= 0 || dateTimeFormat.length() <= 0) {
                lastSyncText = lastSyncTime;
            } else {
                MPUtils mPUtils = MPUtils.INSTANCE;
                lastSyncText = MPUtils.INSTANCE.formatUtcDate(lastSyncTime, dateTimeFormat);
            }
            lastSyncView.setText(lastSyncText);
            // Produces "Android", the release string, a space and the code name; with an empty
            // name the text ends in a trailing space.
            String format = String.format("Android %s %s", Arrays.copyOf(new Object[]{osRelease, name}, 2));
            osVersionView.setText(format);
            MPUtils mPUtils2 = MPUtils.INSTANCE;
            SharedDataViewModel sharedDataViewModel = mainActivity.getSharedDataViewModel();
            String versionName = mPUtils2.getVersionName(mainActivity);
            // The backend address resource picks the environment suffix. The match ignores case,
            // and any other address leaves the version name unchanged.
            String baseUrl = mainActivity.getResources().getString(R.string.BASE_URL);
            // Non-production builds show the environment next to the version
            if (kotlin.text.StringsKt.contains(baseUrl, "https://dev.backend.example/", true)) {
                // The localized label goes after a space through the %s slot, so the version name
                // is followed by the development label.
                String devFormat = "%s " + sharedDataViewModel.getLocalisedString("development", "Development");
                versionName = String.format(devFormat, versionName);
            } else if (kotlin.text.StringsKt.contains(baseUrl, "https://preprod.backend.example/", true)) {
                String preprodFormat = "%s " + sharedDataViewModel.getLocalisedString("pre_production", "Pre-Production");
                versionName = String.format(preprodFormat, versionName);
            }
            appVersionView.setText(versionName);
            deviceIdView.setText(mPUtils2.getDeviceSerial(mainActivity));
            // The bundled release date is parsed as MM/dd/yy and rewritten in the user's date
            // pattern; if it cannot be parsed, the raw resource text is shown.
            String releaseDate = mainActivity.getString(R.string.RELEASE_DATE);
            String dateFormat = mainActivity.getUserPreferences().getString("selected_date_format", "");
            try {
                DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
                String formattedDate = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(simpleDateFormat.parse(releaseDate));
                releaseDate = formattedDate;
            } catch (ParseException e5) {
                e5.printStackTrace();
            }
            releaseDateView.setText(releaseDate);
            // The stored user name fills the email field, and the field is empty when no name is
            // saved.
            String userName = mainActivity.getUserPreferences().getUserName();
            if (userName == null) {
                userName = "";
            }
            emailView.setText(userName);
            create.setView(dialogView);
            Window window = create.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            // Tapping outside the dialog does not close it.
            create.setCanceledOnTouchOutside(false);
            create.show();
            closeButton.setOnClickListener(new app.batch.listeners.DialogButtonClickListener(create, 0));
            // Sizing runs after show() and starts from a copy of the dialog window's current
            // attributes, so its other settings are kept. Example: a 1080 by 1920 display gives a
            // 756 by 1152 window and an image of 302 by 1152 pixels.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window2 = create.getWindow();
            layoutParams.copyFrom(window2 == null ? null : window2.getAttributes());
            layoutParams.width = (int) (0.7f * widthPixels);
            layoutParams.height = (int) (heightPixels * 0.6f);
            aboutImage.setLayoutParams(new LinearLayout.LayoutParams((int) (widthPixels * 0.28f), (int) (heightPixels * 0.6f)));
            Window window3 = create.getWindow();
            if (window3 != null) {
                window3.setAttributes(layoutParams);
            }
        } else if (itemId == R.id.iv_logout) {
            // Logout is handed entirely to the activity.
            mainActivity.logout();
        }
        return true;
    }
}
