/*
 * Provides shared state and helpers for the API implementation classes: a Jackson mapper with
 * prebuilt map and list types, bearer header building, and conversion of server error replies into
 * JalvaliaException. handleError always throws; on an HTTP 401 it also clears the stored and
 * in-memory auth token before mapping the body's numeric code to an EError value. Static fields
 * hold the signed-in user, token, context, log level, log count, log file and a cached device id,
 * so every subclass and caller sees the same values. Other helpers wipe app storage, derive a
 * device id, and check for signs of a rooted device, one of which runs a shell command through the
 * nested ExecShell.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import textutils.StringUtils2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.jalvalia.android.api.ELogLevel;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.preferences.ObscureSharedPreferences;
import com.jalvalia.android.utils.EError;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Shared constants and helpers for the API implementation classes.
 */
public class Common {
	public static final String APPLICATION_JSON = "application/json";
	public static final String APP_VERSION = "app_version";
	public static final String BUNDLE_VERSION = "bundle_version";
	public static final String SESSION_LENGTH = "session_length";

	/**
	 * Shared by subclasses; typeMapStringObject parses error bodies here and
	 * typeMapListStringObject parses the poll reply in ClientObject.
	 */
	public static final ObjectMapper mapper = new ObjectMapper();
	public static final TypeFactory typeFactory = TypeFactory.defaultInstance();

	public static final MapType typeMapStringObject = typeFactory
			.constructMapType(HashMap.class, String.class, Object.class);

	/**
	 * Describes a list of HashMaps, for replies whose top level is a JSON array of objects.
	 */
	public static CollectionType typeListMap = typeFactory
			.constructCollectionType(ArrayList.class, typeFactory.constructType(HashMap.class));
	
	public static final MapType typeMapListStringObject = typeFactory
			.constructMapType(HashMap.class, String.class, ArrayList.class);

	public final String KEY = "key";
	public final String MEDIA_LINKS = "mediaLinks";

	public final int DEFAULT_PAGE_SIZE = 20;
	public final int DEFAULT_START_INDEX = 0;

	public static final String CLIENT_OBJECT_NAME = "name";
	public static final String IDENTITY_OBJECT = "identity_object";
	public static final String IDENTITY_OBJECT_NAME = "identity_client_object";
	public static final String IDENTITY_OBJECT_BOOLEAN = "is_identity_object";
	public static final String SERVER_HASH_KEY = "hash";
    public static final String LOCAL_HASH_KEY = "hash_value";
	public static final String CLIENT_OBJECT_SCHEMA = "schema";
	public static final String HAS_PARENT = "has_parent";
	public static final String ENABLE_OFFLINE_WRITE = "enable_offline_write";
	public static final String ENABLE_OPTIMISTIC_LOCKING = "enable_optimistic_locking";
	public static final String BULK_UPLOAD_FORMAT = "format";
	public static final String GZIP = "gzip";
	/**
	 * Logged by ClientObject when it queues a write because there is no network.
	 */
	public static final String OFFLINE_ERROR_MESSAGE = "No connectivity could be established. Record will be written to local storage and synced when connectivity is available";
    public static final Set<String> acceptableFileFormats = ImmutableSet.of("json","csv");

	/*
	 * Logging
	 */
	public static final Map<ELogLevel, Integer> logLevelMap = new ImmutableMap.Builder<ELogLevel, Integer>()
		.put(ELogLevel.TRACE, 1)
        .put(ELogLevel.DEBUG, 2)
        .put(ELogLevel.WARNING, 3)
        .put(ELogLevel.ERROR, 4)
        .put(ELogLevel.FATAL, 5)
        .build();

	/**
	 * A null level means nothing passes shouldBeLogged.
	 */
	private static Integer currentLogLevel;
    public static Integer logCount;
    private static File logFile;
    public static final String logFileName = "hLog.json";
	private static final String TAG = "Common";

	/**
	 * Uses Build.VERSION.RELEASE, with a fixed string in its place if that is null.
	 */
	public static final String platform = (Build.VERSION.RELEASE == null) ? "4.4.1" : Build.VERSION.RELEASE;

	//User authentication
	public static IUser user;
	/**
	 * Reset to null by handleError on a 401 reply.
	 */
	public static String authToken = null;

    /**
     * Static context used by handleError to clear stored preferences; when null, a 401 clears only
     * the in-memory state.
     */
    public static Context mContext;
    public Context mApplicationContext;

	/**
	 * Build the header with the Authorization Key this can be a Session Key or
	 * an App Key
	 * 
	 * @param authKey
	 *            Authorization key
	 * @return A map representing the header parameters.
	 * @throws JalvaliaException
	 *            if the key is null
	 */

	@SuppressWarnings("unchecked")
	public static <V> Map<String, V> buildHeaderMap(String authKey)
			throws JalvaliaException {
		// The type parameter lets callers receive Map<String,Object> or Map<String,String>; the
		// value is always a String, hence the unchecked cast.
		Map<String, V> headers = new HashMap<String, V>();
		if (authKey == null) {
			throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
		}
		// Example: authKey "abc" gives {"Authorization": "Bearer abc"}.
		headers.put("Authorization", (V) ("Bearer " + authKey));
		return headers;
	}

	/**
	 * Turns an HTTP status and a JSON error body into a JalvaliaException; every path through the
	 * method ends in a throw.
	 */
	public static void handleError(String statusCode, String errorMessage)
			throws JalvaliaException {
        Map<String, Object> resp;
        try {
			// The body must parse as a JSON object; if not, UNKNOWN_ERROR carrying the raw text is
			// thrown before any 401 or 503 handling.
			resp = mapper.readValue(errorMessage, typeMapStringObject);
            Log.w(TAG, errorMessage);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code",
                    statusCode).add("exception",
                    "Problem parsing response : " + errorMessage);
        }

		// A 401 clears the saved "auth_token" preference, the token alarm, the verification flag
		// and the static token, then continues to the code mapping below.
		if ("401".equalsIgnoreCase(statusCode) ) {
            if(mContext != null){
                ObscureSharedPreferences prefs = ObscureSharedPreferences.getPrefs(mContext, mContext.getPackageName(),  Context.MODE_PRIVATE);
                prefs.edit().putString("auth_token", null).apply();
                Utils.disableTokenAlarm(mContext);
            }
            Session.isVerificationDone = false;
			Common.authToken = null;
		}

		// A 503 takes priority over any code in the body.
		if ("503".equalsIgnoreCase(statusCode)) {
			throw new JalvaliaException(EError.SERVICE_UNAVAILABLE);
		}

		if(resp != null && resp.containsKey("code")) {
		// Body codes 0 to 44 each map to one EError value, keeping the body and the status.
		// Example: body {"code": 2} with status "404" throws NO_OBJECT with http_code "404"; code
		// 99 falls to UNKNOWN_ERROR.
		switch ((Integer) resp.get("code")) {
        case 0:
        	throw new JalvaliaException(EError.ACCESS_DENIED, resp).add("http_code", statusCode);
        case 1:
        	throw new JalvaliaException(EError.NO_OBJECTS, resp).add("http_code", statusCode);
        case 2:
        	throw new JalvaliaException(EError.NO_OBJECT, resp).add("http_code", statusCode);
        case 3:
        	throw new JalvaliaException(EError.MISSING_INPUT, resp).add("http_code", statusCode);
        case 4:
        	throw new JalvaliaException(EError.MISSING_REQUIRED_FIELD, resp).add("http_code", statusCode);
        case 5:
        	throw new JalvaliaException(EError.QUERY_ERROR, resp).add("http_code", statusCode);
        case 6:
        	throw new JalvaliaException(EError.OBJECT_EXISTS, resp).add("http_code", statusCode);
        case 7:
        	throw new JalvaliaException(EError.SIGNATURE_CHECK_ERROR, resp).add("http_code", statusCode);
        case 8:
        	throw new JalvaliaException(EError.USER_CREATE_ERROR, resp).add("http_code", statusCode);
        case 9:
        	throw new JalvaliaException(EError.SAVE_ERROR, resp).add("http_code", statusCode);
        case 10:
        	throw new JalvaliaException(EError.WRONG_FORMAT, resp).add("http_code", statusCode);
        case 11:
        	throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED, resp).add("http_code", statusCode);
        case 12:
            throw new JalvaliaException(EError.INVALID_CLIENT, resp).add("http_code", statusCode);
        case 13:
            throw new JalvaliaException(EError.AUTHENTICATION_FAILURE, resp).add("http_code", statusCode);
        case 14:
        	throw new JalvaliaException(EError.ADMIN_REQUIRED, resp).add("http_code", statusCode);
        case 15:
        	throw new JalvaliaException(EError.INVALID_DEVICE, resp).add("http_code", statusCode);
        case 16:
        	throw new JalvaliaException(EError.MISSING_SERVER, resp).add("http_code", statusCode);
        case 17:
        	throw new JalvaliaException(EError.UNEXPECTED_OBJECT_COUNT, resp).add("http_code", statusCode);
        case 18:
            throw new JalvaliaException(EError.SERVICE_INVOCATION_ERROR, resp).add("http_code", statusCode);
        case 19:
        	throw new JalvaliaException(EError.APP_DOWNLOAD_ERROR, resp).add("http_code", statusCode);
        case 20:
        	throw new JalvaliaException(EError.MISSING_KEY_FIELD_ON_SERVICE, resp).add("http_code", statusCode);
        case 21:
        	throw new JalvaliaException(EError.UNSUPPORTED_OPERATION, resp).add("http_code", statusCode);
        case 22:
        	throw new JalvaliaException(EError.INVALID_INPUT, resp).add("http_code", statusCode);
        case 23:
        	throw new JalvaliaException(EError.SERVICE_TEST_ERROR, resp).add("http_code", statusCode);
        case 24:
        	throw new JalvaliaException(EError.UNEXPECTED_ERROR, resp).add("http_code", statusCode);
        case 25:
        	throw new JalvaliaException(EError.APP_UNAVAILABLE, resp).add("http_code", statusCode);
        case 26:
        	throw new JalvaliaException(EError.MISSING_CONFIGURATION, resp).add("http_code", statusCode);
        case 27:
        	throw new JalvaliaException(EError.PIN_FAILURE, resp).add("http_code", statusCode);
        case 28:
        	throw new JalvaliaException(EError.INVALID_AUTH_TOKEN, resp).add("http_code", statusCode);
        case 29:
        	throw new JalvaliaException(EError.SEARCH_TERM_ERROR, resp).add("http_code", statusCode);
        case 30:
        	throw new JalvaliaException(EError.GENERIC_ERROR_STRING, resp).add("http_code", statusCode);
        case 31:
            throw new JalvaliaException(EError.CHILD_REFERENCE_ERROR, resp).add("http_code", statusCode);
        case 32:
        	throw new JalvaliaException(EError.USER_LOCKED, resp).add("http_code", statusCode);
        case 33:
        	throw new JalvaliaException(EError.OBJECT_NOT_DELETEABLE, resp).add("http_code", statusCode);
        case 34:
        	throw new JalvaliaException(EError.USER_DEVICE_REMOTE_WIPE_LOCKED, resp).add("http_code", statusCode);
        case 35:
        	throw new JalvaliaException(EError.INVALID_FIELD_ON_SERVICE, resp).add("http_code", statusCode);
        case 36:
        	throw new JalvaliaException(EError.INVALID_METADATA, resp).add("http_code", statusCode);
        case 37:
        	throw new JalvaliaException(EError.REGISTERED_USER, resp).add("http_code", statusCode);
        case 38:
        	throw new JalvaliaException(EError.INVALID_APP, resp).add("http_code", statusCode);
        case 39:
        	throw new JalvaliaException(EError.INVALID_RELATIONSHIP, resp).add("http_code", statusCode);
        case 40:
        	throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES, resp).add("http_code", statusCode);
        case 41:
        	throw new JalvaliaException(EError.REQUEST_ERROR, resp).add("http_code", statusCode);
        case 42:
        	throw new JalvaliaException(EError.MISSING_FIELD, resp).add("http_code", statusCode);
        case 43:
        	throw new JalvaliaException(EError.INVALID_OBJECT_TYPE, resp).add("http_code", statusCode);
        case 44:
            throw new JalvaliaException(EError.DATA_FORMAT_ERROR, resp).add("http_code", statusCode);
        default:
        	throw new JalvaliaException(EError.UNKNOWN_ERROR, resp).add("http_code", statusCode);
		}
		} else {
			// A body with no "code" entry gives UNKNOWN_ERROR with the fixed text "Unknown Error".
			throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", statusCode).add(
                "exception", "Unknown Error");
		}
	}

    /**
     * Example: with the current level set to 3, an ERROR message at 4 is logged and a DEBUG
     * message at 2 is not.
     */
    public static boolean shouldBeLogged(Integer incomingLevelInt) {
        Integer currentLogLevel = Common.getCurrentLogLevel();
        if (currentLogLevel == null) {
            return false;
        }
        return incomingLevelInt >= Common.getCurrentLogLevel();
    }

	/**
	 * Deletes files under the app's files, cache, shared_prefs and databases directories; any
	 * exception is logged with Log.wtf and skips the remaining steps.
	 */
	public static void wipeLocalStorageAndPreferences(Context context) {
		try {
			File cacheDir = context.getFilesDir();
			if(cacheDir.exists()){
				deleteAllFiles(cacheDir);
			}

			cacheDir = context.getCacheDir();
			if(cacheDir.exists()){
				deleteAllFiles(cacheDir);
			}
            // shared_prefs and databases live under the data directory from ApplicationInfo, not
            // under getFilesDir.
            File shared_prefs = new File(getApplicationInfo(context).dataDir, "shared_prefs");
            if (shared_prefs.exists() && shared_prefs.isDirectory()) {
                deleteAllFiles(shared_prefs);
            }
            File databases = new File(getApplicationInfo(context).dataDir, "databases");
            if (databases.exists() && databases.isDirectory()) {
                deleteAllFiles(databases);
            }
		} catch (Exception ex) {
			Log.wtf(Common.class.getCanonicalName(), ex);
		}
	}

	/**
	 * Recurses into subdirectories but deletes only files, so the directory tree itself is left in
	 * place; a null from listFiles means nothing is done.
	 */
	private static void deleteAllFiles(File dir){
		File[] files = dir.listFiles();
		if (files != null && files.length > 0) {
			for (File aFile : files) {
				if (aFile.isDirectory()) {
					deleteAllFiles(aFile);
				} else {
					boolean wasSuccessful = aFile.delete();
					if (wasSuccessful) {
						Log.i(TAG, "File " + aFile.getName() + " was successfully deleted");
					} else {
						Log.e(TAG, "Failed to delete file " + aFile.getName());
					}
				}
			}
		}
	}

    /**
     * A NameNotFoundException here reaches the catch in wipeLocalStorageAndPreferences.
     */
    private static ApplicationInfo getApplicationInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
    }

	private static String DEVICE_ID = null;

	/**
	 * The first non-empty result is cached in the static field and reused for the life of the
	 * process. Below Android O it reads Build.SERIAL, from O up to P Build.getSerial(), and from Q
	 * the ANDROID_ID setting.
	 */
	public static String getDeviceId(Context context) {
		if (StringUtils2.isEmpty(DEVICE_ID)) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				DEVICE_ID = Build.SERIAL;
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				DEVICE_ID = Build.getSerial();
			} else {
				DEVICE_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			// A random UUID is used when no identifier is available; it is held only in memory, so
			// a new process gets a new one.
			if (DEVICE_ID == null) {
				DEVICE_ID = UUID.randomUUID().toString();
			}
		}
		return DEVICE_ID;
	}

	/**
	 * Checks run in order and stop at the first true, so the shell command in checkRootMethod3
	 * runs only when the first two find nothing.
	 */
	public static boolean isRooted() {
		return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
	}

	private static boolean checkRootMethod1() {
		String buildTags = android.os.Build.TAGS;
		// Looks for "test-keys" in the build tags.
		return buildTags != null && buildTags.contains("test-keys");
	}

	private static boolean checkRootMethod2() {
		try {
			File file = new File("/system/app/Superuser.apk");
			return file.exists();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean checkRootMethod3() {
		List<String> response = new ExecShell().executeCommand(ExecShell.SHELL_CMD.check_su_binary);
		// Any output line from the which command counts as finding su; a null result from a failed
		// start counts as not found.
		return response != null && !response.isEmpty();
	}

	private static Integer getCurrentLogLevel() {
		return currentLogLevel;
	}

	/**
	 * Setting this to null turns off shouldBeLogged for every level.
	 */
	public static void setCurrentLogLevel(Integer currentLogLevel) { Common.currentLogLevel = currentLogLevel; }

	public static Integer getLogCount() {
        return logCount;
    }

	public static void setLogCount(Integer logCount) {
        Common.logCount = logCount;
    }

    public static File getLogFile() {
        return logFile;
    }

    public static void setLogFile(File logFile) {
        Common.logFile = logFile;
    }

    //Runs shell commands and collects their output
	public static class ExecShell {

		private String LOG_TAG = ExecShell.class.getName();

		private ExecShell() {}

		public enum SHELL_CMD {
			check_su_binary(new String[]{"/system/xbin/which", "su"});

			/**
			 * Holds the argument array passed straight to Runtime.exec, program path first.
			 */
			public String[] command;

			SHELL_CMD(String[] command) {
				this.command = command;
			}
		}

		/**
		 * Execute shell commands
		 * @param shellCmd shell command to execute
		 * @return the output of the command
		 */
		public List<String> executeCommand(SHELL_CMD shellCmd) {
			// Only standard output is read. A process that cannot start gives null; otherwise the
			// lines read so far are returned, possibly none after a read error.
			String line;
			List<String> fullResponse = new ArrayList<String>();
			Process localProcess;
			try {
				localProcess = Runtime.getRuntime().exec(shellCmd.command);
			} catch (Exception e) {
				// Uses the enclosing class's TAG, while the line logging below uses LOG_TAG.
				Log.e(TAG, "Failed to execute command " + shellCmd.name(), e);
				return null;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					localProcess.getInputStream()));
			try {
				while ((line = in.readLine()) != null) {
					Log.d(LOG_TAG, "--> Line received: " + line);
					fullResponse.add(line);
				}
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			} finally {
				// The reader is closed and the process destroyed in finally, so both happen even
				// after a read error.
				try {
					in.close();
				} catch (Exception closeError) {
					Log.e(TAG, closeError.getLocalizedMessage(), closeError);
				}
				localProcess.destroy();
			}
			Log.d(LOG_TAG, "--> Full response was: " + fullResponse);
			return fullResponse;
		}
	}
}
