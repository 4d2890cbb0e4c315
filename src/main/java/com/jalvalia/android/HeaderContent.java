/*
 * Builds an HTTP header map from a bitmask of flags. It adds a multipart or JSON Content-Type, and
 * a bearer Authorization header built from the first extra parameter.
 */
package com.jalvalia.android;

import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.utils.EError;

import java.util.HashMap;
import java.util.Map;

public class HeaderContent {

	public static final int NO_MASK = 0x01;
	public static final int MULTIPART_FORM_DATA = 0x02;
	public static final int AUTHORISATION_TOKEN = 0x04;
	public static final int APPLICATION_JSON = 0x08;

	/**
	 * Token and JSON bits together, 0x0C.
	 */
	public static final int MASK_DEFAULT = AUTHORISATION_TOKEN | APPLICATION_JSON;

	public static Map<String, Object> getHeadersMap(int bitmask, String... params) throws JalvaliaException {
		Map<String, Object> headers = new HashMap<>();

		if ((bitmask & MULTIPART_FORM_DATA) == MULTIPART_FORM_DATA) {
			headers.put("Content-Type", "multipart/form-data");
		}

		if ((bitmask & AUTHORISATION_TOKEN) == AUTHORISATION_TOKEN) {
			// With the token bit set, params needs at least one element: a null first element
			// throws JalvaliaException with INVALID_AUTH_TOKEN, and an empty array throws
			// ArrayIndexOutOfBoundsException.
			if(params[0] == null) {
				throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
			}

			headers.put("Authorization", "Bearer " + params[0]);
		}

		// Runs after the multipart check, so with both bits set the JSON Content-Type replaces the
		// multipart one.
		if ((bitmask & APPLICATION_JSON) == APPLICATION_JSON) {
			headers.put("Content-Type", "application/json");
		}

		return headers;
	}
}
