/*
 * Runs an article search on its own thread. When an app code exists and the query is non-empty, it
 * sends a GET request for the query, parses the JSON array reply, and writes each article entry
 * through CursorUtility into the active session's content resolver. Afterwards it sends a local
 * "receivearticles" broadcast carrying the query, so listeners can reload results.
 * LiveChatState.activeSession must be set before run is called.
 */
package app.articles;

import android.content.Intent;
import android.text.TextUtils;

import chat.model.ArticleInfo;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;

import broadcast.LocalBroadcast;
import json.JsonParser;
import app.livechat.LiveChatState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public final class ArticleSearchTask extends Thread {
    public String query;

    public ArticleSearchTask(String query) {
        this.query = query;
    }

    @Override
    public final void run() {
        // Without an app code, or with a null or empty query, the thread ends at once with no
        // request and no broadcast.
        if (ApiClient.getAppCode() != null && !TextUtils.isEmpty(this.query)) {
            InputStream inputStream = null;
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(UrlUtil.b(this.query)).openConnection();
                ApiClient.applyHeaders(httpURLConnection);
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(30000);
                httpURLConnection.setInstanceFollowRedirects(true);
                // Only a 200 reply has its body read; other codes skip parsing and go straight to
                // the broadcast.
                if (httpURLConnection.getResponseCode() == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    StringBuilder stringBuilder = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                    // The body must be a JSON array of objects; a null parse result skips the
                    // loop, and a failed cast lands in the catch below.
                    ArrayList arrayList = (ArrayList) JsonParser.parse(stringBuilder.toString());
                    int i = 0;
                    while (arrayList != null && i < arrayList.size()) {
                        Hashtable hashtable = (Hashtable) arrayList.get(i);
                        // Entries carrying the result count are not articles
                        if (!hashtable.containsKey("res_count")) {
                            CursorUtility.INSTANCE.syncArticles(LiveChatState.activeSession.context.getContentResolver(), new ArticleInfo(hashtable));
                        }
                        i++;
                    }
                }
                // This is reached after any reply that threw nothing, so the broadcast also goes
                // out for non-200 codes, when nothing was stored.
                Intent intent = new Intent("receivearticles");
                intent.putExtra("message", "search_articles");
                intent.putExtra("search_query", this.query);
                LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);

            } catch (Exception e) {
                // Any Exception from the network, parsing or casts ends the task without the
                // broadcast; the only work left is closing the stream if it was opened.
                if (inputStream == null) {
                    return;
                }
                try {
                    inputStream.close();
                    return;
                } catch (IOException closeError) {
                    return;
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                }
            }
        }
    }
}
