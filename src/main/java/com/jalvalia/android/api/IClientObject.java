/*
 * A single stored record with a data map, id, type and ETag, plus update, remove and poll lookup;
 * as a Parcelable it can be written to an Android Parcel.
 */
package com.jalvalia.android.api;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public interface IClientObject extends Parcelable {
	Map<String, Object> getData();

	Object getId();

	List<IPoll> getPolls() throws Exception;

	IClientObjectType getType();

	boolean remove() throws Exception;

	boolean update(Map<String, Object> data) throws Exception;

	String getETag();
	
	void setETag(String etag);
}
