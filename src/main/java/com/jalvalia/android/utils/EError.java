/*
 * Replaces an enum with a final class of fixed instances, so that buildError can derive new errors
 * that keep a constant's code but carry a longer message. Each constant pairs a code with a
 * default message. Callers compare the code, because derived errors are new objects. toString
 * joins the code and the message for logs.
 */
package com.jalvalia.android.utils;

/**
 * The SDK's errors. Each code is the one the server puts in an error reply's body ({"code": n}),
 * as Common.handleError maps them; the errors that the SDK raises itself come after those.
 */
public final class EError {
    /**
     * Codes run from 0 to 49 in declaration order with no gaps or repeats, so any code matches at
     * most one constant.
     */
    public static final EError ACCESS_DENIED = new EError(0, "Access denied");
    public static final EError NO_OBJECTS = new EError(1, "No objects");
    public static final EError NO_OBJECT = new EError(2, "No object");
    public static final EError MISSING_INPUT = new EError(3, "Missing input");
    public static final EError MISSING_REQUIRED_FIELD = new EError(4, "Missing required field");
    public static final EError QUERY_ERROR = new EError(5, "Query error");
    public static final EError OBJECT_EXISTS = new EError(6, "Object exists");
    public static final EError SIGNATURE_CHECK_ERROR = new EError(7, "Signature check error");
    public static final EError USER_CREATE_ERROR = new EError(8, "User create error");
    public static final EError SAVE_ERROR = new EError(9, "Save error");
    public static final EError WRONG_FORMAT = new EError(10, "Wrong format");
    public static final EError APP_VERIFICATION_REQUIRED = new EError(11, "App verification required");
    public static final EError INVALID_CLIENT = new EError(12, "Invalid client");
    public static final EError AUTHENTICATION_FAILURE = new EError(13, "Authentication failure");
    public static final EError ADMIN_REQUIRED = new EError(14, "Admin required");
    public static final EError INVALID_DEVICE = new EError(15, "Invalid device");
    public static final EError MISSING_SERVER = new EError(16, "Missing server");
    public static final EError UNEXPECTED_OBJECT_COUNT = new EError(17, "Unexpected object count");
    public static final EError SERVICE_INVOCATION_ERROR = new EError(18, "Service invocation error");
    public static final EError APP_DOWNLOAD_ERROR = new EError(19, "App download error");
    public static final EError MISSING_KEY_FIELD_ON_SERVICE = new EError(20, "Missing key field on service");
    public static final EError UNSUPPORTED_OPERATION = new EError(21, "Unsupported operation");
    public static final EError INVALID_INPUT = new EError(22, "Invalid input");
    public static final EError SERVICE_TEST_ERROR = new EError(23, "Service test error");
    public static final EError UNEXPECTED_ERROR = new EError(24, "Unexpected error");
    public static final EError APP_UNAVAILABLE = new EError(25, "App unavailable");
    public static final EError MISSING_CONFIGURATION = new EError(26, "Missing configuration");
    public static final EError PIN_FAILURE = new EError(27, "Pin failure");
    public static final EError INVALID_AUTH_TOKEN = new EError(28, "Invalid auth token");
    public static final EError SEARCH_TERM_ERROR = new EError(29, "Search term error");
    public static final EError GENERIC_ERROR_STRING = new EError(30, "Generic error string");
    public static final EError CHILD_REFERENCE_ERROR = new EError(31, "Child reference error");
    public static final EError USER_LOCKED = new EError(32, "User locked");
    public static final EError OBJECT_NOT_DELETEABLE = new EError(33, "Object not deleteable");
    public static final EError USER_DEVICE_REMOTE_WIPE_LOCKED = new EError(34, "User device remote wipe locked");
    public static final EError INVALID_FIELD_ON_SERVICE = new EError(35, "Invalid field on service");
    public static final EError INVALID_METADATA = new EError(36, "Invalid metadata");
    public static final EError REGISTERED_USER = new EError(37, "Registered user");
    public static final EError INVALID_APP = new EError(38, "Invalid app");
    public static final EError INVALID_RELATIONSHIP = new EError(39, "Invalid relationship");
    public static final EError MISSING_MANIFEST_ENTRIES = new EError(40, "Missing manifest entries");
    public static final EError REQUEST_ERROR = new EError(41, "Request error");
    public static final EError MISSING_FIELD = new EError(42, "Missing field");
    public static final EError INVALID_OBJECT_TYPE = new EError(43, "Invalid object type");
    public static final EError DATA_FORMAT_ERROR = new EError(44, "Data format error");
    /**
     * Poll.getPollResults raises this when the server cannot be reached.
     */
    public static final EError UNKNOWN_ERROR = new EError(45, "Unknown error");
    public static final EError INTERRUPTED_EXCEPTION = new EError(46, "Interrupted exception");
    public static final EError PARSE_ERROR = new EError(47, "Parse error");
    public static final EError SERVICE_UNAVAILABLE = new EError(48, "Service unavailable");
    public static final EError SESSION_INITIALIZATION_REQUIRED = new EError(49, "Session initialization required");

    /**
     * This field is public and also exposed through getCode; both give the same value.
     */
    public final int code;
    private final String message;

    /**
     * Private, so new instances come only from these constants and from buildError.
     */
    private EError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Errors built by buildError return their extended message here; constants return their
     * default one.
     */
    public String getMessage() {
        return message;
    }

    /** The same error, with the details appended to its message. */
    public static EError buildError(EError error, Object... details) {
        // Each detail is appended after ": " through its string form. buildError(SAVE_ERROR,
        // "Order", 5) gives the message "Save error: Order: 5", and with no details the message
        // equals the original.
        StringBuilder text = new StringBuilder(error.message);
        for (Object detail : details) {
            text.append(": ").append(detail);
        }
        // EError does not override equals, so the result never equals the constant it came from;
        // compare getCode instead.
        return new EError(error.code, text.toString());
    }

    @Override
    public String toString() {
        // For example, NO_OBJECT prints as "2 No object".
        return code + " " + message;
    }
}
