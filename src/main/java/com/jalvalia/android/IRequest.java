/*
 * Describes an outgoing HTTP request through paired setters and getters for its URL, method, body,
 * expected response type, headers, field list and a cache-bypass flag.
 */
package com.jalvalia.android;

import com.jalvalia.android.utils.EMethodType;
import com.jalvalia.android.utils.EResponseType;

import java.util.List;

public interface IRequest {
	void setUrl(String url);
	void setMethodType(EMethodType methodType);
	void setRequestBody(IRequestBody requestBody);
	void setResponseType(EResponseType responseType);

	void setHeaders(List<Header> headers);

	void setFields(List<String> fields);
	void setBypassCache(boolean bypassCache);

	String getUrl();

	EMethodType getMethodType();

	IRequestBody getRequestBody();

	EResponseType getResponseType();

	List<Header> getHeaders();

	List<String> getFields();

	boolean isCacheBypassTrue();
}
