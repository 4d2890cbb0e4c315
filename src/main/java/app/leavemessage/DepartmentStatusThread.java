/*
 * Fetches per-department presence for one app on a background thread, writes each returned status
 * into the cached channel JSON held in shared preferences, and records whether any department is
 * available. After saving, it sends a local "appstatus" broadcast and posts a
 * DepartmentStatusNotifier carrying the overall flag to the active session's handler. Any
 * exception is swallowed, so a failure part way leaves earlier steps done and later ones skipped.
 */
package app.leavemessage;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import app.articles.ChatUtils;
import app.chat.UiUtils;
import json.JsonParser;
import app.livechat.LiveChatState;

public final class DepartmentStatusThread extends Thread {

  /**
   * App identifier placed in the presence URL path; set once by the constructor.
   */
  public String appId;

  public DepartmentStatusThread(String appId) {

    this.appId = appId;
  }

  @Override
  public void run() {

    // Declared outside the try so the finally block can close the response stream on every path.
    InputStream is = null;
    try {

      // %1$s takes the portal key and %2$s the appId, giving
      // /visitor/v2/{portalKey}/apps/{appId}/presence under the server URL.
      String API =
          UrlUtil.getServerUrl()
              + String.format(
                  "/visitor/v2/%1$s/apps/%2$s/presence", ChatUtils.getPortalKey(), appId);
      URL url = new URL(API);
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
      ChatUtils.prepareConnection(urlConnection);
      // Both timeouts are 30 seconds, given in milliseconds.
      urlConnection.setConnectTimeout(30000);
      urlConnection.setReadTimeout(30000);
      urlConnection.setInstanceFollowRedirects(true);
      urlConnection.setRequestMethod("GET");

      int code = urlConnection.getResponseCode();
      // Any other status code skips all processing, so preferences, broadcast and handler post are
      // left untouched.
      if (code == 200) {

        StringBuilder builder = new StringBuilder();
        is = urlConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String tempStr = null;
        // readLine drops line terminators, so the body is joined into one string without newlines
        // before JSON parsing.
        while ((tempStr = reader.readLine()) != null) {
          builder.append(tempStr);
        }

        // Stays false unless at least one department reports "available", compared
        // case-insensitively.
        boolean appStatus = false;

        // Starts as an empty table for when no cached channel string exists.
        Hashtable initData = new Hashtable();
        SharedPreferences prefs = UiUtils.getPreferences();

        // Only departments already in this cached list are updated; response departments with no
        // matching cached id are not added.
        ArrayList departmentFromStore = new ArrayList();
        if (prefs != null) {
          String channelStr = prefs.getString("android_channel", null);
          if (channelStr != null) {
            initData = (Hashtable) JsonParser.parse(channelStr);
            if (initData != null) {
              if (initData.containsKey("departments")) {
                departmentFromStore = ((ArrayList) initData.get("departments"));
              }
            }
          }
        }

        Hashtable response = ((Hashtable) JsonParser.parse(builder.toString()));
        if (response != null && response.containsKey("data")) {
          Hashtable data = ((Hashtable) response.get("data"));
          if (data.containsKey("departments")) {
            ArrayList dept = (ArrayList) data.get("departments");
            if (dept != null) {
              for (int m = 0; m < dept.size(); m++) {
                Hashtable depInfo = (Hashtable) dept.get(m);
                // Entries without a status key are ignored both for the availability flag and for
                // the cache update.
                if (depInfo.containsKey("status")) {
                  String status = ChatUtils.toSafeString(depInfo.get("status"));
                  if (status.equalsIgnoreCase("available")) {
                    appStatus = true;
                  }

                  String id = ChatUtils.toSafeString(depInfo.get("id"));
                  // Matches by id, case-insensitively; the first match is updated and the loop
                  // stops.
                  for (int k = 0; k < departmentFromStore.size(); k++) {
                    Hashtable depm = (Hashtable) departmentFromStore.get(k);
                    if (id.equalsIgnoreCase(ChatUtils.toSafeString(depm.get("id")))) {
                      depm.put("status", status);
                      departmentFromStore.set(k, depm);
                      break;
                    }
                  }
                }
              }
            }
          }
        }

        // Written back even when the response had no departments, in which case the cached list is
        // saved unchanged.
        initData.put("departments", departmentFromStore);
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          // apply writes to disk asynchronously, but later reads through the same preferences
          // already see the new values.
          editor.putBoolean("embedstatus", appStatus);
          editor.putString("android_channel", JsonParser.toJson(initData));
          editor.apply();
        }

        // Local broadcast with action "receivelivechat" and message "appstatus" tells in-process
        // receivers that the stored status changed.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "appstatus");
        LocalBroadcastManager.getInstance(LiveChatState.activeSession.application).sendBroadcast(intent);

        try {
          // Hands the overall flag to the session handler's thread; a failure here is ignored on
          // its own.
          LiveChatState.activeSession.handler.post(new DepartmentStatusNotifier(appStatus));
        } catch (Exception e) {
          // ignored
        }
      }
    } catch (Exception e) {
      // ignored
    } finally {
      // Only the input stream is closed; errors while closing are ignored.
      try {
        if (is != null) is.close();
      } catch (Exception e) {
        // ignored
      }
    }
  }
}
