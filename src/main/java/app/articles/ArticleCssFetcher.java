/*
 * Downloads the article stylesheet for the given app code on its own thread. When a 200 reply has
 * a non-blank body, it stores the trimmed text under "article_css" in the preferences from
 * UiUtils. Non-200 replies, blank bodies and exceptions leave any stored stylesheet as it was.
 */
package app.articles;

import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;

import app.chat.UiUtils;
import com.zoho.livechat.android.constants.UrlUtil;

public final class ArticleCssFetcher extends Thread {

	public String appCode;

	public ArticleCssFetcher(String appCode) {
		this.appCode = appCode;
	}

	@Override
	public final void run() {
		InputStream is = null;

		try {

			// For example, appCode "abc" gives the base followed by
			// "/salesiq/abc/styles/androidarticle.css"; a null appCode is formatted as "null".
			final URL url = new URL(UrlUtil.d() + String.format("/salesiq/%1$s/styles/androidarticle.css", this.appCode));

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			ChatUtils.applyHeaders(conn);

			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);

			int respCode = conn.getResponseCode();

			if (respCode == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader rd = new BufferedReader(isr);
				String line = "";
				String css = "";
				while ((line = rd.readLine()) != null) {
					// Each line keeps its line break, so adjacent lines do not run together.
					css = css + line + "\n";
				}

				// A blank body is skipped so that an empty download never replaces a stored
				// stylesheet.
				if (css.trim().length() > 0) {
					final SharedPreferences.Editor prefsEditor = UiUtils.getPreferences().edit();
					prefsEditor.putString("article_css", css.trim());
					// apply writes in the background, so run can return before the value reaches
					// disk.
					prefsEditor.apply();
				}
			}
		} catch (Exception e) {
			ThreadPoolExecutor executor = ChatUtils.executor;
			if (AppState.loggingEnabled) {
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
