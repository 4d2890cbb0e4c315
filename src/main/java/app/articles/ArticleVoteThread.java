/*
 * Sends a visitor's vote or view action for one article to the server on a background thread and
 * copies an accepted result into the local articles table. run builds the request path from the
 * current screen name and articleId and posts the action as JSON. It then parses the reply with
 * JsonParser and updates the stored rating and like or dislike count through the content resolver.
 * Last, it tells receivers through a local broadcast, except for viewed actions.
 */
package app.articles;

import android.content.ContentValues;
import android.content.Intent;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

import app.livechat.LiveChatState;
import json.JsonParser;

public final class ArticleVoteThread extends Thread {
    public String action;
    public String articleId;
    /**
     * The caller's current like or dislike count; run stores count + 1 when the server confirms a
     * vote of that kind, so 5 becomes 6.
     */
    public int count;

    public ArticleVoteThread(String str, String str2, int i) {
        this.articleId = str;
        this.action = str2;
        this.count = i;
    }

    public final void run() {
        // Without a screen name no URL can be built, so the thread ends at once and sends no
        // broadcast either.
        if (ChatUtils.getScreenName() != null) {
            try {
                boolean z;
                // The screen name and article id fill the two path slots, giving
                // /visitor/v2/{screen}/articles/{id}/vote on the base URL from UrlUtil.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/articles/%2$s/vote", new Object[]{ChatUtils.getScreenName(), this.articleId})).openConnection();
                ChatUtils.setRequestHeaders(httpURLConnection);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(30000);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("action", this.action);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(jSONObject.toString());
                outputStreamWriter.flush();
                outputStreamWriter.close();
                // z is the status sent in the broadcast; it stays false unless the reply is 200,
                // parses, and names this article.
                z = false;
                if (httpURLConnection.getResponseCode() == 200) {
                    try {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        StringBuilder stringBuilder = new StringBuilder();
                        while (true) {
                            int read = inputStream.read();
                            if (read == -1) {
                                break;
                            }
                            stringBuilder.append((char) read);
                        }
                        inputStream.close();
                        String trim = stringBuilder.toString().trim();
                        // An empty or whitespace-only body skips the parse and leaves the status
                        // false.
                        if (trim.length() > 0) {
                            boolean z2 = AppState.loggingEnabled;
                            Hashtable hashtable = (Hashtable) JsonParser.parse(trim);
                            if (hashtable != null) {
                                Integer num;
                                // type comes back as a list whose first element is the result
                                // type; a missing list counts as type 0, which matches neither
                                // count branch below.
                                ArrayList arrayList = (ArrayList) hashtable.get("type");
                                if (arrayList != null) {
                                    num = new Integer(ChatUtils.toInt(arrayList.get(0)));
                                } else {
                                    num = new Integer(0);
                                }
                                // The id field holds a JSON array as a string, so it is parsed a
                                // second time, and only its first element is compared with
                                // articleId.
                                ArrayList arrayList2 = (ArrayList) JsonParser.parse(ChatUtils.asString(hashtable.get("id")));
                                if (arrayList2 != null) {
                                    // The row is updated only when the first id equals articleId
                                    // and the type is not 2; any other reply leaves the table
                                    // untouched and the status false.
                                    if (!(!String.valueOf(arrayList2.get(0)).equals(this.articleId) || num.intValue() == 2)) {
                                        z = true;
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("RATED_TYPE", num);
                                        // Type 3 writes LIKES and type 4 writes DISLIKES, while
                                        // other accepted types store only RATED_TYPE. Example:
                                        // count 5 with type 4 stores DISLIKES 6.
                                        if (num.intValue() == 3) {
                                            contentValues.put("LIKES", Integer.valueOf(this.count + 1));
                                        } else if (num.intValue() == 4) {
                                            contentValues.put("DISLIKES", Integer.valueOf(this.count + 1));
                                        }
                                        LiveChatState.activeSession.context.getContentResolver().update(ZohoLDContract.b_2.a, contentValues, "ARTICLE_ID =? ", new String[]{this.articleId});
                                        z = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception unused) {
                        // A read, parse or cast failure inside the 200 branch is swallowed here,
                        // so the broadcast below still goes out, with status false.
                        boolean z3 = AppState.loggingEnabled;
                    }
                }
                // Viewed actions are posted to the server but never announced; every other action
                // broadcasts articles_vote with the article id, action and status to
                // receivearticles receivers.
                if (!this.action.equalsIgnoreCase("viewed")) {
                    Intent intent = new Intent("receivearticles");
                    intent.putExtra("message", "articles_vote");
                    intent.putExtra("articleId", this.articleId);
                    intent.putExtra("action", this.action);
                    intent.putExtra("status", z);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
                }
            } catch (Exception unused2) {
                // Connection, header or write failures land here, and no broadcast is sent for
                // them.
                boolean z2 = AppState.loggingEnabled;
            }
        }
    }
}
