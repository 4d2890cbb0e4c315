/*
 * Replays offline write operations queued in the OfflineSyncProvider content provider.
 * startOfflineSync stores the caller's context in a static field and starts the service, and
 * onHandleIntent uses that stored context for every query, update and toast, so the call order
 * matters. Sync proceeds only when the Session exists and returns a non-empty auth token. Each
 * pending row's JSON data and type are decoded, its create, update or delete is applied through
 * ClientObjectType or ClientObject, and the row is marked "200" or "400" with a failure reason.
 * Listener callbacks for successful rows are posted to a Handler.
 */
package com.jalvalia.android.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import util.SharedSteps;

import textutils.StringUtils2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvalia.android.api.IClientObjectType.Operation;
import com.jalvalia.android.api.impl.ClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.api.impl.OfflineData;
import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.api.listeners.OfflineListener;
import com.jalvalia.android.provider.OfflineSyncProvider;
import com.jalvalia.android.utils.Constants;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineSyncService extends IntentService {

    private static final String TAG = "OfflineSyncService";
    /**
     * Bound to the thread that constructs the service, normally the main thread, so posted
     * listener callbacks run there and not on the IntentService worker thread.
     */
    private Handler handler = new Handler();
    /**
     * Shared by all instances and replaced by each startOfflineSync call.
     */
    private static Context mContext;

    public OfflineSyncService() {
        super("OfflineSyncService");
    }

    public static void startOfflineSync(Context c) {
        mContext = c;
        c.startService(new Intent(c, OfflineSyncService.class));
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if(intent != null) {
            try {
                // A null session and an exception from getInstance both end the sync before
                // anything is read.
                if (Session.getInstance() == null) {
                    Log.e(TAG, "Session might be null or not initialized, aborting offline sync");
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "Uninitialized session/exception occurred while obtaining session, aborting offline sync");
                return;
            }

            String authToken = null;
            try {
                authToken = Session.getInstance().getAuthToken();
            } catch (Exception e) {
                Log.e(TAG, "Error obtaining auth token,can't continue ", e);
                Log.d(TAG, "Can't continue because a session is needed to perform these operations");
                return;
            }

            if(StringUtils2.isNullOrEmpty(authToken)) {
                Log.e(TAG, "Null or empty auth token. Aborting offline sync");
                Toast.makeText(mContext, "Authorization failed", Toast.LENGTH_LONG).show();
                return;
            }

            final Map<String, String> headers = new HashMap<String, String>();
            // Reused for every row and cleared before each update, so a failure_reason from an
            // earlier row never carries into a later success.
            final ContentValues cv = new ContentValues();

            headers.put("Authorization", "Bearer " + authToken);
            Cursor c = null;
            try {
                // Fetches only rows whose status is "PENDING" and whose operation is one of the
                // three below. Rows marked "200" or "400" here are not read again on later syncs.
                c = mContext.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection, selection, selectionArgs, null);
                if(c != null && !c.isClosed() && c.getCount() > 0) {
                    c.moveToFirst();
                    while(!c.isAfterLast()) {
                        // Columns are looked up by name. A missing column throws, and the outer
                        // catch then ends the sync for all remaining rows.
                        String clientObjectDataStr = c.getString(c.getColumnIndexOrThrow("client_object_data"));
                        String clientObjectTypeStr = c.getString(c.getColumnIndexOrThrow("client_object_type"));
                        String clientObjectOperationStr = c.getString(c.getColumnIndexOrThrow("client_object_operation"));
                        int offlineId = c.getInt(c.getColumnIndexOrThrow("_id"));
                        int requestId = c.getInt(c.getColumnIndexOrThrow("request_id"));
                        Map<String, Object> clientObjectData = null;
                        ClientObjectType clientObjectType = null;
                        Operation clientObjectOperation = null;
                        ObjectMapper mapper = Constants.getSafeMapper();
                        // Null or empty strings leave the value null. A JSON parse error, or an
                        // operation name unknown to Operation.valueOf, throws out of the loop and
                        // stops the whole sync rather than just this row.
                        if(!StringUtils2.isNullOrEmpty(clientObjectDataStr))
                            clientObjectData = (Map<String, Object>) mapper.readValue(clientObjectDataStr, Map.class);
                        if(!StringUtils2.isNullOrEmpty(clientObjectTypeStr))
                            clientObjectType = mapper.readValue(clientObjectTypeStr, ClientObjectType.class);
                        if(!StringUtils2.isNullOrEmpty(clientObjectOperationStr))
                            clientObjectOperation = Operation.valueOf(clientObjectOperationStr);
                        boolean result = false;
                        String errorMessage = null;
                        ClientObject co = null;
                        // Skipped rows get no status update and stay "PENDING", so they are picked
                        // up again next time.
                        if(clientObjectType == null) {
                            Log.e(TAG, "Null client object type, aborting operation");
                            c.moveToNext();
                            continue;
                        }
                        if(clientObjectOperation != null) {
                            if(Operation.CREATE.equals(clientObjectOperation)) {
                                try {
                                    // For a create no ClientObject is built, so co stays null and
                                    // the OfflineData below carries a null object.
                                    clientObjectType.create(clientObjectData);
                                    result = true;
                                }
                                catch (Exception e) {
                                    Log.e(TAG, "Failed to create client object with data " + clientObjectData + " and type " + clientObjectType.getName(), e);
                                    errorMessage = e.getMessage();
                                }
                            }
                            else if(Operation.UPDATE.equals(clientObjectOperation) || Operation.DELETE.equals(clientObjectOperation)) {
                                if(Operation.DELETE.equals(clientObjectOperation)) {
                                    try {
                                        // A delete rebuilds the object from the stored data before
                                        // removing it.
                                        co = new ClientObject(clientObjectType, clientObjectData);
                                        co.remove();
                                        result = true;
                                    }
                                    catch (Exception e) {
                                        Log.e(TAG, "Failed to remove client object from local storage with data " + clientObjectData + " and type " + clientObjectType.getName(), e);
                                        errorMessage = e.getMessage();
                                    }
                                }
                                else {
                                    try {
                                        // For an update, the id field of the new ClientObject is
                                        // set by reflection to the row's request_id before
                                        // updating with the same data. If the field cannot be
                                        // obtained, the row is skipped and stays pending.
                                        co = new ClientObject(clientObjectType, clientObjectData);
                                        // id field of ClientObject, set to the stored request id before updating
                                        Field clientObjectField = SharedSteps.accessibleIdField(ClientObject.class);
                                        if(clientObjectField != null) {
                                            clientObjectField.set(co, requestId);
                                            co.update(clientObjectData);
                                            result = true;
                                        }
                                        else {
                                            Log.e(TAG, "id field unavailable/null from ClientObject");
                                            c.moveToNext();
                                            continue;
                                        }
                                    }
                                    catch (Exception e) {
                                        Log.e(TAG, "Failed to update client object with data " + clientObjectData + " and type " + clientObjectType.getName(), e);
                                        errorMessage = e.getMessage();
                                    }
                                }
                            }
                        }
                        else {
                            Log.e(TAG, "Null operation type, aborting operation");
                            c.moveToNext();
                            continue;
                        }
                        // The listener list is read now but used later on the handler's thread.
                        // Listeners are called only for successful rows.
                        if(result) {
                            final OfflineData offlineData = new OfflineData(clientObjectType, clientObjectOperation, co);
                            final List<OfflineListener> offlineListeners = Session.getInstance().getOfflineListeners();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(offlineListeners != null && !offlineListeners.isEmpty()) {
                                        for(OfflineListener offlineListener : offlineListeners)
                                            offlineListener.onOfflineWriteOperationFinished(offlineData);
                                    }
                                }
                            });
                            cv.clear();
                            // Status is stored as the string "200", matching the string "PENDING"
                            // the query filters on.
                            cv.put("http_request_status", String.valueOf(200));
                            int status = mContext.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, cv, "_id=?", new String[]{String.valueOf(offlineId)});
                            // A log line is written only when exactly one row, the one with this
                            // _id, was changed.
                            if(status == 1)
                                Log.i(TAG, "Status successfully updated");
                        }
                        else {
                            cv.clear();
                            cv.put("http_request_status", String.valueOf(400));
                            // errorMessage is the caught exception's message and may itself be
                            // null.
                            cv.put("failure_reason", errorMessage);
                            int status = mContext.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, cv, "_id=?", new String[]{String.valueOf(offlineId)});
                            if(status == 1)
                                Log.i(TAG, "Failure status successfully updated");
                        }
                        c.moveToNext();
                    }
                }
            }catch(Exception e) {
                Log.e(TAG, "Failed to complete offline sync operations", e);
            }
            finally {
                // Runs whether the loop ends normally or through an exception, closing the cursor
                // if it is still open.
                if(c != null && !c.isClosed())
                    c.close();
            }
        }
    }

    private static String[] projection = new String[] {
            "_id",
            "request_id",
            "client_object_operation",
            "client_object_type",
            "client_object_data",
            "request_time",
            "http_request_status"
    };

    /**
     * The four placeholders are filled in order from selectionArgs: the status, then each
     * operation. A stored operation must therefore match one of these strings to be selected.
     */
    private static final String selection = "http_request_status=? AND (client_object_operation=? OR client_object_operation=? OR client_object_operation=?)";

    private static final String[] selectionArgs = new String[] {
            "PENDING",
            String.valueOf(Operation.CREATE),
            String.valueOf(Operation.UPDATE),
            String.valueOf(Operation.DELETE)
    };
}
