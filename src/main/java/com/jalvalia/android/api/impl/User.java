/*
 * Represents a signed-in user inside a Session, holding profile fields in memory and making two
 * authenticated POST calls against the session's app URL: a password reset and a profile update.
 * Both calls follow the same path: build a body and a bearer header from the session token, run a
 * ServiceCall, reject a null reply, read "code" and "response" from it, and pass any non-200 code
 * to ApiHelpers.handleResponseError. Neither call writes back into the local fields, which change
 * only through the setters.
 */
package com.jalvalia.android.api.impl;

import textutils.StringUtils2;

import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class User extends Common implements IUser {

    /**
     * Starts as an empty set, but the constructor always replaces it with whatever set the caller
     * passes.
     */
    private Set<String> roles = Collections.emptySet();
    private String firstName;
    private String lastName;
    private final Session session;
    private String telephoneNumber;
    private String nsToken;
    private String email;
    private String userId;
    private String username;

    /**
     * User constructor.
     * @param session the session
     * @param username the username
     * @param roles the role list
     */
    public User(Session session, String username, Set<String> roles) {
        this.session = session;
        this.username = username;
        this.roles = roles;
    }

    /**
     * Recover password.
     *
     * @param username the username
     * @return true if password recovered
     * @throws JalvaliaException if an error occurs
     */
    @Override
    public boolean recoverpassword(String username) throws JalvaliaException {

        HashMap<String, Object> params = new HashMap<>();

        // Checked before any header or request is built, so a null or empty username fails locally
        // with MISSING_FIELD tagged "username" and makes no network call.
        if (StringUtils2.isNullOrEmpty(username)) {
            // The username argument is used, not this object's username field.
            throw new JalvaliaException(EError.MISSING_FIELD).add("username");
        }

        params.put("username", username);

        HashMap<String, String> headerMap = new HashMap<>();
        // Built by hand here, while update uses the inherited buildHeaderMap for the same token.
        headerMap.put("Authorization", "Bearer " + session.getAuthToken());

        ServiceCall serviceCall = new ServiceCall(session.getAppUrl() + Constants.getPasswordReset(),
                "POST", params, headerMap, false);

        Map response = serviceCall.executeRequest();

        // A null map from executeRequest is reported as UNKNOWN_ERROR because there is no code to
        // inspect.
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int code = ReplyValues.intValue(response, "code");
        String content = response.get("response").toString();

        // Any code other than 200 is handed to handleResponseError together with the response
        // text.
        if (code != HttpURLConnection.HTTP_OK) {
            ApiHelpers.handleResponseError(response, "code", content);
        }

        // Reached on a 200 reply, or when handleResponseError returns without throwing.
        return true;
    }

    /**
     * Update the user.
     *
     * @param firstName the first name
     * @param lastName the last name
     * @param phoneNumber the phone number
     * @param password the password
     * @param nsDeviceId the device id
     * @throws Exception unexpected error
     */
    @Override
    public void update(String firstName, String lastName, String phoneNumber, String password,
                       String nsDeviceId) throws Exception {

        Map<String, Object> body = new HashMap<>();

        // Each argument is added only when non-null, so passing null leaves that key out of the
        // body; an empty string is still sent.
        if (firstName != null) {
            body.put("first_name", firstName);
        }

        if (lastName != null) {
            body.put("last_name", lastName);
        }

        if (phoneNumber != null) {
            body.put("phone_number", phoneNumber);
        }

        if (password != null) {
            body.put("password", password);
        }

        if (nsDeviceId != null) {
            body.put("ns_device_id", nsDeviceId);
        }

        Map<String, String> headerMap = buildHeaderMap(session.getAuthToken());

        ServiceCall serviceCall = new ServiceCall(session.getAppUrl() + Constants.getUserUpdate(),
                "POST", body, headerMap, false);

        Map response = serviceCall.executeRequest();

        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int code = ReplyValues.intValue(response, "code");
        String content = response.get("response").toString();

        // Same error path as recoverpassword; a 200 reply ends the method with no local state
        // changed.
        if (code != HttpURLConnection.HTTP_OK) {
            ApiHelpers.handleResponseError(response, "code", content);
        }
    }

    /*
     * Getters and Setters
     */

    @Override
    public String getEmail() {
        // Stays null until setEmail is called; only username and roles are set by the constructor.
        return email;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getNsToken() {
        return nsToken;
    }

    @Override
    public Set<String> getRoles() {
        return roles;
    }

    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setUserName(String username) {
        // Replaces the value given to the constructor; recoverpassword does not read it.
        this.username = username;
    }
}
