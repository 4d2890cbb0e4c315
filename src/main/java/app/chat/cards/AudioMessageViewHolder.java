/*
 * Binds one audio attachment card in the chat list and picks its display state from the record's
 * status and the file on disk: a playable clip with a seek bar, a download that is running or not
 * yet started, or an upload that is running or waiting to be resent. bind() builds a download URL
 * from the attachment, then registers callbacks with AudioProgressStore and FileDownloadManager
 * (keyed by that URL) or with FileUploadManager (keyed by the local path). Each callback checks
 * the activity, the adapter position and boundRecord before touching views. Download success and
 * failure, cancel clicks and the download start click all call bind() again, so the card redraws
 * from the new state. The seek bar accepts drags only when the whole file is on disk.
 */
package app.chat.cards;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.ImageUtils;

import java.io.File;
import java.net.URLEncoder;

import app.articles.AudioPlayer;
import app.articles.AudioProgressStore;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.articles.AppState;
import listeners.DownloadCallback;
import listeners.FileProgressListener;
import downloads.FileDownloadManager;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LiveChatState;
import app.livechat.StyleRes2;
import app.livechat.ViewIds;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import app.chat.UiUtils;
import upload.FileUploadManager;

/**
 * Views found once in the constructor are reused across records, so bind() must reset visibility,
 * click listeners and icons on every call. When isSender is true, every themed view takes the
 * _operator colour resources.
 */
public final class AudioMessageViewHolder extends BotMessageViewHolder {
    public LinearLayout audioView;
    public LinearLayout audioParent;
    public ImageView actionIcon;
    public RelativeLayout downloadProgressParent;
    public RelativeLayout actionParent;
    public CircularProgressView progressView;
    public ImageView cancelIcon;
    public SeekBar seekBar;
    public TextView durationText;
    /**
     * Record most recently passed to bind(). Async callbacks compare it by identity with the
     * record they were created for, and skip view updates once the holder shows another message.
     */
    private ChatRecord boundRecord;

    /**
     * Fixes the audio view width to getMaxSuggestionWidth(). The download button's background
     * colour is chosen here from b, and bind() never changes it.
     */
    public AudioMessageViewHolder(View view, boolean b) {
        super(view, b);
        isSender = b;
        audioView = (LinearLayout) view.findViewById(ViewIds.siq_msg_audio_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        audioView.setLayoutParams(layoutParams);
        audioParent = view.findViewById(ViewIds.siq_audioparent);
        actionIcon = (ImageView) view.findViewById(ViewIds.siq_audio_action_icon);
        RelativeLayout downloadParent = (RelativeLayout) view.findViewById(ViewIds.siq_audio_download_parent);
        if (b) {
            downloadParent.setBackground(ThemeUtils.createBackground(ThemeUtils.resolveColor(downloadParent.getContext(), ColorRes.siq_chat_audio_actionicon_backgroundcolor_operator)));
        } else {
            downloadParent.setBackground(ThemeUtils.createBackground(ThemeUtils.resolveColor(downloadParent.getContext(), ColorRes.siq_chat_audio_actionicon_backgroundcolor_visitor)));
        }

        downloadProgressParent = (RelativeLayout) view.findViewById(ViewIds.siq_audio_download_progress_parent);
        actionParent = (RelativeLayout) view.findViewById(ViewIds.siq_action_parent);
        progressView = (CircularProgressView) view.findViewById(ViewIds.siq_audio_progressbar);
        cancelIcon = (ImageView) view.findViewById(ViewIds.siq_audio_cancel_icon);
        seekBar = view.findViewById(ViewIds.siq_audio_seekbar);
        durationText = (TextView) view.findViewById(ViewIds.siq_audio_duration);
        // bind() applies the typeface again after each setTextAppearance call.
        durationText.setTypeface(UiUtils.defaultTypeface);

    }

    /**
     * Turns a millisecond count given as a decimal string into m:ss, truncating to whole seconds;
     * minutes are never folded into hours. Example: "125400" gives 125 s, so 2 min and 5 s, shown
     * as "2:05"; "59999" gives "0:59". A null input returns null, and a non-numeric string throws
     * NumberFormatException.
     */
    public static String formatDuration(String url) {
        String duration = null;
        if (url != null) {
            long duraLong = Long.valueOf(url);
            duraLong = duraLong / 1000;
            Long minutes = duraLong / 60;
            Long seconds = duraLong % 60;
            // Pads seconds below 10 with a zero, so 65000 gives "1:05" rather than "1:5".
            String str = seconds < 10 ? "0" : "";
            duration = minutes + ":" + str + seconds;
        }
        return duration;
    }

    /**
     * Returns the file's duration metadata as a millisecond string, or null when the file carries
     * none. The retriever is released in finally, even when setDataSource throws.
     */
    public static String extractDurationMetadata(File file) throws Exception {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(LiveChatState.activeSession.context, Uri.fromFile(file));
            return metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            metadataRetriever.release();
        }
    }

    /**
     * Theming runs on every bind. Then record.status picks a branch: SENT or DELIVERED leads to
     * playback or download, depending on whether the cached file reaches attachment.size bytes;
     * SENDING or FAILURE leads to the upload views. Any other status leaves views and listeners as
     * the previous bind set them.
     */
    @Override
    public final void bind(final SalesIQChat iqChat, final ChatRecord record, final boolean isSender) {

        super.bind(iqChat, record, isSender);
        // Set before any callback below is registered, so both new and older callbacks can tell
        // which record the holder currently shows.
        boundRecord = record;

        // Branches on the isSender field, not the parameter; the parameter is only passed on to
        // the rebinds below.
        if (this.isSender) {
            progressView.setColor(ThemeUtils.resolveColor(progressView.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator));
            cancelIcon.setColorFilter(ThemeUtils.resolveColor(progressView.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator));
            audioParent.setBackgroundResource(DrawableIds.salesiq_messagecontainer_background_visitor);
            audioParent.setBackgroundColor(ThemeUtils.resolveColor(audioParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator));
            durationText.setTextAppearance(durationText.getContext(), StyleRes2.Theme_SalesIQ_TextStyle_LeftAudio_Timer);
            durationText.setTypeface(UiUtils.defaultTypeface);
            // SRC_IN recolours the progress track with the theme colour while keeping the
            // drawable's shape.
            seekBar.getProgressDrawable().setColorFilter(
                    ThemeUtils.resolveColor(seekBar.getContext(), ColorRes.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setTint(ThemeUtils.resolveColor(seekBar.getContext(), ColorRes.siq_chat_audio_seekbar_thumbcolor_operator));
        } else {
            progressView.setColor(ThemeUtils.resolveColor(progressView.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor));
            cancelIcon.setColorFilter(ThemeUtils.resolveColor(progressView.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor));
            audioParent.setBackgroundResource(DrawableIds.salesiq_messagecontainer_background_operator);
            audioParent.setBackgroundColor(ThemeUtils.getMessageBackgroundColor(audioParent.getContext()));
            durationText.setTextAppearance(durationText.getContext(), StyleRes2.Theme_SalesIQ_TextStyle_RightAudio_Timer);
            durationText.setTypeface(UiUtils.defaultTypeface);
            seekBar.getProgressDrawable().setColorFilter(
                    ThemeUtils.resolveColor(seekBar.getContext(), ColorRes.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setTint(ThemeUtils.resolveColor(seekBar.getContext(), ColorRes.siq_chat_audio_seekbar_thumbcolor_visitor));
        }

        final AttachmentInfo attachment = record.meta;


        // The download endpoint is built from UrlUtil.d(), ChatUtils.getPathKey() and iqChat.n,
        // with attachment.url and attachment.size as query values. This string is also the key for
        // AudioPlayer, AudioProgressStore and FileDownloadManager, so it must come out identical
        // on every bind for playback state and progress to be found again.
        String downloadUrl = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", ChatUtils.getPathKey(), iqChat.n) + "?url=" + attachment.url + "&file_size=" + attachment.size;

        // If encoding fails, including when the name is null, the URL is used without the
        // file_name parameter.
        try {
            downloadUrl = downloadUrl + "&file_name=" + URLEncoder.encode(attachment.name, "UTF-8");
        } catch (Exception ex) {
            if (AppState.loggingEnabled) {
                // the error is not reported
            }
        }
        // Effectively final copy that the listeners below capture.
        final String url = downloadUrl;

        if (record.status == ZohoLDContract.MSGSTATUS.DELIVERED.value() || record.status == ZohoLDContract.MSGSTATUS.SENT.value()) {
            // The cached name comes from attachment.name and record.startTime. The download click
            // at the end uses the same pair, so a finished download is found here on the next
            // bind.
            String fileName = ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime);
            final File file = ImageUtils.INSTANCE.getFileFromDisk(fileName);
            // A file shorter than attachment.size counts as not downloaded. A missing file has
            // length 0, so it takes the download branch unless the size is 0 or less.
            if (file.length() >= attachment.size) {
                downloadProgressParent.setVisibility(View.GONE);
                actionParent.setVisibility(View.VISIBLE);
                // Only in this branch, where the whole file is local, does the seek bar take
                // touches.
                setSeekBarTouchable(true);
                // The icon follows AudioPlayer's state for this URL, so a row rebound during
                // playback shows pause.
                if (AudioPlayer.isPlaying(url)) {
                    actionIcon.setImageDrawable(getPauseIcon());
                } else {
                    actionIcon.setImageDrawable(getPlayIcon());
                }
                // Falls back to "0" when the metadata is missing or unreadable. That gives the
                // seek bar a max of 0 and a "0:00" label.
                String duration = "0";
                try {
                    duration = extractDurationMetadata(file);
                    if (duration == null) duration = "0";
                } catch (Exception e) {
                    if (AppState.loggingEnabled) {
                        // the error is not reported
                    }
                }
                final String durationString = duration;
                // The seek bar range uses the metadata's milliseconds, which is why progress
                // values also go through formatDuration. A 125400 ms clip gives max 125400.
                seekBar.setMax(Integer.parseInt(duration));
                // A saved non-zero position is restored and shown as elapsed time; zero shows the
                // total length instead. A saved 65000 shows "1:05".
                int savedProgress = AudioProgressStore.getProgress(url);
                if (savedProgress != 0) {
                    seekBar.setProgress(savedProgress);
                    durationText.setText(formatDuration(savedProgress + ""));
                } else {
                    seekBar.setProgress(0);
                    durationText.setText(formatDuration(duration));
                }
                // Playback progress for this URL reaches the row through this callback. When
                // completed is true, the icon switches back to play.
                AudioProgressStore.ProgressCallback progressCallback = new AudioProgressStore.ProgressCallback() {
                    @Override
                    public void onProgress(final int progress, boolean completed) {
                        // Updates are dropped once the activity is destroyed, while e() returns -1,
                        // or once the holder shows another record, so a late callback does not
                        // touch views that are gone or now show another clip.
                        Activity activity = (ChatActivity) AudioMessageViewHolder.this.itemView.getContext();
                        if (activity != null && !activity.isDestroyed()) {
                            if (getAdapterPosition() != -1 && boundRecord == record) {
                                seekBar.setProgress(progress);
                                // Zero progress shows the clip length instead of 0:00, matching
                                // the idle label set above.
                                if (progress != 0) {
                                    durationText.setText(formatDuration(progress + ""));
                                } else durationText.setText(formatDuration("" + durationString));
                                if (completed) {
                                    actionIcon.setImageDrawable(getPlayIcon());
                                } else {
                                    actionIcon.setImageDrawable(getPauseIcon());
                                }
                            }
                        }
                    }
                };

                // Stored under url, so the player and other rows' click handlers (see the onClick
                // below) can look it up.
                AudioProgressStore.callbacks.put(url, progressCallback);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags are acted on; the setProgress calls made by the progress
                        // callback also reach this listener, with fromUser false.
                        if (fromUser) {
                            // The dragged position is stored so a later bind restores it. While
                            // the clip plays, it is also passed to AudioPlayer as the new playback
                            // position.
                            AudioProgressStore.setProgress(url, progress);
                            if (progress != 0) {
                                durationText.setText(formatDuration(progress + ""));
                            } else durationText.setText(formatDuration("" + durationString));
                            if (AudioPlayer.isPlaying(url)) {
                                AudioPlayer.setPlayback(url, Uri.fromFile(file), progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });


                // Clears a listener that a download-state bind may have left on this reused view.
                downloadProgressParent.setOnClickListener(null);
                actionParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reset the item of another audio that is playing
                        String currentPlaying = AudioPlayer.currentUrl;
                        if (currentPlaying != null && !currentPlaying.equals(url)) {
                            AudioProgressStore.ProgressCallback progressCallback = AudioProgressStore.callbacks.get(currentPlaying);
                            if (progressCallback != null) {

                                progressCallback.onProgress(AudioProgressStore.getProgress(currentPlaying), true);
                                AudioProgressStore.setProgress("" + currentPlaying, AudioProgressStore.getProgress(currentPlaying));
                            }
                        }
                        // Not playing this URL: show pause and start from the seek bar's position.
                        // Playing: show play and call setPlayback with -1 instead of a position.
                        if (!AudioPlayer.isPlaying(url)) {
                            actionIcon.setImageDrawable(getPauseIcon());
                            AudioPlayer.setPlayback(url, Uri.fromFile(file), seekBar.getProgress());
                        } else {
                            actionIcon.setImageDrawable(getPlayIcon());
                            AudioPlayer.setPlayback(url, Uri.fromFile(file), -1);
                        }
                    }
                });
            } else {
                // Until the file is complete, the label shows the file size instead of a duration,
                // and the seek bar ignores touches.
                durationText.setText(ChatUtils.formatFileSize(attachment.size + ""));
                setSeekBarTouchable(false);
                // A download already running for this URL shows the cancel button over the spinner
                // and attaches a new callback bound to this holder.
                if (FileDownloadManager.getInstance().isDownloading(url)) {
                    downloadProgressParent.setVisibility(View.VISIBLE);
                    actionParent.setVisibility(View.GONE);
                    if (this.isSender) {
                        cancelIcon.setImageDrawable(ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_cancel_light, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator)));
                    } else {
                        cancelIcon.setImageDrawable(ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_cancel_light, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor)));
                    }
                    progressView.setVisibility(View.VISIBLE);
                    // The spinner starts indeterminate and turns determinate at the first
                    // onProgress percent.
                    if (!progressView.indeterminate)
                        progressView.setIndeterminate(true);
                    FileDownloadManager.getInstance().addDownloadCallback(url, new DownloadCallback() {
                        @Override
                        public void onProgress(int percent) {
                            Activity activity = (ChatActivity) AudioMessageViewHolder.this.itemView.getContext();
                            if (activity != null && !activity.isDestroyed()) {
                                if (getAdapterPosition() != -1 && boundRecord == record) {
                                    if (progressView.indeterminate) {
                                        progressView.stopIndeterminate();
                                        progressView.setIndeterminate(false);
                                    }
                                    progressView.setProgress(percent);

                                }
                            }
                        }

                        // Success and failure both rebind. The rebind rechecks the file length on
                        // disk and picks either the playback views or the download button.
                        @Override
                        public void onSuccess() {
                            Activity activity = (ChatActivity) AudioMessageViewHolder.this.itemView.getContext();
                            if (activity != null && !activity.isDestroyed()) {
                                if (getAdapterPosition() != -1 && boundRecord == record) {
                                    bind(iqChat, record, isSender);
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            Activity activity = (ChatActivity) AudioMessageViewHolder.this.itemView.getContext();
                            if (activity != null && !activity.isDestroyed()) {
                                if (getAdapterPosition() != -1 && boundRecord == record) {
                                    bind(iqChat, record, isSender);

                                }
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    // Cancel stops the download and rebinds. The row then shows the download
                    // arrow, unless isDownloading still reports the URL.
                    downloadProgressParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FileDownloadManager.getInstance().cancelDownload(url);
                            bind(iqChat, record, isSender);
                        }
                    });
                    // The action button is hidden in this state, so its listener is removed.
                    actionParent.setOnClickListener(null);
                } else {
                    // No download yet: the action button shows a download arrow tinted for the
                    // sender side.
                    downloadProgressParent.setVisibility(View.GONE);
                    actionParent.setVisibility(View.VISIBLE);
                    if (this.isSender) {
                        actionIcon.setImageDrawable(ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_download_arrow, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator)));
                    } else {
                        actionIcon.setImageDrawable(ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_download_arrow, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor)));
                    }

                    downloadProgressParent.setOnClickListener(null);
                    // Starts the download under the same file name that the length check above
                    // reads, shows the spinner at once, and rebinds so the running-download branch
                    // attaches its progress callback.
                    actionParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String fileName = ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime);
                            FileDownloadManager.getInstance().download(url, fileName, attachment.size, null);
                            downloadProgressParent.setVisibility(View.VISIBLE);
                            actionParent.setVisibility(View.GONE);
                            progressView.setVisibility(View.VISIBLE);
                            bind(iqChat, record, isSender);
                        }
                    });
                }
            }
        } else if (record.status == ZohoLDContract.MSGSTATUS.SENDING.value() || record.status == ZohoLDContract.MSGSTATUS.FAILURE.value()) {
            // For an outgoing message not yet sent, attachment.url is read as a local file path,
            // and its duration fills the label.
            File file = new File(attachment.url);
            String duration = "0";
            try {
                duration = extractDurationMetadata(file);
                if (duration == null) duration = "0";
            } catch (Exception e) {
                if (AppState.loggingEnabled) {
                    // the error is not reported
                }
            }
            durationText.setText(formatDuration(duration));
            setSeekBarTouchable(false);
            // A running upload on a record not marked FAILURE shows the cancel button and spinner.
            // A failed record, or one with no running upload, shows the resend icon.
            if (record.status != ZohoLDContract.MSGSTATUS.FAILURE.value() && FileUploadManager.getInstance().isUploading(attachment.url)) {
                downloadProgressParent.setVisibility(View.VISIBLE);
                actionParent.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                if (this.isSender) {
                    cancelIcon.setImageDrawable(ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_cancel_light, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator)));
                } else {
                    cancelIcon.setImageDrawable(ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_cancel_light, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor)));
                }
                if (!progressView.indeterminate)
                    progressView.setIndeterminate(true);
                // Upload progress is keyed by the local path, not the download URL. It uses the
                // same stale-holder checks as the download callback.
                FileUploadManager.getInstance().addProgressListener(attachment.url, new FileProgressListener() {
                    @Override
                    public void onProgress(int percent) {
                        Activity activity = (ChatActivity) AudioMessageViewHolder.this.itemView.getContext();
                        if (activity != null && !activity.isDestroyed()) {
                            if (getAdapterPosition() != -1 && boundRecord == record) {
                                if (progressView.indeterminate) {
                                    progressView.stopIndeterminate();
                                    progressView.setIndeterminate(false);
                                }
                                progressView.setProgress(percent);
                            }
                        }
                    }
                });
                // Cancelling rebinds at once. If the upload no longer reports running, the row
                // falls into the resend branch below.
                downloadProgressParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileUploadManager.getInstance().cancelUpload(attachment.url);
                        bind(iqChat, record, isSender);
                    }
                });
            } else {// failed or not running uploads
                downloadProgressParent.setVisibility(View.VISIBLE);
                actionParent.setVisibility(View.GONE);
                // The spinner is hidden so only the resend icon shows. Clicking hands the record
                // to ResendMessageClickListener.
                progressView.setVisibility(View.GONE);
                cancelIcon.setImageResource(DrawableIds.salesiq_vector_resend);
                downloadProgressParent.setOnClickListener(new ResendMessageClickListener(iqChat, record, attachment));
            }
        }
    }

    /**
     * Each call builds a new tinted drawable: the operator colour when isSender is true, the
     * visitor colour otherwise.
     */
    public final Drawable getPauseIcon() {
        return isSender ? ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_pause, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator)) : ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_pause, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor));
    }

    public final Drawable getPlayIcon() {
        return isSender ? ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_play, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_operator)) : ChatUtils.getTintedDrawable(cancelIcon.getContext(), DrawableIds.salesiq_vector_play, ThemeUtils.resolveColor(cancelIcon.getContext(), ColorRes.siq_chat_audio_actioniconcolor_visitor));
    }

    /**
     * PassThroughTouchListener returns false, so the SeekBar handles drags normally.
     * TouchBlockingListener consumes every touch, so the bar cannot move while the file is
     * incomplete or still being sent.
     */
    public final void setSeekBarTouchable(boolean touchable) {
        if (touchable) seekBar.setOnTouchListener(new PassThroughTouchListener());
        else seekBar.setOnTouchListener(new TouchBlockingListener());
    }
}
