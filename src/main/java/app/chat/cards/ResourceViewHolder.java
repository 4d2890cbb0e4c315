/*
 * Binds a resource card showing a type label, a title, and a creator name and avatar, and opens
 * the linked article when the card is tapped. Creator details come from primaryInfo, or from
 * fallbackInfo only when primaryInfo is null. loadCreatorIcon shows a theme-based default avatar
 * first, then loads a cached file or downloads it, using the view tag to drop results meant for a
 * recycled holder. ArticleClickListener looks the article up in the local articles table, syncs a
 * minimal record when it is missing, and then starts ArticlesActivity.
 */
package app.chat.cards;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.utils.ImageUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import listeners.CalendarCallbacks;
import listeners.DownloadCallback;
import app.chat.UiUtils;
import downloads.FileDownloadManager;
import drawables.DrawableLoader;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.ArticleInfo;
import chat.model.CardContent;
import chat.model.ChatRecord;
import glide.request.LoadCallback;

public final class ResourceViewHolder extends BotMessageViewHolder implements View.OnClickListener {

    public LinearLayout parentLayout;
    public TextView titleView;
    public TextView typeView;
    public ImageView creatorIconView;
    public TextView creatorNameView;

    public ResourceViewHolder(View view, boolean sender, CalendarCallbacks callbacks){
        super(view,sender);
        this.callbacks=callbacks;
        parentLayout = view.findViewById(ViewIds.resourceview_parent);
        // The card width is fixed once at construction to the maximum suggestion width, not
        // recomputed on bind.
        RelativeLayout.LayoutParams paramsnew = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(paramsnew);
        LinearLayout resourceLayout = view.findViewById(ViewIds.resourceview_layout);
        int radius = UiUtils.dpToPx(12);
        resourceLayout.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(resourceLayout.getContext(), ColorRes.siq_backgroundcolor), radius, 0, -1));
        typeView = view.findViewById(ViewIds.resource_type);
        int accentColor = ThemeUtils.resolveThemeColor(typeView.getContext(), ColorRes.colorAccent);
        typeView.setTextColor(accentColor);
        typeView.setTypeface(UiUtils.mediumTypeface);
        titleView = view.findViewById(ViewIds.resource_title);
        titleView.setTextColor(ThemeUtils.resolveThemeColor(titleView.getContext(), android.R.attr.textColorPrimary));
        titleView.setTypeface(UiUtils.mediumTypeface);
        creatorIconView = view.findViewById(ViewIds.creator_profile_icon);
        creatorNameView = view.findViewById(ViewIds.creator_name);
        creatorNameView.setTextColor(ThemeUtils.resolveThemeColor(creatorNameView.getContext(), android.R.attr.textColorSecondary));
        creatorNameView.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public final void bind(SalesIQChat chat, ChatRecord chatRecord, boolean showLastCheckBox) {
        super.bind(chat, chatRecord, showLastCheckBox);
        CardContent cardContent = chatRecord.msgMeta;
        // With null metadata or a null type nothing here runs, so the views keep whatever a
        // previous bind set.
        if (cardContent != null && cardContent.type != null) {
            Hashtable primaryInfo = cardContent.primaryInfo;
            if (primaryInfo != null) {
                String name = ChatUtils.stringOf(primaryInfo.get("name"));
                creatorNameView.setText(name);
                String id = ChatUtils.stringOf(primaryInfo.get("id"));
                loadCreatorIcon(id);
            } else {
                Hashtable fallbackInfo = cardContent.fallbackInfo;
                if (fallbackInfo != null) {
                    String name = ChatUtils.stringOf(fallbackInfo.get("name"));
                    creatorNameView.setText(name);
                    String id = ChatUtils.stringOf(fallbackInfo.get("id"));
                    loadCreatorIcon(id);
                }
            }
            String type = cardContent.type;
            // Only the article type sets a label; for other types typeView keeps its existing
            // text.
            if (type != null && type.equalsIgnoreCase("article")) {
                typeView.setText(typeView.getContext().getResources().getString(StringRes.livechat_common_article));
            }
            titleView.setText(cardContent.title);
        }

        // The listener is created even for null metadata; ArticleClickListener then does nothing
        // on tap.
        parentLayout.setOnClickListener(new ArticleClickListener(cardContent));
    }

    @Override
    public final void onClick(View view) {

    }

    public final void loadCreatorIcon(String id) {
        // Tagging the view with the requested id lets the asynchronous download callback check
        // that the holder still shows the same creator.
        creatorIconView.setTag(ViewIds.creator_profile_icon, id);
        creatorIconView.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(creatorIconView.getContext(), ColorRes.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        Drawable defaultDrawable;
        // Theme names are compared case-insensitively, so dark or Dark also pick the dark
        // placeholder.
        if ("DARK".equalsIgnoreCase(ThemeUtils.getThemeName(creatorIconView.getContext()))) {
            defaultDrawable = DrawableLoader.load(creatorIconView.getContext(), DrawableIds.salesiq_operator_default_dark);
        } else {
            defaultDrawable = DrawableLoader.load(creatorIconView.getContext(), DrawableIds.salesiq_operator_default_light);
        }

        // The placeholder is set before any load so a recycled view never shows the previous
        // creator's avatar while the new one loads.
        creatorIconView.setImageDrawable(defaultDrawable);

        if (id != null) {
            File iconFile = ImageUtils.INSTANCE.getFileFromDisk(id);
            // A file on disk is used only if the id was also recorded as allowed, which happens
            // after a successful load below; otherwise the icon is downloaded again.
            if (AppState.isAllowedString(id) && iconFile.exists()) {
                ImageLoader.loadImageUncropped(creatorIconView, iconFile);
            } else {
                String iconUrl = UrlUtil.a(id);
                // The download is keyed by id, and onProgress, onCancel and onFailure leave the
                // placeholder in place.
                FileDownloadManager.getInstance().download(iconUrl, id, 0, new DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSuccess() {
                        // If the holder was rebound to another creator while downloading, the tag
                        // no longer matches and the result is discarded.
                        if (!id.equals(creatorIconView.getTag(ViewIds.creator_profile_icon))) {
                            return;
                        }
                        ImageLoader.loadImageInto(creatorIconView, iconFile, null, true, new LoadCallback<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource) {
                                // Recording the id lets later binds load straight from disk
                                // instead of downloading.
                                AppState.addAllowed(id);
                            }

                            @Override
                            public void onLoadFailed(@Nullable GlideException e) {

                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

        }
    }

    /**
     * Opens the article of an article card; it needs a non-null articleId, and the active session
     * must supply an activity and a context.
     */
    public static final class ArticleClickListener implements View.OnClickListener {
        public final CardContent finalCardContent;

        public ArticleClickListener(CardContent cardContent) {
            finalCardContent = cardContent;
        }

        @Override
        public final void onClick(View v) {
            CardContent cardContent = finalCardContent;
            if (cardContent != null) {
                String articleId = cardContent.articleId;
                if (articleId != null) {
                    String title = cardContent.title;
                    long createdTime = cardContent.createdTime;
                    long modifiedTime = cardContent.modifiedTime;
                    // The activity comes from the active session rather than from the clicked
                    // view's context.
                    Activity activity = LiveChatState.activeSession.currentActivity;
                    ThreadPoolExecutor executor = ChatUtils.executor;
                    // quotes are doubled so the id stays inside the SQL string literal
                    String query = "select * from SIQ_ARTICLES WHERE ARTICLE_ID = '" + articleId.replace("'", "''") + "'";
                    Cursor cursor = null;
                    try {
                        cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                        // A matching row means the article is already stored locally, so it opens
                        // at once.
                        if (cursor.moveToFirst()) {
                            Intent intent = new Intent(activity, ArticlesActivity.class);
                            intent.putExtra("article_id", articleId);
                            // Both launch paths use the same extras: the article id and SINGLETASK
                            // mode.
                            intent.putExtra("mode", "SINGLETASK");
                            activity.startActivity(intent);
                            return;
                        }
                        // Otherwise a minimal record of id, title and both timestamps is synced
                        // into the store before the activity is opened.
                        Hashtable<String, Object> articleInfo = new Hashtable<>();
                        articleInfo.put("id", articleId);
                        articleInfo.put("title", title);
                        articleInfo.put("created_time", createdTime);
                        articleInfo.put("modified_time", modifiedTime);
                        ArticleInfo info = new ArticleInfo(articleInfo);
                        CursorUtility.INSTANCE.syncArticles(LiveChatState.activeSession.context.getContentResolver(), info);
                        Intent intent = new Intent(activity, ArticlesActivity.class);
                        intent.putExtra("article_id", articleId);
                        intent.putExtra("mode", "SINGLETASK");
                        activity.startActivity(intent);
                        return;
                    }catch (Exception ex){
                        boolean toLog = AppState.loggingEnabled;
                        if (toLog) {
                            Log.e("ResourceViewHolder", "Could not open article " + articleId, ex);
                        }
                    } finally {
                        // The finally block closes the cursor on every path, including the early
                        // returns after launching.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }
}
