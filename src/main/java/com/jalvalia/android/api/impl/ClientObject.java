/*
 * Represents one record of a client object type: its field map, the key value taken from that map,
 * and an ETag. getPolls, remove and update each build a bearer Authorization header from the
 * session token, call ServiceCall with a URL made from the session app URL and a Constants
 * template, and read the reply's "code" and "response" entries. Before contacting the server,
 * remove and update divert to local storage through Utils.writeObjectToStorage when the network is
 * down and the type enables offline sync. writeToParcel and the Parcel constructor handle id,
 * data, type and ETag in the same order, so the two must change together.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import textutils.StringUtils2;

import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the IClientObject interface.
 */
public class ClientObject extends Common implements IClientObject {
	private static final String TAG = ClientObject.class.getSimpleName();
	
	public Map<String, Object> getData() {
		return data;
	}
	
	public String getETag() {
		return ETag;
	}


    public Object getId() {
        return this.id;
    }
    
	public IClientObjectType getType() {
		return type;
	}
	
	public void setETag(String eTag) {
		this.ETag = eTag;
	}
	
	/**
	 * Set only when the data map holds the type's key field; while it stays null, remove and
	 * update throw before any request is made.
	 */
	private Object id;
	private Map<String,Object> data;
	private ClientObjectType type;
	/**
	 * Sent by update as If-Match when the type enables optimistic locking, and carried through the
	 * Parcel.
	 */
	private String ETag;
	
	/**
	 * Keeps the given map itself rather than a copy; data must be non-null because containsKey is
	 * called on it. Example: key field "id" and data {"id": 7, "name": "a"} give an id of 7.
	 */
	public ClientObject(ClientObjectType type, Map<String, Object> data) {
		this(type);
		this.data = data;
		if(data.containsKey(type.getKeyField())) {
			this.id = data.get(type.getKeyField());
		}
	}
	
	/**
	 * Fetches the polls for this object's type, narrowed to this record when an id is known, and
	 * returns open polls first, then responded ones.
	 */
	public List<IPoll> getPolls() throws Exception {
        Map<String,Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
        }

        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("object", getType().getName());
        // object_id is sent only when the id's string form is non-empty, so a record without a key
        // asks for polls of the whole type.
        if (getId() != null && !StringUtils2.isEmpty(getId().toString())) {
            params.put("object_id", getId());
        }
        params.put("user", true);

        final Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(Session.getInstance().getAppUrl() + Constants.getPollUrl(), params), "GET", null, headers, true).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int responseCode = ReplyValues.intValue(response, "code");
        String output = response.get("response").toString();
        // A 204 or a 404 means there are no polls, so an empty list is returned without parsing;
        // any other non-200 code goes to handleResponseError before parsing.
        if (responseCode != 204 && responseCode != 404 ) {
	        if (responseCode != 200) {
	            ApiHelpers.handleResponseError(response, "code", output);
	        }
	        
	        try {
	            // The body is read as a map from string to list; only the "open" and "responded"
	            // entries are used, and a missing or empty entry adds nothing.
	            final Map<String, List<Map<String,Object>>> respItem = mapper.readValue(output, typeMapListStringObject);
	            if (respItem == null) {
	                throw new JalvaliaException(EError.UNKNOWN_ERROR);
	            }
	
	            final List<Map<String, Object>> open = respItem.get("open");
	            final List<Map<String, Object>> responded = respItem.get("responded");

	            final List<IPoll> polls = new ArrayList<IPoll>();
	            if (open != null && !open.isEmpty()) {
	                for (final Map<String,Object> pollEntry : open) {
	                    // The boolean passed to Poll marks whether the poll came from the
	                    // "responded" list.
	                    polls.add(new Poll(pollEntry,false));
	                }
	            }
	            if (responded != null && !responded.isEmpty()) {
	                for (final Map<String, Object> pollEntry : responded) {
	                    polls.add(new Poll(pollEntry,true));
	                }
	            }

	            return polls;

	        } catch (Exception e) {
	        	// Every failure in the block, including the UNKNOWN_ERROR thrown for a null parse
	        	// result, is rethrown as UNKNOWN_ERROR carrying the reply code and the caught
	        	// message.
	        	Log.e(getClass().getSimpleName(), e.getMessage(), e);
	            throw new JalvaliaException(EError.UNKNOWN_ERROR)
	                    .add("code", response.get("code").toString())
	                    .add("exception", e.getMessage());
	        }
        } else {  
        	return Collections.emptyList();
        }
            
	}

	/**
	 * Deletes this record by type name and id; when offline with offline sync enabled, queues a
	 * DELETE with the current data and returns true without a request.
	 */
	@Override
	public boolean remove() throws Exception {
		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());

		if (id == null) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("id");
		}
		
		// When the application context is null, the network check is skipped and the request is
		// always attempted.
		Context context = ((Session) Session.getInstance()).getApplicationContext();
		if(context != null) {
			if (!Utils.isNetworkAvailable(context) && this.getType().isEnableOfflineSync()) {
				Utils.writeObjectToStorage(data, (ClientObjectType) getType(), IClientObjectType.Operation.DELETE, id.toString());
				Log.e(TAG,OFFLINE_ERROR_MESSAGE);
				return true;
			}
		}

		ServiceCall serviceCall = new ServiceCall(
                String.format(Session.getInstance().getAppUrl() + Constants.getDeleteClientObject(),
                        type.getName(),String.valueOf(id)),
				"DELETE", null, headers, false);

		Map<String, Object> response = serviceCall.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int respCode = ReplyValues.intValue(response, "code");
		String respMsg = response.get("response").toString();

		// Only 200 returns at once; every other code is handed to handleResponseError with the
		// response text.
		if (respCode == 200) {
			return true;
		} else {
			ApiHelpers.handleResponseError(response, "code", respMsg);
		}
		return true;
	}


	/**
	 * Sends the given fields for this record; the passed map, not this object's data, is what is
	 * sent or queued.
	 */
	@Override
	public boolean update(Map<String, Object> data) throws Exception {
		if(data == null || data.isEmpty()) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("ClientObject");
		}
		
		if (id == null) {
			throw new JalvaliaException(EError.buildError(
					EError.MISSING_REQUIRED_FIELD, "KEY", type.getName()));
		}
		
		Context context = ((Session) Session.getInstance()).getApplicationContext();
		if(context != null) {
			// The offline branch runs before validateInputs, so queued data is stored as given
			// without validation here.
			if (!Utils.isNetworkAvailable(context) && this.getType().isEnableOfflineSync()) {
				Utils.writeObjectToStorage(data, type, IClientObjectType.Operation.UPDATE, id.toString());
				Log.e(TAG,OFFLINE_ERROR_MESSAGE);
				return true;
			}
		}

		// Validation happens before headers are built, and the body sent with POST is
		// type.getTransformedInput(data) rather than the raw map.
		type.validateInputs(data, IClientObjectType.Operation.UPDATE);

		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
		headers.put("Content-Type", APPLICATION_JSON);

        // If-Match is added only when locking is enabled and an ETag is known.
        if (this.getType().isEnableOptimisticLocking()) {
            if (!StringUtils2.isEmpty(this.getETag())) { // Only send If-Match when an ETag is known
                headers.put("If-Match", this.getETag());
            }
        }
		
		ServiceCall serviceCall = new ServiceCall(
                String.format(Session.getInstance().getAppUrl() + Constants.getUpdateClientObject(),
                    type.getName(),String.valueOf(id)),
                "POST", type.getTransformedInput(data),
                headers, false);

        Map<String, Object> response = serviceCall.executeRequest();

        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int respCode = ReplyValues.intValue(response, "code");
        String respMsg = response.get("response").toString();

        if (respCode == 200) {
            return true;
        } else {
        	ApiHelpers.handleResponseError(response, "code", respMsg);
        }

        return true;
	}
	
	// Parcelable Section
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Android recreates instances from a Parcel through this field; both methods delegate to the
	 * Parcel constructor and plain array allocation.
	 */
	public static final Parcelable.Creator<ClientObject> CREATOR = new Parcelable.Creator<ClientObject>() {
		public ClientObject createFromParcel(Parcel in) {
			return new ClientObject(in);
		}
		public ClientObject[] newArray(int size) {
			return new ClientObject[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order id, data, type, ETag must match the reads in the Parcel constructor.
		out.writeValue(this.id);
		out.writeMap(this.data);
		out.writeParcelable(this.type, 0);
		out.writeString(this.ETag);
	}
	/**
	 * Starts with an empty mutable map and a null id and ETag.
	 */
	public ClientObject(ClientObjectType type) {
		this.type = type;
		this.data = new HashMap<String, Object>();
	}
	public ClientObject(Parcel in) {
		this.id = in.readValue(ClientObject.class.getClassLoader());
		this.data = new HashMap<String,Object>();
		// The map is read into a fresh HashMap with this class's loader, so values that are
		// Parcelables of this package can be rebuilt.
		in.readMap(this.data, ClientObject.class.getClassLoader());
		this.type = in.readParcelable(ClientObject.class.getClassLoader());
		this.ETag = in.readString();
	}
}
