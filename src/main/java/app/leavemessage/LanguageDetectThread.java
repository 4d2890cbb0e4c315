/*
 * Sets or clears the detected language of a conversation on a background thread. With enable true
 * it POSTs a JSON body carrying language_code to the conversation's detected_language path; with
 * enable false it sends DELETE to the same path. Status 200 or 204 counts as success and nothing
 * is kept; any other status reads the error body into response.
 */
package app.leavemessage;

import com.zoho.livechat.android.constants.UrlUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import app.articles.AppState;
import app.articles.ChatUtils;

public final class LanguageDetectThread extends Thread
{
    /**
     * Stays null unless a non-success status is read, since only the error branch assigns it.
     */
    public String response;
    public final String chatId;
    public final String languageCode;
    public boolean enable;

    public LanguageDetectThread(String chatId, String languageCode, boolean enable)
    {
        this.chatId = chatId;
        this.languageCode = languageCode;
        this.enable = enable;
    }

    @Override
    public final void run()
    {
        // Network and stream exceptions all end in the catch below, so a failed request is not
        // reported to anyone.
        try
        {
            String url = UrlUtil.d();
            String TARGET_PATH = String.format("/visitor/v2/%1$s/conversations/%2$s/detected_language", ChatUtils.getScreenName(), this.chatId);
            url = url + TARGET_PATH;
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
            // Headers go on before getOutputStream, because request properties can no longer be
            // set once the connection is open.
            ChatUtils.addHeaders(connection);

            if(enable){
                connection.setRequestMethod("POST");
                HashMap<String, String> jsonMap = new HashMap<>();
                // Example: languageCode fr yields the body {"language_code":"fr"}, written as
                // UTF-8.
                jsonMap.put("language_code", this.languageCode);
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(new JSONObject(jsonMap).toString());
                writer.flush();
                writer.close();
            }else {
                connection.setRequestMethod("DELETE");
            }

            int statusCode = connection.getResponseCode();
            if(statusCode == 204 || statusCode == 200){
                boolean loggingEnabled = AppState.loggingEnabled;
            }else{
                boolean loggingEnabled = AppState.loggingEnabled;
                InputStream is = connection.getErrorStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = "";
                // The field starts null, so it is reset to empty first; otherwise concatenation
                // would prefix the body with the text null.
                if (response == null) {
                    response = "";
                }
                while ((line = br.readLine()) != null) {
                    response += line;
                }
                br.close();

                loggingEnabled = AppState.loggingEnabled;
            }
        }
        catch (Exception exception)
        {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
    }
}
