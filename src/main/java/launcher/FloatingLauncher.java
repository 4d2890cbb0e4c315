/*
 * Shows a floating chat launcher button, and optionally a screenshot capture bar, as extra windows
 * over the app's activities, driven by the application's activity lifecycle callbacks. On resume,
 * shouldShowLauncher decides whether the launcher belongs on the screen and showLauncher is
 * posted; showLauncher either restyles an existing launcher window or builds one with addLauncher,
 * while pause, start and destroy take windows down again. Mode 1 keeps the launcher at a fixed
 * corner and hides it while the soft keyboard is open, which the global layout listener detects;
 * mode 2 lets it be dragged and snaps it to the left or right edge. The screenshot bar, its
 * preview window and the hand-off to chat share the static screenshot flag and file, and every
 * path reads the shared currentActivity, launcherShown and keyboardOpen state.
 */
package launcher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.comm.NetworkBroadcast;
import com.zoho.livechat.android.listeners.RegisterListener;
import com.zoho.livechat.android.listeners.UnRegisterListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;
import com.zoho.livechat.android.utils.ImageUtils;

import app.livechat.LayoutRes;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import app.livechat.StyleRes2;
import app.livechat.ThemeHolder;
import app.livechat.ViewIds;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.CustomTypefaceSpan;
import app.articles.ThemeUtils;

import app.chat.ChatManager;
import app.chat.UiUtils;

import app.share.ImageLoader;

import config.AppConfig2;
import launcherconfig.LauncherConfig;
import launcherconfig.LauncherHelper;
import drawables.DrawableLoader;
import tracking.LauncherTracker;
import theme.ThemedContext;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Registered as lifecycle callbacks when constructed, so one instance follows every activity of
 * the application. It is also its own global layout listener, attached to an activity's root view
 * tree in onActivityResumed and detached in onActivityPaused.
 */
public final class FloatingLauncher implements Application.ActivityLifecycleCallbacks, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Maps each activity to the screenshot capture bar that showScreenshotOverlay added to its
     * window manager. The launcher button windows are kept in ChatManager.viewGroups instead.
     * removeAllLaunchers and removeLauncherFor remove views from this map.
     */
    public HashMap<Activity, View> launcherViews = new HashMap<>();
    /**
     * Maps an activity to its full-screen screenshot preview window. It is filled after a capture
     * succeeds, and only the preview's send handler clears it.
     */
    public HashMap<Activity, View> screenshotViews = new HashMap<>();

    /**
     * Cleared by reinitialize, flush and clearSession; no code here reads it.
     */
    public HashMap<String, String> pendingValues = new HashMap<>();
    /**
     * Per-component visibility overrides. For MbedableComponent.CHAT, the inner table maps an
     * activity's canonical class name to whether the launcher may show there. shouldShowLauncher
     * reads it, and onActivityDestroyed prunes it.
     */
    public Hashtable<MbedableComponent, Hashtable<String, Boolean>> componentStates = new Hashtable<>();

    /**
     * The activity in the foreground. It is set on create, start and resume and set back to null
     * on pause, so showLauncher does nothing between a pause and the next start or resume.
     */
    public Activity currentActivity;
    /**
     * Last resumed activity that is not an instance of the library's base chat activity class.
     * showLauncher's worker thread posts its view updates through it.
     */
    public Activity lastActivity;

    /**
     * Set only by onGlobalLayout in launcher mode 1; while it is true, shouldShowLauncher returns
     * false on both of its branches.
     */
    public boolean keyboardOpen = false;
    /**
     * True once a launcher window is added or refreshed, and false after removeLauncher.
     * onGlobalLayout reposts showLauncher only while it is false, so closing the keyboard does not
     * rebuild a launcher that is already on screen.
     */
    public boolean launcherShown = false;

    /**
     * Window manager and layout params of the most recently added launcher window. The drag
     * listener changes layoutParams.x and y in place and passes the same object to
     * updateViewLayout.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Application application;
    public boolean paused = false;
    public RegisterListener registerListener = null;
    public UnRegisterListener unregisterListener = null;
    /**
     * Rebuilt for each mode-2 launcher around SingleTapListener, so a quick tap counts as a click
     * that opens chat instead of starting a drag.
     */
    public GestureDetector gestureDetector;
    /**
     * Display size in pixels, read again on every addLauncher call. It serves as the right and
     * bottom bound for snapping and for the mode-1 position.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * True for the first 200 ms after a finger goes down. ACTION_MOVE ignores movement during that
     * time, so a quick tap or small jitter does not shift the launcher.
     */
    public boolean dragging = false;
    /**
     * Horizontal distance that animateLauncherEdge pushes the launcher past the edge it rests on:
     * 5 dp in mode 2, otherwise left at 0.
     */
    public int edgeMargin;
    public LauncherDragState dragState = null;
    public LauncherHelper launcherHelper;
    /**
     * Created in addLauncher from the launcher_mode preference, using 1 when it is missing. It is
     * only built while null, so the mode chosen for the first launcher holds for later ones.
     */
    public LauncherConfig launcherConfig;
    public LauncherTracker launcherTracker;

    public static boolean enabled;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that built this
     * object. Resume and global layout post showLauncher through the active session's handler.
     */
    public Handler handler = new Handler();

    /**
     * Hooks into the application for as long as it runs. Lifecycle callbacks start at once, and a
     * NetworkBroadcast receiver is registered for connectivity changes on the application. Neither
     * is unregistered in this class.
     */
    public FloatingLauncher(Application application) {
        this.application = application;
        this.context = application.getApplicationContext();
        this.applicationContext = context;
        this.application.registerActivityLifecycleCallbacks(this);
        this.application.registerReceiver(new NetworkBroadcast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final Application getApplication() {
        return application;
    }

    // The chat session's members that the app's start and the SDK's threads read of the session.
    public final Context context;
    public final Context applicationContext;
    public Activity resumedActivity;
    public Object chatViewListener;
    public Object launcherListener;
    public int theme;
    public SessionLifecycleListener lifecycleListener;

    public final Context getContext() {
        return context;
    }

    /** Starts over with the given activity as the current one. */
    public final void reinitialize(Activity activity) {
        pendingValues.clear();
        componentStates.clear();
        currentActivity = activity;
        // resumedActivity is cleared but not set again here; keyboardOpen, launcherShown and the
        // launcher config keep their values.
        resumedActivity = null;
    }

    /** Drops what was waiting for a screen. */
    public final void flush() {
        pendingValues.clear();
    }

    /** Brought back to the foreground: the chats' sync runs again. */
    public final void refresh() {
        ChatManager.startSyncIfReady();
    }

    /** Forgets the visitor's session (its stored values), keeping the app's keys when asked. */
    public final void clearSession(boolean keepKeys) {
        SharedPreferences preferences = UiUtils.getPrefs();
        if (preferences != null) {
            // Both key entries are read before the edit because Editor.clear() wipes every entry,
            // these two included.
            String appKey = preferences.getString("salesiq_appkey", null);
            String accessKey = preferences.getString("salesiq_accesskey", null);
            SharedPreferences.Editor editor = preferences.edit().clear();
            // SharedPreferences performs clear() before any puts made in the same editor, so the
            // restored keys survive. With keepKeys false the store ends up empty. A key that was
            // missing is put back as null, which removes that entry again.
            if (keepKeys) {
                editor.putString("salesiq_appkey", appKey).putString("salesiq_accesskey", accessKey);
            }
            editor.apply();
        }
        // Pending values are dropped whether or not preferences exist.
        flush();
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Moves the window from (startX, startY) to (endX, endY) in 160 ms at constant speed, using
     * int value holders named x and y. Each frame goes to a LauncherUpdateListener built from this
     * launcher and the view, and the animator's lifecycle events go to a LauncherAnimatorListener.
     */
    public static void animateLauncher(FloatingLauncher launcher, View view, int startX, int endX, int startY, int endY) {

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofInt("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofInt("y", startY, endY);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(pvhX, pvhY);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new LauncherUpdateListener(launcher, view));
        animator.addListener(new LauncherAnimatorListener(launcher));
        animator.setDuration(160);
        animator.start();
    }

    /**
     * Chooses between two sets of rules by AppState.isPaused. On both branches, an activity of the
     * library's base chat class or an open keyboard gives false, and any path that meets no rule
     * also returns false.
     */
    public final boolean shouldShowLauncher(Activity activity) {
        boolean shouldShow = false;

        if (AppState.isPaused) {
            // All six gates must pass before any rule below can make the result true.
            if (ChatUtils.isChatAvailable() && ChatUtils.isOnlineMode() && ChatUtils.isWidgetEnabled() && !(activity instanceof SalesIQBaseActivity) && !keyboardOpen && !ChatUtils.isOfflineBlocked()) {
                Hashtable chatSettings = ChatUtils.getConfig();
                boolean isBusinessHoursEnabled = false;
                // If business hours are enabled in the config, the result stays false. A missing
                // key or a null config counts as disabled.
                if (Objects.nonNull(chatSettings) && chatSettings.containsKey("is_business_hours_enabled")) {

                    isBusinessHoursEnabled = ChatUtils.toBoolean(chatSettings.get("is_business_hours_enabled"));
                }

                if (!isBusinessHoursEnabled) {
                    if (!ChatUtils.isLauncherAllowed()) {
                        shouldShow = false;
                    } else if (UiUtils.getPreferences() != null && (!UiUtils.getPreferences().contains("salesiq_appkey") || !UiUtils.getPreferences().contains("salesiq_accesskey"))) {
                        shouldShow = false;
                    } else if (!AppState.isOnline) {
                        Hashtable<String, Boolean> chatScreenState = this.componentStates.get(MbedableComponent.CHAT);
                        shouldShow = true;
                        if (chatScreenState != null && chatScreenState.containsKey(activity.getClass().getCanonicalName())) {
                            shouldShow = ((Boolean) chatScreenState.get(activity.getClass().getCanonicalName())).booleanValue();
                        }
                    }
                }
            }
        } else {
            // Second rule set: a stored opt-in flag and the config's show_launcher value decide.
            // Null preferences give false.
            SharedPreferences preferences = UiUtils.getPreferences();
            if (preferences != null) {
                // Unless the app asked for the launcher (the flag its start stores), it is hidden no
                // matter what the config says.
                if (!preferences.getBoolean("showLaucher", false)) {
                    return false;
                }
                if (!(activity instanceof SalesIQBaseActivity) && !this.keyboardOpen) {
                    Hashtable config = ChatUtils.getConfig();
                    // Without a show_launcher key, or without any config, the result stays false.
                    if (config != null && config.containsKey("show_launcher")) {
                        shouldShow = ChatUtils.toBoolean(config.get("show_launcher"));
                    }
                }
            }
        }
        return shouldShow;
    }

    /**
     * Slides the launcher body by edgeMargin past its edge over 200 ms: negative on the left edge,
     * positive on the right. It also moves the 22 dp badge to the top corner facing the middle of
     * the screen: top-end on the left edge, top-start on the right. Only translationX changes, so
     * the window position in layoutParams stays as it is.
     */
    public final void animateLauncherEdge(final View parentLayout, View badge, final boolean isOnLeft) {
        ObjectAnimator animMove = ObjectAnimator.ofFloat(parentLayout, "translationX",
                isOnLeft ? -edgeMargin : edgeMargin);
        animMove.setDuration(200);
        animMove.setInterpolator(new LinearInterpolator());
        animMove.start();

        if (isOnLeft) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(UiUtils.dpToPx(22), UiUtils.dpToPx(22));
            lp.gravity = Gravity.TOP | Gravity.END;
            badge.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(UiUtils.dpToPx(22), UiUtils.dpToPx(22));
            lp.gravity = Gravity.TOP | Gravity.START;
            badge.setLayoutParams(lp);
        }
        badge.invalidate();
    }

    /**
     * Refreshes or rebuilds the launcher for currentActivity. It does nothing while
     * currentActivity is null or ChatManager.initialized is true. Every exception is swallowed, so
     * a failed refresh leaves the screen as it was.
     */
    public final void showLauncher() {
        try {
            if (currentActivity != null && !ChatManager.initialized) {
                currentActivity.getClass().getCanonicalName();
                ThreadPoolExecutor executorService2 = ChatUtils.executor;
                boolean z = AppState.loggingEnabled;
                // Looks up the launcher window stored for this activity. If there is none, or it
                // lacks the image or badge view, a full addLauncher is the only way to get one,
                // and only when the rules allow it.
                View view = ChatManager.getViewGroup(currentActivity);
                ImageView launcherImage = null;
                TextView badge = null;
                if (view != null) {
                    launcherImage = (ImageView) view.findViewById(ViewIds.siq_launcher_image);
                    badge = (TextView) view.findViewById(ViewIds.siq_launcher_badge);

                    if (badge != null)
                        badge.setTypeface(UiUtils.typeface);
                }

                if (launcherImage == null || badge == null) {
                    if (shouldShowLauncher(currentActivity)) {
                        addLauncher(currentActivity);
                    }
                } else if (shouldShowLauncher(currentActivity)) {
                    final Context context = new ThemedContext(view.getContext(), ThemeHolder.theme);
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.OVAL);
                    shape.setColor(ThemeUtils.resolveThemeColor(context, ColorRes.siq_launcher_backgroundcolor));
                    shape.setSize((UiUtils.dpToPx(2)), UiUtils.dpToPx(2));
                    ViewCompat.setBackground(launcherImage, shape);

                    GradientDrawable shape1stsize = new GradientDrawable();
                    shape1stsize.setShape(GradientDrawable.OVAL);
                    shape1stsize.setColor(ThemeUtils.resolveThemeColor(context, ColorRes.siq_launcher_unreadbadge_backgroundcolor));
                    ViewCompat.setBackground(badge, shape1stsize);

                    final ImageView finalLauncherImage = launcherImage;
                    final TextView finalBadge = badge;
                    // The image and badge update is posted to the UI thread through lastActivity,
                    // since views may only be touched there. The worker then sleeps 300 ms and
                    // ignores any interruption. launcherShown becomes true only when the posted
                    // runnable runs, not when this method returns.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                lastActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatUtils.resetLauncherState();
                                        Drawable drawable = DrawableLoader.load(application.getApplicationContext(), DrawableIds.salesiq_vector_chat_floating);
                                        finalLauncherImage.setImageDrawable(drawable);
                                        // The badge shows the unread count as text, so 3 becomes
                                        // "3". At 0 it is INVISIBLE, which, unlike GONE, keeps its
                                        // space in the layout.
                                        if (LiveChatState.UnreadCounter.getUnreadCount() > 0) {
                                            finalBadge.setVisibility(View.VISIBLE);
                                            finalBadge.setText(LiveChatState.UnreadCounter.getUnreadCount() + "");
                                        } else {
                                            finalBadge.setVisibility(View.INVISIBLE);
                                        }
                                        launcherShown = true;
                                    }
                                });
                                Thread.sleep(300);
                            } catch (InterruptedException ignored) {
                                ThreadPoolExecutor executorService2 = ChatUtils.executor;
                                boolean z = AppState.loggingEnabled;
                            }
                        }
                    }.start();
                    launcherImage.invalidate();
                } else {
                    removeLauncher(currentActivity);
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor executorService = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    /**
     * Removes every capture bar held in launcherViews from its own activity's window manager, then
     * empties the map. With isError true it also clears the screenshot permission flag and file,
     * so onActivityResumed stops showing the bar; false keeps the captured file and flag. A
     * failure on one entry is caught inside the loop, so the other entries are still removed.
     */
    public final void removeAllLaunchers(boolean isError) {
        if (isError) {
            AppConfig2.screenshotAllowedByPermission = false;
            AppConfig2.screenShotFile = null;
        }
        try {
            for (Map.Entry<Activity, View> entry : launcherViews.entrySet()) {
                Activity key = entry.getKey();
                if (launcherViews.containsKey(key)) {
                    try {
                        WindowManager activityWindowManager = (WindowManager) key.getSystemService(Context.WINDOW_SERVICE);
                        activityWindowManager.removeViewImmediate(launcherViews.get(key));
                    } catch (Exception e) {
                        ThreadPoolExecutor executorService = ChatUtils.executor;
                        boolean z = AppState.loggingEnabled;
                    }
                }
            }
            // Cleared after the loop rather than entry by entry during it, because changing the
            // HashMap while iterating its entry set would throw ConcurrentModificationException.
            launcherViews.clear();
        } catch (Exception e2) {
            ThreadPoolExecutor executorService = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    /**
     * Removes the launcher window registered for the activity, but only while
     * ChatManager.initialized is false. The finally block runs on every path, including a null
     * activity or a failed removal. So the ChatManager registration is always dropped and
     * launcherShown reset, whether or not a window was removed.
     */
    public final void removeLauncher(Activity activity) {
        try {
            if (!ChatManager.initialized && activity != null) {
                WindowManager activityWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                ViewGroup viewGroup = ChatManager.getViewGroup(activity);
                if (viewGroup != null) {
                    ThreadPoolExecutor executorService = ChatUtils.executor;
                    boolean z = AppState.loggingEnabled;
                    // removeViewImmediate detaches the view synchronously, so the window is gone
                    // before this method returns.
                    activityWindowManager.removeViewImmediate(viewGroup);
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor executorService2 = ChatUtils.executor;
            boolean z2 = AppState.loggingEnabled;
        } finally {
            ChatManager.removeViewGroup(activity);
            launcherShown = false;
        }
    }

    /**
     * Removes only this activity's capture bar and always drops its map entry, whether or not one
     * was present. A null activity throws inside the try and is swallowed.
     */
    public final void removeLauncherFor(Activity activity) {
        try {
            WindowManager activityWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (launcherViews.containsKey(activity)) {
                activityWindowManager.removeViewImmediate(launcherViews.get(activity));
            }
            launcherViews.remove(activity);
        } catch (Exception e) {
            ThreadPoolExecutor executorService = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    /**
     * Builds a new launcher window for the activity from the launcher layout. It styles the
     * window, places it by mode, adds it to the activity's window manager, then wires tap or drag
     * handling. Any exception, such as a null activity or a failed addView, is swallowed and
     * leaves no launcher.
     */
    public final void addLauncher(Activity activity) {
        try {
            if (activity != null) {
                ThreadPoolExecutor executorService = ChatUtils.executor;
                boolean z = AppState.loggingEnabled;
            }

            if (this.launcherConfig == null) {
                // Mode 2 is the draggable edge launcher. Mode 1 adds the corner margin below and
                // the keyboard hiding in onGlobalLayout. Any value other than 2 takes the non-drag
                // paths for positioning and clicks.
                this.launcherConfig = new LauncherConfig(UiUtils.getPreferences() != null ? UiUtils.getPreferences().getInt("launcher_mode", 1) : 1);
            }

            if (this.launcherConfig.launcherMode == 2) {
                edgeMargin = UiUtils.dpToPx(5);
            }

            // Wraps the activity with ThemeHolder.theme, so the colors resolved below follow the
            // chat theme rather than the activity's own theme.
            final Context context = new ThemedContext(activity, ThemeHolder.theme);

            View view = View.inflate(context, LayoutRes.siq_layout_launcher, null);
            final FrameLayout windowLayout = view.findViewById(ViewIds.siq_windowmanager_layout);
            final FrameLayout parentLayout = view.findViewById(ViewIds.siq_parent_layout);
            final View launcherImage = view.findViewById(ViewIds.siq_launcher_image);
            final TextView badge = view.findViewById(ViewIds.siq_launcher_badge);

            badge.setTypeface(UiUtils.typeface);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(ThemeUtils.resolveThemeColor(context, ColorRes.siq_launcher_backgroundcolor));
            shape.setSize((UiUtils.dpToPx(2)), UiUtils.dpToPx(2));
            ViewCompat.setBackground(launcherImage, shape);

            GradientDrawable GradientDrawable1stsize = new GradientDrawable();
            GradientDrawable1stsize.setShape(GradientDrawable.OVAL);
            GradientDrawable1stsize.setColor(ThemeUtils.resolveThemeColor(context, ColorRes.siq_launcher_unreadbadge_backgroundcolor));
            ViewCompat.setBackground(badge, GradientDrawable1stsize);

            // Mode 1 keeps the inner layout 16 dp from the end and bottom of the window; the
            // window itself is placed at the display's far corner further down.
            if (this.launcherConfig.launcherMode == 1) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
                lp.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(16));
                parentLayout.setLayoutParams(lp);
            }

            ChatUtils.resetLauncherState();
            Drawable drawable = DrawableLoader.load(application.getApplicationContext(), DrawableIds.salesiq_vector_chat_floating);
            ((ImageView) launcherImage).setImageDrawable(drawable);

            if (LiveChatState.UnreadCounter.getUnreadCount() > 0) {
                ((TextView) badge).setText(String.valueOf(LiveChatState.UnreadCounter.getUnreadCount()));
                ((TextView) badge).setVisibility(View.VISIBLE);
            } else {
                ((TextView) badge).setVisibility(View.INVISIBLE);
            }

            // Any earlier launcher for this activity is removed first, so the activity never holds
            // two. This also resets launcherShown, which becomes true again only after addView
            // succeeds.
            removeLauncher(activity);
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            // Width and height are read on every add, so a rotation between two launchers is
            // picked up.
            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;

            layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // An application-level window flagged FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL
            // takes no key focus and lets touches outside it reach the activity underneath.
            // Gravity TOP|START makes x and y offsets from the top-left corner.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.TOP | Gravity.START;

            if (this.launcherConfig.launcherMode == 2) {
                // Snap the stored position to the nearest screen edge
                int[] launcherPositions = UiUtils.getLauncherPosition();
                // A stored x of -1 (unset), or one at or past half the width, goes to the right
                // edge; anything left of the centre goes to 0. Example: width 1080 with stored x
                // 300 gives 0, stored 700 gives 1080. An unset y becomes 20% of the height, e.g.
                // 400 on a 2000-pixel display.
                if (launcherPositions[0] != -1 && (launcherPositions[0] < this.screenWidth / 2)) {
                    launcherPositions[0] = 0;
                } else {
                    launcherPositions[0] = this.screenWidth;
                }
                if (launcherPositions[1] == -1) {
                    launcherPositions[1] = 20 * this.screenHeight / 100;
                }
                // The snapped values are written back and read again, so the window starts exactly
                // where the stored position says.
                UiUtils.saveLauncherPosition(launcherPositions);
                int[] savedPositionX = UiUtils.getLauncherPosition();
                layoutParams.x = savedPositionX[0] == -1 ? 0 : savedPositionX[0];
                int[] savedPositionY = UiUtils.getLauncherPosition();
                layoutParams.y = savedPositionY[1] == -1 ? 0 : savedPositionY[1];
                // Tucks the launcher against the side it snapped to: x 0 means the left edge, and
                // the screen width means the right.
                animateLauncherEdge(parentLayout, badge, layoutParams.x < this.screenWidth / 2);
            } else {
                // Mode 1 stores the display's width and height as the position when none is saved,
                // but places the window at those values in every case.
                int[] launcherPositions = UiUtils.getLauncherPosition();
                if (launcherPositions[0] == -1 || launcherPositions[1] == -1) {
                    UiUtils.saveLauncherPosition(new int[]{this.screenWidth, this.screenHeight});
                }
                layoutParams.x = screenWidth;
                layoutParams.y = screenHeight;
            }
            // If adding fails, the catch below runs and launcherShown stays false from the earlier
            // removeLauncher.
            windowManager.addView(windowLayout, layoutParams);

            this.launcherShown = true;

            // Stored in ChatManager.viewGroups under the activity's hash code as that activity's
            // launcher.
            ChatManager.viewGroups.put(Integer.valueOf(activity.hashCode()), windowLayout);

            if (this.launcherConfig.launcherMode == 2) {
                // In mode 2 the click listener is cleared; taps are detected by the gesture
                // detector inside the touch listener instead.
                gestureDetector = new GestureDetector(activity, new SingleTapListener());
                windowLayout.setOnClickListener(null);
                windowLayout.setOnTouchListener(new View.OnTouchListener() {
                    // Window position and finger position captured at ACTION_DOWN; later moves are
                    // applied as offsets from them.
                    int startX, startY;
                    float touchStartX, touchStartY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A completed single tap opens chat for the current activity and consumes
                        // the event before any drag handling. performClick keeps accessibility
                        // click handling informed.
                        if (gestureDetector.onTouchEvent(event)) {
                            v.performClick();
                            try {
                                ChatUtils.openChatScreen(currentActivity);
                            } catch (Exception e) {
                                ThreadPoolExecutor executorService = ChatUtils.executor;
                                boolean z = AppState.loggingEnabled;
                            }
                            return true;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // Starts the 200 ms hold: dragging stays true until the posted
                                // runnable resets it, and ACTION_MOVE ignores movement until then.
                                // While touched, the launcher also slides back from its edge tuck
                                // to translationX 0.
                                dragging = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dragging = false;
                                    }
                                }, 200);
                                startX = layoutParams.x;
                                startY = layoutParams.y;
                                touchStartX = event.getRawX();
                                touchStartY = event.getRawY();
                                ObjectAnimator animMove = ObjectAnimator.ofFloat(parentLayout, "translationX", 0f);
                                animMove.setDuration(200);
                                animMove.setInterpolator(new LinearInterpolator());
                                animMove.start();
                                return true;
                            }

                            case MotionEvent.ACTION_MOVE: {
                                if (!dragging) {
                                    // The new window position is the start position plus the
                                    // finger's travel. Example: start (1080, 400), finger moving
                                    // from (1040, 430) to (900, 600), gives (940, 570).
                                    int newX = (int) (startX + (int) (event.getRawX() - touchStartX));
                                    int newY = (int) (startY + (int) (event.getRawY() - touchStartY));
                                    layoutParams.y = newY;
                                    layoutParams.x = newX;
                                    windowManager.updateViewLayout(windowLayout, layoutParams);
                                }
                                return true;
                            }

                            case MotionEvent.ACTION_UP: {
                                // Snaps to the nearer side by comparing half the window width plus
                                // the finger's raw x against half the screen width. Example:
                                // screen 1080 and window 150, release at x 500 gives 75 + 500 =
                                // 575 > 540, so the launcher animates to x 1080 and tucks right.
                                // Release at 400 gives 475 and goes to 0 on the left. y stays at
                                // the finger's raw y.
                                if (windowLayout.getWidth() / 2 + (int) event.getRawX() > screenWidth / 2) {
                                    animateLauncher(FloatingLauncher.this, windowLayout, (int) event.getRawX(), screenWidth, (int) event.getRawY(), (int) event.getRawY());
                                    animateLauncherEdge(parentLayout, badge, false);
                                } else {
                                    animateLauncher(FloatingLauncher.this, windowLayout, (int) event.getRawX(), 0, (int) event.getRawY(), (int) event.getRawY());
                                    animateLauncherEdge(parentLayout, badge, true);
                                }
                                return true;
                            }

                            case MotionEvent.ACTION_CANCEL: {
                                break;
                            }
                        }
                        // Cancel and every other action fall through to here; only ACTION_OUTSIDE
                        // is reported as handled.
                        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    }
                });
            } else {
                // In non-drag modes, a plain click anywhere on the window opens chat for the
                // current activity.
                windowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            ChatUtils.openChatScreen(currentActivity);
                        } catch (Exception e) {
                            ThreadPoolExecutor executorService = ChatUtils.executor;
                            boolean z = AppState.loggingEnabled;
                        }
                    }
                });
            }
        } catch (Exception e) {
            ThreadPoolExecutor executorService = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    /**
     * Adds a centred capture bar with take and cancel buttons to the activity's window, at most
     * one per activity. onActivityResumed calls it while screenshots are permitted and no file is
     * held yet. Taking a shot swaps the bar for a full-screen preview whose send button hands off
     * to the chat screen.
     */
    public final void showScreenshotOverlay(Activity activity) {
        try {
            // Always uses the base theme, unlike the preview further down, which follows
            // ThemeHolder.theme.
            final Context ccontext = new ThemedContext(activity, StyleRes2.Theme_SalesIQ_Base);
            View view = View.inflate(ccontext, LayoutRes.siq_screenshot, null);

            LinearLayout parentLayout = (LinearLayout) view.findViewById(ViewIds.siq_screenshot_parent);
            Drawable parentBackground = ThemeUtils.createRoundedDrawable(
                    ThemeUtils.resolveThemeColor(parentLayout.getContext(), ColorRes.siq_chat_screenshot_background_color),
                    UiUtils.dpToPx(25f), 0, 0);
            parentLayout.setBackground(parentBackground);

            ImageView takeScreenshotIcon = (ImageView) view.findViewById(ViewIds.siq_screenshot_take_icon);
            Drawable takeScreenshotIconDrawable = ChatUtils.getVectorDrawable(ccontext, DrawableIds.salesiq_vector_screenshot, Color.WHITE);
            takeScreenshotIcon.setImageDrawable(takeScreenshotIconDrawable);

            ImageView cancelCapture = (ImageView) view.findViewById(ViewIds.siq_screenshot_cancel_icon);
            Drawable cancelCaptureDrawable = cancelCapture.getContext().getResources().getDrawable(DrawableIds.salesiq_vector_cancel_dark);
            cancelCapture.setImageDrawable(cancelCaptureDrawable);

            ((RelativeLayout) view.findViewById(ViewIds.siq_screenshot_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears the permission flag through removeAllLaunchers(true), so later
                    // resumes show no bar.
                    removeAllLaunchers(true);
                }
            });

            ((RelativeLayout) view.findViewById(ViewIds.siq_screenshot_take)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (currentActivity != null) {
                            // Captures the root view of the current activity's window, then
                            // removes that activity's capture bar.
                            View ascreenshotView = currentActivity.getWindow().getDecorView().getRootView();
                            File screenshotFile = ImageUtils.INSTANCE.takeScreenshot(ascreenshotView);
                            removeLauncherFor(currentActivity);
                            // Only a non-null file with at least one byte counts as a capture. A
                            // null or empty file takes the error path, which clears the flag and
                            // file. Storing the file here also stops onActivityResumed from
                            // showing the bar again.
                            if (screenshotFile != null && screenshotFile.length() > 0) {
                                AppConfig2.screenShotFile = screenshotFile;

                                LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View screenshotView = inflater.inflate(LayoutRes.siq_image_preview, null);
                                ImageView screenshotPreview = (ImageView) screenshotView.findViewById(ViewIds.siq_imagepreview);
                                ImageView screenshotBackButton = (ImageView) screenshotView.findViewById(ViewIds.siq_imgpreview_back);
                                TextView previewHeader = (TextView) screenshotView.findViewById(ViewIds.siq_imgpreview_title);

                                Typeface typeface = UiUtils.typeface;
                                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(typeface);
                                // The title gets the app typeface through a span covering its
                                // whole length.
                                SpannableString spannableString = new SpannableString(previewHeader.getContext().getString(StringRes.livechat_messages_sharescreenshot));
                                spannableString.setSpan(customTypefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                previewHeader.setText(spannableString);
                                Context previewContext = new ThemedContext(activity, ThemeHolder.theme);

                                FrameLayout sendLayout = (FrameLayout) screenshotView.findViewById(ViewIds.siq_imagepreview_send_layout);
                                Drawable sendLayoutBackground = ThemeUtils.createOvalDrawable(
                                        ThemeUtils.resolveThemeColor(previewContext, ColorRes.siq_chat_screenshot_preview_icon_background_color));
                                sendLayout.setBackground(sendLayoutBackground);

                                ImageView sendArrowIcon = (ImageView) screenshotView.findViewById(ViewIds.siq_imagepreview_send_icon);
                                Drawable sendIconDrawable = ChatUtils.getVectorDrawable(currentActivity, DrawableIds.salesiq_vector_send, Color.WHITE);
                                sendArrowIcon.setImageDrawable(sendIconDrawable);

                                ImageLoader.loadImageUncropped(screenshotPreview, screenshotFile);

                                // Sized to the full screen, with the same non-focusable, non-modal
                                // flags as the launcher, plus FLAG_LAYOUT_IN_SCREEN so it is laid
                                // out against the whole screen.
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.height = UiUtils.getScreenHeight();
                                layoutParams.width = UiUtils.getScreenWidth();
                                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                                layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                                ((WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE)).addView(screenshotView, layoutParams);

                                // Back discards the shot: it removes the preview, and
                                // removeAllLaunchers(true) resets the flag and file.
                                screenshotBackButton.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        ((WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(screenshotView);
                                        removeAllLaunchers(true);
                                    }
                                });

                                // Send removes the preview and opens ChatActivity in a new task.
                                // The chat id comes from the current chat, or is the literal
                                // temp_chid when there is none. removeAllLaunchers(false) then
                                // removes the bars but keeps the file and permission flag set.
                                sendLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(screenshotView);
                                        screenshotViews.clear();
                                        String chid = "temp_chid";
                                        SalesIQChat currentChat = ChatUtils.getCurrentChat();
                                        if (currentChat != null)
                                            chid = currentChat.m;

                                        Intent receiveIntent = new Intent(currentActivity, ChatActivity.class);
                                        receiveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        receiveIntent.putExtra("chid", chid);
                                        currentActivity.startActivity(receiveIntent);
                                        removeAllLaunchers(false);
                                    }
                                });
                                // Tracked per activity; only the send handler clears this map.
                                screenshotViews.put(currentActivity, screenshotView);
                            } else {
                                removeAllLaunchers(true);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure drops the stored file, so the next resume can show the bar
                        // again; the permission flag keeps its value.
                        Log.e("Mobilisten", e.getLocalizedMessage(), e);
                        AppConfig2.screenShotFile = null;
                    }
                }
            });

            ViewManager activityWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // An activity that already has a bar gets no second one, so repeated resumes do not
            // stack them.
            if (!launcherViews.containsKey(activity)) {
                activityWindowManager.addView(view, layoutParams);
                launcherViews.put(activity, view);
            }
        } catch (Exception e) {
            ThreadPoolExecutor executorService = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ThreadPoolExecutor executorService = ChatUtils.executor;
        boolean z = AppState.loggingEnabled;
        this.currentActivity = activity;
    }

    /**
     * Clears the two API-called flags on every destruction, then removes the destroyed activity's
     * launcher. It drops that activity's CHAT override entry when no activity is current, or when
     * the current activity has an override of its own. Exceptions during cleanup are ignored.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        ThreadPoolExecutor executorService = ChatUtils.executor;
        boolean z = AppState.loggingEnabled;

        SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
        editor.remove("ARTICLES_API_CALLED");
        editor.remove("CATEGORIES_API_CALLED");
        editor.apply();

        if (activity != null) {
            try {
                removeLauncher(activity);
                Hashtable<String, Boolean> chatScreenState = this.componentStates.get(MbedableComponent.CHAT);
                if (chatScreenState != null) {
                    if (this.currentActivity == null || chatScreenState.containsKey(this.currentActivity.getClass().getCanonicalName())) {
                        chatScreenState.remove(activity.getClass().getCanonicalName());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears currentActivity first, then detaches the layout listener added on resume, so a paused
     * window no longer drives keyboard checks. While screenshots are permitted, only this
     * activity's bar is removed and the others are kept; otherwise every bar goes and the
     * screenshot state is reset. The launcher window itself is not removed here.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        ThreadPoolExecutor executorService = ChatUtils.executor;
        boolean z = AppState.loggingEnabled;
        currentActivity = null;

        try {
            activity.getWindow().getDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Exception e) {
        }
        try {
            if (AppConfig2.screenshotAllowedByPermission) {
                removeLauncherFor(activity);
            } else {
                removeAllLaunchers(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works in order: clear the stale launcher, show or clear the screenshot bar, decide the
     * launcher, remember the activity, and attach the layout listener. showLauncher is posted
     * rather than called, so it runs after this callback returns and reads currentActivity at that
     * point. With no active session in LiveChatState, the launcher is only removed.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        ThreadPoolExecutor executorService = ChatUtils.executor;
        boolean z = AppState.loggingEnabled;

        this.currentActivity = activity;

        removeLauncher(activity);
        try {
            // The bar shows only while screenshots are permitted and nothing has been captured
            // yet. Otherwise removeAllLaunchers(true) clears every bar along with the flag and
            // file.
            if (AppConfig2.screenshotAllowedByPermission && AppConfig2.screenShotFile == null) {
                showScreenshotOverlay(activity);
            } else {
                removeAllLaunchers(true);
            }
        } catch (Exception e) {
        }

        try {
            if (shouldShowLauncher(activity)) {
                FloatingLauncher floatingLauncher = LiveChatState.activeSession;
                if (floatingLauncher != null) {
                    floatingLauncher.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLauncher();
                        }
                    });
                } else {
                    removeLauncher(activity);
                }
            } else {
                removeLauncher(activity);
            }
        } catch (Exception e2) {
        }

        // Instances of the library's base chat activity class are not recorded, so lastActivity
        // stays on the app's own screen while chat is open.
        if (!(activity instanceof SalesIQBaseActivity)) {
            lastActivity = activity;
        }

        try {
            activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Removes any launcher left for the activity and applies the stored language to the default
     * locale and the application's resources. While SYNC_WITH_OS is on (its default), it also
     * picks the chat theme from the system night mode.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        ThreadPoolExecutor executorService = ChatUtils.executor;
        boolean z = AppState.loggingEnabled;

        this.currentActivity = activity;
        removeLauncher(activity);
        try {
            String langCode = ChatUtils.getLocale();
            if (langCode != null && langCode.trim().length() > 0) {
                Locale locale = null;
                // zh_TW, in any case, maps to language zh with country TW, and id maps to the
                // language code in. Any other non-blank code is used as the language as it stands,
                // so fr gives French.
                if (langCode.equalsIgnoreCase("zh_TW") || langCode.equalsIgnoreCase("zh_tw")) {
                    locale = new Locale("zh", "TW");
                } else if (langCode.equalsIgnoreCase("id")) {
                    locale = new Locale("in");
                } else {
                    locale = new Locale(langCode);
                }
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                application.getResources().updateConfiguration(config, null);
            }
        } catch (Exception e) {
        }

        SharedPreferences sharedPreferences = UiUtils.getPreferences();
        if (sharedPreferences != null && sharedPreferences.getBoolean("SYNC_WITH_OS", true)) {
            // An undefined night mode keeps the current theme. Night mode off selects the
            // dark-action-bar base theme, and on selects the dark theme.
            int nightModeFlags = application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    ThemeHolder.setTheme(StyleRes2.Theme_SalesIQ_Base_DarkActionBar);
                    break;

                case Configuration.UI_MODE_NIGHT_YES:
                    ThemeHolder.setTheme(StyleRes2.Theme_SalesIQ_Base_Dark);
                    break;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ThreadPoolExecutor executorService = ChatUtils.executor;
        boolean z = AppState.loggingEnabled;
    }

    /**
     * Runs on every layout pass of the resumed activity's root view and does work only in launcher
     * mode 1. It hides the launcher while the keyboard estimate says open. Once it closes, it
     * posts showLauncher if the launcher should show and is not already shown. With
     * currentActivity null, the lookup throws and the catch swallows it.
     */
    @Override
    public final void onGlobalLayout() {
        try {
            if (this.launcherConfig != null && this.launcherConfig.launcherMode == 1) {
                View rootView = this.currentActivity.getWindow().getDecorView().getRootView();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootView.getHeight();
                // Counts the pixels of the root view below the visible frame. Example: a
                // 2000-pixel root whose frame ends at 1200 hides 800, above the 300-pixel
                // threshold, so the keyboard counts as open; a frame ending at 1900 hides 100 and
                // counts as closed.
                int keypadHeight = screenHeight - rect.bottom;
                // More than 15% of the root view hidden means the soft keyboard is open
                if (((double) keypadHeight) > ((double) screenHeight) * 0.15) {
                    // keyboardOpen feeds shouldShowLauncher, so the launcher stays hidden on every
                    // path until a later layout pass resets it.
                    this.keyboardOpen = true;
                    removeLauncher(this.currentActivity);
                } else {
                    this.keyboardOpen = false;
                    if (shouldShowLauncher(this.currentActivity) && !this.launcherShown) {
                        FloatingLauncher floatingLauncher = LiveChatState.activeSession;
                        if (floatingLauncher != null) {
                            floatingLauncher.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showLauncher();
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor executorService = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    /**
     * Reports onSingleTapUp as handled, so GestureDetector.onTouchEvent returns true on a quick
     * tap's ACTION_UP, which the mode-2 touch listener treats as a click. Other gestures keep
     * their default false results, so drags reach the switch.
     */
    public static final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
