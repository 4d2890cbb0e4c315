/*
 * Mutable holder for one outgoing request: URL, method, headers, body, expected response type,
 * cache bypass flag and a field list. Setters store the given references as they are, so later
 * changes to a passed list show through the getters.
 */
package com.jalvalia.android.impl;

import com.jalvalia.android.Header;
import com.jalvalia.android.IRequest;
import com.jalvalia.android.IRequestBody;
import com.jalvalia.android.utils.EMethodType;
import com.jalvalia.android.utils.EResponseType;

import java.util.ArrayList;
import java.util.List;

public class Request implements IRequest {

    private String mUrl;
    private EMethodType eMethodType;
    private List<Header> headers;
    private IRequestBody requestBody;
    private EResponseType eResponseType;
    private boolean bypassCache;
    private List<String> fields;

    @Override
    public List<Header> getHeaders() {
        // When no headers were set, each call returns a fresh empty list, so adding to it stores
        // nothing in this request.
        List<Header> headers = this.headers;
        if(headers == null){
            return new ArrayList<>();
        }

        return headers;
    }

    @Override
    public List<String> getFields() {
        // Unlike getHeaders, this returns null when no fields were set.
        return this.fields;
    }

    @Override
    public EMethodType getMethodType() {
        return eMethodType;
    }

    @Override
    public IRequestBody getRequestBody() {
        return requestBody;
    }

    @Override
    public EResponseType getResponseType() {
        return eResponseType;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isCacheBypassTrue() {
        // False until setBypassCache is called with true.
        return bypassCache;
    }

    @Override
    public void setBypassCache(boolean bypassCache) {
        this.bypassCache = bypassCache;
    }

    @Override
    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    @Override
    public void setHeaders(List<Header> headers) {
        this.headers = headers;
    }

    @Override
    public void setMethodType(EMethodType methodType) {
        this.eMethodType = methodType;
    }

    @Override
    public void setRequestBody(IRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public void setResponseType(EResponseType responseType) {
        this.eResponseType = responseType;
    }

    @Override
    public void setUrl(String url) {
        this.mUrl = url;
    }
}
