/*
 * Fetches visitor configuration for a visitor id and session id, parses the form in the first
 * response entry, and stores either a conversation prompt or the whole form in shared AppState
 * fields. Blank message texts that carry input-card or suggestion metadata are filled with
 * localized prompt strings from the application. When done, it posts to the session handler so the
 * registered listener, cast to ChatActivity, re-handles its current intent. Any exception is
 * swallowed and skips that post.
 */
package app.leavemessage;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import app.articles.AppState;
import app.articles.ChatUtils;
import json.JsonParser;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import chat.model.ChatForm;
import chat.model.ChatMessage;
import chat.model.MessageMeta;

public final class VisitorConfigThread extends Thread {

  /**
   * Both come from the constructor's avuid and lsid arguments and are sent as query parameters.
   */
  public String sessionId, visitorId;

  public VisitorConfigThread(String avuid, String lsid) {

    visitorId = avuid;
    sessionId = lsid;
  }

  /**
   * Read on the handler thread when the posted runnable runs; if it is null then, the post does
   * nothing.
   */
  public ChatCallback listener;


  /**
   * Declares no methods; when invoked, the listener is cast to ChatActivity.
   */
  public interface ChatCallback {}

  @Override
  public void run() {

    String API = UrlUtil.getServerUrl() + "/" + ChatUtils.getPortalKey() + "/fetchvisitorconfigurations.ls";
    // The ids are appended as raw query values.
    API = API + "?avuid=" + visitorId + "&lsid=" + sessionId;

    // When context should not be kept, clear_context=true is added to the request.
    if (!ChatUtils.shouldKeepContext()) {
      API = API + "&clear_context=true";
    }

    try {
      HttpURLConnection urlConnection = (HttpURLConnection) new URL(API).openConnection();
      ChatUtils.prepareConnection(urlConnection);
      urlConnection.setConnectTimeout(30000);
      urlConnection.setReadTimeout(30000);
      urlConnection.setInstanceFollowRedirects(true);
      int code = urlConnection.getResponseCode();
      if (code == 200) {
        StringBuilder builder = new StringBuilder();
        InputStream is = urlConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String tempStr = null;
        // The reader and connection are closed in finally even if reading fails.
        try {
          while ((tempStr = reader.readLine()) != null) {
            builder.append(tempStr);
          }
        } finally {
          reader.close();
          urlConnection.disconnect();
        }
        String responseStr = builder.toString();

        // Expects a JSON array whose first element holds an objString table with a form entry; any
        // other shape throws and is swallowed, so nothing is posted.
        ArrayList chatList = (ArrayList) JsonParser.parse(responseStr);
        Hashtable properties = (Hashtable) chatList.get(0);
        Hashtable objString = (Hashtable) properties.get("objString");

        Hashtable formHash = (Hashtable) objString.get("form");

        // An empty form table sets the flag true and skips form handling; a null form goes to the
        // else branch.
        if (formHash != null && formHash.isEmpty()) {

          AppState.isInForeground = true;
        } else {

          AppState.isInForeground = false;

          ChatForm chatForm = new ChatForm(formHash);
          ArrayList<ChatMessage> messages = chatForm.messages;
          for (ChatMessage chatMessage : messages) {
            // Only messages with metadata and whitespace-only text are rewritten; others keep
            // their text.
            if (chatMessage.meta != null && chatMessage.text.trim().length() == 0) {

              // Stays empty when the input card type is none of the four handled types, so such a
              // message ends with empty text.
              String text = "";
              if (chatMessage.meta.inputCard != null) {
                MessageMeta.InputCard inputCard = chatMessage.meta.inputCard;
                String type = inputCard.type;
                if (type.equalsIgnoreCase("visitor_name")) {
                  text = LiveChatState.activeSession.application.getString(StringRes.livechat_messages_prechatform_conversation_name);
                } else if (type.equalsIgnoreCase("visitor_email")) {
                  text = LiveChatState.activeSession.application.getString(StringRes.livechat_messages_prechatform_conversation_email);
                } else if (type.equalsIgnoreCase("visitor_phone")) {
                  text = LiveChatState.activeSession.application.getString(StringRes.livechat_messages_prechatform_conversation_phone);
                } else if (type.equalsIgnoreCase("campaign")) {
                  text = LiveChatState.activeSession.application.getString(StringRes.livechat_messages_prechatform_conversation_campaign);
                }
              } else if (chatMessage.meta.suggestions != null) {
                text = LiveChatState.activeSession.application.getString(StringRes.livechat_messages_prechatform_conversation_dept);
              }

              chatMessage.text = text;
            }
          }

          // Conversation forms keep their last message in AppState.callback; any other form type
          // is stored whole in AppState.sessionInfo.
          if (chatForm.formType.equalsIgnoreCase("conversation")) {
            AppState.callback = (ChatMessage) messages.get(messages.size() - 1);
          } else {
            AppState.sessionInfo = chatForm;
          }
        }

        // Runs the listener call on the session handler's thread rather than on this background
        // thread.
        LiveChatState.activeSession.handler.post(
            new Runnable() {

              @Override
              public void run() {
                ChatCallback callback = listener;
                if (callback != null) {
                  ChatActivity chatActivity = ((ChatActivity) callback);
                  // Re-handles the activity's current intent after the AppState fields above have
                  // been updated.
                  chatActivity.handleIntent(chatActivity.getIntent());
                }
              }
            });
      }
    } catch (Exception e) {
      // ignored
    }
  }
}
