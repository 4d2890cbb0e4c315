/*
 * Sends a visitor's leave-message request as JSON over an HTTP PUT on its own thread, then acts on
 * the status code. For a 200 reply, the body is parsed and passed with the conversation id to
 * ChatManager.syncThread.onLeaveMessageSent. For a 400 reply whose error code is 1420, the
 * conversation's rows in two content-provider tables are re-keyed to the chat id "temp_chid", and
 * an a_2 client is built for that chat. Every other outcome broadcasts "onInvalidOperation" on
 * "receivelivechat" and clears AppState.isRefreshing.
 */
package app.leavemessage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import com.zoho.livechat.android.comm.a_2;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.ZohoLDContract;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.chat.ChatManager;
import broadcast.LocalBroadcast;
import json.JsonParser;
import app.livechat.LiveChatState;
import lifecycle.ActivityNameHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the visitor's leave-message request on a background thread.
 */
public final class LeaveMessageSender extends Thread {

	/**
	 * The constructor sets these and run() reads them. responseBody starts empty and gains each
	 * line of whichever stream run() reads.
	 */
	public String userId;
	public String message;
	public String departmentId;
	public String conversationId;
	public String responseBody = "";

	/**
	 * Only stores the values. Nothing is sent until the thread's run() executes.
	 */
	public LeaveMessageSender(String userId, String message, String departmentId, String conversationId) {
		this.userId = userId;
		this.message = message;
		this.departmentId = departmentId;
		this.conversationId = conversationId;
	}

	/**
	 * Runs once per thread. Any exception, whether from network, parsing, a cast or a missing
	 * "error" object, ends up in the catch, and in that case onInvalidOperation is broadcast.
	 */
	@Override
	public final void run() {
		try {
			// The app key fills %1$s, so key "k1" gives
			// "/visitor/v2/k1/conversations/leavemessage" appended to UrlUtil.d().
			final String apiURL = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/leavemessage", ChatUtils.getAppKey());
			URL url = new URL(apiURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// Headers and settings must come before getOutputStream() below, because
			// HttpURLConnection rejects request properties once it is connected.
			ChatUtils.setCommonHeaders(urlConnection);
			// Both limits are in milliseconds, so each is 30 seconds.
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setRequestMethod("PUT");

			// Hashtable throws NullPointerException on null values, so each optional field is
			// checked before put. user_id is put unchecked.
			Map<String, String> visitor = new Hashtable<String, String>();
			visitor.put("user_id", userId);
			// The name is sent only when it is non-null and not blank by ChatUtils.isBlank.
			if (ChatUtils.getVisitorName(true) != null && !ChatUtils.isBlank(ChatUtils.getVisitorName(true))) {
				visitor.put("name", ChatUtils.getVisitorName(true));
			}

			if (LiveChatState.visitorPrefs.getVisitorEmail() != null) {
				visitor.put("email", LiveChatState.visitorPrefs.getVisitorEmail());
			}
			if (LiveChatState.visitorPrefs.getVisitorPhone() != null) {
				visitor.put("phone", LiveChatState.visitorPrefs.getVisitorPhone());
			}
			if (ChatUtils.getAvuid() != null) {
				visitor.put("avuid", ChatUtils.getAvuid());
			}
			if (ChatUtils.getCvuid() != null) {
				visitor.put("cvuid", ChatUtils.getCvuid());
			}
			// The screen name of the current activity, left out when the lookup returns null.
			String page = ActivityNameHelper.ScreenNameLookup.getScreenName(LiveChatState.activeSession.currentActivity);
			if(page!=null)
				visitor.put("page_title", page);
			visitor.put("platform", "Android");

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("visitor", visitor);
			params.put("app_id", ChatUtils.getAppId());
			params.put("message", message);
			params.put("department_id", departmentId);
			// department_id and ack_key both carry departmentId.
			params.put("ack_key", departmentId);

			OutputStream os = urlConnection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			// JSONObject(Map) wraps the nested visitor map as a JSON object inside the body.
			JSONObject data = new JSONObject(params);
			writer.write(data.toString());
			writer.flush();
			// Closing the writer finishes the request body before the response code is read.
			writer.close();

			// Three branches: 200, 400 and everything else.
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = urlConnection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				// Lines are joined without separators, which drops newlines but leaves the JSON
				// parseable.
				while ((line = reader.readLine()) != null) {
					responseBody += line;
				}
				reader.close();
				// The cast expects the top-level JSON to be an object. Any other shape throws into
				// the catch.
				Hashtable<String, Object> response = (Hashtable<String, Object>) JsonParser.parse(responseBody);
				ChatManager.syncThread.onLeaveMessageSent(response, conversationId);
			} else if (responseCode == 400) {
				InputStream inputStream = urlConnection.getErrorStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				while ((line = reader.readLine()) != null) {
					responseBody += line;
				}
				reader.close();

				Hashtable<String, Object> response = (Hashtable<String, Object>) JsonParser.parse(responseBody);
				Hashtable<String, Object> error = (Hashtable<String, Object>) response.get("error");
				// Stays 0 when "code" is absent. For example, {"error":{}} gives 0 and takes the
				// broadcast branch, while {"error":{"code":1420}} takes the re-key branch.
				int errorCode = 0;
				if (error.containsKey("code")) {
					errorCode = ChatUtils.toInteger(error.get("code")).intValue();
				}

				if (errorCode == 1420) {
					// Move the conversation's chat and messages to a temporary chat id and reconnect
					ContentValues cv = new ContentValues();
					ContentResolver cr = LiveChatState.activeSession.context.getContentResolver();
					cv.put("CHATID", "temp_chid");
					String criterion = "CONVID=?";
					String[] cArgs = { conversationId };
					// Both tables are updated for every row whose CONVID matches the conversation.
					cr.update(ZohoLDContract.c_2.a, cv, criterion, cArgs);

					cv = new ContentValues();
					cv.put("CHATID", "temp_chid");
					criterion = "CONVID=?";
					String[] conArgs = { conversationId };
					cr.update(ZohoLDContract.d_2.a, cv, criterion, conArgs);

					// Must follow both updates, because the chat is looked up by the id they just
					// wrote.
					SalesIQChat chat = ChatUtils.getChat("temp_chid");
					a_2 client = new a_2(chat, ChatUtils.getDepartment(chat.P), false, false);
					client.a();
				} else {
					Intent localIntent = new Intent("receivelivechat");
					localIntent.putExtra("message", "onInvalidOperation");
					LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(localIntent);
					// Cleared after the broadcast, as in the other failure branches.
					AppState.isRefreshing = false;
				}
			} else {
				InputStream inputStream = urlConnection.getErrorStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				while ((line = reader.readLine()) != null) {
					responseBody += line;
				}
				reader.close();
				// Here the error body is only collected into responseBody. It is never parsed.
				Intent localIntent = new Intent("receivelivechat");
				localIntent.putExtra("message", "onInvalidOperation");
				LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(localIntent);
				AppState.isRefreshing = false;
			}
			// Reached only after a branch finishes without throwing.
			urlConnection.disconnect();

			if (AppState.loggingEnabled) {
			}
		} catch (Exception e) {
			if (AppState.loggingEnabled) {
			}
			Intent localIntent = new Intent("receivelivechat");
			localIntent.putExtra("message", "onInvalidOperation");
			LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(localIntent);
			// Every failure path (400 with another code, other statuses, any exception) leaves
			// isRefreshing false. The 200 and 1420 paths leave it untouched.
			AppState.isRefreshing = false;
		}
	}

}
