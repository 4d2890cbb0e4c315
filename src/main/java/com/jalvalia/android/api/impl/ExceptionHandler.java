/*
 * Uploads crash stack traces that an installed CrashLogExceptionHandler leaves in the app's files
 * directory. register() records the app version, package and files path in static fields, installs
 * that handler as the default uncaught-exception handler, and subscribes to the session's login
 * event. Each login starts a background thread that lists the ".stacktrace" files, zips them and
 * posts the zip as multipart form data using the session's auth token. Only a response code of 200
 * deletes the stack trace files and the zip files. Every helper reads FILES_PATH, so register()
 * has to run first.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import textutils.StringUtils2;

import com.google.common.collect.ImmutableMap;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.listeners.OnLoginComplete;
import com.jalvalia.android.logs.CrashLogExceptionHandler;
import com.jalvalia.android.utils.EError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Use these methods to submit Exceptions automatically to the server.
 */
public class ExceptionHandler extends Common {

    public static String TAG = ExceptionHandler.class.getSimpleName();
    private static final int BUFFER = 2048;

    /**
     * Cached result of searchForStackTraces. It stays set until the next login clears it.
     */
    private static String[] stackTraceFileList;
    public static String STACKTRACE_TOKEN = ".stacktrace";

    private static String FILES_PATH;
    private static String APP_VERSION;
    private static String APP_PACKAGE;

    /**
     * Set by register() and read by submitStackTraces for the auth token.
     */
    private static ISession session;

    /**
     * Appended to the session's app URL to form the upload endpoint.
     */
    private static final String URI = "client-api/api/devices";
    /**
     * One static listener instance, so every call to register() passes the same object to the
     * session.
     */
    private static final OnLoginComplete onLoginComplete = new OnLoginComplete() {
        @Override
        public void onLoginComplete() {
            attemptToSubmitStackTraces();
        }
    };

    /**
     * Runs the scan, zip and upload on a new thread, away from the thread that delivered the login
     * callback.
     */
    private static void attemptToSubmitStackTraces() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing the cache forces searchForStackTraces to read the directory again, so
                // files written by crashes since the last login are included.
                stackTraceFileList = null;
                String[] stackTraces = searchForStackTraces();
                if (stackTraces.length > 0)
                    submitStackTraces(stackTraces);
            }
        }).start();
    }

    /**
     * Registers the current exception handler to the crash log exception handler and submits stored stack traces
     * once the session has logged in.
     *
     * @param context This is the context of the current Android app
     * @return boolean value of the success of the exception handler registration.
     */
    public static boolean register(Context context) {
        /*
         * if any of the parameters are null, do not register the custom handler
         */
        if (context == null)
            return false;

        Log.i(TAG, "Registering default exceptions handler");
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // These fields are assigned only after getPackageInfo succeeds. On
            // NameNotFoundException FILES_PATH keeps its earlier value, which is null on the first
            // call, and that value is passed to the crash handler below.
            APP_VERSION = info.versionName;
            APP_PACKAGE = info.packageName;
            FILES_PATH = context.getFilesDir().getAbsolutePath();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        Log.d(TAG, "APP_VERSION: " + APP_VERSION);
        Log.d(TAG, "APP_PACKAGE: " + APP_PACKAGE);

        // The previous default handler is handed to the new CrashLogExceptionHandler.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler != null) {
            Log.d(TAG, "current handler class=" + currentHandler.getClass().getName());
        }

        // don't register again if already registered
        if (!(currentHandler instanceof CrashLogExceptionHandler)) {
            // Register default exceptions handler
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogExceptionHandler(FILES_PATH, currentHandler));
        }

        try {
            // A failure here, including the cast to Session, is only logged. The crash handler
            // stays installed, but uploads then never start from a login.
            session = Session.getInstance();
            ((Session) session).registerLoginListener(onLoginComplete);
        } catch (Exception e) {
            Log.e(TAG, "Failed to register login listener", e);
        }

        // True whenever the context is non-null, even if the package lookup or the listener
        // registration failed.
        return true;
    }

    /**
     * Runs on its own thread, so submitCrashLogs returns before the zips are gone.
     */
    private static void deleteZipFiles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(FILES_PATH);
                    // The zip path built in submitStackTraces has no separator after FILES_PATH.
                    // With /d/app/files it becomes /d/app/filescrashlog-<millis>.zip, which sits
                    // in /d/app, so this method scans the parent directory.
                    if (!dir.exists() || dir.getParentFile() == null)
                        return;
                    //Get the files in the application data directory
                    //Filter out the files not ending with ".zip"
                    File[] zipList = new File(dir.getParentFile().getAbsolutePath())
                            .listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    return name.endsWith(".zip");
                                }
                            });
                    //Remove files iteratively
                    for (File zip : zipList) {
                        if (zip.delete())
                            Log.i(TAG, zip.getName() + " deleted successfully");
                        else
                            Log.e(TAG, "Failed to delete " + zip.getName());
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    Log.e(TAG, "Failed to cleanup zipfiles in the application directory");
                }
            }
        }).start();
    }

    /**
     * Compress the throws into a zip file and stores it in fileName dir
     *
     * @return success of creating zip file
     */
    private static boolean isCompressToZipSuccessfully(String[] stacktraces, String fileName) {
        // Only the most recently opened stack trace stream is held here. Earlier ones are closed
        // through originFile at the end of each loop pass.
        FileInputStream fileInputStream = null;
        ZipOutputStream zipOutputStream = null;
        boolean isSuccessful = false;

        try {
            // This creates the zip file on disk before any entry is written. If a later step
            // throws, the partial zip stays there until a successful upload triggers
            // deleteZipFiles.
            FileOutputStream dest = new FileOutputStream(fileName);
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(dest));
            byte stackTraceFile[] = new byte[BUFFER];

            for (String stacktrace : stacktraces) {
                // Names come from searchForStackTraces, which lists FILES_PATH, so the same
                // directory and separator are used here and in deleteStackTraces.
                String stackTraceFileName = FILES_PATH + "/" + stacktrace;
                Log.v("Compress", "Adding: " + stackTraceFileName);
                fileInputStream = new FileInputStream(stackTraceFileName);

                BufferedInputStream originFile = new BufferedInputStream(fileInputStream, BUFFER);
                // The entry name is the part after the last "/". For example,
                // /d/app/files/a.stacktrace becomes the entry a.stacktrace.
                ZipEntry stackTraceZipEntry = new ZipEntry(stackTraceFileName.substring(stackTraceFileName.lastIndexOf("/") + 1));
                zipOutputStream.putNextEntry(stackTraceZipEntry);
                int count;
                // Copies in chunks of at most BUFFER (2048) bytes. A 5000-byte file is written as
                // 2048, 2048 and 904.
                while ((count = originFile.read(stackTraceFile, 0, BUFFER)) != -1) {
                    zipOutputStream.write(stackTraceFile, 0, count);
                }
                originFile.close();
            }
            zipOutputStream.close();
            // Set only after every entry is copied and the stream is closed. A missing stack trace
            // file throws FileNotFoundException and the method returns false.
            isSuccessful = true;
            Log.i("UploadCrashLog", "--The file was compressed successfully!--");
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            Log.i("UploadCrashLog", "--The file was NOT compressed successfully!--");
        } finally {
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
            try {
                if (zipOutputStream != null)
                    zipOutputStream.close();
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }

        return isSuccessful;
    }

    /**
     * Both early returns below leave the stack trace files in place, so the next login retries
     * them.
     */
    private static void submitCrashLogs(String fileName, String[] stackArray) throws Exception {
        Log.d("UploadCrashLog", "--IN  AsyncTask sending file--");
        //Use the filename passed
        File f = new File(fileName);
        if (!f.exists()) {
            Log.e(TAG, "Trying to submit crash logs for non-existent zip file " + f.getAbsolutePath());
            return;
        }
        if (f.length() == 0) {
            Log.e(TAG, "File Size can not be Zero." + f.getAbsolutePath());
            return;
        }
        FileInputStream zipFileInputStream = new FileInputStream(f);
        // The request body map holds the open zip stream under "file" and, under "filename", a map
        // from "file" to the zip's name.
        Map data = new HashMap();
        data.put("file", zipFileInputStream);

        ImmutableMap.Builder multipartMap = new ImmutableMap.Builder();
        multipartMap.put("file", f.getName());
        data.put("filename", multipartMap.build());

        // The header map built from the auth token gets a Content-Type entry for
        // multipart/form-data.
        final Map headerMap = Common.buildHeaderMap(Session.getInstance().getAuthToken());
        headerMap.put("Content-Type", "multipart/form-data");

        ServiceCall call = new ServiceCall(Session.getInstance().getAppUrl() + URI, "POST", data, headerMap, true);
        Map responseDataMap = call.executeRequest();

        // A null response becomes a JalvaliaException, which submitStackTraces catches and logs.
        if (responseDataMap == null)
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        else if (ReplyValues.intValue(responseDataMap, "code") == 200) {
            // Only a 200 code removes the stack trace files and the zips. Any other code leaves
            // both on disk, as does a null response turned into a JalvaliaException.
            Log.d("UploadCrashLog", "--SUCCESS sending file--");
            // The stack trace files are deleted synchronously, but the zip deletion runs on its
            // own thread.
            deleteStackTraces(stackArray);
            deleteZipFiles();
        } else
            Log.e("UploadCrashLog", "--ERROR sending file--" + responseDataMap.get("response").toString());
    }

    private static void submitStackTraces(String[] stackTraces) {
        try {
            // Without an auth token nothing is zipped or sent, and the stack trace files wait for
            // a later login.
            if (StringUtils2.isEmpty(session.getAuthToken())) {
                Log.e(TAG, "Auth token from session is null,aborting sending crash logs");
                return;
            }
            Log.d(TAG, "Looking for exceptions in: " + FILES_PATH);
            // We have some stack traces
            if (stackTraces != null && stackTraces.length > 0) {
                Log.d(TAG, "Found " + stackTraces.length + " stacktrace(s)");
                // With FILES_PATH /d/app/files and time 1700, the zip path is
                // /d/app/filescrashlog-1700.zip.
                final String zipFileName = FILES_PATH + "crashlog-" + System.currentTimeMillis() + ".zip";
                // When zipping fails, nothing is uploaded or deleted. The stack trace files stay
                // for the next attempt.
                if (isCompressToZipSuccessfully(stackTraces, zipFileName)) {
                    submitCrashLogs(zipFileName, stackTraces);
                } else {
                    Log.d(TAG, "No Stack Trace found or unable to create zip.");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Deletes stack trace files and handles the exception
     */
    private static void deleteStackTraces(String[] stackArray) {
        try {
            if (stackArray != null) {
                // Each file is deleted on its own. A failed delete is logged and the loop goes on
                // to the rest.
                for (String stackTrace : stackArray) {
                    File file = new File(FILES_PATH + "/" + stackTrace);
                    if (file.delete())
                        Log.i(TAG, file.getName() + " deleted successfully");
                    else
                        Log.e(TAG, "Failed to delete " + file.getName());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Check for available stack trace fileList
     */
    private static String[] searchForStackTraces() {
        // A stored listing is returned without reading the directory again; each submit after a
        // login clears it first, so that one reads the directory afresh.
        if (stackTraceFileList != null) {
            return stackTraceFileList;
        }
        // FILES_PATH + "/" names the files directory.
        File dir = new File(FILES_PATH + "/");
        // mkdir returns false when the directory already exists, so the error below is logged in
        // that case as well.
        if (dir.mkdir())
            Log.i(TAG, dir.getName() + " created successfully.");
        else
            Log.e(TAG, "Failed to create " + dir.getName());
        // Filter for ".stacktrace" files
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(STACKTRACE_TOKEN);
            }
        };
        // File.list returns null when the path is not a readable directory, and that null is
        // stored and returned.
        stackTraceFileList = dir.list(filter);
        return stackTraceFileList;
    }
}
