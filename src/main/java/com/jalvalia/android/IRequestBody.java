/*
 * Holds a request body as a map from field names to values, set and read as a whole.
 */
package com.jalvalia.android;

import java.util.Map;

public interface IRequestBody {

	void setRequestBody(Map<String, Object> body);

	Map<String, Object> getRequestBody();
}
