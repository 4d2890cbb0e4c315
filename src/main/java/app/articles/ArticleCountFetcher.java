/*
 * Runs on its own thread and asks the server for the visitor's article category list. On a 200
 * reply it replaces the locally stored categories, through the content resolver, with the parsed
 * ones. Once the request finishes without an exception, whatever the reply code, it sets
 * AppState.isAllowed and sends a local "receivearticles" broadcast; an exception skips both. It
 * needs a visitor id and an active LiveChatState session context.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.Intent;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import json.JsonParser;
import chat.model.CategoryInfo;

public final class ArticleCountFetcher extends Thread {

	@Override
	public final void run() {

		// The visitor id is part of the URL path, so without one the thread ends quietly and
		// nothing is broadcast.
		if (ChatUtils.getVisitorId() == null) {
			return;
		}

		InputStream is = null;

		try {

			// For example, visitor "v1" and app id "a1" give the base followed by
			// "/visitor/v2/v1/articles/count?app_id=a1".
			String url = UrlUtil.d() + String.format("/visitor/v2/%1$s/articles/count", ChatUtils.getVisitorId());
			url = url + "?app_id=" + ChatUtils.getAppId();


			if (AppState.loggingEnabled) {
			}

			final URL conUrl = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) conUrl.openConnection();

			ChatUtils.applyHeaders(conn);

			// Both timeouts are 30 seconds; a timeout throws into the catch, so no broadcast is
			// sent.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);

			int respCode = conn.getResponseCode();
			String result = "";
			if (respCode == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader rd = new BufferedReader(isr);
				String line = "";
				while ((line = rd.readLine()) != null) {
					// readLine drops line breaks, so the lines are joined with nothing between
					// them before JSON parsing.
					result = result + line;
				}

				Hashtable<String, Object> obj = (Hashtable<String, Object>) JsonParser.parse(result);

				// The list is nested: the top-level "data" object holds another "data" array. If
				// the outer object is missing, the lookup throws and the catch ends the run.
				Hashtable<String, Object> data = (Hashtable<String, Object>) obj.get("data");
				ArrayList<Hashtable<String, Object>> categories = (ArrayList<Hashtable<String, Object>>) data.get("data");
				// A null list skips the delete and keeps the stored categories, while an empty
				// list still clears them.
				if (categories != null) {
					if (AppState.loggingEnabled) {
					}
					ContentResolver cr = LiveChatState.activeSession.context.getContentResolver();

					// replace the stored categories with the fresh list
					CursorUtility.INSTANCE.delete(cr, ZohoLDContract.a_2.a, null, null);
					for (int i = 0; i < categories.size(); i++) {
						Hashtable<String, Object> categoryObj = categories.get(i);
						CursorUtility.INSTANCE.syncArticleCategories(cr, new CategoryInfo(categoryObj));
					}
				}

			} else {
				// The error body is read to its end and the reader is closed, which also closes
				// errorStream; the text is never parsed.
				InputStream errorStream = conn.getErrorStream();
				if (errorStream != null) {
					InputStreamReader isr = new InputStreamReader(errorStream);
					BufferedReader rd = new BufferedReader(isr);
					String line = "";
					while ((line = rd.readLine()) != null) {
						result = result + line;
					}
					rd.close();
				}
			}

			// Reached after both 200 and non-200 replies, so listeners are told to refresh even
			// after a server error.
			AppState.isAllowed = true;
			Intent broadCastIntent = new Intent("receivearticles");
			broadCastIntent.putExtra("message", "articles");
			LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(broadCastIntent);

		} catch (Exception e) {
			if (AppState.loggingEnabled) {
			}
		} finally {
			// Only the success stream is held in is; the error stream was already closed through
			// rd.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					if (AppState.loggingEnabled) {
					}
				}
			}
		}
	}
}
