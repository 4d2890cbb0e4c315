/*
 * Binds a chat record that carries a file attachment to its row views and picks the row's state
 * from the record's status and from what is on disk. The states are a finished file that opens on
 * tap, a download that can be started or is running, and an upload that is running or can be
 * resent. The constructor looks up the views once and tints them by side. Each bind call resets
 * click state, fills in the name, size and extension, then takes one branch. The download and
 * upload managers are shared singletons keyed by URL or file id, and click handlers start or
 * cancel work and then call bind again so the row redraws from the managers' new state.
 */
package app.chat.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import chat.messages.MessageAdapter;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.ImageUtils;
import downloads.FileDownloadManager;
import listeners.ChatActionListener;
import listeners.DownloadCallback;
import listeners.FileProgressListener;
import upload.FileUploadManager;

import java.io.File;
import java.net.URLEncoder;

/**
 * Renders a shared file: name, size, extension, upload or download state, the matching
 * action and its progress.
 */
public final class AttachmentViewHolder extends BotMessageViewHolder {

    public RelativeLayout fileParent;
    public LinearLayout attachmentContainer;
    public TextView commentView;
    public TextView nameView;
    public TextView sizeView;
    public TextView extView;
    public ImageView fileIcon;
    public ImageView actionIcon;
    public CircularProgressView progressBar;
    public RelativeLayout iconParent;
    public RelativeLayout downloadButton;
    public View separator;

    public ChatActionListener attachmentListener;

    /**
     * The record most recently passed to bind. Progress and completion callbacks compare against
     * it by identity, so a callback registered for a record that this recycled holder no longer
     * shows leaves the views alone.
     */
    private ChatRecord boundRecord;

    /**
     * Looks up every child view once and fixes the container width to the base class's suggestion
     * width. It then applies one of two colour sets chosen by isSender: the sender set uses
     * operator colours throughout, while the other set takes the file row background from the
     * accent colour.
     */
    public AttachmentViewHolder(View itemView, boolean isSender, ChatActionListener listener) {
        super(itemView, isSender);
        attachmentListener = listener;
        attachmentContainer = itemView.findViewById(ViewIds.siq_msg_att_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        attachmentContainer.setLayoutParams(params);
        fileIcon = itemView.findViewById(ViewIds.siq_att_icon);
        nameView = itemView.findViewById(ViewIds.siq_att_name);
        nameView.setTypeface(UiUtils.mediumTypeface);
        sizeView = itemView.findViewById(ViewIds.siq_att_size);
        sizeView.setTypeface(UiUtils.regularTypeface);
        downloadButton = itemView.findViewById(ViewIds.siq_att_download_button);
        iconParent = itemView.findViewById(ViewIds.siq_att_icon_parent);
        actionIcon = itemView.findViewById(ViewIds.siq_att_action_icon);
        progressBar = itemView.findViewById(ViewIds.siq_att_progressbar);
        fileParent = itemView.findViewById(ViewIds.siq_fileparent);
        extView = itemView.findViewById(ViewIds.siq_att_file_ext);
        extView.setTypeface(UiUtils.regularTypeface);
        separator = itemView.findViewById(ViewIds.siq_att_file_dot_separator);
        commentView = itemView.findViewById(ViewIds.siq_att_comment);
        commentView.setTypeface(UiUtils.regularTypeface);
        commentView.setTextColor(ThemeUtils.resolveThemeColor(commentView.getContext(), android.R.attr.textColorPrimary));

        if (isSender) {
            nameView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_filename_textcolor_operator));
            sizeView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_filesize_textcolor_operator));
            extView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_filetype_textcolor_operator));
            separator.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_file_separatorcolor_operator)));
            downloadButton.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(downloadButton.getContext(), ColorRes.siq_chat_file_actionicon_backgroundcolor_operator)));
            actionIcon.setColorFilter(ThemeUtils.resolveThemeColor(actionIcon.getContext(), ColorRes.siq_chat_file_actioniconcolor_operator));
            progressBar.setColor(ThemeUtils.resolveThemeColor(progressBar.getContext(), ColorRes.siq_chat_file_actioniconcolor_operator));
            fileIcon.setImageDrawable(ChatUtils.getTintedDrawable(fileIcon.getContext(), DrawableIds.salesiq_message_file, ThemeUtils.resolveThemeColor(fileIcon.getContext(), ColorRes.siq_chat_file_actioniconcolor_operator)));
            iconParent.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(iconParent.getContext(), ColorRes.siq_chat_file_actionicon_backgroundcolor_operator)));
            fileParent.setBackgroundColor(ThemeUtils.resolveThemeColor(fileParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator));
            attachmentContainer.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(attachmentContainer.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator)));
            commentView.setBackgroundColor(ThemeUtils.resolveThemeColor(commentView.getContext(), ColorRes.siq_backgroundcolor));
        } else {
            nameView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_filename_textcolor_visitor));
            sizeView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_filesize_textcolor_visitor));
            extView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_filetype_textcolor_visitor));
            separator.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.siq_chat_file_separatorcolor_visitor)));
            downloadButton.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(downloadButton.getContext(), ColorRes.siq_chat_file_actionicon_backgroundcolor_visitor)));
            actionIcon.setColorFilter(ThemeUtils.resolveThemeColor(actionIcon.getContext(), ColorRes.siq_chat_file_actioniconcolor_visitor));
            progressBar.setColor(ThemeUtils.resolveThemeColor(progressBar.getContext(), ColorRes.siq_chat_file_actioniconcolor_visitor));
            fileIcon.setImageDrawable(ChatUtils.getTintedDrawable(fileIcon.getContext(), DrawableIds.salesiq_message_file, ThemeUtils.resolveThemeColor(fileIcon.getContext(), ColorRes.siq_chat_file_actioniconcolor_visitor)));
            iconParent.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(iconParent.getContext(), ColorRes.siq_chat_file_actionicon_backgroundcolor_visitor)));
            fileParent.setBackgroundColor(ThemeUtils.getAccentColor(fileParent.getContext()));
            attachmentContainer.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(attachmentContainer.getContext(), ColorRes.siq_chat_message_backgroundcolor_visitor)));
            commentView.setBackgroundColor(ThemeUtils.resolveThemeColor(commentView.getContext(), ColorRes.siq_backgroundcolor));
        }

        enableLinks(commentView);
    }

    /**
     * Redraws the row for the given record. It runs from the adapter and again from click handlers
     * and download callbacks, so each call first clears the listeners and visibility left by the
     * previous state.
     */
    @Override
    public final void bind(SalesIQChat chat, final ChatRecord record, final boolean isSender) {
        super.bind(chat, record, isSender);

        // Set before any listener is registered, so the callbacks created below compare against
        // this record.
        boundRecord = record;
        // Clears any action click handler from an earlier bind; only the upload branches set one
        // again.
        actionIcon.setOnClickListener(null);
        actionIcon.setClickable(false);
        // Hidden by default and shown only for delivered or sent records that carry a comment.
        commentView.setVisibility(View.GONE);
        final AttachmentInfo attachment = record.meta;
        nameView.setText(attachment.name);
        // The size is joined with an empty string so that formatFileSize receives it as text.
        sizeView.setText(ChatUtils.formatFileSize(attachment.size + ""));

        // Extension is the text after the last dot; names without one (or starting with it) get the default label
        Context context = extView.getContext();
        String fileName = attachment.name;
        String extension;
        try {
            // For "report.final.pdf" the last dot is at index 12, which gives "pdf". For ".env"
            // the dot is at index 0, and "README" has no dot, so both fall back to the default
            // label. A trailing dot, as in "notes.", gives an empty string, which
            // TextUtils.isEmpty also maps to the default.
            if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
                extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            } else {
                extension = null;
            }
        } catch (Exception exp) {
            extension = null;
        }
        extView.setText(TextUtils.isEmpty(extension) ? context.getString(StringRes.livechat_messages_file_defaultextn) : extension);

        // Delivered and sent records can be downloaded or opened, and sending and failed records
        // show upload controls. For any other status the action views keep whatever visibility
        // they already had.
        if (record.status == ZohoLDContract.MSGSTATUS.DELIVERED.value() || record.status == ZohoLDContract.MSGSTATUS.SENT.value()) {
            if (attachment.comment != null) {
                commentView.setVisibility(View.VISIBLE);
                MessageAdapter.setFormattedText(commentView, attachment.comment, this.isSender);
            }
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            // The local file name is built from the attachment name and the record's start time.
            // The same pair is passed to the downloader below, so a finished download is found
            // here on the next bind.
            final File fileFromDisk = imageUtils.getFileFromDisk(imageUtils.getFileName(attachment.name, record.startTime));
            // The file counts as complete once its length reaches the declared size. java.io.File
            // reports length zero for a missing file, so any positive size sends a missing file to
            // the download branch, while a declared size of zero always counts as complete.
            if (fileFromDisk.length() >= attachment.size) {
                downloadButton.setVisibility(View.GONE);
                iconParent.setVisibility(View.VISIBLE);
                actionIcon.setImageDrawable(actionIcon.getContext().getResources().getDrawable(DrawableIds.salesiq_fileicon));

                // Tapping the row opens the local file through the listener, which is cast to
                // ChatFragment.
                fileParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentListener != null) {
                            ((ChatFragment) attachmentListener).openFile(fileFromDisk);
                        }
                    }
                });
            } else {
                // The URL starts with the string returned by UrlUtil.d(), fills the two path
                // placeholders with the visitor id and chat.n, and passes the file id and size as
                // query parameters.
                String downloadUrl = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", ChatUtils.getVisitorId(), chat.n) + "?url=" + attachment.fileId + "&file_size=" + attachment.size;
                try {
                    // The name is URL-encoded as UTF-8 so that spaces and reserved characters
                    // survive in the query; for example, "my file&1.pdf" becomes
                    // "my+file%261.pdf".
                    downloadUrl += "&file_name=" + URLEncoder.encode(attachment.name, "UTF-8"); // No I18N
                } catch (Exception exp) {
                    // the URL is used without the file name
                }

                // A final copy lets the anonymous listeners capture the URL. This exact string is
                // the key passed to isDownloading, download and cancelDownload, so all three calls
                // must use it unchanged.
                final String downloadUrlFinal = downloadUrl;
                downloadButton.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);
                // While a download for this URL is active, the row shows a cancel icon and a
                // spinning bar until the first progress update arrives.
                if (FileDownloadManager.getInstance().isDownloading(downloadUrlFinal)) {
                    actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
                    progressBar.setVisibility(View.VISIBLE);
                    if (!progressBar.indeterminate) {progressBar.setIndeterminate(true);}

                    // Registers a callback on every bind that finds the download active. Each
                    // method checks that the activity is alive, that the holder still has an
                    // adapter position, and that boundRecord is still this record before it
                    // touches any view.
                    FileDownloadManager.getInstance().addDownloadCallback(downloadUrlFinal, new DownloadCallback() {
                        @Override
                        public void onProgress(final int progress) {
                            final ChatActivity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundRecord == record) {
                                // The first progress value switches the bar from spinning to
                                // determinate; later values only set the progress.
                                if (progressBar.indeterminate) {
                                    progressBar.stopIndeterminate();
                                    progressBar.setIndeterminate(false);
                                }
                                progressBar.setProgress(progress);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSuccess() {
                            ChatActivity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundRecord == record) {
                                // Rebinding re-runs the disk check, which selects the open-file
                                // state once the file length reaches the declared size.
                                bind(chat, record, isSender);
                            }
                        }

                        @Override
                        public void onFailure() {
                            ChatActivity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundRecord == record) {
                                // Rebinding reads the download and disk state again and redraws
                                // the row from them.
                                bind(chat, record, isSender);
                            }
                        }
                    });

                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancels by the URL key, then rebinds so the row shows the manager's
                            // state after the cancellation.
                            FileDownloadManager.getInstance().cancelDownload(downloadUrlFinal);
                            bind(chat, record, isSender);
                        }
                    });
                    // Tapping the row does nothing while a download runs; only the cancel button
                    // acts.
                    fileParent.setOnClickListener(null);
                } else {
                    actionIcon.setImageResource(DrawableIds.salesiq_download_arrow);
                    progressBar.setVisibility(View.GONE);

                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the download under the same file name that the disk check
                            // uses, then rebinds so that isDownloading can move the row into the
                            // cancel state.
                            FileDownloadManager.getInstance().download(downloadUrlFinal, ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime), attachment.size, null);
                            actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
                            bind(chat, record, isSender);
                        }
                    });

                    fileParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere on the row starts the download in the same way as
                            // the button.
                            FileDownloadManager.getInstance().download(downloadUrlFinal, ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime), attachment.size, null);
                            actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
                            bind(chat, record, isSender);
                        }
                    });
                }
            }
        } else if (record.status == ZohoLDContract.MSGSTATUS.SENDING.value() || record.status == ZohoLDContract.MSGSTATUS.FAILURE.value()) {
            // Clears the download listeners that a recycled holder may still carry from a
            // delivered record.
            fileParent.setOnClickListener(null);
            downloadButton.setOnClickListener(null);
            downloadButton.setVisibility(View.VISIBLE);
            iconParent.setVisibility(View.GONE);
            // Resend is offered for a failed record, or for a sending record that the upload
            // manager is not tracking under its file id.
            if (record.status == ZohoLDContract.MSGSTATUS.FAILURE.value() || !FileUploadManager.getInstance().isUploading(attachment.fileId)) {
                actionIcon.setImageResource(DrawableIds.salesiq_vector_resend);
                progressBar.setVisibility(View.GONE);

                // The listener holds the chat, the record and the attachment, so it can restart
                // the upload without referring back to this holder.
                actionIcon.setOnClickListener(new ResendClickListener(chat, record, attachment));
            } else {
                actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
                progressBar.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);
                if (!progressBar.indeterminate) {progressBar.setIndeterminate(true);}

                // Upload progress uses the same guards as download progress and is keyed by the
                // attachment's file id.
                FileUploadManager.getInstance().addProgressListener(attachment.fileId, new FileProgressListener() {
                    @Override
                    public void onProgress(final int progress) {
                        final ChatActivity activity = (ChatActivity) itemView.getContext();
                        if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundRecord == record) {
                            if (progressBar.indeterminate) {
                                progressBar.stopIndeterminate();
                                progressBar.setIndeterminate(false);
                            }
                            progressBar.setProgress(progress);
                        }
                    }
                });

                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling and then rebinding sends the row back through the status and
                        // upload checks to choose its next state.
                        FileUploadManager.getInstance().cancelUpload(attachment.fileId);
                        bind(chat, record, isSender);
                    }
                });
            }
        }
    }
}
