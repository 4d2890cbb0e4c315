/*
 * An exception tied to an EError that can also carry a server response, whose request_id and
 * message then replace the default text. The add calls attach key-value details and field names,
 * which getMessage appends.
 */
package com.jalvalia.android.api;

import textutils.StringUtils2;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.jalvalia.android.utils.EError;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JalvaliaException extends Exception {
	private static final long serialVersionUID = 1L;
	private EError error;
	private Map<String, String> keyValues;
	private Set<String> fields;
	private Map<String, Object> response;
	private int requestId;
	/**
	 * Set only by the response constructor; when it is empty, getMessage falls back to the EError
	 * message.
	 */
	private String message;
	
	public JalvaliaException(EError error) {
		this.error = error;
		this.keyValues = Maps.newHashMapWithExpectedSize(5);
		this.fields = Sets.newHashSetWithExpectedSize(5);
	}

	public JalvaliaException add(String key, String value) {
		this.keyValues.put(key, value);
		return this;
	}
	
	/**
	 * With a response message and request id 42, the text starts "request_id: 42,message: ..."; an
	 * id of zero is left out. Key-values follow in HashMap order, for example ", key-vals:a=1,b"
	 * when b maps to null, and then each field, each followed by a comma.
	 */
	@Override
	public String getMessage() {
		StringBuilder message = new StringBuilder();

		if (!StringUtils2.isEmpty(this.message)) {
			if (this.requestId > 0) {
				message.append("request_id: ").append(this.requestId).append(",");
			}

			message.append("message: ").append(this.message);
		} else {
			message.append(error.getMessage());
		}


		if(!keyValues.isEmpty()) {
			message.append(", key-vals:");
			for(Iterator<String> iterator = keyValues.keySet().iterator(); iterator.hasNext(); ) {
				String key = iterator.next();
				message.append(key);
				if(keyValues.get(key) != null) {
					message.append("=").append(keyValues.get(key));
				}
				if(iterator.hasNext()) {
					message.append(",");
				}
			}
		}
		
		if(!fields.isEmpty()) {
			message.append(", fields=");
			for(String field: fields) {
				message.append(field).append(",");
			}
		}
		
		return message.toString();
	}

	public JalvaliaException add(String field) {
		this.fields.add(field);
		return this;
	}

	/**
	 * request_id must parse as an int, or NumberFormatException is thrown; a null response throws
	 * NullPointerException.
	 */
	public JalvaliaException(EError error, Map<String, Object> response) {
		this(error);
		this.response = response;
		if (response.containsKey("request_id")) {
			this.requestId = Integer.parseInt(response.get("request_id").toString());
		}

		if (response.containsKey("message")) {
			this.message = response.get("message").toString();
		}
	}
	
	public EError getError() {
		return error;
	}

	public Set<String> getFields() {
		return fields;
	}

	public Map<String, Object> getResponse() {
		return response;
	}

	public String getValue(String key) {
		return keyValues.get(key);
	}
}
