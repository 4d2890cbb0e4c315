/*
 * Supplies one shared JSON mapper and fixed relative paths. Callers append a path to the app URL
 * and fill any %s placeholders, in order, with String.format. Every getter returns a constant, so
 * the class holds no state beyond the mapper.
 */
package com.jalvalia.android.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The paths of the backend's services, relative to the app URL (meta-data com.jalvalia.appUrl,
 * which ends with "/"). A "%s" is filled with String.format by the caller.
 */
public final class Constants {
    /**
     * Unknown JSON properties are ignored instead of failing, so replies with extra fields still
     * map onto the SDK's types. A configured ObjectMapper can be shared across threads.
     */
    private static final ObjectMapper SAFE_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private Constants() {
    }

    public static ObjectMapper getSafeMapper() {
        return SAFE_MAPPER;
    }

    public static String getVerifyUrl() {
        return "verify";
    }

    public static String getTokenUrl() {
        return "token";
    }

    public static String getLogoutUrl() {
        return "logout";
    }

    public static String getCustomLogout() {
        return "logout/custom";
    }

    public static String getCheckInUrl() {
        return "checkin";
    }

    public static String getVersionUrl() {
        return "version";
    }

    public static String getSplashUrl() {
        return "apps/%s/splash";
    }

    public static String getFunctionUrl() {
        return "functions/%s";
    }

    public static String getCodeServiceUrl() {
        return "services/%s";
    }

    public static String getAnnouncementsUrl() {
        return "announcements";
    }

    /**
     * Poll builds <app URL>polls/{id}/results and polls/{id}/answers on this path.
     */
    public static String getPollUrl() {
        return "polls";
    }

    public static String getApps() {
        return "apps";
    }

    public static String getCategories() {
        return "categories";
    }

    public static String getDeviceApplications() {
        return "device/apps";
    }

    public static String getDeviceEventLogURL() {
        return "device/events";
    }

    public static String getRegistration() {
        return "register";
    }

    public static String getUserRegistration() {
        return "users/register";
    }

    public static String getUserUpdate() {
        return "users/%s";
    }

    public static String getPasswordReset() {
        return "users/password/reset";
    }

    /**
     * Unlike the templates, this joins the role id directly: "r1" gives roles/r1/users.
     */
    public static String getUserRoleUrl(String roleId) {
        return "roles/" + roleId + "/users";
    }

    public static String getAppRolesURL() {
        return "app/roles";
    }

    public static String getAppUsersURL() {
        return "app/users";
    }

    public static String getClientObjects() {
        return "objects";
    }

    /**
     * The read, update and delete paths use the same two placeholders, e.g. "Order" and "5" give
     * objects/Order/5.
     */
    public static String getClientObject() {
        return "objects/%s/%s";
    }

    public static String getClientObjectMetadata() {
        return "objects/%s/metadata";
    }

    public static String getCreateClientObject() {
        return "objects/%s";
    }

    public static String getUpdateClientObject() {
        return "objects/%s/%s";
    }

    public static String getDeleteClientObject() {
        return "objects/%s/%s";
    }

    public static String getFilterDeleteClientObject() {
        return "objects/%s/filter";
    }

    public static String getFilteredClientObjectHead() {
        // Takes two placeholders: the object type, then the filter text, which goes into the query
        // string exactly as given.
        return "objects/%s/count?filter=%s";
    }

    public static String getUpdateFilter() {
        // The second placeholder becomes the whole query string after "?".
        return "objects/%s/filter?%s";
    }

    public static String getSearchClientObject() {
        return "objects/%s/search";
    }

    public static String listClientObjectField() {
        return "objects/%s/fields";
    }

    public static String getRelatedClientObjects() {
        // Takes three placeholders; addRelatedClientObject below takes four.
        return "objects/%s/%s/%s";
    }

    public static String addRelatedClientObject() {
        return "objects/%s/%s/%s/%s";
    }

    public static String getBulkCreateURL() {
        // The four bulk paths differ only in their last segment, and each takes the object type.
        return "objects/%s/bulk/create";
    }

    public static String getBulkUpdateURL() {
        return "objects/%s/bulk/update";
    }

    public static String getBulkUpsertURL() {
        return "objects/%s/bulk/upsert";
    }

    public static String getBulkDeleteURL() {
        return "objects/%s/bulk/delete";
    }
}
