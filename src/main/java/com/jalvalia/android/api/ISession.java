/*
 * The entry point of a user session. It exposes the current user and application and logs in and
 * out through several credential forms. It reads announcements, categories, apps, polls and
 * configuration, looks up record types by name, and runs named server functions and services.
 * Offline listeners are registered and removed on it, and it can be invalidated or cleared.
 */
package com.jalvalia.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvalia.android.api.listeners.OfflineListener;
import com.jalvalia.android.api.listeners.OnCheckIn;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.config.AppConfig;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ISession {
	IUser getUser();

	IApplication getApplication();

	String getAuthenticationProvider();

	AppConfig getClientVersionInfo();

	List<IAnnouncement> getAnnouncements(String startDate, String endDate, boolean bypassCache) throws Exception;

	boolean isHasIdentityObject();

	boolean isDebugLoggingEnabled();

	/**
	 * The login overloads differ by arity: two strings; three, with customData; four, with an
	 * authentication service, a device id and an assertion; and five, with a host URL and an app
	 * key. Each returns an IUser.
	 */
	IUser login(String userName, String lastName) throws Exception;

	IUser loginWithEmail(String email) throws Exception;

	IUser registerUser(String username, String password, String lastName, String firstName, String email, String telephone, String region) throws Exception;

	IUser login(String userName, String password, String customData) throws Exception;

	String getSessionKey() throws Exception;

	/**
	 * The only member here whose throws clause names an unchecked exception.
	 */
	boolean invalidateSession() throws IllegalStateException;

	void logout() throws Exception;

	Set<String> getCategories() throws Exception;

	Set<String> getCategories(boolean useCache) throws Exception;

	List<IApplication> getDeviceApplications(boolean useCache) throws Exception;

	List<IApplication> getAppList() throws Exception;

	List<IApplication> getAppList(int deviceId, int appId, String sortDescending, String platform, boolean silent, boolean allowRooted) throws Exception;

	Set<IClientObjectType> getClientObjectTypes() throws Exception;

	Set<IClientObjectType> getClientObjectTypes(boolean useCache) throws Exception;

	IClientObjectType getClientObjectType(String name) throws Exception;

	/**
	 * checkIn returns its result map directly, while asyncCheckin declares no exception and passes
	 * its outcome to an OnCheckIn listener.
	 */
	Map<String, Object> checkIn(String location, String client, String timestamp) throws Exception;

	void asyncCheckin(String location, String client, String timestamp, OnCheckIn listener);

	Map<String, Object> getVersionInfo() throws Exception;

	void customLogout(Map<String, Object> hashMap) throws Exception;

	/**
	 * executeFunction and executeService take a required name, an optional data map and a
	 * bypassCache flag; a later executeService overload adds an int refresh frequency.
	 */
	Object executeFunction(@NonNull String name, @Nullable Map<String, Object> data, boolean bypassCache) throws Exception;

	boolean recoverPassword(String username) throws JalvaliaException;

	String getAppUrl();

	String getAuthToken();

	/**
	 * Marked Nullable, so callers must handle a session with no identity object.
	 */
	@Nullable
	IClientObject getIdentityObject() throws Exception;

	void clearAppSession();

	List<OfflineListener> getOfflineListeners();

	Object executeService(@NonNull String name, @Nullable Map<String, Object> data, boolean bypassCache) throws Exception;

	void getSplashImage(boolean scale, OnImageDownload onImageDownload);

	/**
	 * Registration and unregistration take non-null listeners, and getOfflineListeners returns
	 * them as a list.
	 */
	void unregisterOfflineListener(@NonNull OfflineListener offlineListener);

	void registerOfflineListener(@NonNull OfflineListener offlineListener);

	String getSamlUrl();

	IUser login(String key, String authenticationService, String deviceId, String assertion) throws Exception;

	Object executeService(@NonNull String name, @Nullable Map<String, Object> data, boolean bypassCache, int cacheRefreshServiceCallFrequency) throws Exception;

	Date getSessionExpiration();
	
	List<IPoll> getPolls(int start, int count, boolean useCache) throws Exception;

	/**
	 * Failures surface as JalvaliaException, and params is optional.
	 */
	Map<String, Object> getConfigurationData(@NonNull String name) throws JalvaliaException;

	Map<String, Object> getConfigurationData(@NonNull String name, @Nullable Map<String, Object> params) throws JalvaliaException;

	String registerForPin(String username, String firstName, String lastName, String email, String phone, String serial) throws Exception;

	IUser login(String hostUrl, String username, String password, String appKey, String deviceId) throws Exception;

	/**
	 * addUserRole takes several usernames at once, deleteUserRole takes one, and both report
	 * failure as JalvaliaException.
	 */
	Object addUserRole(String role, List<String> usernames) throws JalvaliaException;

	Object deleteUserRole(String role, String username) throws JalvaliaException;

	Map<String, Object> getAppUsers() throws JalvaliaException;

	Map<String, Object> getAppRoles() throws JalvaliaException;
}
