/*
 * Defines a record type by its name, key field, schema and permitted operations. It carries the
 * calls that create, fetch, list, search, count, update and remove its records. Most queries come
 * as overloads, where the shorter form leaves out a useCache flag or optional arguments. Related
 * records, failed offline records, binary field downloads and bulk file upload are also reached
 * through it.
 */
package com.jalvalia.android.api;

import androidx.annotation.NonNull;

import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.impl.FieldMetadata;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IClientObjectType {

    /**
     * getOperations returns an array of these, and bulkUpload takes one as its type argument.
     */
    enum Operation {
        CREATE, UPDATE, LIST, DELETE, UPSERT
    }

    FieldMetadata getFieldMetadata(String fieldName) throws Exception;

    List<FieldMetadata> getSchema() throws Exception;

    String getName();

    String getKeyField();

    Operation[] getOperations();

    /**
     * Fetches one record by key; the next overload adds a useCache flag.
     */
    IClientObject get(Object key) throws Exception;

    IClientObject get(Object key, boolean useCache) throws Exception;

    IClientObject create(Map<String, Object> data) throws Exception;

    boolean remove(Map<String, Object> data) throws Exception;

    /**
     * start and count bound the page, and orderByFields names the sort fields.
     */
    List<IClientObject> list(int start, int count, List<String> orderByFields) throws Exception;

    List<IClientObject> list(int start, int count, List<String> orderByFields, boolean useCache) throws Exception;

    /**
     * The search overloads grow by optional arguments: a formData map of field values,
     * projectedFields, orderBy, a whereClause string, totalRequired, and finally useCache.
     */
    List<IClientObject> search(int start, int count, Map<String, Object> formData, List<String> orderByFields) throws Exception;

    List<IClientObject> search(int start, int count, Map<String, Object> formData, List<String> orderByFields, boolean useCache) throws Exception;

    /**
     * Searches around a latitude and longitude within an integer radius.
     */
    List<IClientObject> searchByLocation(double latitude, double longitude, int radius) throws Exception;

    List<IClientObject> searchByLocation(double latitude, double longitude, int radius, boolean useCache) throws Exception;

    List<IClientObject> getRelatedObjects(String className, String relationName) throws Exception;

    IClientObject addRelated(String className, String relationName, Map<String, Object> data) throws Exception;

    List<IClientObject> getRelatedObjects(String className, String relationName, List<String> projectedFields, int start, int count) throws Exception;

    List<IClientObject> search(int start, int count, Map<String, Object> formData, List<String> projectedFields, List<String> orderBy, String whereClause, boolean useCache) throws Exception;

    List<IClientObject> search(int start, int count, Map<String, Object> formData, List<String> projectedFields, List<String> orderBy, String whereClause) throws Exception;

    List<IClientObject> search(int start, int count, Map<String, Object> formData, List<String> projectedFields, List<String> orderBy, String whereClause, List<String> totalRequired) throws Exception;

    List<IClientObject> search(int start, int count, Map<String, Object> formData, List<String> projectedFields, List<String> orderBy, String whereClause, List<String> totalRequired, boolean useCache) throws Exception;

    /**
     * Like search, but the filters come as FilterStatement objects rather than a formData map.
     */
    List<IClientObject> searchWithFilterStatement(int start, int count, List<FilterStatement> filterStatements, List<String> projectedFields, List<String> orderBy, String whereClause, List<String> totalRequired, boolean useCache) throws Exception;

    List<IClientObject> searchWithFilterStatement(int start, int count, List<FilterStatement> filterStatements, List<String> projectedFields, List<String> orderBy, String whereClause, List<String> totalRequired) throws Exception;

    /**
     * The widest related-object query, which combines paging, cache choice, projected fields,
     * formData and filter statements for one relation of className.
     */
    List<IClientObject> getRelatedObjects(String className, String relationName, int start, int count, boolean useCache, List<String> projectedFields, Map<String, Object> formData, List<FilterStatement> filterStatements) throws Exception;

    Integer getCount(Map<String, Object> formData) throws Exception;

    boolean filterUpdate(Map<String, Object> formData, Map<String, Object> data) throws Exception;

    boolean isIdentityObject();

    boolean isEnableOfflineSync();

    /**
     * Offline-sync helpers keyed by Integer record id: failed records can be fetched, resubmitted
     * with new objects, or removed, and the two changing calls return a String for each id.
     */
    Map<Integer, String> updateFailedOfflineRecords(@NonNull Map<Integer, IClientObject> idClientObjects) throws Exception;

    Map<Integer, String> removeOfflineRecords(@NonNull Set<Integer> offlineRecordIds) throws Exception;

    Map<Integer, IClientObject> getFailedOfflineRecords() throws Exception;

    boolean isEnableOptimisticLocking();

    /**
     * Binary fields arrive either through an OnImageDownload listener, with a separate OnMain
     * variant, or directly as an InputStream; a filter map and a loadFromCache flag widen both
     * forms.
     */
    void downloadBinaryField(Object id, OnImageDownload listener) throws Exception;

    void downloadBinaryField(Object id, Map<String, Object> filter, OnImageDownload listener, boolean loadFromCache) throws Exception;

    void downloadBinaryFieldOnMain(Object id, Map<String, Object> filter, OnImageDownload listener, boolean loadFromCache) throws Exception;

    InputStream getInputStreamForBinaryField(Object id) throws Exception;

    InputStream getInputStreamForBinaryField(Object id, Map<String, Object> filter, boolean loadFromCache) throws Exception;

    /**
     * Uploads a named file stream under one Operation and returns the result as a map.
     */
    Map<String, Object> bulkUpload(@NonNull FileInputStream file, @NonNull String name, Operation type) throws Exception;
}
