/*
 * Fetches one article by id for the current visitor on its own thread and stores it with
 * CursorUtility.syncArticles. After that it broadcasts "receivearticles" with the article id
 * attached. Unlike the count fetcher, it broadcasts only when a 200 reply has been parsed and
 * stored. Other reply codes and exceptions end the run without any notice.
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
import java.util.Hashtable;

import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import json.JsonParser;
import chat.model.ArticleInfo;

public final class ArticleFetcher extends Thread {

	public String articleId;

	public ArticleFetcher(String articleId) {
		this.articleId = articleId;
	}

	@Override
	public final void run() {

		// Both ids go into the URL path, so a null in either one ends the thread before any
		// request is made.
		if (ChatUtils.getVisitorId() == null || this.articleId == null) {
			return;
		}

		InputStream is = null;

		try {

			// For example, visitor "v1" and article "42" give the base followed by
			// "/visitor/v2/v1/articles/42"; unlike the other fetchers, there is no app_id query.
			String url = UrlUtil.d() + String.format("/visitor/v2/%1$s/articles/%2$s", ChatUtils.getVisitorId(), this.articleId);

			final URL conUrl = new URL(url);

			if (AppState.loggingEnabled) {
			}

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

				if (AppState.loggingEnabled) {
				}

				Hashtable<String, Object> obj = (Hashtable<String, Object>) JsonParser.parse(result);

				// The article is under the top-level "data" key. If the reply is not a JSON
				// object, the cast throws and the catch skips both the store and the broadcast.
				Hashtable<String, Object> articleInfoObj = (Hashtable<String, Object>) obj.get("data");
				ContentResolver cr = LiveChatState.activeSession.context.getContentResolver();
				CursorUtility.INSTANCE.syncArticles(cr, new ArticleInfo(articleInfoObj));

				Intent broadCastIntent = new Intent("receivearticles");
				broadCastIntent.putExtra("message", "articles");
				// Only this fetcher adds article_id; the count and list fetchers send the same
				// action with just the message extra.
				broadCastIntent.putExtra("article_id", this.articleId);
				LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(broadCastIntent);

			}
		} catch (Exception e) {
			if (AppState.loggingEnabled) {
			}
		} finally {
			// Only the 200 stream is ever assigned to is.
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
