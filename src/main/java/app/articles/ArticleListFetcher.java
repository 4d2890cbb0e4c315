/*
 * Fetches the visitor's article list on its own thread, optionally filtered by category and capped
 * by limit. On a 200 reply whose "object" is "list", it marks the category as synced through
 * ChatUtils and stores each article with CursorUtility.syncArticles. After any 200 reply it
 * records the category, or "all", in AppState.recentSearches and broadcasts "receivearticles". A
 * non-200 reply has its error JSON parsed but sends no broadcast. Because limit is public, it can
 * be changed after construction and before start.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.Intent;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;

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
import chat.model.ArticleInfo;

public final class ArticleListFetcher extends Thread {

	public String categoryId;
	public int limit;

	public ArticleListFetcher(String categoryId) {
		this.categoryId = categoryId;
		// The default is 99; setting limit to 0 leaves the limit parameter out of the URL.
		this.limit = 99;
	}

	@Override
	public final void run() {

		if (ChatUtils.getVisitorId() == null) {
			return;
		}

		InputStream is = null;

		try {

			String url = UrlUtil.d() + String.format("/visitor/v2/%1$s/articles", ChatUtils.getVisitorId());

			url = url + "?app_id=" + ChatUtils.getAppId();

			// For example, category "7" gives "?app_id=a1&category_id=7&limit=99", and a null or
			// empty category gives "?app_id=a1&limit=99".
			if (this.categoryId != null && this.categoryId.length() > 0) {
				url = url + "&category_id=" + this.categoryId;
			}
			if (this.limit != 0) {
				url = url + "&limit=" + this.limit;
			}

			if (AppState.loggingEnabled) {
			}

			final URL conUrl = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) conUrl.openConnection();

			ChatUtils.applyHeaders(conn);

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
					result = result + line;
				}
				Hashtable<String, Object> obj = (Hashtable<String, Object>) JsonParser.parse(result);
				String object = ChatUtils.toText(obj.get("object"));
				if (AppState.loggingEnabled) {
				}
				// markCategorySynced receives categoryId as it is, so it may be null.
				if ("list".equalsIgnoreCase(object)) {
					ChatUtils.markCategorySynced(categoryId);
					ArrayList<Hashtable<String, Object>> articlesArray = (ArrayList<Hashtable<String, Object>>) obj.get("data");
					// A reply with no data array still counts as synced, and nothing is stored.
					if (articlesArray != null) {
						for (int i = 0; i < articlesArray.size(); i++) {
							// Each article is stored one at a time and nothing is deleted first,
							// so stored articles missing from the reply stay.
							Hashtable<String, Object> articleInfoObj = (Hashtable<String, Object>) articlesArray.get(i);
							ContentResolver cr = LiveChatState.activeSession.context.getContentResolver();
							CursorUtility.INSTANCE.syncArticles(cr, new ArticleInfo(articleInfoObj));
						}
					}
				}

				// a fetch without a category is recorded under "all"
				if (this.categoryId == null) {
					AppState.recentSearches.add("all");
				} else {
					// An empty categoryId reaches this branch and is recorded as the empty string,
					// not as "all".
					AppState.recentSearches.add(this.categoryId);
				}
				// This broadcast is outside the "list" check, so it goes out for every 200 reply
				// that parses.
				Intent broadCastIntent = new Intent("receivearticles");
				broadCastIntent.putExtra("message", "articles");
				LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(broadCastIntent);

			} else {
				// The error stream is also put in is so that finally closes it. If getErrorStream
				// returns null, the reader constructor throws NullPointerException, which the
				// catch absorbs.
				InputStream errorStream = is = conn.getErrorStream();
				InputStreamReader isr = new InputStreamReader(errorStream);
				BufferedReader rd = new BufferedReader(isr);
				String line = "";
				while ((line = rd.readLine()) != null) {
					result = result + line;
				}
				Hashtable<String, Object> obj = (Hashtable<String, Object>) JsonParser.parse(result);

				if (obj.containsKey("error")) {
					Hashtable<String, Object> error = (Hashtable<String, Object>) obj.get("error");
					if (error.containsKey("code")) {
						// The code is read with ChatUtils.toInteger. Code 17001 is checked against
						// the message "Invalid Category Id", and code 1007 against the param
						// "category_id".
						if (17001 == ChatUtils.toInteger(error.get("code")).intValue()) {
							if (error.containsKey("message")) {
								if ("Invalid Category Id".equalsIgnoreCase(ChatUtils.toText(error.get("message")))) {
								}
							}
						} else if (1007 == ChatUtils.toInteger(error.get("code")).intValue()) {
							if ("category_id".equalsIgnoreCase(ChatUtils.toText(error.get("param")))) {
							}
						}
					}
				}
				// Closing rd also closes errorStream, so the is.close in finally runs on a stream
				// that is already closed.
				rd.close();
			}
		} catch (Exception e) {
			if (AppState.loggingEnabled) {
			}
		} finally {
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
