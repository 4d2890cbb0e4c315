/*
 * Starts the process by wiring Hilt injection, WorkManager, crash reporting and an embedded
 * live-chat session, and exposes process-wide singletons through its companion. onCreate first
 * sets up Firebase and the crash handler. When no chat session exists or the app-key check reports
 * a change, it then builds a new floating launcher session, and on a key change it wipes all
 * stored chat data. Finally it registers activity and memory callbacks and flags the launcher to
 * show.
 */
package com.dordefen.menupilot

import android.content.ContentValues
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.articles.AppLifecycleTracker
import app.articles.AppState
import app.articles.ChatUtils
import app.articles.FlushRunnable
import app.chat.ChatManager
import app.chat.UiUtils
import app.core.CrashReporter
import app.core.ErrorLogBuilder
import app.core.PrefsStore
import app.livechat.InstallCallback
import app.livechat.LiveChatState
import checks.ThreadChecks
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvalia.android.api.ISession
import com.jalvalia.android.api.impl.Session
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.salesiqembed.android.tracking.TrackingState
import dagger.hilt.android.HiltAndroidApp
import events.ChatEventListener
import java.io.File
import javax.inject.Inject
import launcher.FloatingLauncher
import launcher.SessionLifecycleListener
import lifecycle.ActivityLifecycleTracker
import lifecycle.MemoryTrimListener
import security.InstallTask
import tasks.SessionCleanupThread

@HiltAndroidApp
class MPApplication: Hilt_MPApplication(), Configuration.Provider {

	@Inject
	lateinit var workerFactory: HiltWorkerFactory
	@Inject
	lateinit var sharedPreference: PrefsStore

	/**
	 * WorkManager takes its configuration from this getter, so workers are built by the injected
	 * Hilt factory. workerFactory is injected only during super.onCreate(), so reading this
	 * earlier throws for the uninitialized lateinit.
	 */
	override val workManagerConfiguration: Configuration
		get() =
			Configuration.Builder()
				.setWorkerFactory(workerFactory) // Injected factory
				.setMinimumLoggingLevel(Log.VERBOSE)
				.build()

	init {
		// Set at construction, before onCreate, so getInstance already works for the Firebase call
		// in onCreate.
		mpApplication = this
	}

	override fun onCreate() {
		super.onCreate()

		FirebaseApp.initializeApp(getInstance())
		// Instantiate the real logger
		appLogger = FirebaseCrashlytics.getInstance()

		logBuffer = ErrorLogBuilder("menu_pilot_log.html")

		// Wrap the default uncaught exception handler
		val default = Thread.getDefaultUncaughtExceptionHandler()
		// CrashReporter gets the previous handler and the injected preferences, which exist only
		// after super.onCreate(), so this line must stay below it.
		Thread.setDefaultUncaughtExceptionHandler(CrashReporter(default, sharedPreference))

		// Set before the chat setup because the key-change reset reads ChatManager.listener and
		// casts it to ChatEventListener.
		ChatManager.listener = ChatEventListener()
		if (LiveChatState.activeSession == null || ChatUtils.isAppKeyChanged("YOUR_SALESIQ_APP_KEY_in")) {
			UrlUtil.dataCenter = UrlUtil.DataCenter.IN
			val installCallback = InstallCallback()
			ThreadChecks.checkMainThread("Must be called on the UI thread")
			InstallTask(this, installCallback).execute()

			// Keep the activities of a previous session so they can be restored
			val previousSession = LiveChatState.activeSession
			// Captured before the session is replaced below, then copied onto the new session once
			// UiUtils is ready.
			val currentActivity = previousSession?.currentActivity
			val resumedActivity = previousSession?.resumedActivity

			ImageUtils.INSTANCE.initialize(this)
			UiUtils.sessionPreferences = getSharedPreferences("siq_session", Context.MODE_PRIVATE)
			UiUtils.regularTypeface = Typeface.createFromAsset(assets, "roboto_regular.ttf")
			UiUtils.mediumTypeface = Typeface.createFromAsset(assets, "roboto_medium.ttf")
			UiUtils.monoTypeface = Typeface.createFromAsset(assets, "roboto_mono.ttf")
			UiUtils.shareTypefaces()
			// The new launcher session becomes the active one, with its chat-view and launcher
			// listeners cleared.
			val newSession = FloatingLauncher(this)
			LiveChatState.activeSession = newSession
			newSession.chatViewListener = null
			newSession.launcherListener = null
			// Key handling, lifecycle hookup and activity restore run only when UiUtils reports
			// ready; otherwise the new session stays as created.
			if (UiUtils.isReady()) {
				val preferences = UiUtils.getSessionPreferences()
				if (ChatUtils.isAppKeyChanged("YOUR_SALESIQ_APP_KEY")) {
					val editor = preferences.edit()
					editor.putString("salesiq_appkey", "YOUR_SALESIQ_APP_KEY")
					editor.putString("salesiq_accesskey", "YOUR_SALESIQ_ACCESS_KEY")
					editor.apply()
					if (LiveChatState.activeSession != null) {
						// Any exception here ends the reset silently, and onCreate carries on with
						// its remaining steps.
						try {
							// The key changed: clear all stored chat data
							TrackingState.isEnabled = false
							val utility = CursorUtility.INSTANCE
							// Each delete passes no selection, so it targets every row of its
							// table.
							utility.delete(contentResolver, ZohoLDContract.Conversations.CONTENT_URI, null, null)
							utility.delete(contentResolver, ZohoLDContract.Messages.CONTENT_URI, null, null)
							utility.delete(contentResolver, ZohoLDContract.Visitors.CONTENT_URI, null, null)
							utility.delete(contentResolver, ZohoLDContract.Articles.CONTENT_URI, null, null)
							utility.delete(contentResolver, ZohoLDContract.Departments.CONTENT_URI, null, null)
							val sharedPreferences = getSharedPreferences("siq_session", Context.MODE_PRIVATE)
							if (sharedPreferences != null) {
								// Push is unregistered only when both a push id and a push status
								// were stored.
								if (sharedPreferences.contains("fcmid") && sharedPreferences.contains("pushstatus")) {
									ChatUtils.unregisterPush()
								}
								// The two keys are read before the clear and written back after
								// it, so they are the only values left in these preferences.
								val appKey = sharedPreferences.getString("salesiq_appkey", null)
								val accessKey = sharedPreferences.getString("salesiq_accesskey", null)
								val sessionEditor = sharedPreferences.edit()
								sessionEditor.clear()
								sessionEditor.apply()
								sessionEditor.putString("salesiq_appkey", appKey)
								sessionEditor.putString("salesiq_accesskey", accessKey)
								sessionEditor.commit()
								if (ChatUtils.isConnected()) {
									SessionCleanupThread().start()
								}
								LiveChatAdapter.cancelPendingTasks()
								// A failing disconnect is ignored so the rest of the reset still
								// runs.
								try {
									if (LiveChatAdapter.instance != null) {
										LiveChatAdapter.status = LiveChatAdapter.Status.DISCONNECTED
										val connection = LiveChatAdapter.instance.connection
										if (connection != null) {
											connection.disconnect()
										}
									}
								} catch (e: Exception) {
									// ignored
								}
								LiveChatAdapter.sessionData = null
								LiveChatAdapter.sessionParams = null
								System.clearProperty("sid")
								System.clearProperty("xa")
								System.clearProperty("insid")
								System.clearProperty("pnskey")
								// The cast expects the ChatEventListener set at the top of
								// onCreate.
								val listener = ChatManager.listener
								if (listener != null) {
									(listener as ChatEventListener).onEvent("disconnect_uts", null)
								}
								val activeSession = LiveChatState.activeSession
								// After the wipe, the session restarts on its current activity.
								activeSession.reinitialize(activeSession.currentActivity)
							}
						} catch (e: Exception) {
							// ignored
						}
					}
				} else {
					// Without a key change, the keys are stored and no data is cleared.
					val editor = preferences.edit()
					editor.putString("salesiq_appkey", "YOUR_SALESIQ_APP_KEY")
					editor.putString("salesiq_accesskey", "YOUR_SALESIQ_ACCESS_KEY")
					editor.apply()
				}
				val activeSession = LiveChatState.activeSession
				// Attaches the lifecycle listener only once; a new AppLifecycleTracker receives it
				// in its listener list.
				if (activeSession.lifecycleListener == null) {
					activeSession.lifecycleListener = SessionLifecycleListener(activeSession)
					val application = activeSession.application
					val tracker = AppLifecycleTracker(application)
					tracker.listeners.add(activeSession.lifecycleListener)
				}
				// Restores the activities captured from the replaced session, skipping nulls.
				if (currentActivity != null) {
					LiveChatState.activeSession.currentActivity = currentActivity
				}
				if (resumedActivity != null) {
					LiveChatState.activeSession.resumedActivity = resumedActivity
				}
				try {
					val resolver = LiveChatState.activeSession.application.contentResolver
					val values = ContentValues()
					// Sets SHOW_FEEDBACK to 0 on conversations, with no selection; failures are
					// ignored.
					values.put("SHOW_FEEDBACK", 0)
					resolver.update(ZohoLDContract.Conversations.CONTENT_URI, values, null, null)
				} catch (e: Exception) {
					// ignored
				}
			}
		}

		try {
			registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
			registerComponentCallbacks(MemoryTrimListener())
		} catch (e: Exception) {
			// ignored
		}

		// Runs whether or not the chat setup above ran, as long as session preferences exist.
		if (null != UiUtils.getSessionPreferences()) {
			AppState.isPaused = false
			val edit = UiUtils.getSessionPreferences().edit()
			edit.putBoolean("showLaucher", true)
			edit.apply()
			val session = LiveChatState.activeSession
			if (session != null) {
				// Posted to the session's handler, so the flush runs later on that handler's
				// thread rather than inline.
				session.handler.post(FlushRunnable())
			}
		}
	}

	companion object {
		private lateinit var mpApplication: MPApplication
		/**
		 * Null until onCreate, so calling setCrashlyticsData earlier does nothing.
		 */
		private var appLogger: FirebaseCrashlytics? = null
		lateinit var logBuffer: ErrorLogBuilder

		fun getInstance():MPApplication
		{
			return mpApplication
		}
		/** Tags later crash reports with the signed-in user and the app version. */
		fun setCrashlyticsData(userName: String, version: String?) {
			appLogger?.setUserId(userName)
			appLogger?.setCustomKey("app_version", version ?: "")
		}

		/** The application, as HttpRemoteClient asks for it. */
		fun instance(): MPApplication = getInstance()

		/** The backend session that runs the server functions (HttpRemoteClient.callFunction). */
		fun functionExecutor(): ISession = getSession()

		fun getAppContext(): Context = getInstance().applicationContext

		/**
		 * getExternalFilesDir can return null when shared storage is unavailable, and the !! turns
		 * that into a NullPointerException for the caller.
		 */
		fun getExternalDir(): File = getAppContext().getExternalFilesDir(null)!!

		@Throws(Exception::class)
		fun getSession(): ISession {
			// Session is initialized on every call before its instance is returned.
			Session.intialize(getInstance().applicationContext)
			return Session.getInstance()
		}
	}
}
