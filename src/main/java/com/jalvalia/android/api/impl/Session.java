/*
 * Holds one process-wide session for an app that talks to a backend: settings read from manifest
 * metadata, a verified app policy, the login tokens and the signed-in user, nearly all in static
 * fields that every call shares. intialize(Context) reads the manifest and builds the single
 * instance under a lock, then installs the HTTP cache, log file, log count and cookie handler.
 * getInstance() runs doVerify under a second lock until a verify call succeeds; getVerifyResponse
 * posts a signed request and fills in the policy, application, session key and expiry. _login
 * posts credentials to the token URL, stores tokens in ObscureSharedPreferences, schedules a
 * refresh alarm, builds the user and caches the client object types. The other calls build headers
 * from the stored token, run a ServiceCall, and turn the reply map's "code" and "response" entries
 * into a result or into an ApiHelpers.handleResponseError call.
 */
package com.jalvalia.android.api.impl;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import textutils.StringUtils2;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.jalvalia.android.HeaderContent;
import com.jalvalia.android.api.ELogLevel;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IAnnouncement;
import com.jalvalia.android.api.IApplication;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.api.listeners.OfflineListener;
import com.jalvalia.android.api.listeners.OnCheckIn;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.api.listeners.OnVerified;
import com.jalvalia.android.async.AsyncCheckIn;
import com.jalvalia.android.config.AppConfig;
import com.jalvalia.android.impl.FieldMetadata;
import com.jalvalia.android.impl.Policy;
import com.jalvalia.android.listeners.OnDownloadListener;
import com.jalvalia.android.listeners.OnLoginComplete;
import com.jalvalia.android.preferences.ObscureSharedPreferences;
import com.jalvalia.android.service.OfflineSyncService;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.DownloadService;
import com.jalvalia.android.utils.EError;
import com.jalvalia.android.utils.EMethodType;
import com.jalvalia.android.utils.PersistentCookieStore;

import listutils.ArrayLists;
import streamutils.StreamUtils;
import numberutils.NumericStrings;
import buildinfo.BuildInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Session extends Common implements ISession {

	private final static String TAG = Session.class.getSimpleName();
	/**
	 * Manifest meta-data keys read by intialize(Context); the first four must be present and
	 * non-empty or initialization throws MISSING_MANIFEST_ENTRIES naming the missing key.
	 */
	private final static String APP_NAME_META_DATA = "com.jalvalia.appName";
	private final static String APP_URL_META_DATA = "com.jalvalia.appUrl";
	private final static String APP_KEY_META_DATA = "com.jalvalia.appKey";
	private final static String APP_SECRET_META_DATA = "com.jalvalia.appSecret";
	private final static String APP_PROTOCOL_LOG_META_DATA = "com.jalvalia.SDKLog";
	/**
	 * When this key is absent from the manifest, refresh-token scheduling stays on; only an
	 * explicit value is parsed with Boolean.parseBoolean.
	 */
	private final static String APP_USE_REFRESH_TOKEN = "com.halosys.useRefreshToken";
	private final static String APP_CONNECTION_TIMEOUT = "com.halosys.connectionTimeout";
	/**
	 * Public and mutable: intialize(Context) overwrites it on every call, restoring 120000 when
	 * the manifest key is absent.
	 */
	public static int CONNECTION_TIMEOUT = 120000;
	/**
	 * Update-check results written by checkUpdateAvailable during verification: the download
	 * location, the message text and the flag are set together, or all cleared together when the
	 * server state is not PUBLISH.
	 */
	private static String downloadUri;
	private static String errorForUpdate;
	private static boolean updateAvailable;

	private static Map<String, Object> out;
	/**
	 * The singleton, created once under mutex by intialize and dropped only by clearAppSession;
	 * most static helpers dereference it without a null check, so they require initialization
	 * first.
	 */
	private static Session instance = null;
	/**
	 * Replaced in doVerify once a session key arrives, because preferences opened under the old
	 * key are reopened with the new one.
	 */
	private static ObscureSharedPreferences mSharedPreferences;
	private static String mAuthenticationProvider;
	private static String samlUrl;
	private static OnVerified mListener;
	/**
	 * Set only when the verify reply carries a numeric session_length; stays null otherwise.
	 */
	private static Date sessionExpiration;
	/**
	 * Volatile so a flag written on a worker or login thread is visible to getInstance; logout and
	 * customLogout clear it, which makes the next getInstance verify again.
	 */
	public  volatile static boolean isVerificationDone = false;

	private static String appUrl = null;
	private static String appName = null;
	private static String appKey = null;
	private static String appSecret = null;
	/**
	 * Taken from the verify reply's "key" entry; a reply without it leaves the previous value in
	 * place.
	 */
	private static String sessionKey = null;

	private static IApplication application;
	/**
	 * Cache of the types list: null means not yet loaded. Once set it is returned as is, so a
	 * later bypassCache request does not refetch.
	 */
	private static Set<IClientObjectType> clientObjectTypes = null;
	private boolean appLog = false;
	private static IUser loggedinUser = null;
	private static boolean useRefreshToken;
	private static OnLoginComplete onLoginComplete;
	/**
	 * Identity data copied from the login token reply and read by getIdentityObject; both stay at
	 * their previous values when a later login omits them.
	 */
	private static Map<String, Object> identityMap = null;
	private static String identityObjectName = null;
	private static boolean hasIdentityObject = false;
	/**
	 * Null until a verify call succeeds (or a rejected verify installs a restrictive Policy); most
	 * server calls throw APP_VERIFICATION_REQUIRED while it is null.
	 */
	private static Policy policy = null;
	/**
	 * Per-instance list created on first registration, so getOfflineListeners returns null until
	 * then.
	 */
	private List<OfflineListener> offlineListeners;

	/**
	 * mutex guards singleton creation in intialize; verifyLock makes concurrent getInstance
	 * callers wait for one verification instead of each running their own.
	 */
	private static final Object mutex = new Object();
	private static final Object verifyLock = new Object();

	/**
	 * Private so instances come only from intialize. It writes static fields, so constructing it
	 * replaces the app settings for every caller.
	 */
	private Session(Context context, String appName, String appUrl,
			String appKey, String appSecret, boolean appLog, boolean useRefreshToken) {

		mContext = context;
		Session.appName = appName;

		// Normalizes the base URL to end in a slash so endpoint paths can be appended directly:
		// "base/api" becomes "base/api/", while "base/api/" is kept.
		if (!appUrl.endsWith("/")) {
			Session.appUrl = appUrl + "/";
		} else {
			Session.appUrl = appUrl;
		}

		// A null context is tolerated: the preferences are then never opened and the application
		// context stays unset, which later code checks for.
		if (mContext != null) {
			mContext = context;
			mApplicationContext = mContext.getApplicationContext();
			mSharedPreferences = ObscureSharedPreferences.getPrefs(context,
					context.getPackageName(), 0);
			// Records the full token endpoint in the obscured preferences under "token_url", built
			// from the normalized base URL.
			mSharedPreferences
					.edit()
					.putString(
							"token_url",
							Session.appUrl
									+ Constants.getTokenUrl()).apply();
		}

		Session.appKey = appKey;
		Session.appSecret = appSecret;
		this.appLog = appLog;
		Session.useRefreshToken = useRefreshToken;

		// A new session starts unverified, so the first getInstance call performs verification.
		isVerificationDone = false;

	}

	/**
	 * Loads the client object types once and caches them. Requires a verified policy, then GETs
	 * the type list with the current auth token. A 204 reply returns an empty set without caching,
	 * so the next call asks again. Each entry needs a "name"; its "schema" list and three boolean
	 * flags configure a ClientObjectType.
	 */
	private static Set<IClientObjectType> _getClientObjectTypes(boolean bypassCache) throws JalvaliaException {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		if (clientObjectTypes == null) {

			Set<IClientObjectType> types = new HashSet<>();

			Map<String, String> headers = buildHeaderMap(_getAuthToken());

			Map<String, Object> output = new ServiceCall(
					appUrl + Constants.getClientObjects(), "GET", null, headers, bypassCache)
					.executeRequest();

			if (output == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			// "code" holds the HTTP status and "response" the body text; a missing response entry
			// would fail before any status check.
			int responseCode = ReplyValues.intValue(output, "code");
			String response = output.get("response").toString();

			if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
				return Collections.emptySet();
			}

			// A non-200 reply goes to ApiHelpers.handleResponseError before parsing is tried.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				ApiHelpers.handleResponseError(output, "code", response);
			}

			try {
				List<Map<String, Object>> responseMap = Common.mapper.readValue(response,
						Common.typeListMap);

				if (responseMap == null) {
					throw new JalvaliaException(EError.UNKNOWN_ERROR);
				}

				// Entries without a "name" key are skipped silently rather than failing the whole
				// list.
				for (Map<String, Object> temp : responseMap) {
					if (temp.containsKey("name")) {
						ClientObjectType cot = new ClientObjectType(
								temp.get("name").toString(),
								(List<FieldMetadata>) temp.get("schema"));
						// Each flag is read through toString and Boolean.parseBoolean, so both
						// JSON true and the string "TRUE" enable it, while "yes" or "1" do not.
						if (temp.get("is_identity_object") != null
								&& Boolean.parseBoolean(temp.get("is_identity_object")
								.toString()))
						{
							cot.setIdentityObject(true);
							// Marks the session as having an identity type; nothing in this method
							// sets it back to false.
							hasIdentityObject = true;
						}

						if (temp.get("enable_optimistic_locking") != null
								&& Boolean.parseBoolean(temp.get("enable_optimistic_locking")
								.toString()))
						{
							cot.setEnableOptimisticLocking(true);
						}

						if (temp.get("enable_offline_write") != null
								&& Boolean.parseBoolean(temp.get("enable_offline_write")
								.toString()))
						{
							cot.setEnableOfflineSync(true);
						}

						types.add(cot);
					}
				}
				// Assigned only after every entry is processed, so a parse failure leaves the
				// cache null and a later call retries.
				clientObjectTypes = types;
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				throw new JalvaliaException(EError.UNKNOWN_ERROR)
						.add("http_code", output.get("code").toString())
						.add("exception", e.getMessage());
			}
		}

		return clientObjectTypes;
	}

	/**
	 * Compares the installed versionName with the server's bundle_version, ignoring case. Only
	 * when they differ does it record state: installed "1.2" against server "1.3" with state
	 * PUBLISH sets updateAvailable and keeps the downloadUri, while any other state clears all
	 * three update fields. Package info comes from mContext, but the installer preferences come
	 * from the context argument.
	 */
	private static void checkUpdateAvailable(Map<String, Object> out, Context context) throws PackageManager.NameNotFoundException {
		/**
		 * get the application current bundle version
		 */
		String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		if (out.get("bundle_version") != null) {
			if (!out.get("bundle_version").toString().equalsIgnoreCase(version)) {
				SharedPreferences prefs = context
						.getSharedPreferences(
								"installer_prefs",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// The installed version is written as hash_value only the first time, so an
				// existing value survives later checks.
				if (prefs.getString("hash_value", null) == null) {
					editor.putString("hash_value",
							version);
					editor.apply();
				}

				// The match on "PUBLISH" is exact and case-sensitive; a missing state key also
				// counts as skip.
				boolean skip = !(out.containsKey("state") && out
						.get("state")
						.toString()
						.equals("PUBLISH"));

				if (!skip) {
					Log.v(TAG,
							"Application was not updated. Showing update dialog");
					downloadUri = out.get("downloadUri")
							.toString();
					errorForUpdate = "There is newer version of this application available, Update now?";
					updateAvailable = true;
				} else {
					Log.w(Session.class.getCanonicalName(),
							"Skipping update, app state: "
									+ out.get("state")
									.toString());
					downloadUri = "";
					errorForUpdate = "";
					updateAvailable = false;
				}

			}else {
					Log.v(TAG, "No Update available");
			}

		}
	}

	/**
	 * Runs one verification and applies its side effects. getVerifyResponse sits outside the try,
	 * so its JalvaliaExceptions reach the caller. Errors inside the try are only logged and clear
	 * isVerificationDone, so getInstance retries on its next call.
	 */
	private static void doVerify () throws JalvaliaException {

		Map<String, Object> response = getVerifyResponse();
		try {
			final Context context = instance.getContext();

			// A reply without authentication_provider keeps whatever provider an earlier
			// verification recorded.
			if (response.containsKey("authentication_provider")
					&& response.get("authentication_provider") != null) {
				mAuthenticationProvider = response
						.get("authentication_provider").toString();
			}

			// For SAML_PROVIDER a missing or empty login_url ends the method early without an
			// exception. The session-key rekey and update check are then skipped, while
			// isVerificationDone keeps the value getVerifyResponse set.
			if (mAuthenticationProvider.equals("SAML_PROVIDER")) {
				if (response.get("login_url") == null) {
					Log.e(TAG,
							"SAML endpoint not available from application verify response");
					return;
				}

				if (StringUtils2.isEmpty(response.get("login_url")
						.toString())) {
					Log.e(TAG,
							"Empty SAML endpoint from application verify response");
					return;
				}

				samlUrl = response.get("login_url").toString();

			}

			// Without a context the preferences cannot be reopened, so the method stops after the
			// provider data is recorded.
			if (context == null) {
				Log.d(TAG,
						"Can't continue because the context is null, wont happen when running on real devices, can happen " +
								"when running using the mock android jar.");
				return;
			}

			/**
			 * A session key from the verify response becomes the key of
			 * ObscureSharedPreferences and the preferences are reopened with it.
			 */
			if (sessionKey != null) {

				ObscureSharedPreferences.setNewKey(sessionKey);
				mSharedPreferences = ObscureSharedPreferences.getPrefs(context,
						context.getPackageName(), 0);
			}

			// Runs last, after the preferences are rekeyed; a missing package name lands in the
			// catch below and marks verification as not done.
			checkUpdateAvailable(response, context);


		}catch(Exception e){
			Log.wtf(Session.class.getCanonicalName(), e);
			isVerificationDone = false;
		}
	}

	/**
	 * Returns the token stored in the obscured preferences. It falls back to the in-memory
	 * Common.authToken when the preferences were never opened or hold an empty value, as they do
	 * after logout writes null there.
	 */
	private static String _getAuthToken() {
		String authToken = null;
		if (Session.mSharedPreferences != null) {
			authToken = Session.mSharedPreferences.getString("auth_token",
					null);
		}

		if (StringUtils2.isEmpty(authToken)) {
			authToken = Common.authToken;
		}
		return authToken;
	}

	/**
	 * Performs the password, anonymous or assertion grant against the token endpoint and turns the
	 * reply into the signed-in user. It runs on the calling thread; tryLogin wraps it in a worker
	 * thread. Besides returning the user it updates authToken, loggedinUser, the identity fields,
	 * the stored tokens, the refresh alarm and the client object type cache.
	 */
	private static IUser _login(String username, String password,
			String pin, String samlAssertion, String samlProviderName) throws Exception {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		// With REGISTRATION_WITH_PIN the pin is mandatory in every mode; it is added to the
		// request further down.
		if (policy.getRegistrationMode().equalsIgnoreCase("REGISTRATION_WITH_PIN")) {
			if (StringUtils2.isEmpty(pin)) {
				throw new JalvaliaException(EError.MISSING_FIELD).add("pin");
			}
		}

		String registrationMode = policy.getRegistrationMode();
		Map<String, Object> keyValuePairs = new HashMap<>();
		// The grant depends on the registration mode. PROVISIONED_USERS_ONLY under SAML_PROVIDER
		// sends the assertion as an authorization_code grant; otherwise it sends a lowercased
		// username with a password grant. ANONYMOUS sends no password, and every other mode
		// requires both email and password.
		switch (registrationMode) {
			case "PROVISIONED_USERS_ONLY":
				if (mAuthenticationProvider.equalsIgnoreCase("SAML_PROVIDER")) {
					if (StringUtils2.isEmpty(samlAssertion)) {
						throw new JalvaliaException(EError.MISSING_FIELD).add("saml_assertion");
					}

					keyValuePairs.put("client_assertion", samlAssertion);
					keyValuePairs.put("grant_type", "authorization_code");
				} else {
					keyValuePairs.put("username", username
							.toLowerCase());
					keyValuePairs.put("password", password);
					keyValuePairs.put("grant_type", "password");
				}
				break;

			case "ANONYMOUS":
				if (StringUtils2.isEmpty(username)) {
					// Without a username the device id plus a fixed anonymous suffix becomes the
					// login name, so each device maps to one anonymous account.
					keyValuePairs.put("username", getDeviceId(mContext) + "@anonymous.example");
				} else {
					// Unlike the other branches, a supplied anonymous username is sent without
					// lowercasing.
					keyValuePairs.put("username", username);
				}

				keyValuePairs.put("grant_type", "password");
				break;

			default:
				if (StringUtils2.isEmpty(username)) {
					throw new JalvaliaException(EError.MISSING_FIELD).add("email");
				}

				if (StringUtils2.isEmpty(password)) {
					throw new JalvaliaException(EError.MISSING_FIELD).add("password");
				}

				keyValuePairs.put("username", username
						.toLowerCase());
				keyValuePairs.put("password", password);
				keyValuePairs.put("grant_type", "password");
				break;
		}

		PackageInfo pInfo = null;
		try {
			pInfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// App version, device id, model and platform go into every grant, and the pin and provider
		// name are added only when non-empty.
		keyValuePairs.put("app_version", pInfo.versionName);
		keyValuePairs.put("client_id", getDeviceId(mContext));
		keyValuePairs.put("model", Build.MODEL);
		keyValuePairs.put("platform", platform);
		if (!StringUtils2.isEmpty(pin)) {
			keyValuePairs.put("pin", pin);
		}

		if (!StringUtils2.isEmpty(samlProviderName)) {
			keyValuePairs.put("saml_provider_name", samlProviderName);
		}

		// The token request carries no auth headers and is not a cache-bypass call.
		Map<String, Object> responseVal = new ServiceCall(appUrl
				+ Constants.getTokenUrl(), "POST", keyValuePairs, null, false)
				.executeRequest();

		if (responseVal == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		// The log level is read from the outer reply map before the status check, and
		// ELogLevel.valueOf requires an exact constant name or it throws.
		if (responseVal.get("log_level") != null) {
			application.setLogLevel(ELogLevel.valueOf(responseVal.get("log_level").toString()));
		}

		int responseCode = ReplyValues.intValue(responseVal, "code");

		if (responseVal.get("response") == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		String response = responseVal.get("response").toString();
		// A 403 re-runs verification; when that succeeds, the login is repeated through tryLogin
		// and its result is returned. The repeat drops samlProviderName, and tryLogin turns any
		// failure into null. If verification does not succeed, execution continues to the token
		// parsing below.
		if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
			doVerify();
			if (isVerificationDone) {
				return tryLogin(username, password, pin, samlAssertion);
			}
		}else if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(responseVal, "code", response);
		}

		try {
			Map<String, Object> token = Common.mapper.readValue(response,
					Common.typeMapStringObject);

			if(token.get("access_token") == null){
				throw new JalvaliaException(EError
						.buildError(EError.INVALID_AUTH_TOKEN, "null"));
			}

			// Set before the preference write, so _getAuthToken's in-memory fallback already sees
			// the new token.
			Session.authToken = token.get("access_token").toString();

			// Stores the raw expires_in next to the write time in milliseconds, so later code can
			// work out the expiry from the two values.
			if(instance.getApplicationContext() != null) {

				ObscureSharedPreferences.Editor editor = ObscureSharedPreferences.getPrefs(mContext,
						mContext.getPackageName(), 0).edit();
				editor.putString("auth_token", token.get("access_token").toString());
				editor.putString("refresh_token", token.get("refresh_token").toString());
				editor.putLong("token_expiration", Long.parseLong(token.get("expires_in").toString()));
				editor.putLong("current_time", System.currentTimeMillis());
				editor.apply();
			}

			// expires_in is parsed as a whole number of seconds here and in setAlarmForToken; a
			// non-numeric value throws and fails the login as PARSE_ERROR.
			if(useRefreshToken){
				Log.d("Token Expiry time", "Time:"+Long.parseLong(token.get("expires_in").toString()));
				setAlarmForToken(token.get("access_token").toString(), token.get("refresh_token").toString(), Long.parseLong(token.get("expires_in").toString()));
			}

			if (token.get("identity_object") != null) {
				identityMap = (Map<String, Object>) token
						.get("identity_object");
			}

			if (token.get("identity_client_object") != null
					&& !StringUtils2.isEmpty(token.get(
					"identity_client_object").toString()))
			{
				identityObjectName = token
						.get("identity_client_object").toString();
			}

			// The listener fires before the user object and client object types exist, so it
			// cannot rely on getUser returning this login yet.
			if (onLoginComplete != null) {
				onLoginComplete.onLoginComplete();
			}

			Set<String> userRoles = null;
			if (token.containsKey("roles")) {
				userRoles = Sets.newHashSet((List<String>) token
						.get("roles"));
			}

			// The user starts from the username argument; the token's profile fields then
			// overwrite it one by one when present and non-null.
			user = new User(instance, username, userRoles);

			if (token.containsKey("first_name")
					&& token.get("first_name") != null) {
				user.setFirstName(token.get("first_name")
						.toString());
			}

			if (token.containsKey("last_name")
					&& token.get("last_name") != null) {
				user.setLastName(token.get("last_name")
						.toString());
			}

			if (token.containsKey("email") && token.get("email") != null) {
				user.setEmail(token.get("email").toString());
			}

			if (token.containsKey("username")
					&& token.get("username") != null) {
				user.setUserName(token.get("username")
						.toString());
			}

			if (token.containsKey("phone_number")
					&& token.get("phone_number") != null) {
				user.setTelephoneNumber(token
						.get("phone_number").toString());
			}

			if (token.containsKey("user_id")
					&& token.get("user_id") != null) {
				user.setUserId(token.get("user_id").toString());
			}

			// The password is persisted only when the verified policy allows saving credentials;
			// persistCredentials reads the user built just above.
			if (policy.isAllowSaveCredential()) {
				persistCredentials(token, password);
			}

			// Warms the type cache before returning; a failure here makes the whole login fail
			// even though the token is already stored.
			_getClientObjectTypes(false);
			if (user != null) {
				loggedinUser = user;
			}

		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
			if (e instanceof JalvaliaException) {
				throw (JalvaliaException) e;
			}
			throw new JalvaliaException(EError.buildError(EError.PARSE_ERROR));
		} finally {
			// Runs whether the login succeeded or threw, so offline sync starts on every attempt
			// that has an application context.
			if (instance.getApplicationContext() != null) {
				StringUtils2.isEmpty(getManifestProperty(
						instance.getApplicationContext(),
						"com.halosys.notification"));
				OfflineSyncService.startOfflineSync(instance
						.getApplicationContext());
			}
		}

		return user;
	}



	/**
	 * Entry point for callers once intialize has run. Each call checks the verification flag under
	 * verifyLock and runs doVerify while it is false, so the first call after startup or logout
	 * blocks on a network round trip. Exceptions from verification propagate, and the instance is
	 * not returned in that case.
	 */
	public static ISession getInstance() throws JalvaliaException {
		if (instance == null) {
			Log.e(TAG,
					"Can't call getInstance() before calling Session.initialize(ApplicationContext)");
			throw new JalvaliaException(EError.SESSION_INITIALIZATION_REQUIRED)
					.add("name");
		}

		synchronized (verifyLock) {
			if (!isVerificationDone)
				doVerify();
		}

		return instance;
	}

	/**
	 * Reads an application meta-data entry. Non-string values go through String.valueOf, so an
	 * integer 30 comes back as "30". Returns null when the key is absent, or when any exception
	 * occurs, for example a package with no meta-data bundle.
	 */
	public static String getManifestProperty(Context context, String key) {
		try {
			ApplicationInfo ai;
			String value = null;
			ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;

			if (bundle.containsKey(key)) {
				value = String.valueOf(bundle.get(key));
			}

			return value;
		} catch (Exception e) {
			Log.wtf(Session.class.getCanonicalName(), e);
		}
		return null;
	}

	/**
	 * Posts a signed verify request and applies the result to the static policy, application,
	 * session key, expiry and verification flag. The signature is built from the current time in
	 * milliseconds and the app secret, and both the time and the signature are sent so the server
	 * can check them.
	 */
	private static Map<String, Object> getVerifyResponse() throws JalvaliaException {
		String time = String.valueOf(System.currentTimeMillis());
		String signature = Utils.getSignature(time, getAppSecret());

		Map<String, Object> keyValuePairs = new HashMap<>();

		keyValuePairs.put("app_key", getAppKey());
		keyValuePairs.put("time", time);
		keyValuePairs.put("client_id", getDeviceId(mContext));
		keyValuePairs.put("signature", signature);
		keyValuePairs.put("rooted_device", isRooted());

		Context context = instance.getApplicationContext();

		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		keyValuePairs.put("app_version", pInfo.versionName);
		// Verify is sent form-encoded with no Authorization header; the app key and signature
		// authenticate it instead.
		ImmutableMap.Builder<String, String> builder = new ImmutableMap.Builder<>();
		builder.put("Content-Type", "application/x-www-form-urlencoded");
		ImmutableMap<String, String> headers = builder.build();

		final ServiceCall request = new ServiceCall(appUrl
				+ Constants.getVerifyUrl(), "POST", keyValuePairs, headers,
				false);

		request.setContext(context);

		// The worker passes its result back through this list; if executeRequest throws, the list
		// stays empty and the code below reports UNKNOWN_ERROR.
		final List<Map<String, Object>> result = new ArrayList<>();
		// The request runs on a separate thread, which keeps network I/O off the calling thread,
		// yet join still blocks the caller until the reply arrives.
		Thread verifyThread = new Thread() {
			@Override
			public void run() {
				result.add(request.executeRequest());
			}
		};

		verifyThread.start();
		try {
			verifyThread.join();
		} catch (InterruptedException e) {
			EError err = EError.INTERRUPTED_EXCEPTION;
			throw new JalvaliaException(err);
		}

		Map<String, Object> out = result.isEmpty() ? null : result.get(0);
		if (out == null) {
			EError err = EError.UNKNOWN_ERROR;
			throw new JalvaliaException(err);
		}

		// A body that is not a JSON object leaves responseMap null instead of throwing; the status
		// branches below decide what that means.
		String stringResp = out.get("response").toString();
		Map<String, Object> responseMap = null;
		try {
			responseMap = Common.mapper.readValue(stringResp,
					Common.typeMapStringObject);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Only a 200 with a parsed body counts as verified; a 200 with an unparseable body clears
		// the flag and throws PARSE_ERROR.
		if (out.get("code").toString().equals("200")) {
			if (responseMap == null) {
				isVerificationDone = false;
				throw new JalvaliaException(EError.buildError(EError.PARSE_ERROR));
			}
			isVerificationDone = true;
		} else {
			isVerificationDone = false;
			// For a non-200, non-503 reply with a parsed body, the server's own "code" picks the
			// outcome. 34 wipes local storage and installs Policy(false, true); 32 installs
			// Policy(true, false); both throw ACCESS_DENIED. 7 throws SIGNATURE_CHECK_ERROR with
			// the signature that was sent.
			if (!out.get("code").toString().equals("200") && responseMap != null && !out.get("code").toString().equalsIgnoreCase("503")) {

				if (responseMap.containsKey("code")
						&& (Integer) responseMap.get("code") == 34) {
					wipeLocalStorageAndPreferences(context);
					policy = new Policy(false, true);
					EError err = EError.ACCESS_DENIED;
					throw new JalvaliaException(err);
				}

				if (responseMap.containsKey("code")
						&& (Integer) responseMap.get("code") == 32) {
					policy = new Policy(true, false);
					EError err = EError.ACCESS_DENIED;
					throw new JalvaliaException(err);
				}

				if (responseMap.containsKey("code")
						&& (Integer) responseMap.get("code") == 7) {
					EError err = EError.SIGNATURE_CHECK_ERROR;
					throw new JalvaliaException(err)
							.add("signature", signature);
				}
				EError err = EError.UNKNOWN_ERROR;
				throw new JalvaliaException(err)
						.add("http_code", out.get("code").toString());
			}else if(out.get("code").toString().equalsIgnoreCase("503")){
				EError err = EError.SERVICE_UNAVAILABLE;
				throw new JalvaliaException(err);
			}
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code", out.get("code").toString());
		}

		boolean passcode = false;
		boolean rooted_device = false;
		boolean allow_save_credentials = false;

		// Each policy flag is true only when the key is present and its text parses as true; any
		// other value leaves the default false.
		if (responseMap.containsKey("require_passcode")
				&& Boolean.parseBoolean(responseMap.get("require_passcode")
						.toString())) {
			passcode = true;
		}

		if (responseMap.containsKey("allow_rooted_device")
				&& Boolean.parseBoolean(responseMap.get("allow_rooted_device")
						.toString())) {
			rooted_device = true;
		}

		if (responseMap.containsKey("allow_save_credentials")
				&& Boolean.parseBoolean(responseMap.get(
						"allow_save_credentials").toString()))
		{
			allow_save_credentials = true;
		}

		if (responseMap.get("key") == null) {
			Log.e(TAG,
					"Session key from the verify response map is null and unexpected");
		} else {
			sessionKey = responseMap.get("key").toString();
		}

		// registration_mode must be present; without it this throws a NullPointerException after
		// the flags are computed.
		String authMode = responseMap.get("registration_mode").toString();
		policy = new Policy(passcode, rooted_device, allow_save_credentials, authMode);

		// session_length is taken in minutes: a value of 30 gives now plus 30 × 60 × 1000 =
		// 1,800,000 ms. Non-numeric values leave the previous expiry in place.
		if (responseMap.get("session_length") != null && NumericStrings.isNumeric(responseMap.get("session_length").toString())) {
			long time2 = System.currentTimeMillis();
			time2 = time2 + Long.parseLong(responseMap.get("session_length").toString()) * 60 * 1000;
			sessionExpiration = new Date(time2);
		}

		// The whole verify body becomes the Application, and its log level is mapped through
		// Common.logLevelMap to set the current level.
		Map<String, Object> appInfo = responseMap;
		application = new Application(appInfo);
		setCurrentLogLevel(Common.logLevelMap.get(application.getLogLevel()));

		return responseMap;
	}

	/**
	 * Downloads an .apk through DownloadService and hands the file to the system installer.
	 * hash_value is stored after a successful download only when the app state is not a publish,
	 * and each failure path shows a short toast on the given context.
	 */
	private static void installApkFromURI(final Context context, String uri,
			final String serverHashValue, final boolean app_state_publish) {
		DownloadService downloader = new DownloadService(context,
				new OnDownloadListener() {

					@Override
					public void onDownloadSuccess(String filePath) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.fromFile(new File(filePath)),
								"application/vnd.android.package-archive");
						// NEW_TASK is required because the activity is started from a plain
						// context rather than an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						SharedPreferences prefs = instance
								.getApplicationContext()
								.getSharedPreferences(
										"installer_prefs",
										Context.MODE_PRIVATE);
						if (!app_state_publish) {
							prefs.edit()
									.putString("hash_value",
											serverHashValue).apply();
						}
					}

					@Override
					public void onDownloadFailed(int errCode,
							String message) {
						Toast.makeText(context,
								"Download Failed with message "+message,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onDownloadCancelled() {
						Toast.makeText(context,
								"The download was cancelled",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onReceivedUnknownError() {
						Toast.makeText(
								context,
								"An unknown error occured while downloading",
								Toast.LENGTH_SHORT).show();
					}
				}, uri, appName, ".apk");
		// AsyncTask.execute runs the download on the serial background executor; the callbacks
		// come back on the main thread.
		downloader.execute(new String[0]);

	}

    /**
     * Installs the platform HttpResponseCache in a "jalvalia-cache" folder under the app cache
     * directory. The size comes from the com.halosys.cache meta-data when numeric; otherwise the
     * default is used, and the error is logged even when the key is just absent. Install failures
     * are logged and not thrown, so requests still run uncached.
     */
    @TargetApi (Build.VERSION_CODES.JELLY_BEAN)
    private static void installCache() {

        if(instance != null){
        	
	        if(instance.getApplicationContext() == null){
	        	Log.w(TAG, "HttpResponseCache may not be installed without a valid context ");
	        	return;
	        }
	
			Long defaultCacheSize = 20971520l;
                /**
                 * The manifest attribute for the cache size is used only if it is numeric.
                 */
	            String cacheSize = getManifestProperty(instance.getApplicationContext(), "com.halosys.cache");

	            if(NumericStrings.isNumeric(cacheSize)){
	            	defaultCacheSize = Long.parseLong(cacheSize);
	            }else{
	            	Log.e(TAG,"Invalid format for metadata key com.halosys.cache using default value of " + defaultCacheSize);
	            }

	                try {

	                    File cacheDir = new File(instance.getApplicationContext().getCacheDir(),
	                            "jalvalia-cache");

	                    HttpResponseCache.install(cacheDir,
	                            defaultCacheSize);
	
	                } catch (Exception e) {
	                    Log.i(TAG, "HTTP response cache installation failed:" + e);
	                }

	        }
        }

    /**
     * Reads the settings from manifest meta-data and delegates to the full intialize. The four
     * required entries throw MISSING_MANIFEST_ENTRIES when empty. A missing SDK log flag reads as
     * false, since Boolean.parseBoolean(null) is false.
     */
    public static void intialize(Context context) throws Exception {

		String appName = getManifestProperty(context, APP_NAME_META_DATA);
		if (StringUtils2.isEmpty(appName)) {
			throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES)
					.add(APP_NAME_META_DATA);
		}

		String appUrl = getManifestProperty(context, APP_URL_META_DATA);
		if (StringUtils2.isEmpty(appUrl)) {
			throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES)
					.add(APP_URL_META_DATA);
		}

		String appKey = getManifestProperty(context, APP_KEY_META_DATA);
		if (StringUtils2.isEmpty(appKey)) {
			throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES)
					.add(APP_KEY_META_DATA);
		}

		String appSecret = getManifestProperty(context,
				APP_SECRET_META_DATA);

		if (StringUtils2.isEmpty(appSecret)) {
			throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES)
					.add(APP_SECRET_META_DATA);
		}

		boolean appLog = Boolean.parseBoolean(getManifestProperty(context,
				APP_PROTOCOL_LOG_META_DATA));

		boolean useRefreshToken = true;

		if (getManifestProperty(context, APP_USE_REFRESH_TOKEN) == null) {
			useRefreshToken = true;
		} else {
			useRefreshToken = Boolean.parseBoolean(getManifestProperty(context, APP_USE_REFRESH_TOKEN));
		}

		// Updated on every call before the delegate checks the singleton, so a second call can
		// change the timeout without rebuilding the session; a non-numeric value throws
		// NumberFormatException.
		if (getManifestProperty(context, APP_CONNECTION_TIMEOUT) == null) {
			CONNECTION_TIMEOUT = 120000;
		} else {
			CONNECTION_TIMEOUT = Integer.parseInt(getManifestProperty(context,
					APP_CONNECTION_TIMEOUT));
		}
		intialize(context, appName, appUrl, appKey, appSecret, appLog,
				useRefreshToken);
	}

	/**
	 * Creates the singleton with double-checked locking; once it exists, later calls are ignored
	 * even if their arguments differ. The instance must be assigned before installCache,
	 * setLogFile and setLogCount, because each reads it.
	 */
	public static void intialize(Context context, String appName, String appUrl,
			String appKey, String appSecret, boolean appLog, boolean useRefreshToken) {
		if (instance == null) {
			synchronized (mutex) {
				if (instance == null) {
					instance = new Session(context, appName, appUrl, appKey,
							appSecret, appLog, useRefreshToken);
					installCache();
					setLogFile();
					setLogCount();

					// Without a context, an in-memory CookieManager replaces any default handler.
					// With a context, a persistent store is installed only if no default exists
					// yet, and the uncaught-exception handler is registered.
					if (context == null) {
						CookieHandler.setDefault(new CookieManager(null,
								CookiePolicy.ACCEPT_ALL));
					} else {
						if (CookieHandler.getDefault() == null) {
							CookieHandler.setDefault(new CookieManager(
									new PersistentCookieStore(context),
									CookiePolicy.ACCEPT_ALL));
						}
						ExceptionHandler.register(context.getApplicationContext());
					}
				}
			}
		}
	}

	/**
	 * Writes the new tokens, the write time, the current user's username and the password into the
	 * obscured preferences. It must run after _login assigns user, because the username comes from
	 * it. Any failure, such as a missing refresh_token, is rewrapped as UNKNOWN_ERROR.
	 */
	private static void persistCredentials(@NonNull Map<String, Object> authresponse, @NonNull String password) throws Exception {

		try {
			Session.authToken = authresponse.get("access_token").toString();
			long expiresIn = Long.valueOf(authresponse.get("expires_in").toString());
			String refreshToken = authresponse.get("refresh_token").toString();

			Context context = instance.getApplicationContext();

			if (context != null) {
				ObscureSharedPreferences.Editor editor = ObscureSharedPreferences
						.getPrefs(context, context.getPackageName(), 0)
						.edit();

				editor.putString("auth_token", authToken);
				editor.putString("refresh_token", refreshToken);
				editor.putLong("token_expiration", expiresIn);
				editor.putLong("current_time", System.currentTimeMillis());
				editor.putString("email", user.getUsername());
				editor.putString("password", password);
				editor.apply();
			}

		} catch (Exception e) {
			Log.e("Session", e.getMessage());
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code", authresponse.get("code").toString())
					.add("exception", e.getMessage());
		}
	}

	/**
	 * Schedules a broadcast to TokenRefreshReceiver carrying both tokens and the token URL.
	 * Request code 1 with FLAG_CANCEL_CURRENT means each new login replaces the pending intent
	 * from the previous one instead of adding a second.
	 */
	private static void setAlarmForToken(String accessToken, String refreshToken, long expiresIn){
		Context context = instance.getApplicationContext();
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, TokenRefreshReceiver.class);
		intent.putExtra("auth_token", accessToken);
		intent.putExtra("refresh_token", refreshToken);
		intent.putExtra("token_url", appUrl + Constants.getTokenUrl());
		intent.setAction("com.jalvalia.action.tokenrefresh");

		PendingIntent pi;

		// From API 31 a PendingIntent must declare its mutability explicitly, so FLAG_MUTABLE is
		// added there; older versions reject nothing without it.
		if(Build.VERSION.SDK_INT >= 31){
			pi = PendingIntent
					.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
		}else{
			pi = PendingIntent
					.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}

		/**
		 * The alarm goes off two minutes before the token expires.
		 */
		long alarmGoOff = (expiresIn * 1000)
				+ System.currentTimeMillis() - 120000;

		Log.d(TAG, "Alarm Set:" + alarmGoOff);

		// On modern API levels AlarmManager.set is inexact, so the system may deliver the refresh
		// somewhat later than the computed time.
		am.set(AlarmManager.RTC_WAKEUP, alarmGoOff, pi);
	}

	/**
	 * Picks how many log entries to keep from com.halosys.logcount: "200" gives 200, while a
	 * missing, empty or non-numeric value, a null context or any exception gives 50.
	 */
	private static void setLogCount() {
		try {
			Context context = instance.getApplicationContext();

			if (context == null) {
				logCount = 50;
			} else {
				String logCountString = getManifestProperty(context,
						"com.halosys.logcount");

				if (!StringUtils2.isEmpty(logCountString)
						&& NumericStrings.isNumeric(logCountString)) {
					logCount = Integer.parseInt(logCountString);
				} else {
					logCount = 50;
				}
			}
			setLogCount(logCount);
		} catch (Exception e) {
			Log.e(TAG,
					"An exception occured while determining the log count, aborting getting log count operation, using default value of 50",
					e);
			setLogCount(50);
		}
	}

	/**
	 * Chooses the log file once. It returns early if one is already set, or when the instance,
	 * context or external files directory is missing. Otherwise it reuses an existing hLog.json
	 * matched without regard to case, or creates one.
	 */
	private static void setLogFile() {

		if (getLogFile() != null) {
			Log.d(TAG, "Log file has already been set with the name "
					+ getLogFile().getName() + " and path "
					+ getLogFile().getAbsolutePath());
			return;
		}

		if (instance == null) {
			Log.e(TAG, "Can't initialize log file without an instance!");
			return;
		}

		if (instance.getApplicationContext() == null) {
			Log.e(TAG,
					"Can't initialize the log file without a context. Is this a test path?");
			return;
		}

		File[] files;
		File externalFilesDir = instance.getApplicationContext()
				.getExternalFilesDir(null);
		if (externalFilesDir == null) {
			Log.e(TAG,
					"Unable to get a handle on the external files directory, not setting the log file");
			return;
		}

		files = externalFilesDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.equalsIgnoreCase("hLog.json");
			}
		});

		if (files.length == 0) {
			// No log file exists yet
			File regularFile = new File(externalFilesDir, "hLog.json");

			try {
				// createNewFile returns false when the file appeared meanwhile; the file is still
				// set, and only an IOException aborts.
				if (regularFile.createNewFile()) {
					Log.i(TAG, "Successfully created the log file");
				}
			} catch (IOException e) {
				Log.e(TAG, "Failed to create the log file ", e);
				return;
			}

			setLogFile(regularFile);
			return;
		}

		if (files.length > 0) {
			Log.i(TAG,
					"Found a file by the name " + files[0].getName()
							+ " and with path " + files[0].getAbsolutePath());
		}

		// When case variants of the name match, the second match is deleted and the first is kept.
		if (files.length > 1) {
			Log.e(TAG,
					"Multiple log files with the name log.json found in the files directory, trying to delete the second one.");
			if (files[1].delete()) {
				Log.i(TAG,
						"Successfully deleted duplicate log file - log.json found in the files directory");
			}
		}

		setLogFile(files[0]);

	}

	/**
	 * Runs _login on a new thread and blocks in join until it ends. Any login exception is
	 * swallowed and leaves loggedinUser null, so callers see null rather than an error. The result
	 * is read back from the static field; if the join is interrupted, that field may still hold an
	 * earlier user.
	 */
	public static IUser tryLogin(String username, String password,
			String pin, String samlAssertion) {

		// Copies into final locals so the anonymous Runnable can capture them.
		final String finalUsername = username;
		final String finalPassword = password;
		final String finalPIN = pin;
		final String finalSamlAssertion = samlAssertion;

		Thread loginThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The logged flag is the negation of useRefreshToken, so "true" means refresh
					// scheduling is off.
					Log.v(TAG, "Going for Login:" + !useRefreshToken);
					loggedinUser = _login(finalUsername, finalPassword,
							finalPIN, finalSamlAssertion, null);
				} catch (Exception e) {
					Log.e(TAG, "Login failed");
					loggedinUser = null;
				}
			}
		});

		loginThread.start();
		try {
			loginThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return loggedinUser;
	}

	@Override
	public Object addUserRole(String clientId, List<String> roles)
			throws JalvaliaException {
		return null;
	}

	/**
	 * Runs the check-in on the shared thread pool so it is not queued behind other AsyncTasks on
	 * the serial default executor; results reach the listener through AsyncCheckIn.
	 */
	@Override
	public void asyncCheckin(String tag, String latitude, String longitude,
			OnCheckIn listener) {

		AsyncCheckIn asyncCheckIn = new AsyncCheckIn(listener, tag, latitude,
				longitude);
		asyncCheckIn
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

	}

	/**
	 * Posts an optional tag and coordinates to the check-in endpoint and returns the parsed JSON
	 * body. It checks the in-memory Common token rather than the stored one, so it throws
	 * INVALID_AUTH_TOKEN after a restart until a login sets it.
	 */
	@Override
	public Map<String, Object> checkIn(String tag, String latitude,
			String longitude) throws Exception {

		if (authToken == null) {
			throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
		}

		Map<String, Object> keyValuePairs = new HashMap<String, Object>();
		if (!StringUtils2.isEmpty(tag)) {
			keyValuePairs.put("tag", tag);
		}

		if (!StringUtils2.isEmpty(latitude)) {
			keyValuePairs.put("latitude", latitude);
		}

		if (!StringUtils2.isEmpty(longitude)) {
			keyValuePairs.put("longitude", longitude);
		}

		Map<String, String> headers = buildHeaderMap(authToken);
		Map<String, Object> out = new ServiceCall(getAppUrl()
				+ Constants.getCheckInUrl(), "POST", keyValuePairs, headers,
				false).executeRequest();

		if (out == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(out, "code");
		String response = out.get("response").toString();

		Map<String, Object> responseMap = Common.mapper.readValue(response,
				new TypeReference<Map<String, Object>>() {
				});

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(out, "code", response);
		}

		return responseMap;
	}

	/**
	 * Drops only the singleton reference; policy, tokens, preferences and the other static fields
	 * keep their values, and the next intialize call builds a fresh instance.
	 */
	@Override
	public void clearAppSession() {
		instance = null;
	}

	/**
	 * Posts providerData as JSON to the custom logout endpoint. On 200 it clears the verification
	 * flag, cancels the refresh alarm and nulls both the stored and in-memory tokens, so the next
	 * getInstance verifies again.
	 */
	@Override
	public void customLogout(Map<String, Object> providerData) throws Exception {

		if (getAuthToken() == null) {
			throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
		}

		Map<String, String> headers = buildHeaderMap(getAuthToken());
		headers.put("Content-Type", "application/json");

		Map<String, Object> output = new ServiceCall(getAppUrl()
				+ Constants.getCustomLogout(), "POST", providerData,
				headers, false).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		} else {
			Context context = instance.getApplicationContext();
			isVerificationDone = false;
			Utils.disableTokenAlarm(context);
			mSharedPreferences.edit().putString("auth_token", null)
					.apply();
			authToken = null;
		}

	}

	/**
	 * Sends DELETE to the role URL with the user id appended, bypassing the cache. 204 and 404
	 * both yield an empty map, while 200 returns the whole reply map (code and body) unparsed.
	 * getInstance() here may trigger verification first.
	 */
	@Override
	public Object deleteUserRole(String roleID, String userID)
			throws JalvaliaException {

		if (StringUtils2.isEmpty(roleID)) {
			throw new JalvaliaException(EError.INVALID_INPUT).add("Missing role name", roleID);
		}

		if (StringUtils2.isEmpty(userID)) {
			throw new JalvaliaException(EError.INVALID_INPUT).add("Missing user name", userID);
		}

		Map<String, String> headers = buildHeaderMap(_getAuthToken());

		Map<String, Object> output = new ServiceCall(
				Utils.appendQueryParams(
				String.format(
						(getInstance().getAppUrl()
								+ Constants.getUserRoleUrl(roleID)
								+ "/" + userID), null), null), "DELETE", null, headers,
				true)
				.executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyMap();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		return output;

	}

	/**
	 * Calls a named function: GET when payload is null, otherwise a JSON POST. serviceName is
	 * substituted into the function URL with String.format, and the raw response body is returned
	 * unparsed.
	 */
	@Override
	public Object executeFunction(@NonNull String serviceName, @Nullable Map<String, Object> payload, boolean bypassCache) throws Exception {

		Map<String, Object> output;
		String method = (payload == null ? EMethodType.GET.name() : EMethodType.POST.name());

		Map<String, String> headers = buildHeaderMap(getAuthToken());

		// Fails before any network call when no Authorization header could be built from the
		// current token.
		if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
		}

		if (method.equals(EMethodType.POST.name())) {
			headers.put("Content-Type", "application/json");
		}

		output = new ServiceCall(
						String.format((getAppUrl()
										+ Constants.getFunctionUrl()),
								serviceName), method, payload, headers,
						bypassCache).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		return output.get("response");
	}

	@Override
	public Object executeService(@NonNull String serviceName, @Nullable Map<String, Object> payload,
			boolean bypassCache) throws JalvaliaException {

		// Delegates with header flag value 1; the four-argument overload ORs in 4, giving 5.
		return executeService(serviceName, payload, bypassCache, 1);
	}

	/**
	 * Lists announcements, optionally filtered by object name and id sent as query parameters. 204
	 * and 404 give an empty list, and each element of the JSON array becomes one Announcement.
	 */
	@Override
	public List<IAnnouncement> getAnnouncements(String objectName, String objectId, boolean bypassCache)
			throws Exception {

		Map<String, Object> output;

		Map<String, String> headers = buildHeaderMap(getAuthToken());

		Map<String, Object> payload = new HashMap<>();

		if (!StringUtils2.isEmpty(objectName)) {
			payload.put("object", objectName);
		}

		if (!StringUtils2.isEmpty(objectId)) {
			payload.put("id", objectId);
		}

		if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
			throw new JalvaliaException(EError.MISSING_FIELD).add(
					"Authorization Token");
		}

		output = new ServiceCall(
						Utils.appendQueryParams(
								(getAppUrl() + Constants.getAnnouncementsUrl()), payload), "GET", null, headers,
						bypassCache).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyList();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		try {
			List<Map<String, Object>> responseMap = Common.mapper.readValue(
					response, Common.typeListMap);

			if (responseMap == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			List<IAnnouncement> announcements = ArrayLists
					.withCapacity(responseMap.size());

			for (Map<String, Object> temp : responseMap) {
				announcements.add(new Announcement(temp));
			}

			return announcements;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("code", output.get("code").toString())
					.add("exception", e.getMessage());
		}

	}

	/**
	 * Lists the applications with the default paging.
	 * 
	 * @return Returns the applications
	 * @see {@link IApplication}
	 * @throws Exception
	 */
	@Override
	public List<IApplication> getAppList() throws Exception {
		// Default paging: start 0 and size 0, which the full overload turns into a size of start +
		// 20 = 20.
		return getAppList(0, 0, null, null, false, false);
	}
	/**
	 * GETs the app roles with the cache bypassed and returns the whole reply map, not the parsed
	 * body; 204 and 404 give an empty map.
	 */
	@Override
	public Map<String, Object> getAppRoles() throws JalvaliaException {

		Map<String, String> headers = buildHeaderMap(_getAuthToken());

		String url = String.format(
				(getInstance().getAppUrl() + Constants.getAppRolesURL()),
				null);

		Map<String, Object> queryParameters = null;
		url = Utils.appendQueryParams(url, queryParameters);
		Map<String, Object> output = new ServiceCall(url, "GET", null,
				headers, true).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyMap();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		return output;

	}
	/**
	 * Same request shape as getAppRoles against the users endpoint, returning the whole reply map
	 * or an empty map for 204 and 404.
	 */
	@Override
	public Map<String, Object> getAppUsers() throws JalvaliaException {

		Map<String, String> headers = buildHeaderMap(_getAuthToken());

		String url = String.format(
				(getInstance().getAppUrl() + Constants.getAppUsersURL()),
				null);

		Map<String, Object> queryParameters = null;
		url = Utils.appendQueryParams(url, queryParameters);
		Map<String, Object> output = new ServiceCall(url, "GET", null,
				headers, true).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyMap();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		return output;

	}

	/**
	 * Loads the types on first use, then matches by exact, case-sensitive name.
	 * INVALID_OBJECT_TYPE is thrown both when nothing matches and when loading produced an empty
	 * set.
	 */
	@Override
	public IClientObjectType getClientObjectType(String name) throws JalvaliaException {
		if (clientObjectTypes == null) {
			getClientObjectTypes();
		}

		if (clientObjectTypes != null) {
			for (IClientObjectType type : clientObjectTypes) {
				if (type.getName().equals(name)) {
					return type;
				}
			}
		}

		throw new JalvaliaException(EError.INVALID_OBJECT_TYPE);
	}

	@Override
	public Set<IClientObjectType> getClientObjectTypes() throws JalvaliaException {
		return _getClientObjectTypes(false);
	}

    /**
     * Builds version info from the generated BuildInfo build number plus fixed branch, commit, job
     * and id values.
     */
    @Override
    public AppConfig getClientVersionInfo() {

		final AppConfig appConfig = new AppConfig.Builder()
				.setJenkinsBuildNumber(BuildInfo.jenkinsBuildNumber)
				.setBuildId("0").setGitBranch("local").setGitCommit("local")
				.setJobName("local").build();

		Log.d(TAG, "appConfig:" + appConfig);

		return appConfig;
	}

	@Override
	public Map<String, Object> getConfigurationData(@NonNull String objectName) throws JalvaliaException {
		return getConfigurationData(objectName, null);
	}

	/**
	 * Requires a verified policy, GETs the device's applications and wraps each JSON entry in an
	 * Application; 204 and 404 give an empty list.
	 */
	@Override
	public List<IApplication> getDeviceApplications(boolean bypassCache)
			throws Exception {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		List<IApplication> applications = new ArrayList<>();

		String token = getAuthToken();

		Map<String, String> headers = buildHeaderMap(token);

		Map<String, Object> output = new ServiceCall(getAppUrl()
				+ Constants.getDeviceApplications(), "GET", null, headers, bypassCache)
				.executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyList();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		try {
			List<Map<String, Object>> responseMap = Common.mapper.readValue(
					response, Common.typeListMap);

			for (Map<String, Object> temp : responseMap) {
				applications.add(new Application(temp));
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code", output.get("code")
							.toString())
					.add("exception", e.getMessage());
		}

		return applications;
	}


	/**
	 * Exposes the policy from the last verify reply; it throws until verification has produced
	 * one.
	 */
	public Policy getPolicy() throws Exception {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		return policy;
	}

	/**
	 * Throws a plain Exception when verification supplied no session key, or an empty one.
	 */
	@Override
	public String getSessionKey() throws Exception {

		if (StringUtils2.isEmpty(sessionKey)) {
			throw new Exception(
					"Session key unavailable with application verification.");
		}

		return sessionKey;
	}

	/**
	 * Fetches the splash image off the main thread: the URL is formatted with the app key and sent
	 * without auth headers, and the stream is copied fully into memory and closed. Any error is
	 * logged and the listener receives null; onPostExecute delivers the result on the main thread.
	 */
	@Override
	public void getSplashImage(final boolean bypassCache, final OnImageDownload splashDownloader) {

		AsyncTask<Void, Void, byte[]> downloader = new AsyncTask<Void, Void, byte[]>() {

			@Override
			public byte[] doInBackground(Void... params) {
				try {
					ServiceCall downloadThread = new ServiceCall(String.format(getAppUrl()
							+ Constants.getSplashUrl(), appKey), "GET", null, null ,bypassCache);
					InputStream splash = downloadThread.executeRequestForStream();

					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					try {
						StreamUtils.copy(splash, outStream);
					} finally {
						if (splash != null)
							splash.close();
					}

					return outStream.toByteArray();

				} catch (final Exception e) {
					Log.e(TAG, e.getLocalizedMessage(), e);
				}

				return null;
			}

			@Override
			public void onPostExecute(byte[] result) {
				super.onPostExecute(result);

				splashDownloader.onDownloadResult(result);
			}
		};

		downloader.execute(new Void[0]);

	}

	/**
	 * Returns the cached user. If none exists and the policy allows saved credentials, it replays
	 * the stored email and password through tryLogin, which blocks the caller for a network login.
	 * It returns null when nothing is stored or the login fails.
	 */
	@Override
	public IUser getUser() {
		if (loggedinUser != null) {
			return loggedinUser;
		}

		if (policy.isAllowSaveCredential()) {

			String email = mSharedPreferences.getString("email", "");
			String password = mSharedPreferences.getString("password", "");

			if (!StringUtils2.isEmpty(email) && !StringUtils2
					.isEmpty(password)) {

				try {
					loggedinUser = tryLogin(email, password, null, null);
				} catch (Exception e) {
					e.printStackTrace();
					loggedinUser = null;
				}
			}
		}

		return loggedinUser;
	}

	/**
	 * Returns the raw server version reply under "server_version" next to the local build info
	 * under "client_version"; the request bypasses the cache and carries no auth headers.
	 */
	@Override
	public Map<String, Object> getVersionInfo() throws Exception {
		ServiceCall call = new ServiceCall(getAppUrl()
				+ Constants.getVersionUrl(), "GET", null, null, true);
		Map<String, Object> serverData = new HashMap<>();
		Map<String, Object> serverResponse = call.executeRequest();

		if (serverResponse == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		serverData.put("server_version", serverResponse);
		final AppConfig config = getClientVersionInfo();
		serverData.put("client_version", config);

		return serverData;
	}

	/**
	 * Signs out locally only: no server call is made and the verification flag is left as is. It
	 * clears the in-memory token, cancels the refresh alarm and removes the stored token,
	 * returning false if either step throws.
	 */
	@Override
	public boolean invalidateSession() throws IllegalStateException {
		if (instance == null) {
			throw new IllegalStateException(
					"Session not initialized. Have you called Session.initialize()");
		}

		try {
			authToken = null;
			Utils.disableTokenAlarm(getApplicationContext());
			ObscureSharedPreferences.Editor editor = ObscureSharedPreferences.getPrefs(mContext,
					mContext.getPackageName(), 0).edit();
			editor.remove("auth_token").apply();

		} catch (Exception e) {
			Log.e(TAG, "Failed to disable token alarm token request", e);
			return false;
		}

		return true;

	}

	@Override
	public IUser login(String username, String password) throws Exception {

		// The login overloads fill the missing arguments with null and end in _login on the
		// calling thread, unlike tryLogin, which uses a worker thread and swallows errors.
		return login(username, password, null, null, null);
	}


	@Override
	public IUser login(String username, String password, String pin)
			throws Exception {

		return login(username, password, pin, null, null);
	}

	@Override
	public IUser login(String username, String password, String pin,
			String samlAssertion) throws Exception {

		return _login(username, password, pin, samlAssertion, null);
	}

	@Override
	 public IUser login(String username, String password, String pin,
			String samlAssertion, String samlProviderName) throws Exception {
			
		return _login(username, password, pin, samlAssertion, samlProviderName);
	}

	/**
	 * Allowed only when the verified application's registration mode is ANONYMOUS; it logs in with
	 * an empty password through tryLogin. Any other mode just logs and returns null.
	 */
	@Override
	public IUser loginWithEmail(String email) throws Exception {
		if (application.getRegistrationMode().equals("ANONYMOUS")) {
			return tryLogin(email, "", null, null);
		} else {
			Log.d("LoginWithEmail",
					"Mode should be anonynous for login with email");
		}
		return null;
	}

	/**
	 * Posts the current token both in the body and in the Authorization header. On 200 it resets
	 * verification, the alarm and both token copies, just as customLogout does.
	 */
	@Override
	public void logout() throws Exception {

		if (getAuthToken() == null) {
			throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
		}

		Map<String, Object> keyValuePairs = new HashMap<String, Object>();
		keyValuePairs.put("token", getAuthToken());

		Map<String, String> headers = buildHeaderMap(getAuthToken());

		Map<String, Object> output = new ServiceCall(getAppUrl()
				+ Constants.getLogoutUrl(), "POST", keyValuePairs, headers, false)
				.executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		} else {
			Context context = instance.getApplicationContext();
			isVerificationDone = false;
			Utils.disableTokenAlarm(context);
			mSharedPreferences.edit().putString("auth_token", null)
					.apply();
			authToken = null;
		}

	}

	/**
	 * Sends the username form-encoded with no auth header. It returns true once the status check
	 * passes; error replies go through ApiHelpers.handleResponseError.
	 */
	@Override
	public boolean recoverPassword(String username) throws JalvaliaException {

		if (StringUtils2.isEmpty(username)) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("username");
		}

		Map<String, Object> keyValuePairs = new HashMap<String, Object>();
		keyValuePairs.put("username", username);

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/x-www-form-urlencoded");

		Map<String, Object> output = new ServiceCall(getAppUrl()
				+ Constants.getPasswordReset(), EMethodType.POST.name(), keyValuePairs, headers,
				false).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		return true;
	}

	/**
	 * Registers the device for a pin. A password is required unless the provider is
	 * UNAUTHENTICATED, and the username is lowercased and sent under "username" together with the
	 * app key. It returns the raw response body string.
	 */
	@Override
	public String registerForPin(String firstName, String lastName,
			String username, String telephoneNumber, String password,
			String source) throws Exception {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		if (!mAuthenticationProvider.equals("UNAUTHENTICATED")) {
			if (StringUtils2.isEmpty(password)) {
				throw new JalvaliaException(EError.MISSING_FIELD).add("password");
			}
		}

		if (StringUtils2.isEmpty(username)) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("email");
		}

		Map<String, Object> keyValuePairs = new HashMap<String, Object>();
		if (firstName != null) {
			keyValuePairs.put("first_name", firstName);
		}

		if (lastName != null) {
			keyValuePairs.put("last_name", lastName);
		}

		keyValuePairs.put("platform", platform);
		keyValuePairs.put("device_uid", getDeviceId(mContext));
		keyValuePairs.put("app_key", getAppKey());
		String model = Build.MODEL;
		if (model == null) {
			model = "Unknown";
		}

		keyValuePairs.put("model", model);

		if (!StringUtils2.isEmpty(password)) {
			keyValuePairs.put("password", password);
		}

		if (!StringUtils2.isEmpty(telephoneNumber)) {
			keyValuePairs.put("phone_number", telephoneNumber);
		}

		if (!StringUtils2.isEmpty(source)) {
			keyValuePairs.put("source", source);
		}

		keyValuePairs.put("username", username
				.toLowerCase());

		Map<String, String> headers = new HashMap<String, String>();
		Map<String, Object> out = new ServiceCall(getAppUrl()
				+ Constants.getRegistration(), "POST", keyValuePairs, headers,
				false).executeRequest();

		if (out == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(out, "code");
		String response = out.get("response").toString();

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(out, "code", response);
		}

		return response;
	}

    /**
     * Equal listeners, judged by equals, are added only once.
     */
    @Override
    public void registerOfflineListener(@NonNull OfflineListener offlineListener) {

		if(offlineListeners == null){
			offlineListeners = new ArrayList<>();
		}

		if(offlineListeners.contains(offlineListener)){
			Log.d(TAG, "Listener already included in the list");
			return;
		}

		offlineListeners.add(offlineListener);

	}

	/**
	 * Registers a listener that is notified when a login completes.
	 *
	 * @param onLoginComplete
	 */
	public void registerLoginListener(@NonNull OnLoginComplete onLoginComplete) {
		// A single static slot: registering replaces any earlier listener, which _login calls
		// after each successful token parse.
		Session.onLoginComplete = onLoginComplete;
	}

	/**
	 * Creates a user account and sets it as the signed-in user from the reply's roles, without
	 * storing any token. Unlike registerForPin, the lowercased username goes under "email" and
	 * errors go through Common.handleError.
	 */
	@Override
	public IUser registerUser(String firstName, String lastName,
			String username, String telephoneNumber, String password,
			String pin, String source) throws Exception {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		if (!mAuthenticationProvider.equals("UNAUTHENTICATED")) {
			if (StringUtils2.isEmpty(password)) {
				throw new JalvaliaException(EError.MISSING_FIELD).add("password");
			}
		}

		if (StringUtils2.isEmpty(username)) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("email");
		}

		try {

			Map<String, Object> keyValuePairs = new HashMap<String, Object>();

			if (firstName != null) {
				keyValuePairs.put("first_name", firstName);
			}

			if (lastName != null) {
				keyValuePairs.put("last_name", lastName);
			}

			keyValuePairs.put("platform", platform);
			keyValuePairs.put("device_uid", getDeviceId(mContext));
			String model = Build.MODEL;

			if (model == null) {
				model = "Unknown";
			}

			keyValuePairs.put("model", model);

			if (!StringUtils2.isEmpty(password)) {
				keyValuePairs.put("password", password);
			}

			if (!StringUtils2.isEmpty(telephoneNumber)) {
				keyValuePairs.put("phone_number", telephoneNumber);
			}

			if (!StringUtils2.isEmpty(pin)) {
				keyValuePairs.put("pin", pin);
			}

			if (!StringUtils2.isEmpty(source)) {
				keyValuePairs.put("source", source);
			}

			keyValuePairs.put("email", username
					.toLowerCase());

			Map<String, String> headers = new HashMap<String, String>();

			Map<String, Object> out = new ServiceCall(getAppUrl()
					+ Constants.getUserRegistration(), "POST", keyValuePairs, headers,
					false).executeRequest();

			if (out == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			// Parsed with Integer.valueOf, so a non-numeric code throws and is reported as
			// UNKNOWN_ERROR by the catch below.
			int responseCode = Integer.valueOf(out.get("code").toString());
			String response = out.get("response").toString();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				Common.handleError(out.get("code").toString(),
						response);
			}

			Map<String, Object> responseMap = Common.mapper.readValue(response,
					new TypeReference<Map<String, Object>>() {
					});

			Set<String> userRoles = null;
			if (responseMap.containsKey("roles")) {
				userRoles = Sets.newHashSet((List<String>) responseMap
						.get("roles"));
			}

			user = new User(this, username, userRoles);

			loggedinUser = user;
			return user;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			if (e instanceof JalvaliaException) {
				throw (JalvaliaException) e;
			}
			throw new JalvaliaException(EError.UNKNOWN_ERROR).add("exception", e.getMessage());
		}

	}

	@Override
	public void unregisterOfflineListener(@NonNull OfflineListener offlineListener) {

		// Removing inside the for-each is followed at once by return, which keeps the iterator
		// from being advanced after the list changed and so avoids
		// ConcurrentModificationException.
		if(offlineListeners != null && !offlineListeners.isEmpty()) {
			for(OfflineListener listener : offlineListeners){

				if(listener.equals(offlineListener)){
					Log.d(TAG, "Un-registering offline listener");
					offlineListeners.remove(offlineListener);
					return;
				}
			}
			Log.e(TAG, "Failed to find/un-register offline listener");
		}
	}

	private static String getAppKey() {
		return appKey;
	}

	private static String getAppSecret() {
		return appSecret;
	}

    /**
     * Calls a code service by name with header flags from HeaderContent: GET without payload, POST
     * with one. The flags are ORed with 4, so passing 1 yields 5 and passing 4 yields 4. It
     * returns the raw response body.
     */
    @Override
    public Object executeService(@NonNull String serviceName, @Nullable Map<String, Object> payload,
								 boolean bypassCache, int headersToAdd) throws JalvaliaException {
        Map<String, Object> output;
        String method = (payload == null ? EMethodType.GET.name() : EMethodType.POST.name());
        // Header flag 4 is always combined with the requested header flags
        Map<String, Object> headers = HeaderContent.getHeadersMap(headersToAdd | 4, this.getAuthToken());

        if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
        }

        output = new ServiceCall(String.format((this.getAppUrl() + Constants.getCodeServiceUrl()), serviceName), method, payload, headers, bypassCache).executeRequest();

        if (output == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int responseCode = ReplyValues.intValue(output, "code");
        String response = output.get("response").toString();

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

    	return output.get("response");
    }

    public static boolean isIsVerificationDone() {
        return isVerificationDone;
    }

    /**
     * Stores the listener that getSAMLAuthenticatorListener hands back to callers.
     */
    public static void setmListener(OnVerified mListener) {
        Session.mListener = mListener;
    }

    /**
     * Lists applications with paging and filters. A negative start becomes 0, and a size of zero
     * or less becomes start + 20: start 40 with size 0 sends size 60. Query and category are sent
     * only when non-empty, and "native" carries offlineAvailability.
     */
    @Override
    public List<IApplication> getAppList(int start, int size, String query, String category, boolean bypassCache, boolean offlineAvailability)
			throws Exception {

    	if (policy == null) {
    		throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
    	}

    	List<IApplication> applications = new ArrayList<IApplication>();

    	String token = getAuthToken();

        Map<String, String> headers = buildHeaderMap(token);
        Map<String, Object> out;
		Map<String, Object> keyValuePairs = new HashMap<String, Object>();

		if (start >= 0) {
			keyValuePairs.put("start", start);
		} else {
			keyValuePairs.put("start", 0);
		}

		if (size > 0) {
			keyValuePairs.put("size", size);
		} else {
			keyValuePairs.put("size",
					Integer.parseInt(keyValuePairs.get("start")
							.toString()) + 20);
		}

		if (!StringUtils2.isEmpty(query)) {
			keyValuePairs.put("q", query);
		}

		if (!StringUtils2.isEmpty(category)) {
			keyValuePairs.put("category", category);
		}

		keyValuePairs.put("native", offlineAvailability);

		out = new ServiceCall(Utils.appendQueryParams(
				(getAppUrl() + Constants.getApps()), keyValuePairs), "GET",
				null, headers, bypassCache).executeRequest();

    	if (out == null) {
    		throw new JalvaliaException(EError.UNKNOWN_ERROR);
    	}

    	int responseCode = ReplyValues.intValue(out, "code");
    	String response = out.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyList();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(out, "code", response);
		}

        try {
            List<Map<String, Object>> responseMap = Common.mapper.readValue(response,
                    Common.typeListMap);

            for (Map<String, Object> aResponseMap : responseMap) {
				applications.add(new Application(aResponseMap));
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code", out.get("code")
							.toString())
					.add("exception", e.getMessage());
        }

    	return applications;
	}

	@Override
	public Set<String> getCategories() throws Exception {
		return getCategories(false);
	}

	/**
	 * Collects the "name" of each category entry into a set, so repeated names collapse and
	 * unnamed entries are skipped; 204 and 404 give an empty set.
	 */
	@Override
	public Set<String> getCategories(boolean bypassCache) throws Exception {
		if (policy == null) {
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
		}

		Set<String> categories = new HashSet<String>();

		String token = getAuthToken();

		Map<String, String> headers = buildHeaderMap(token);

		Map<String, Object> out = new ServiceCall(getAppUrl()
				+ Constants.getCategories(), "GET", null, headers, bypassCache)
				.executeRequest();

		if (out == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(out, "code");
		String response = out.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptySet();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(out, "code", response);
		}

		try {
			List<Map<String, Object>> responseMap = Common.mapper.readValue(
					response, Common.typeListMap);

			if (responseMap == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			for (Map<String, Object> temp : responseMap) {
				if (temp.containsKey("name")) {
					categories.add(temp
							.get("name").toString());
				}
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code", out.get("code")
							.toString())
					.add("exception", e.getMessage());
		}

		return categories;
	}

	@Override
	public Set<IClientObjectType> getClientObjectTypes(boolean bypassCache)
			throws Exception {
		return _getClientObjectTypes(bypassCache);
	}

	/**
	 * Searches a client object type's configuration data with the app credentials rather than the
	 * user token, so it works before login. The query parameters go both into the URL and in as
	 * the request payload, the cache is bypassed, and the whole reply map is returned.
	 */
	@Override
	public Map<String, Object> getConfigurationData(@NonNull String clientObjectType, @Nullable Map<String, Object> queryParameters) throws JalvaliaException {

		if (TextUtils.isEmpty(clientObjectType)) {
			throw new JalvaliaException(EError.INVALID_INPUT).add("Missing client object name");
		}

		// the authorization is APP_KEY|APP_SECRET
		Map<String, String> headers = Common.buildHeaderMap(appKey + "|" + appSecret);
		Map<String, Object> out;

		out = new ServiceCall(
						Utils.appendQueryParams(
								(String.format(getInstance().getAppUrl() + Constants.getSearchClientObject(), clientObjectType)),
								queryParameters), "GET", queryParameters, headers,
						true).executeRequest();

		if (out == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(out, "code");
		String response = out.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyMap();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(out, "code", response);
		}

		return out;
	}
	@Override
	public String getAppUrl() {
		return appUrl;
	}

	@Override
	public IApplication getApplication() {
		return application;
	}

	@Override
	public String getAuthenticationProvider() {
		return mAuthenticationProvider;
	}

	public Context getContext(){
		return mContext;
	}

	public Context getApplicationContext() {
	    return mApplicationContext;
    }

	@Override
	public String getSamlUrl() {
		return samlUrl;
	}

	public OnVerified getSAMLAuthenticatorListener() {
		return mListener;
	}

	/**
	 * Same lookup as _getAuthToken: the stored token first, then the in-memory one.
	 */
	@Override
	public String getAuthToken() {
		return _getAuthToken();
	}

	@Override
	public List<OfflineListener> getOfflineListeners() {
		return offlineListeners;
	}

	@Override
	public boolean isDebugLoggingEnabled() {
		return appLog;
	}

	@Override
	public Date getSessionExpiration() {
		return sessionExpiration;
	}

	/**
	 * Fetches the signed-in user's identity record. It needs the type name and key-field value
	 * from the login reply and a non-empty schema on the type; each missing piece is logged and
	 * yields null instead of an exception. The record is then fetched by the key value's text.
	 */
	@Override
	public IClientObject getIdentityObject() throws Exception {

		if (StringUtils2.isEmpty(identityObjectName)) {
			Log.e(
					TAG,
					"Identity object undefined for current session");
			return null;
		}

		ClientObjectType iot = new ClientObjectType(identityObjectName);

		List<FieldMetadata> schema = iot.getSchema();
		if (schema == null || schema.isEmpty()) {
			Log.e(TAG,
					"Schema for client object type null or empty");
			return null;
		}

		if (!identityMap.containsKey(iot.getKeyField())) {
			Log.e(TAG,
					"Client object does not contain a key field");
			return null;
		}

		if (identityMap.get(iot.getKeyField()) == null) {
			Log.e(TAG, "Key field for client object is null");
			return null;
		}

		return iot.get(identityMap.get(iot.getKeyField())
				.toString());
	}

	@Override
	public boolean isHasIdentityObject() {
		return hasIdentityObject;
	}

	/**
	 * Pages through polls with offset and size passed as given, with no defaults applied; 204 and
	 * 404 give an empty list, and each JSON entry becomes a Poll.
	 */
	@Override
	public List<IPoll> getPolls(int offset, int size, boolean bypassCache) throws Exception {

		Map<String, Object> output;
		Map<String, Object> payload = new HashMap<>();
		payload.put("start", offset);
		payload.put("size", size);

		Map<String, String> headers = buildHeaderMap(getAuthToken());

		if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
		}

		output = new ServiceCall(Utils.appendQueryParams(
				(getAppUrl() + Constants.getPollUrl()) + "?", payload), "GET",
				null, headers, bypassCache).executeRequest();

		if (output == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int responseCode = ReplyValues.intValue(output, "code");
		String response = output.get("response").toString();

		if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
				|| responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyList();
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			ApiHelpers.handleResponseError(output, "code", response);
		}

		try {
			List<Map<String, Object>> responseMap = Common.mapper.readValue(
					response, Common.typeListMap);

			if (responseMap == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			List<IPoll> polls = ArrayLists
					.withCapacity(responseMap.size());

			for (Map<String, Object> temp : responseMap) {
				polls.add(new Poll(temp));
			}

			return polls;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("code", output.get("code").toString())
					.add("exception", e.getMessage());
		}
	}
}
