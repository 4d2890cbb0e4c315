package com.jalvalia.android.api.impl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import textutils.StringUtils2;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.google.common.collect.ImmutableList;
import com.jalvalia.android.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Sends logs to the server
 */
public final class HLog extends Common {

    /**
     * VERBOSE and TRACE share the value 1, so v() and i() both pass 1 to shouldBeLogged and both
     * store "TRACE". No method here passes INFO (0).
     */
    private static final int DEBUG = 2;
    private static final int ERROR = 4;
    private static final int FATAL = 5;
    private static final int INFO = 0;
    private static final int TRACE = 1;
    private static final int VERBOSE = 1;
    private static final int WARN = 3;
    private static final Object fileLock;

    private static CollectionType typeListDeviceEventLog;
    private static final String ISO_8601_TS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String TAG = HLog.class.getCanonicalName();

    static {
        // The list type is built on ArrayList so readValue returns a list that accepts add, which
        // doInBackground relies on when appending.
        Class typeClass = ArrayList.class;
        JavaType javaType = typeFactory.constructType(DeviceEventLog.class);
        typeListDeviceEventLog = typeFactory.constructCollectionType(typeClass, javaType);
        // fileLock guards every write and truncation of the log file.
        fileLock = new Object();
    }

    private HLog() {
    }

    /**
     * Replaces the whole file with the list as a pretty-printed JSON array. Returns false, after
     * logging, on any failure.
     */
    private static boolean attemptToWriteToFile(List<DeviceEventLog> list) {
        synchronized (fileLock) {
            try {
                ObjectWriter writer = mapper.writerWithDefaultPrettyPrinter();
                File file = getLogFile();
                writer.writeValue(file, list);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Failed to write to the log file", e);
            }
            return false;
        }
    }

    /**
     * Writes a one-element array only when the file is empty. The check and the write share
     * fileLock, so no other locked write can fill the file between them. Returns false when the
     * file already has content or on failure, which sends the caller to the read-and-append path.
     */
    private static boolean attemptWriteToEmptyFile(DeviceEventLog deviceEventLog) {
        synchronized (fileLock) {
            try {
                File file = getLogFile();
                if (isFileEmpty(file)) {
                    ObjectWriter writer = mapper.writerWithDefaultPrettyPrinter();
                    writer.writeValue(file, ImmutableList.of(deviceEventLog));
                    return true;
                }
            } catch (Exception e) {
                Log.e(TAG, "An exception occured while writing to the log file", e);
            }
            return false;
        }
    }

    /**
     * Opening a PrintWriter truncates the file to zero length, so the next event takes the
     * empty-file path.
     */
    private static void clearLogFile() {
        synchronized (fileLock) {
            try {
                PrintWriter writer = new PrintWriter(getLogFile());
                writer.close();
            } catch (Exception e) {
                Log.e(TAG, "Failed to find the log file", e);
            }
        }
    }

    /**
     * calls android.util.Log.d
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #DEBUG}.
     */
    public static int d(String tag, String msg) {
        int response = Log.d(tag, msg);
        if (shouldBeLogged(DEBUG))
            writeToJsonFile(tag, msg, DEBUG, null, null);
        return response;
    }

    /**
     * calls android.util.Log.d
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #DEBUG}.
     */
    public static int d(String tag, String msg, Throwable e) {
        // The throwable reaches only logcat; the file entry records tag and message alone. The
        // other Throwable overloads behave the same.
        int response = Log.d(tag, msg, e);
        if (shouldBeLogged(DEBUG))
            writeToJsonFile(tag, msg, DEBUG, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #ERROR}
     */
    public static int e(String tag, String msg) {
        int response = Log.e(tag, msg);
        if (shouldBeLogged(ERROR))
            writeToJsonFile(tag, msg, ERROR, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #ERROR}
     */
    public static int e(String tag, String msg, Throwable tr) {
        int response = Log.e(tag, msg, tr);
        if (shouldBeLogged(ERROR))
            writeToJsonFile(tag, msg, ERROR, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #FATAL}
     */
    public static int f(String tag, String msg) {
        int response = Log.wtf(tag, msg);
        if (shouldBeLogged(FATAL))
            writeToJsonFile(tag, msg, FATAL, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #FATAL}
     */
    public static int f(String tag, String msg, Throwable tr) {
        int response = Log.wtf(tag, msg, tr);
        if (shouldBeLogged(FATAL))
            writeToJsonFile(tag, msg, FATAL, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #TRACE}
     */
    public static int i(String tag, String msg) {
        // i() logs through Log.i but is filtered and stored as TRACE.
        int response = Log.i(tag, msg);
        if (shouldBeLogged(TRACE))
            writeToJsonFile(tag, msg, TRACE, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #TRACE}
     */
    public static int i(String tag, String msg, Throwable tr) {
        int response = Log.i(tag, msg, tr);
        if (shouldBeLogged(TRACE))
            writeToJsonFile(tag, msg, TRACE, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #VERBOSE}.
     */
    public static int v(String tag, String msg) {
        int response = Log.v(tag, msg);

        if (shouldBeLogged(VERBOSE))
            writeToJsonFile(tag, msg, VERBOSE, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #VERBOSE}.
     */
    public static int v(String tag, String msg, Throwable tr) {
        int response = Log.v(tag, msg, tr);

        if (shouldBeLogged(VERBOSE))
            writeToJsonFile(tag, msg, VERBOSE, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #WARN}
     */
    public static int w(String tag, String msg) {
        int response = Log.w(tag, msg);
        if (shouldBeLogged(WARN))
            writeToJsonFile(tag, msg, WARN, null, null);
        return response;
    }

    /**
     * calls the android equivalent
     * with the same algorithms. Also sends the log to the server if it fits in the log level category
     * as defined by {@link #WARN}
     */
    public static int w(String tag, String msg, Throwable tr) {
        int response = Log.w(tag, msg, tr);
        if (shouldBeLogged(WARN))
            writeToJsonFile(tag, msg, WARN, null, null);
        return response;
    }

    /**
     * Maps a numeric level to its stored name: 0 and 1 give "TRACE", 3 "WARNING", 4 "ERROR", 5
     * "FATAL". DEBUG (2) and any unknown value give "DEBUG".
     */
    private static String getLogLevel(int level) {
        switch (level) {
            case ERROR:
                return "ERROR";
            case FATAL:
                return "FATAL";
            case INFO:
            case TRACE:
                return "TRACE";
            case WARN:
                return "WARNING";
            default:
                return "DEBUG";
        }
    }

    /**
     * File.length() is also 0 for a missing file, so a missing log file counts as empty and is
     * created by the first write.
     */
    private static boolean isFileEmpty(@NonNull File file) {
        return file.length() == 0;
    }

    private static void writeToFileUsingMapper(Collection<DeviceEventLog> deviceEventLog) {
        File outputFile = getLogFile();
        if (outputFile == null || !outputFile.exists()) {
            Log.e(TAG, "Log file to write to is null or does not exist");
            return;
        }
        //Read from file
        List<DeviceEventLog> deviceEventLogList = null;
        boolean shouldReplace = false;
        try {
            deviceEventLogList = mapper.readValue(outputFile, typeListDeviceEventLog);
            clearLogFile();
        } catch (Exception ex) {
            shouldReplace = true;
            Log.e(TAG, "Failed to write event log to the log file.", ex);
        }
        //Write to file
        try {
            if (shouldReplace) {
                mapper.writerWithDefaultPrettyPrinter().writeValue(outputFile, deviceEventLog);
            } else {
                deviceEventLogList.addAll(deviceEventLog);
                mapper.writerWithDefaultPrettyPrinter().writeValue(outputFile, deviceEventLogList);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Failed to write event log to the log file", ex);
        }
    }

    /**
     * category and action are null from every caller here, so those setters are skipped.
     */
    private static void writeToJsonFile(@NonNull String label, @NonNull String message, @NonNull Integer level, String category, String action) {

        DeviceEventLog deviceEventLogData = new DeviceEventLog(level, label, message);

        if (!StringUtils2.isEmpty(category))
            deviceEventLogData.setCategory(category);

        if (!StringUtils2.isEmpty(action))
            deviceEventLogData.setAction(action);

        PackageManager manager = mContext.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
            String appVersion = info.versionName;
            if (!StringUtils2.isEmpty(appVersion))
                deviceEventLogData.setapp_version(appVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A new formatter each call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // 'Z' in the pattern is literal text, so the zone must be UTC for it to be correct.
        final DateFormat format = new SimpleDateFormat(ISO_8601_TS, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        deviceEventLogData.settimestamp(format.format(new Date()));

        // Each event is written by its own AsyncTask, off the calling thread.
        AsyncJson asyncJson = new AsyncJson(deviceEventLogData);
        asyncJson.execute();
    }

    /**
     * Represents the meta data of the log including the level of it and the values.
     */
    public static class DeviceEventLog {
        public String level;
        public String value;
        public String label;
        public String category;
        public String action;
        public String timestamp;
        public String app_version;

        /**
         * Jackson uses this no-argument constructor when reading entries back from the log file.
         */
        public DeviceEventLog() {

        }

        public DeviceEventLog(Integer level, String label, String value) {
            super();
            // The numeric level is stored as its name, so WARN (3) becomes "WARNING".
            this.level = HLog.getLogLevel(level);
            this.label = label;
            this.value = value;
        }

        public DeviceEventLog(Integer level, String label, String value, String category, String action) {

            this(level, label, value);
            this.category = category;
            this.action = action;

        }

        public String getAction() {
            return this.action;
        }

        public String getCategory() {
            return this.category;
        }

        public String getLabel() {
            return this.label;
        }

        public String getLevel() {
            return this.level;
        }

        public String getValue() {
            return this.value;
        }

        public String getapp_version() {
            return this.app_version;
        }

        public String gettimestamp() {
            return this.timestamp;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setapp_version(String app_version) {
            this.app_version = app_version;
        }

        public void settimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }

    /**
     * Asynchronous task which writes the event log to the log file, and posts the collected logs to the server
     * once the configured number of logs is reached.
     */
    public static class AsyncJson extends AsyncTask<Void, Void, Boolean> {
        private DeviceEventLog deviceEventLog;

        public AsyncJson(DeviceEventLog deviceEventLog) {
            super();
            this.deviceEventLog = deviceEventLog;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // An empty or missing file takes the first event directly. Otherwise the stored array
            // is read and then extended or sent.
            if (attemptWriteToEmptyFile(deviceEventLog))
                return true;
            try {
                File file = getLogFile();
                final List<DeviceEventLog> deviceEventLogList = mapper.readValue(file, typeListDeviceEventLog);
                // Reaching getLogCount() triggers a post of the entries already stored. With a
                // count of 10, nine stored entries plus this event are written as ten, and the
                // following event posts those ten together with itself.
                if (deviceEventLogList.size() >= getLogCount()) {
                    final String authToken = Session.getInstance().getAuthToken();
                    // Without a token the event is appended and the file kept, so the list grows
                    // past the count until a token exists. False marks this case.
                    if (StringUtils2.isEmpty(authToken)) {
                        Log.e(TAG, "Auth token at this point is null, log file will be sent when auth token is available.");
                        deviceEventLogList.add(deviceEventLog);
                        attemptToWriteToFile(deviceEventLogList);
                        return false;
                    }
                    // The file is truncated before the post, so events logged meanwhile start a
                    // new array.
                    deviceEventLogList.add(deviceEventLog);
                    clearLogFile();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Map headerMap = buildHeaderMap(authToken);
                                headerMap.put("Content-Type", "application/json");
                                ServiceCall serviceCall = new ServiceCall(Session.getInstance().getAppUrl() + Constants.getDeviceEventLogURL(), "POST", null, headerMap, false);
                                serviceCall.setPostListType(true);
                                serviceCall.setJsonListType(deviceEventLogList);
                                final Map response = serviceCall.executeRequest();
                                // A missing "code" or "response" entry throws into the catch
                                // below, which writes the list back just as a non-200 code does.
                                final int responseCode = Integer.valueOf(response.get("code").toString());
                                final String responseText = response.get("response").toString();
                                if (200 == responseCode)
                                    Log.i(TAG, "Successfully posted the log file with response " + responseText);
                                else {
                                    Log.e(TAG, "Failed to post the log file with response " + responseText);
                                    attemptToWriteToFile(deviceEventLogList);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to send log file to the server, rewriting the list back to the log file", e);
                                attemptToWriteToFile(deviceEventLogList);
                            }
                        }
                    }).run();
                } else {
                    deviceEventLogList.add(deviceEventLog);
                    attemptToWriteToFile(deviceEventLogList);
                }
            } catch (Exception e) {
                // Jackson parse and mapping errors are IOExceptions, so a malformed log file is
                // reported by the first message.
                if (e instanceof IOException) {
                    Log.e(TAG, "Failed to deserialize/serialize the contents of the log file into an array", e);
                    if (e instanceof JsonProcessingException) {
                        clearLogFile();
                        attemptWriteToEmptyFile(deviceEventLog);
                    }
                } else
                    Log.e(TAG, "An exception occurred while reading/writing the contents of the log file", e);
            }
            return true;
        }
    }
}
