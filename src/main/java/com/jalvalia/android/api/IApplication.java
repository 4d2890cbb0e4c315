/*
 * Describes an application as the client sees it: identity, display colours, policy flags, version
 * bounds, platform and download details. It also has calls that fetch details, post an update or a
 * rating, and set the log level. The members that declare Exception do work that can fail.
 */
package com.jalvalia.android.api;

import com.jalvalia.android.utils.EOperatingSystem;

import java.util.List;
import java.util.Map;

public interface IApplication {
	String getKey();

	String getName();

	ELogLevel getLogLevel();

	String getRegistrationMode();

	String getDescription();

	String getTitleColor();

	String getBodyColor();

	String getMenuColor();

	String getTitleTextColor();

	String getBodyTextColor();

	String getBodyHeaderColor();

	String getBodySubheaderColor();

	String getMenuTextColor();

	boolean isUpdateable();

	boolean isPasscodeRequired();

	boolean isAllowSaveCredential();

	boolean isAllowRootedAccess();

	List<String> getMediaLink();

	List<String> getCategories();

	int getMaxVersion();

	int getMinVersion();

	EOperatingSystem getOperatingSystem();

	String getDownloadUri();

	String getAppPackageName();

	String getAppVersionName();

	String getAppVersion();

	/**
	 * One of three getDetail overloads: this one takes a device id and a refresh flag and returns
	 * an IApplication, while the other two return lists of maps, one of them taking an all flag.
	 */
	IApplication getDetail(String deviceId, boolean refresh) throws Exception;

	List<Map<String, Object>> getDetail() throws Exception;

	List<Map<String, Object>> getDetail(boolean all) throws Exception;

	String getHash();

	String getAppSize();

	void setLogLevel(ELogLevel logLevel);

	void postApplicationUpdate() throws Exception;

	boolean isExternalApp();

	String getIconUrl();

	Integer getRating();

	void createRating(int geoLatitudeInteger, String createRatingIntegerError) throws Exception;

	String getModifiedDate();
}
