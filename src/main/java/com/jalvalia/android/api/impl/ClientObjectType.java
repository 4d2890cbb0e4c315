package com.jalvalia.android.api.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.http.HttpResponseCache;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.jalvalia.android.EValueType;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.impl.FieldMetadata;
import com.jalvalia.android.provider.OfflineSyncProvider;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.DateUtils;
import com.jalvalia.android.utils.EError;
import listutils.ArrayLists;
import numberutils.NumericStrings;
import streamutils.StreamUtils;
import textutils.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Implementation of {@link IClientObjectType} API
 * @see IClientObjectType
 *
 */
public class ClientObjectType extends Common implements IClientObjectType, Parcelable  {

    /** Log identifier for this class */
    private static final String TAG = ClientObjectType.class.getSimpleName();

    /** The administrative name for this client object type */
    private String name;

    /** The administrative name for the key name for this client object type */
    private String keyField;

    /** The fields associated with this client object type */
    private List<FieldMetadata> schema;

    /** An in-memory object Map to improve speed for repeat getting of fields */
    private Map<String, FieldMetadata> schemaMap;

    /** Enable offline sync  */
    private boolean isEnableOfflineSync;

    /** Enable optimistic locking */
    private boolean isEnableOptimisticLocking;

    /** Does this client object represent a Database table identity object or not */
    private boolean isIdentityObject;

    /**
     * Create an instance if {@link ClientObjectType} with the given administrative name for a client object
     * @param name The administrative name for the client object here
     */
    public ClientObjectType(String name) {
        this.name = name;
    }

    /**
     * Create an instance of {@link ClientObjectType} for the given name with the given schema
     * @param name name of the client object type
     * @param fields List of fields for this client object type
     */
    public ClientObjectType(String name, List<FieldMetadata> fields) {
        this.name = name;
        this.schema = fields;
        // Failures from buildSchemaMap are printed and swallowed, so construction always succeeds.
        // A null or empty field list makes this constructor fetch the schema from the server.
        try {
            buildSchemaMap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Default constructor supplied for serialisation and de-serialisation
     */
    public ClientObjectType () {
    }

    /**
     * Write client object type to parcel
     * @param dest The parcel to write the object to
     * @param flags Parcelable flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: name, key
        // field, schema, schema map, then the identity, optimistic locking and offline sync flags.
        // Adding or reordering a field means changing both places, or every later field is read
        // from the wrong slot.
        dest.writeString(name);
        dest.writeString(keyField);
        dest.writeList(schema);
        dest.writeMap(schemaMap);
        // Booleans travel as single bytes, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isIdentityObject ? 1 : 0));
        dest.writeByte((byte) (isEnableOptimisticLocking ? 1 : 0));
        dest.writeByte((byte) (isEnableOfflineSync ? 1 : 0));
    }

    /**
     * Not used by parcel writer
     * @return see {@link Parcelable#describeContents()}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable framework
     */
    public static final Creator<ClientObjectType> CREATOR = new Creator<ClientObjectType>() {
        @Override
        public ClientObjectType createFromParcel(Parcel in) {
            return new ClientObjectType(in);
        }

        @Override
        public ClientObjectType[] newArray(int size) {
            return new ClientObjectType[size];
        }
    };

    /**
     * Constructor for rebuilding from parcels
     * @param in Source parcel
     */
    public ClientObjectType(Parcel in) {
        // Reads mirror writeToParcel field for field. The schema list is read so that a list
        // written as null stays null; the map is created empty first because readMap fills an
        // existing collection.
        this.name = in.readString();
        this.keyField = in.readString();
        this.schema = in.readArrayList(ClientObjectType.class.getClassLoader());
        this.schemaMap = new HashMap<>();
        in.readMap(this.schemaMap, ClientObjectType.class.getClassLoader());
        this.isIdentityObject = in.readByte() != 0;
        this.isEnableOptimisticLocking = in.readByte() != 0;
        this.isEnableOfflineSync = in.readByte() != 0;
    }

    /**
     * Get the fields that are part of this client object in the form of a field metadata
     * @return The fields of this client object in the form of {@link FieldMetadata}
     * @throws Exception Generic exception
     */
    @Override
    public List<FieldMetadata> getSchema() throws Exception {

        // The name goes into the metadata URL, so it is required first, even before the cached
        // schema is returned.
        if (StringUtils2.isEmpty(name)) {
            throw new JalvaliaException(EError.MISSING_INPUT)
                    .add("objectName");
        }

        //use the cached schema so we dont have to call the API all the time
        if (schema != null) {
            return schema;
        }

        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());

        ServiceCall httpCall = new ServiceCall(String.format(Session.getInstance().getAppUrl()+Constants.getClientObjectMetadata(), name), "GET", null, headerParams, false);

        Map<String, Object> res = new HashMap<>();

        // Android refuses network calls on the main thread, so the request runs on its own thread,
        // and join still blocks this caller until it ends. An exception thrown inside that thread
        // does not reach this method; it only leaves res empty.
        try {
            //the request is run on another thread and awaited here
            Thread thread = new Thread(() -> res.putAll(httpCall.executeRequest()));
            thread.start();
            thread.join();

            // An empty map is the only sign that the background request failed or returned
            // nothing, since exceptions from the thread are not passed through join.
            if (res.isEmpty()) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }

            int httpResponseCode = Integer.valueOf(res.get("code").toString());

            String response = res.get("response").toString();

            //Return empty list when status code is no-content
            if (httpResponseCode == 204 || httpResponseCode == 404) {
                // The schema stays null on 204 or 404, so the next call asks the server again
                // instead of caching an empty result.
                return Collections.emptyList();
            }

            //If any response code other than 200 is returned, treat it as an error scenario
            if (httpResponseCode != 200)
                handleError(res.get("code").toString(), response);

            List<Map<String, Object>> rows = mapper.readValue(response, typeListMap);
            if (rows == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }

            int size = rows.size();
            util.SharedSteps.requireNonNegative(size, "initialArraySize");
            List<FieldMetadata> fields = new ArrayList<>(size);

            this.schemaMap = Maps.newHashMapWithExpectedSize(rows.size());
            for (Map<String, Object> row : rows) {
                // name, data_type, updateable and required are mandatory on every row. A single
                // row missing one of them fails the whole schema fetch.
                if (!row.containsKey("name")) {
                    throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                            .add("name");
                }
                String fieldName = row.get("name").toString();

                if (!row.containsKey("data_type")) {
                    throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                            .add("data_type");
                }
                // Enum.valueOf throws IllegalArgumentException for a data_type with no matching
                // EValueType constant, which also ends as UNKNOWN_ERROR.
                EValueType type = EValueType.valueOf(EValueType.class, row.get("data_type").toString());

                if (!row.containsKey("updateable")) {
                    throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                            .add("updateable");
                }
                // parseBoolean is true only for the text "true" in any letter case. Values such as
                // "1" or "yes" count as false.
                boolean isUpdateable = Boolean.parseBoolean(row.get("updateable").toString());

                if (!row.containsKey("required")) {
                    throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                            .add("required");
                }
                boolean isRequired = Boolean.parseBoolean(row.get("required").toString());

                boolean hasParent = false;
                // has_parent counts only when the JSON value is an actual boolean. A string "true"
                // is ignored and the field is treated as having no parent.
                if (row.containsKey("has_parent") && row.get("has_parent") instanceof Boolean) {
                    hasParent = Boolean.parseBoolean(row.get("has_parent").toString());
                }

                boolean isKeyField = false;
                if(row.containsKey("key") && row.get("key") instanceof Boolean) {
                    isKeyField = Boolean.parseBoolean(row.get("key").toString());
                    //read the key name here
                    if (isKeyField)
                        keyField = row.get("name").toString();
                }

                FieldMetadata field = new FieldMetadata(fieldName, type, isRequired, isUpdateable, isKeyField, hasParent);
                // schemaMap and schema are filled together, so lookups by name and the ordered
                // list describe the same fields.
                this.schemaMap.put(field.getName(), field);
                fields.add(field);
            }
            schema = fields;
           return schema;
        } catch (Exception ex) {
            // Every exception raised in this block is rewrapped as UNKNOWN_ERROR with the HTTP
            // code and the original message, including the DATA_FORMAT_ERROR checks on rows.
            // Callers never see the narrower code directly.
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
                    .add("http_code", String.valueOf(res.get("code")))
                    .add("exception", ex.getMessage());
        }
    }

    /**
     * Transform the given input by converting any date fields to a suitable string format that is compatible with the Jalvalia API
     * @param input The input provided by user
     * @return the transformed values
     * @throws Exception Generic exception
     */
    public Map<String, Object> getTransformedInput(Map<String, Object> input) throws Exception{
        // Work on a copy so the caller's map keeps its original Date and Long values.
        Map<String, Object> copy = new HashMap<>(input);

        if (schema == null)
            getSchema();

        // Replacing the value of an existing key during iteration is not a structural change to a
        // HashMap, so this loop does not throw ConcurrentModificationException.
        for (String key : copy.keySet()) {
            FieldMetadata field = schemaMap.get(key);

            // Keys unknown to the schema pass through unchanged, as do all non-date fields.
            if (field == null)
                continue;

            // A date field must hold a Date or a Long. A null value fails this check too, since
            // null is an instance of neither.
            if (field.getType() == EValueType.DATE && (!(copy.get(key) instanceof Date) && !(copy.get(key) instanceof Long))) {
                throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                        .add(key);
            }
            else if(field.getType() == EValueType.DATE && copy.get(key) instanceof Date){
                copy.put(key, DateUtils.format((Date) copy.get(key)));
            }
            else if(field.getType() == EValueType.DATE && copy.get(key) instanceof Long){
                // A Long is read as milliseconds since the epoch, so 86400000L becomes the instant
                // one day after the epoch before formatting.
                Date date = new Date(Long.parseLong(copy.get(key).toString()));
                copy.put(key, DateUtils.format(date));
            }
        }
        return copy;
    }

    /**
     * The list API allows listing of objects of a particular client object type and allows for filtering of the fields which will come back as part of the payload.
     * @param start The record index to start from when returning the list records
     * @param size The number of records to be returned starting from the start index
     * @param fields The fields to return
     * @return The list of client objects filtered based on the query parameters
     * @throws JalvaliaException Any Jalvalia exceptions
     * @throws Exception Generic exception
     */
    @Override
    public List<IClientObject> list(int start, int size, List<String> fields) throws Exception {
        return list(start, size, fields, false);
    }

    /**
     * Search for data matching the given filters criteria. Accepts a single filter
     * @param start The start index, starts from 0 by default
     * @param size The number of records to return, default value is 20
     * @param filter A single filter to be applied when doing a search
     * @param fields The fields to return on the result set
     * @return Matching {@link IClientObject} instances matching the filters on the given query
     * @throws JalvaliaException Any Jalvalia exceptions
     * @throws Exception Generic exception
     */
    @Override
    public List<IClientObject> search(int start, int size, Map<String, Object> filter, List<String> fields) throws Exception {
        return search(start, size, filter, fields, false);
    }

    /**
     * Run a get on a single record. The objectName specifies the how resource is accessed using the REST API
     * @param keyValue value identifying the field, can be integer, date or string values. Composite key values cannot be passed to this method.
     * @return an instance if {@link IClientObject} holding the response from the API
     * @throws JalvaliaException Any Jalvalia exceptions
     * @throws Exception Generic exception
     */
    @Override
    public IClientObject get(Object keyValue) throws Exception {
        return get(keyValue, false);
    }

    /**
     * This method does a get on a single record and the api works with the id of the record as designed by the designer of the data model.
     * If there are multiple fields identifying a unique record, then this call will not work and you should use the getObject API that takes
     * in a filter parameter and returns a result set based on the filter. By default the identity of an object is the "id" field on the object
     * @param id The value of the id field for the object being synced
     * @param isCacheEnabled Enable or disable caching
     * @return the instance holding the object
     * @throws JalvaliaException Any Jalvalia exception
     * @throws Exception Generic exception
     */
    @Override
    public IClientObject get(Object id, boolean isCacheEnabled) throws Exception{

        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());

        ServiceCall httpCall = new ServiceCall(String.format(Session.getInstance().getAppUrl()+Constants.getClientObject(), name, String.valueOf(id)),"GET", null, headerParams, isCacheEnabled);
        Map<String, Object> res = httpCall.executeRequest();

        if (res == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int httpResponseCode = ReplyValues.intValue(res, "code");
        String response = res.get("response").toString();

        //Return an empty object when status code is no-content
        if (httpResponseCode == 204 || httpResponseCode == 404) {
            // A missing record yields a ClientObject with no values rather than null or an
            // exception.
            Log.w(getClass().getCanonicalName(), "Client object not found");
            return new ClientObject(this, new ImmutableMap.Builder<String, Object>().build());
        }

        //If any response code other than 200 is returned, treat it as an error scenario
        if (httpResponseCode != 200)
            ApiHelpers.handleResponseError(res, "code", response);

        try {
            Map<String, Object> values = mapper.readValue(response, typeMapStringObject);
            IClientObject obj = parseClientObject(res.get("code").toString(), values);

            // The ETag from this response is kept on the object. parseClientObject returns null
            // only when the body parses to JSON null, and that null is then returned to the
            // caller.
            if (obj != null)
                obj.setETag(httpCall.getETag());

            return obj;
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
                    .add("http_code", res.get("code").toString())
                    .add("exception", ex.getMessage());
        }
    }

    /**
     * Parse client object
     * @param code The HTTT response code
     * @param response The response consisting of a name and value pair here
     * @return an instance if {@link IClientObject} representing the client object
     * @throws JalvaliaException Any Jalvalia exceptions
     */
    private IClientObject parseClientObject(String code, Map<String, Object> response) throws JalvaliaException {
        // Returns null only for a null response map. An empty map gives a ClientObject with no
        // values.
        Map<String, Object> data = new HashMap<>();

        if (response != null) {
            try {

                for (String key : response.keySet()) {

                    // The schema is loaded lazily on the first key, so an empty response never
                    // triggers the metadata request.
                    if (schema == null) {
                        getSchema();
                    }
                    //Date fields are converted to a java Date instance where possible, null date values are left out
                    if (schemaMap.containsKey(key) && EValueType.DATE == schemaMap.get(key).getType()) {
                        // Null date values are left out of the result entirely, while nulls in
                        // other fields are kept as null entries.
                        if (response.get(key) != null) {
                            data.put(key, DateUtils.checkAndConvert(response.get(key)));
                        }
                    } else {
                        data.put(key, response.get(key));
                    }
                }
                return new ClientObject(this, data);
            } catch (Exception ex) {
                Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
                throw new JalvaliaException(EError.UNKNOWN_ERROR)
                        .add("http_code", code)
                        .add("exception", ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Build up the field map from the schema, fetching the schema if it is not available yet
     * @throws Exception Generic exception
     */
    private void buildSchemaMap() throws Exception {
        // With no schema to index, the work is left to getSchema, which builds schemaMap when it
        // has to fetch the fields. Nothing more is done here.
        if (schema == null || schema.isEmpty()) {
            getSchema();
            return;
        }
        // The map is rebuilt from scratch on every call, so it always reflects the current schema
        // list.
        this.schemaMap = Maps.newHashMapWithExpectedSize(schema.size());
        for (FieldMetadata field : schema) {
            this.schemaMap.put(field.getName(), field);
        }
    }


    /**
     * Parse JSON response string into a list of {@link IClientObject} results
     * @param code The HTTP response code
     * @param body The response string from Jalvalia
     * @return A list of {@link IClientObject} instances
     * @throws JalvaliaException Any Jalvalia exception
     */
    private List<IClientObject> parseClientObjects(String code, String body) throws JalvaliaException {

        final List<IClientObject> result = new ArrayList<>();
        try {
            // A body of JSON null gives an empty list. Each row goes through parseClientObject, so
            // date fields become Date values.
            List<Map<String, Object>> rows = mapper.readValue(body, typeListMap);
            if (rows != null) {
                for (Map<String, Object> row : rows) {
                    result.add(parseClientObject(code, row));
                }
            }
            return result;

        } catch(Exception ex){
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
                    .add("http_code", code)
                    .add("exception", ex.getMessage());
        }
    }

    /**
     * Check the validity of the supplied values the user is trying to create
     * @param values Values that makeup the of the Client Object
     * @param operation Operation being performed from the CRUD operations list
     * @throws Exception Generic exception
     */
    public void validateInputs(Map<String, Object> values, Operation operation) throws Exception{

        if(schema == null)
            getSchema();

        if (schemaMap == null || schemaMap.isEmpty()) {
            buildSchemaMap();
        }

        // Only CREATE collects required fields. For any other operation this set stays empty and
        // no field is demanded.
        final Set<String> requiredFields = new HashSet<>();
        for (FieldMetadata field : schema) {
            // keys are skipped here since they are not expected on create
            if (field.isRequired() && operation == Operation.CREATE && !field.isKey()) {
                requiredFields.add(field.getName());
            }
        }

        for (String fieldName : requiredFields) {
            // A key that is present with a null value counts as missing.
            if (!values.containsKey(fieldName) || values.get(fieldName) == null) {
                throw new JalvaliaException(EError.buildError(EError.MISSING_REQUIRED_FIELD, fieldName, getName()));
            }
        }

        for (String key : values.keySet()) {

            // Keys not in the schema are not validated and are passed on as they are.
            FieldMetadata field = schemaMap.get(key);

            if(field ==  null)
                continue;

            switch (operation) {
                case CREATE:
                    if (field.isRequired() && (!values.containsKey(key) || values.get(key) == null)) {
                        throw new JalvaliaException(EError.MISSING_REQUIRED_FIELD)
                                .add(key).add(getName());
                    }

                    if (!field.isKey() && (!values.containsKey(key) && values.get(key) != null)) {
                        throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                                .add(key);
                    }
                    //Numeric fields referencing a parent must hold a positive integer value
                    if (field.hasParent() && values.containsKey(key) && field.getType().equals(EValueType.NUMERIC)) {
                        if(!NumericStrings.isNumeric(values.get(key).toString())){
                            throw new JalvaliaException(EError.buildError(EError.INVALID_INPUT, values.get(key), key));
                        }
                        else if(Integer.parseInt(values.get(key).toString()) < 1){
                            throw new JalvaliaException(EError.buildError(EError.INVALID_INPUT, values.get(key), key));
                        }
                    }
                    break;
                case UPDATE:
                    // On UPDATE every supplied field must be updateable. One read-only field
                    // rejects the whole request.
                    if (!field.isUpdateable()) {
                        throw new JalvaliaException(EError.buildError(EError.INVALID_INPUT, key, getName()));
                    }
                    break;
            }

            // These type checks run for every operation, after the operation-specific ones. A null
            // value for a date field is rejected here.
            if (field.getType() == EValueType.DATE && (!(values.get(key) instanceof Date) && !(values.get(key) instanceof  Long))) {
                throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                        .add(key);
            }

            // File fields take raw content, either an InputStream or a byte array.
            if(field.getType() == EValueType.FILE && (!(values.get(key) instanceof InputStream) && !(values.get(key) instanceof byte[]))){
                throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                        .add(key);
            }
        }
    }

    /**
     *
     * Create a new records based on the key value pairs passed in the map. Keys in the map and their respective types must correspond to the structure of the
     * type. Creating a person record may take the form of {name:name, surname:surname, age:age} according to the structure of the table and provided you are
     * allowed to add data to the second in question. If the supplied key\field value pair is of a date type, the API takes in either a {@link Date} instance or a
     * {@link Long} instance, anything else throws an exception.
     *
     * @param values The values to be persisted as this object. For a date type value, it is expected that value of type {@link Date}
     *               will be supplied by the caller API, anything else throws an exception
     * @return An instance of {@link IClientObject} that holds the created object
     * @throws Exception Generic exception
     */
    @Override
    public ClientObject create(Map<String, Object> values) throws Exception {
        //If offline and offline sync is enabled, write method parameters to local storage for later synchronization
        Context context = ((Session)Session.getInstance()).getApplicationContext();

        // The offline branch returns before validateInputs, so queued values are stored without
        // schema checks. The returned object holds the caller's values as given, with no date
        // conversion.
        if(context != null){
            if(!Utils.isNetworkAvailable(context) && isEnableOfflineSync()){
                //Call should go to storage instead, signal that this request is async
                Utils.writeObjectToStorage(values, this, Operation.CREATE, null);
                Log.e(TAG, "No connectivity could be established. Record will be written to local " +
                        "storage and synced when connectivity is available");
                return new ClientObject(this, values);
            }
        }

        validateInputs(values, Operation.CREATE);

        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        headers.put("Content-Type", "application/json");

        if (values == null) {
            throw new JalvaliaException(EError.MISSING_FIELD)
                    .add("ClientObject");
        }

        if (StringUtils2.isEmpty(name)) {
            throw new JalvaliaException(EError.MISSING_FIELD)
                    .add("objectName");
        }

        //Date values are transformed to strings that the API will be able handle
        ServiceCall httpCall = new ServiceCall(String.format(Session.getInstance().getAppUrl()+Constants.getCreateClientObject(), name), "POST", getTransformedInput(values), headers, false);
        Map<String, Object> res = httpCall.executeRequest();

        if (res == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int httpResponseCode = ReplyValues.intValue(res, "code");
        String response = res.get("response").toString();
        // Only 200 counts as success here. Unlike get, a 204 or 404 is not treated as an empty
        // result.
        if (httpResponseCode != 200) {
            ApiHelpers.handleResponseError(res, "code", response);
        }
        try {
            Map<String, Object> obj = mapper.readValue(response, typeMapStringObject);
            if (obj == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            return new ClientObject(this, obj);

        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
                    .add("http_code", res.get("code").toString())
                    .add("exception", ex.getMessage());
        }

    }

    /**
     * Run a get on a single record. The {@code <ObjectType>} specifies the name of the object type being operated upon
     * @param objectId Id of the field to be returned
     * @param listener The callback to return the input stream to
     * @throws JalvaliaException Any Jalvalia exceptions
     * @throws Exception Generic exception
     */
    @Override
    public void downloadBinaryField(Object objectId, final OnImageDownload listener)
            throws Exception {

        downloadBinaryField(objectId, null, listener, false);
    }

    /**
     * Download a binary field asynchronously and return the bytes to the given listener
     * @param objectId  Id of the field to be returned is expected here
     * @param queryParams additional query parameters
     * @param listener Interface to return the downloaded bytes to
     * @param isCacheEnabled Enable or disable caching
     * @throws Exception Generic exception
     */
    @Override
    public void downloadBinaryField(final Object objectId, final Map<String, Object> queryParams, final OnImageDownload listener, boolean isCacheEnabled) throws Exception {

        if (listener == null) {
            throw new IllegalArgumentException("Listener for file download cannot be null");
        }

        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());
        // Binary requests ask for raw octets and a non-persistent connection. Every binary
        // download method in this class sends the same three headers.
        headerParams.put("Connection", "close");
        headerParams.put("Accept", "application/octet-stream");

        ServiceCall httpCall = new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+Constants.getClientObject(), name, String.valueOf(objectId)), queryParams),
                "GET", null, headerParams, isCacheEnabled);

        // Returns at once. The listener is called from AsyncGetImage when the download finishes.
        new AsyncGetImage(httpCall, listener).execute(new String[0]);
    }

    /**
     * Download a binary field on the calling thread and return the bytes to the given listener
     * @param objectId  Id of the field to be returned is expected here
     * @param queryParams additional query parameters
     * @param listener Interface to return the downloaded bytes to, receives null if the download failed
     * @param isCacheEnabled Enable or disable caching
     * @throws Exception Generic exception
     */
    @Override
    public void downloadBinaryFieldOnMain(final Object objectId, final Map<String, Object> queryParams, final OnImageDownload listener, boolean isCacheEnabled) throws Exception {


        if (listener == null) {
            throw new IllegalArgumentException("Listener for file download cannot be null");
        }

        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());
        headerParams.put("Connection", "close");
        headerParams.put("Accept", "application/octet-stream");

        ServiceCall httpCall = new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+Constants.getClientObject(), name, String.valueOf(objectId)), queryParams),
                "GET", null, headerParams, isCacheEnabled);

        // imageBytes stays null when the server returns no stream or any step throws, because
        // errors are logged and swallowed here.
        byte[] imageBytes = null;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            InputStream response = httpCall.executeRequestForStream();
            if (response != null) {
                try {
                    StreamUtils.copy(response, outStream);
                    imageBytes = outStream.toByteArray();
                } finally {
                    response.close();
                }
            }
        }catch(Exception e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        // The listener is always called exactly once, with null when the download failed.
        listener.onDownloadResult(imageBytes);
        // The installed response cache is flushed only after a successful download.
        if (imageBytes != null) {
            HttpResponseCache.getInstalled().flush();
        }
    }

    /**
     * Get the raw stream of a binary field
     * @param objectId Id of the field to be returned
     * @return the stream returned by the API
     * @throws Exception Generic exception
     */
    @Override
    public InputStream getInputStreamForBinaryField(Object objectId) throws Exception {
        return getInputStreamForBinaryField(objectId, null, false);
    }

    /**
     * Get the raw stream of a binary field
     * @param objectId Id of the field to be returned
     * @param queryParams additional query parameters
     * @param isCacheEnabled Enable or disable caching
     * @return the stream returned by the API
     * @throws Exception Generic exception
     */
    @Override
    public InputStream getInputStreamForBinaryField(Object objectId, Map<String, Object> queryParams, boolean isCacheEnabled) throws Exception {
        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());
        headerParams.put("Connection", "close");
        headerParams.put("Accept", "application/octet-stream");

        // The stream is handed back open. Nothing here reads or closes it, so the caller owns it.
        return new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+Constants.getClientObject(), name, String.valueOf(objectId)), queryParams),
                "GET", null, headerParams, isCacheEnabled).executeRequestForStream();
    }

    /**
     * This method will remove object(s) from the data source based on the filter, and must only be used for data extensions, if called on built in/ operational objects an exception will be thrown from the API.
     * Filter can be defined as {@code
                remove({
                    contacts: 7
                });
            }
     * @param filter Object, string filter to remove the objects from the object type.
     * @return true if remove succeeds.
     * @throws JalvaliaException Any Jalvalia exceptions
     * @throws Exception Generic exception
     */
    @Override
    public boolean remove(Map<String, Object> filter) throws Exception {
        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());

        // The filter is sent twice: appended to the query string and passed as the request body.
        ServiceCall httpCall = new ServiceCall(String.format(Session.getInstance().getAppUrl()+Constants.getFilterDeleteClientObject(), getName())+"?"+Utils.appendParams(filter),"DELETE", filter, headers, false);

        Map<String, Object> res = httpCall.executeRequest();
        if (res != null) {

            int httpResponseCode = ReplyValues.intValue(res, "code");
            String response = res.get("response").toString();

            if (httpResponseCode != 200)
                ApiHelpers.handleResponseError(res, "code", response);
        } else {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        // true is returned whenever no error was raised. The response body is not inspected.
        return Boolean.TRUE;
    }

    /**
     *
     * <p>
     * This API will update multiple records. When using this call there is no concept of a single object. The values to update are expected,
     * if no values are provided here an exception will be thrown to the caller.
     * </p>
     *
     * <p>
     * When running an update, you must ensure to include the keys (identity, older versions of the SDK call this key a unique key), of the related parent object if the
     * object type you are trying to update has a parent object. For example updating a project belonging to an account, {@code projectElement.g(Constant.ACCOUNT_NAME)} value against the
     *    {@code IClientObjectType} instance of project
     * <p/>
     *
     * The API will throw an exception if a required field is not set in the instance of {@link IClientObjectType} instance as well as any other values passed in.
     *
     * <b>Sample Usage</b>
     * <p>
     * If a product of name 'XXXX' and bike category need be updated to type 'XXXX', use code below. Note that 'XXXX' is dependent on the product category type and should be consistent
     * with what has been setup on the UI.
     * </p>
     * <p>
     *        <pre>
     *            {@code
     *                Session session = mt.getSession("http://api.example:8382","myToken");
     *                session.getApplicationData("masternode");
     *                IClientObjectType o = session.getObject("product");
     *                Map<String, Object> values = new HashMap<>();
     *                values.put("type", "XXXX");
     *                Map<String, Object> criteria = new HashMap<>();
     *                criteria.put("category","bike");
     *                o.filterUpdate(values, criteria);
     *
     *            }
     *        </pre>
     * </p>
     *
     * @param values The values to be updated by the update operation on an object type
     * @param criteria The criteria for matching the record to be updated.
     * @return A valid HTTP response from the API
     * @throws Exception Generic exception
     */
    @Override
    public boolean filterUpdate(Map<String, Object> values, Map<String, Object> criteria) throws Exception {

        // Empty updates are rejected before the offline check, so an empty update is never queued.
        if (values == null || values.isEmpty()) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("ClientObjectType");
        }

        //If offline and offline sync is enabled, write method parameters to local storage for later synchronization
        Context context = ((Session)Session.getInstance()).getApplicationContext();

        if(context != null){
            if(!Utils.isNetworkAvailable(context) && isEnableOfflineSync()){
                //Call should go to storage instead, signal that this request is async
                Utils.writeObjectToStorage(values, this, Operation.UPDATE, name.toString());
                Log.e(TAG, "No connectivity could be established. Record will be written to local " +
                        "storage and synced when connectivity is available");
                // false here means the update was queued for later sync. Callers cannot tell this
                // apart from a server answer of false.
                return false;
            }
        }

        //Check all the values to be used in the update operation
        validateInputs(values, Operation.UPDATE);

        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        // The values go out form-encoded in the body, while the criteria travel in the query
        // string.
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        ServiceCall httpCall = new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+Constants.getUpdateFilter(), name), criteria), "POST", getTransformedInput(values), headers, false);

        Map<String, Object> res = httpCall.executeRequest();
        if (res != null) {
            int httpResponseCode = ReplyValues.intValue(res, "code");
            String apiResponse = res.get("response").toString();

            if (httpResponseCode != 200) {
                ApiHelpers.handleResponseError(res, "code", apiResponse);
            }
            // Boolean.valueOf is true only for a body of "true" in any letter case. Anything else,
            // including an empty body, gives false.
            return Boolean.valueOf(apiResponse);
        } else {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
    }

    /**
     * Get the metadata of the field with the given name
     * @param name the name of the field
     * @throws Exception if this instance does not have a field of the given {@code name}
     */
    @Override
    public FieldMetadata getFieldMetadata(String name)  throws Exception{
        if(schema ==  null)
            getSchema();

        // Unknown field names raise DATA_FORMAT_ERROR instead of returning null.
        if(!schemaMap.containsKey(name))
            throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
                    .add(name);

        return schemaMap.get(name);
    }

    /**
     * Add a related object for this object
     * @param relationName The relationship name for the child record
     * @param childObjName The {@link com.jalvalia.android.api.IClientObjectType} name for the child object being created
     * @param childObj The child object values
     * @return A new client object parsed from the given values provided
     * @throws JalvaliaException Any Jalvalia exceptions
     */
    @Override
    public IClientObject addRelated(String relationName, String childObjName, Map<String, Object> childObj) throws JalvaliaException {

        try {
            ClientObjectType type = new ClientObjectType(childObjName);
            // The child type's schema is fetched up front. A failure there aborts before any
            // request is sent.
            type.getSchema();

            Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());

            ServiceCall httpCall = new ServiceCall(String.format(Session.getInstance().getAppUrl()+Constants.addRelatedClientObject(),
                    getName(), relationName, childObjName), "POST",  type.getTransformedInput(childObj), headerParams, true);

            Map<String, Object> resp = httpCall.executeRequest();

            if(resp == null){
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }

            Integer httpResponseCode = Integer.valueOf(resp.get("code").toString());
            String response = resp.get("response").toString();

            //If any response code other than 200 is returned, treat it as an error scenario
            if (httpResponseCode != 200 && httpResponseCode != 204) {
                // 204 is accepted as success alongside 200.
                handleError(resp.get("code").toString(), response);
            }
            // A 204 yields a ClientObject of the child type with no values.
            if(httpResponseCode == 204)
                return new ClientObject(type);

            Map<String, Object> values = mapper.readValue(response, typeMapStringObject);
            return type.parseClientObject(String.valueOf(httpResponseCode), values);
        } catch (Exception ex) {
            // Any failure is rewrapped as UNEXPECTED_ERROR with only the original message kept,
            // including a JalvaliaException from the steps above.
            Log.e(TAG, ex.getLocalizedMessage(), ex);
            throw new JalvaliaException(EError.UNEXPECTED_ERROR)
                    .add("exception", ex.getMessage());
        }
    }

    /**
     * Run a bulk upload (create/update/upsert/delete) based on file input. File types supported for this operation include CSV(comma separated values),
     * XLSX (excel format) and JSON (JavaScript object notation). Using multi-part upload, file type can be specified <br>
     *
     * The keys in the imported json / header row for CSV / Excel/ JSON should correspond to names of the fields on the object. Only field names are supported
     * not there aliases and the name value pair feilds correspond.
     *
     * <p>
     * One additional requirement is that, when running an update, you must ensure to include the keys (identity, older versions of the SDK call
     * this a unique key), of the related parent object if the object type you are trying to update has a parent object.
     * </p>
     *
     * @param inputStream A File Instance
     * @param extension File extension that can JSON, CSV or XLSX.
     * @param operation what kind of operation to do with the uploaded records, operations supported include create, update, upsert & delete
     * @return The return map will contain the {@code successCount }, {@code failureCount }and a list {@code exception } with more details about the operation
     * @throws Exception Generic exception
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> bulkUpload(final @NonNull FileInputStream inputStream, final @NonNull String extension, final Operation operation) throws Exception {

        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        //By default the API expects a multipart form request from the SDK
        headers.put("Content-Type", "multipart/form-data");

        if (StringUtils2.isEmpty(name)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("objectName");
        }

        // Each supported operation has its own endpoint. Any other value, including null, is
        // rejected with UnsupportedOperationException.
        String operationName;
        if (Operation.CREATE == operation) {
            operationName = Constants.getBulkCreateURL();
        } else if (Operation.UPDATE == operation) {
            operationName = Constants.getBulkUpdateURL();
        } else if (Operation.UPSERT == operation) {
            operationName = Constants.getBulkUpsertURL();
        } else if(Operation.DELETE == operation){
            operationName = Constants.getBulkDeleteURL();
        }
        else {
            throw new UnsupportedOperationException("Only create, update, upsert & delete operations are supported for this API.");
        }

        if (extension.isEmpty()) {
            throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING, "File format cannot be empty, expecting one of " + acceptableFileFormats));
        }
        // The extension is matched against acceptableFileFormats exactly as given, so its letter
        // case must match the listed entries. The URL always carries the extension in lower case.
        if (!acceptableFileFormats.contains(extension)) {
            throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING, "File format " + extension + " is not acceptable, only " + acceptableFileFormats + " are supported"));
        }

        ImmutableMap.Builder<String, Object> builder = new ImmutableMap.Builder<>();
        // The file stream is the only body entry, under the part name "file".
        builder.put("file", inputStream);
        Map<String, Object> body = builder.build();

        ServiceCall httpCall = new ServiceCall(String.format(Session.getInstance().getAppUrl()+operationName, name)+"?format="+extension.toLowerCase(), "POST", body, headers, false);

        Map<String, Object> res = httpCall.executeRequest();

        if(res == null){
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int httpResponseCode = ReplyValues.intValue(res, "code");
        String response = res.get("response").toString();
        if (httpResponseCode != 200) {
            ApiHelpers.handleResponseError(res, "code", response);
        }

        try {
            Map<String, Object> obj = mapper.readValue(response, typeMapStringObject);
            if (obj == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            return obj;

        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
                    .add("http_code", res.get("code").toString())
                    .add("exception", ex.getMessage());
        }
    }

    /**
     * Returns a list of objects matching the criteria provided
     * @param start The record index to start fetching the records from
     * @param size The size of records to be returned
     * @param filterStatements The filter statements to be applied in the query
     * @param fields The fields to be returned from the API
     * @param sortFields fields to sort the result by
     * @param sortDirective whether to sort ascending or descending order
     * @param groupFields the group by clause fields to group by
     *
     * @return Returns a list of records in the form of {@link ClientObject}
     * @throws Exception Generic exception
     */
    @Override
    public List<IClientObject> searchWithFilterStatement(int start, int size, List<FilterStatement> filterStatements, List<String> fields, List<String> sortFields, String sortDirective, List<String> groupFields) throws Exception {
        return searchWithFilterStatement(start, size, filterStatements, fields, sortFields, sortDirective, groupFields, false);
    }

    /**
     * The build criteria for a search like or list like request (common query parameters shared across the two)
     * @param start The first record to start fetching from
     * @param size the number of records to return
     * @param fields the columns to project in the result set
     * @param sortFields the fields to sort by on the result set
     * @param sortDirective the sort direction of results
     * @param groupByClause the list of fields to group by
     * @return A {@link Map} that maps to the build criteria
     */
    private Map<String, Object> buildCommonCriteria(int start, int size, List<String> fields, List<String> sortFields, String sortDirective, List<String> groupByClause) {
        Map<String, Object> criteriaQuery = new HashMap<>();

        // Negative starts are clamped to 0 and non-positive sizes default to 20. For example,
        // start -5 with size 0 is sent as start 0 and size 20.
        criteriaQuery.put("start", start < 0 ? 0 : start);
        criteriaQuery.put("size", size <= 0 ? 20 : size);

        // Optional entries are left out entirely when null or empty, rather than sent blank.
        if(sortFields != null && !sortFields.isEmpty())
            criteriaQuery.put("order_field", sortFields);

        if (!StringUtils2.isEmpty(sortDirective))
            criteriaQuery.put("order_directive", sortDirective);

        if(groupByClause != null && !groupByClause.isEmpty())
            criteriaQuery.put("group_field", groupByClause);

        if (fields != null && !fields.isEmpty())
            criteriaQuery.put("fields", fields);

        return criteriaQuery;
    }

    /**
     * Build the filter string from the given filter statement list
     * @param filterStatements the list of filter statements
     * @return the filter statements as a list of strings that can be appended to a URL
     * @throws JalvaliaException An exception when building the filter statements
     */
    private List<String> getTransformedFilter(List<FilterStatement> filterStatements) throws JalvaliaException {

        // No filter statements give an empty list, never null.
        if(filterStatements == null || filterStatements.isEmpty())
            return Collections.emptyList();

        //Process input filter
        List<String> filters = ArrayLists.withCapacity(filterStatements.size());
        for (FilterStatement filter : filterStatements) {
            //Process value. Date types are formatted as string values
            String value = null;

            if (filter.getValue() != null) {
                // Date values are formatted with DateUtils, as in request bodies. Everything else
                // uses toString.
                if (filter.getValue() instanceof Date) {
                    value = DateUtils.format((Date) filter.getValue());
                } else {
                    value = filter.getValue().toString();
                }
            }
            // "%20" is a URL-encoded space, so field "age", operator alias "gt" and value 30 give
            // "age%20gt%2030". With a null value the trailing space and value are left off. The
            // value itself is not encoded here.
            String aFilter = filter.getField() + "%20" + filter.getOperator().getAlias() + (value == null ? "" : ("%20" + value));
            filters.add(aFilter);
        }
        return filters;
    }

    /**
     * Fetches the objects from the server based on the criteria provided
     * @param input the map containing the list of criteria for fetching the objects
     * @param isCacheEnabled Enable or disable caching
     * @return List of {@link IClientObject} retrieved from the server
     * @throws Exception Any Jalvalia exception
     */
    private List<IClientObject> search(Map<String, Object> input, boolean isCacheEnabled) throws Exception {
        Map<String, Object> headerMap = buildHeaderMap(Session.getInstance().getAuthToken());

        // The criteria map is used both as query parameters and as the GET body.
        ServiceCall httpCall = new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+ Constants.getSearchClientObject(), name), input), "GET", input, headerMap,
                isCacheEnabled);
        Map<String,Object> response = httpCall.executeRequest();

        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        final int httpResponseCode = ReplyValues.intValue(response, "code");
        final String apiResponse = response.get("response").toString();

        //Return empty list when status code is no-content
        if (httpResponseCode == 204 || httpResponseCode == 404) {
            // A 204 or 404 means no matches and gives an empty list.
            return Collections.emptyList();
        }

        if (httpResponseCode != 200) ApiHelpers.handleResponseError(response, "code", apiResponse);

        return parseClientObjects(response.get("code").toString(), apiResponse);
    }

    /**
     * Fetch the objects related to this type through the given relationship
     * @param relationshipName The name of the relationship between the two types
     * @param childObjectName The child object type name
     * @return List of related objects for this record
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> getRelatedObjects(String relationshipName, String childObjectName) throws Exception {
        return getRelatedObjects(relationshipName, childObjectName, 0, 0, false, null, null, null);
    }

    /**
     * Fetch the objects related to this type through the given relationship
     * @param relationshipName The name of the relationship between the two types
     * @param childObjectName The child object type name
     * @param fields list of fields to return
     * @param skip the number of records to skip when returning the related objects, used for pagination
     * @param take the number of records to return from the skipped records, used for pagination
     * @return List of related objects for this record
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> getRelatedObjects(String relationshipName, String childObjectName, List<String> fields, int skip, int take) throws Exception {
        return getRelatedObjects(relationshipName, childObjectName, skip, take, false, fields, null, null);
    }

    /**
     * Fetch the objects related to this type through the given relationship
     * @param relationshipName The name of the relationship between the two types
     * @param childObjectName The child object type name
     * @param skip the number of records to skip when returning the related objects, used for pagination
     * @param take the number of records to return from the skipped records, used for pagination
     * @param isCacheEnabled Enable or disable caching
     * @param fields list of fields to return, can be null
     * @param queryParams additional query parameters, can be null
     * @param filters fields to be filtered by, can be null
     * @return List of related objects for this record. If this is a 1 - 0 relationship then the result will be a list of one or a list of none. If
     *         a one-to-one relationship is selected then the result with then be a list of one
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> getRelatedObjects(String relationshipName, String childObjectName,
                                       int skip, int take, boolean isCacheEnabled, List<String> fields, Map<String, Object> queryParams, List<FilterStatement> filters)
            throws Exception {

        if (StringUtils2.isEmpty(relationshipName)) {
            throw new JalvaliaException(EError.buildError(EError.INVALID_INPUT, relationshipName,
                    getKeyField()));
        }

        ClientObjectType type = new ClientObjectType(childObjectName);
        // The child schema is loaded so the results are parsed with the child's field types, which
        // converts its date fields.
        type.getSchema();

        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());

        Map<String, Object> queryParamsBuilder = new HashMap<>();
        // Paging is sent only when take is positive and skip is not negative. The short overloads
        // pass 0 and 0, so no start or size is sent.
        if (skip >= 0 && take > 0) {
            queryParamsBuilder.put("start", skip);
            queryParamsBuilder.put("size", take);
        }
        if(fields != null && !fields.isEmpty()) {
            queryParamsBuilder.put("fields", fields);
        }

        if(filters != null && !filters.isEmpty()) {
            queryParamsBuilder.put("filter", getTransformedFilter(filters));
        }

        // Caller query parameters are added last and replace any start, size, fields or filter set
        // above.
        if(queryParams != null && !queryParams.isEmpty())
            queryParamsBuilder.putAll(queryParams);

        ServiceCall httpCall = new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl() + Constants.getRelatedClientObjects(), getName(), relationshipName, childObjectName), queryParamsBuilder),
                "GET", null, headerParams, isCacheEnabled);

        Map<String, Object> resp = httpCall.executeRequest();

        if (resp == null) {
            throw  new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        Integer httpResponseCode = Integer.valueOf(resp.get("code").toString());
        String response = resp.get("response").toString();

        //Return empty list when status code is no-content or 404 (objects not found)
        if (httpResponseCode == 204 || httpResponseCode == 404) {
            Log.w(getClass().getCanonicalName(), "Client object not found");
            return Collections.emptyList();
        }

        //If any response code other than 200 is returned, treat it as an error scenario
        if (httpResponseCode != 200) {
            ApiHelpers.handleResponseError(resp, "code", response);
        }

        try {
            // Rows are parsed by the child type, so they are matched against its schema, not this
            // one.
            return type.parseClientObjects(String.valueOf(httpResponseCode), response);

        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            throw new JalvaliaException(EError.UNKNOWN_ERROR)
                    .add("http_code", resp.get("code").toString())
                    .add("exception", ex.getMessage());
        }
    }

    /**
     * Returns a list of objects matching the criteria provided
     * @param skip The record index to start fetching the records from
     * @param take The size of records to be returned
     * @param fields The fields to be returned from the API
     * @param isCacheEnabled Enable or disable caching
     * @return Returns a list of records in the form of {@link ClientObject}
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> list(int skip, int take, List<String> fields, boolean isCacheEnabled)throws Exception {
        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());

        Map<String, Object> queryParams = new HashMap<>();
        if(fields != null && !fields.isEmpty()) {
            queryParams.put("fields", fields);
        }

        // Unlike search, start and size are sent exactly as given, with no clamping and no default
        // of 20.
        queryParams.put("start", skip);
        queryParams.put("size", take);

        //Build up URL and path
        String url = Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+Constants.listClientObjectField(), name), queryParams);
        ServiceCall httpCall = new ServiceCall(url, "GET", null, headerParams, isCacheEnabled);

        Map<String, Object> res = httpCall.executeRequest();
        if (res == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int httpResponseCode = ReplyValues.intValue(res, "code");
        String response = res.get("response").toString();

        //Return empty list when status code is no-content
        if (httpResponseCode == 204 || httpResponseCode == 404) {
            return Collections.emptyList();
        }

        if (httpResponseCode != 200) ApiHelpers.handleResponseError(res, "code", response);

        // An empty 200 body is also treated as no results.
        if (StringUtils2.isEmpty(response)) {
            return Collections.emptyList();
        }

        return parseClientObjects(res.get("code").toString(), response);
    }

    /**
     * Search for data matching the given filters criteria. Accepts a single filter
     * This interface can only be used to do some simple searches.
     *
     * @param skip The start index, starts from 0 by default
     * @param take The number of records to return, default value is 20
     * @param filter A single filter to be applied when doing a search
     * @param fields The fields to return on the result set
     * @param isCacheEnabled Enable or disable caching
     * @return Matching {@link IClientObject} instances matching the filters on the given query
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> search(int skip, int take, Map<String, Object> filter, List<String> fields, boolean isCacheEnabled)
            throws Exception {
        return search(skip, take, filter, fields, null, null, null, isCacheEnabled);
    }

    /**
     * Search for data matching the given filters criteria. Accepts a single filter
     * This interface can only be used to do some simple searches.
     *
     * @param skip The start index, starts from 0 by default
     * @param take The number of records to return, default value is 20
     * @param filterStatement the list of filter statements to be applied in the query
     * @param fields the list of fields to project in the result set
     * @param sortFields fields to sort the result by
     * @param sortDirective whether to sort ascending or descending order
     * @param groupByClause the group by clause fields to group by
     * @param isCacheEnabled Enable or disable caching
     * @return Matching {@link IClientObject} instances matching the filters on the given query
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> searchWithFilterStatement(int skip, int take, List<FilterStatement> filterStatement, List<String> fields,
            List<String> sortFields, String sortDirective, List<String> groupByClause, boolean isCacheEnabled)
            throws Exception {

        Map<String, Object> input = buildCommonCriteria(skip, take, fields, sortFields, sortDirective, groupByClause);
        // filter is always set, to an empty list when no statements are given.
        input.put("filter", getTransformedFilter(filterStatement));
        return search(input, isCacheEnabled);
    }

    /**
     * Search for clientobjects on this type, filter and return the results
     * @param skip The record index to start fetching
     * @param take number of records to be fetched
     * @param filter The criteria on which to filter the results on
     * @param fields The list of fields to project in the resultset
     * @param sortFields fields to sort the result by
     * @param sortDirective whether to sort ascending or descending order
     * @return A list of client objects matching the filter criteria
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> search(int skip, int take, Map<String, Object> filter, List<String> fields, List<String> sortFields, String sortDirective)
        throws Exception{
        return search(skip, take, filter, fields, sortFields, sortDirective, false);
    }

    /**
     *
     * Search for clientobjects on this type, filter and return the results
     *
     * @param skip The record index to start fetching
     * @param take number of records to be fetched
     * @param filter The criteria on which to filter the results on
     * @param fields The list of fields to project in the resultset
     * @param sortFields the fields to sort the results of
     * @param sortDirective whether sort results is ascending or descending
     * @param isCacheEnabled Enable or disable caching
     * @return a list of {@link IClientObject} instances matching the given filter
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> search(int skip, int take, Map<String, Object> filter, List<String> fields,
                                      List<String> sortFields, String sortDirective, boolean isCacheEnabled) throws Exception {

        return search(skip, take, filter, fields, sortFields, sortDirective, null, isCacheEnabled);
    }

    /**
     * Search for clientobjects on this type, filter and return the results
     *
     * @param skip The record index to start fetching
     * @param take number of records to be fetched
     * @param filter The criteria on which to filter the results on
     * @param fields The list of fields to project in the resultset
     * @param sortFields the fields to sort the results of
     * @param sortDirective whether sort results is ascending or descending
     * @param groupByClause the group by clause fields to group by
     * @return a list of {@link IClientObject} instances matching the given filter
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> search(int skip, int take, Map<String, Object> filter, List<String> fields, List<String> sortFields, String sortDirective, List<String> groupByClause)
            throws Exception {
        return search(skip, take, filter, fields, sortFields, sortDirective, groupByClause, false);
    }

    /**
     * Search for clientobjects on this type, filter and return the results
     * @param skip The record index to start fetching
     * @param take number of records to be fetched
     * @param filters The criteria on which to filter the results on
     * @param fields The list of fields to project in the resultset
     * @param sortFields the fields to sort the results of
     * @param sortDirective whether sort results is ascending or descending
     * @param groupByClause the group by clause fields to group by
     * @param isCacheEnabled Enable or disable caching
     * @return A list of client objects matching the filtering criteria
     * @throws Exception Any Jalvalia exceptions
     */
    @Override
    public List<IClientObject> search(int skip, int take, Map<String, Object> filters, List<String> fields,
                                      List<String> sortFields, String sortDirective, List<String> groupByClause, boolean isCacheEnabled)
            throws Exception {

        Map<String, Object> input = buildCommonCriteria(skip, take, fields, sortFields, sortDirective, groupByClause);

        // Filter entries are merged into the top level of the criteria. A filter key named start,
        // size, fields, order_field, order_directive or group_field replaces the value set above.
        if (filters != null && !filters.isEmpty()) {
            input.putAll(filters);
        }
        return search(input, isCacheEnabled);
    }

    /**
     *  Search for client objects on this type using geocoded location
     * @param latitude the latitude to search against
     * @param longitude the longitude to search against
     * @param size the number of records to return
     * @return the list of objects matching the latitude, longitude params
     * @throws Exception Generic exception
     */
    @Override
    public List<IClientObject> searchByLocation(double latitude, double longitude, int size) throws Exception{
        return searchByLocation(latitude, longitude, size, false);
    }

    /**
     *  Search for client objects on this type using geocoded location
     * @param latitude the latitude to search against
     * @param longitude the longitude to search against
     * @param size the number of records to return
     * @param isCacheEnabled Enable or disable caching
     * @return the list of objects matching the latitude, longitude params
     * @throws Exception Generic exception
     */
    @Override
    public List<IClientObject> searchByLocation(double latitude, double longitude, int size, boolean isCacheEnabled) throws Exception{
        Map<String, Object> criteria = new HashMap<>();
        // Only size, latitude and longitude are sent. size is not clamped or defaulted here.
        criteria.put("size", size);
        criteria.put("latitude", latitude);
        criteria.put("longitude", longitude);
        return search(criteria, isCacheEnabled);
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return name;
    }

    /** {@inheritDoc} */
    @Override
    public String getKeyField() {
        return keyField;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isIdentityObject() {
        return isIdentityObject;
    }

    /**
     * Set the client object to be an identity object
     * @param b boolean to represent the flag indicating that the object is a key object
     */
    public void setIdentityObject(boolean b) {
        isIdentityObject = b;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnableOptimisticLocking() {
        return isEnableOptimisticLocking;
    }

    /**
     * Set  {@code isEnableOptimisticLocking} flag
     * @param b boolean to represent the flag indicating that the object is optimistically locked or not
     */
    public void setEnableOptimisticLocking(boolean b) {
        isEnableOptimisticLocking = b;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnableOfflineSync() {
        return isEnableOfflineSync;
    }

    /**
     * Set {@code isEnableOfflineSync} field
     * @param b {@code boolean} flag indicating the enablement of offline sync or not adfter create/ update operations
     */
    public void setEnableOfflineSync(boolean b) {
        isEnableOfflineSync = b;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Operation[] getOperations() {
        return Operation.values();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getCount(Map<String, Object> value) throws Exception {
        if(StringUtils2.isEmpty(name)) {
            throw new JalvaliaException(EError.MISSING_INPUT)
                    .add("objectName");
        }

        // schemaMap is rebuilt before the keys are checked, so every filter key is compared with
        // the current field list.
        buildSchemaMap();

        // Every filter key must be a schema field, and binary fields cannot be filtered on.
        for(String key : value.keySet()) {
            if(!schemaMap.containsKey(key)) {
                Log.e(TAG, key +" was not found in the schema, expect field to be on of "+ schemaMap.keySet());
                throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING, key +" was not found in the schema, expect field to be on of "+ schemaMap.keySet()));
            }

            if(schemaMap.get(key).getType() == EValueType.FILE){
                Log.e(TAG, "Binary filters are not supported,["+ key +"]");
                throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING, "Binary filters are not supported,["+ key +"]"));
            }
        }

        Map<String, Object> headerParams = buildHeaderMap(Session.getInstance().getAuthToken());
        // The filter goes into the query string and is also passed as the request argument of the
        // HEAD call.
        ServiceCall httpCall = new ServiceCall(Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl()+ Constants.getFilteredClientObjectHead(), name), value)
                ,"HEAD", value, headerParams, false);

        Map<String,Object> response = httpCall.executeRequest();

        if(response == null)
            throw new JalvaliaException(EError.UNKNOWN_ERROR);

        final int httpResponseCode = ReplyValues.intValue(response, "code");
        final String apiResponse = response.get("response").toString();

        if(httpResponseCode != 200) ApiHelpers.handleResponseError(response, "code", apiResponse);

        //The response for the HEAD operation is expected to be a string value holding the count and nothing else
        if(!NumericStrings.isNumeric(apiResponse)){
            // The body must be a plain number string. Integer.parseInt still throws
            // NumberFormatException if the number is beyond the int range.
            Log.e(TAG, "Result from HEAD call expected to be an Integer, but found "+ apiResponse);
            throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING, "Result from HEAD call expected to be an Integer, but found "+ apiResponse));
        }

        return Integer.parseInt(apiResponse);
    }

    @Override
    public Map<Integer, IClientObject> getFailedOfflineRecords() throws Exception {

        // Offline records live in a content provider, so a context is required.
        if(mContext == null){
            throw new Exception("Null context");
        }

        String[] projection = new String[] {
                "_id",
                "request_id",
                "client_object_operation",
                "client_object_type",
                "client_object_data",
                "http_request_status"
        };
        //Failed records of this object type
        StringBuilder selection = new StringBuilder();
        // Only rows with status "400" for this object type are returned. The two arguments bind to
        // the two placeholders in order.
        String[] selectionArgs = new String[] {
                String.valueOf(400),
                getName()
        };
        selection.append("http_request_status=? AND client_object_type_name=?");

        Cursor c = null;

        final Map<Integer, IClientObject> result = new HashMap<>();

        try {
            c = mContext.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection, selection.toString(), selectionArgs, null);

            if (c != null) {
                // A closed or empty cursor gives an empty map.
                if(c.isClosed() || c.getCount() <= 0){
                    return result;
                }

                c.moveToFirst();

                while (!c.isAfterLast()) {
                    String cod = c.getString(c.getColumnIndexOrThrow("client_object_data"));
                    String cot = c.getString(c.getColumnIndexOrThrow("client_object_type"));

                    int id = c.getInt(c.getColumnIndexOrThrow("_id"));
                    int did = c.getInt(c.getColumnIndexOrThrow("request_id"));

                    ObjectMapper mapper = Constants.getSafeMapper();

                    Map<String, Object> data = null;
                    ClientObjectType type = null;

                    if(!StringUtils2.isEmpty(cod)){
                        data = mapper.readValue(cod, Map.class);
                    }

                    // type and data stay null when their columns are empty, and the object is
                    // built with those nulls.
                    if(!StringUtils2.isEmpty(cot)){
                        type = mapper.readValue(cot, ClientObjectType.class);
                    }

                    ClientObject obj = new ClientObject(type, data);

                    // The result is keyed by the local row _id, while the object's id field is set
                    // through reflection to the stored request_id.
                    Field idField = util.SharedSteps.accessibleIdField(ClientObject.class);
                    if(idField == null) {
                        // Rows whose object id cannot be set are logged and left out of the
                        // result.
                        Log.e(TAG, "id field unavailable/null from ClientObject");
                    }
                    else{
                        idField.set(obj, did);
                        result.put(id, obj);
                    }
                    c.moveToNext();
                }
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    @Override
    public Map<Integer, String> removeOfflineRecords(@NonNull Set<Integer> records) throws Exception {
        if(mContext == null){
            throw new Exception("Null context");
        }

        // Only failures are collected, so an empty map means every record was deleted.
        Map<Integer, String> result = new HashMap<>();

        for(Integer record : records) {
            String[] selectionArgs = new String[]
                    {
                            String.valueOf(record),
                            getName() //restrict to the same object type
                    };

            // The type name in the clause limits each delete to this type's rows.
            String selectionClause = "_id=? AND client_object_type_name=?";
            // Each delete is tried on its own, so one failure does not stop the rest.
            try{
                Integer rec = mContext.getContentResolver().delete(OfflineSyncProvider.OFFLINE_SYNC_URI,
                        selectionClause, selectionArgs);

                // Zero rows deleted counts as a failure too, whether the id does not exist or
                // belongs to another type.
                if(rec != 1){
                    result.put(record, "An exception occurred while deleting record " + record);
                }
            }
            catch (Exception ex){
                Log.e(TAG, "Delete for "+ record +" failed with message "+ ex.getMessage(), ex);
                result.put(record, ex.getMessage());
            }
        }
        return result;
    }

    @Override
    public Map<Integer, String> updateFailedOfflineRecords(@NonNull Map<Integer, IClientObject> records) throws Exception{
        // Unlike the other offline methods, a missing context raises NullPointerException here.
        Context context = Objects.requireNonNull(mContext, "Null context");

        String clientObjectOperation = "client_object_type_name",
                clientObject = "client_object_type",
                clientObjectData = "client_object_data",
                requestId = "request_id",
                requestTime = "request_time",
                httpRequestStatus = "http_request_status";

        //We need get the records to be updated for this object
        int it = 0;
        String[] projection = new String[]{
                "_id",
                clientObjectOperation,
                clientObject,
                clientObjectData,
                requestId,
                requestTime,
                httpRequestStatus,
        };

        StringBuilder selectionBuilder = new StringBuilder();
        // One placeholder per record id is joined into an IN list. For example, ids 4, 7 and 9
        // give "_id IN (?,?,?)" with arguments "4", "7" and "9", filled in the map's key order.
        selectionBuilder.append("_id").append(" IN (");

        String[] selectionArgs = new String[records.size()];
        // Only failures are collected, so an empty map means every row was updated.
        final Map<Integer, String> results = new HashMap<>();
        for(Integer key: records.keySet()){
            if(it > 0)
                selectionBuilder.append(",");

            selectionBuilder.append("?");

            selectionArgs[it] = String.valueOf(key);

            ++it;
        }
        //Join the close parenthesis
        selectionBuilder.append(")");
        Cursor c = null;

        try{
            c = context.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection,
                    selectionBuilder.toString(), selectionArgs, null);

            if(c == null){
                Log.e(TAG, "Content provider query resulted in a null cursor. Aborting operation");
                throw new NullPointerException("Null cursor from database query operation");
            }
            if(c.getCount() <= 0){
                Log.e(TAG, "No records found to be updated");
                return results;
            }

            //The content values are reused for every record
            ContentValues origin = new ContentValues();

            //The selection is reused for every record
            String selArg = "_id=?";
            String[] selArgs = new String[1];

            c.moveToFirst();
            for (; !c.isAfterLast(); c.moveToNext()) {
                int rowId = -1;
                try{
                    rowId = c.getInt(c.getColumnIndexOrThrow("_id"));

                    // Rows are looked up by _id, the same keys that getFailedOfflineRecords
                    // returns.
                    IClientObject record = records.get(rowId);

                    if(record == null){
                        Log.e(TAG, "Null client object for record with id "+ rowId);
                        results.put(rowId, "Null client object");
                        continue;
                    }

                    //The client object data is serialised to be written to the DB here
                    String data = Constants.getSafeMapper().writeValueAsString(record.getData());

                    //Clear any values formerly in the content values instance
                    origin.clear();

                    // Each row gets the new serialised data and is reset to PENDING with the
                    // current time in milliseconds.
                    origin.put(clientObjectData, data);
                    origin.put(httpRequestStatus, "PENDING");
                    origin.put(requestTime, String.valueOf(new Date().getTime()));

                    selArgs[0] = String.valueOf(rowId);

                    // Exactly one row must change. Any other count is reported against that id.
                    int rec = context.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, origin, selArg, selArgs);
                    if(rec == 1){
                        Log.i(TAG, "Write to storage successful for UPDATE operation. Update on record with id "+ rowId +" succeeded");
                        continue;
                    }
                    Log.e(TAG, "Update on record with id "+ rowId +" failed");
                    results.put(rowId, "Update failed with an unknown reason");
                }
                catch (Exception ex){
                    // A failure on one row is recorded, and the loop carries on with the next row.
                    Log.e(TAG, "Failed to update record with id "+ rowId, ex);
                    results.put(rowId, ex.getMessage());
                }
            }
        }
        finally{
            if (c != null) {
                c.close();
            }
        }
        return results;
    }
}
