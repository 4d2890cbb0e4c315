/*
 * Renders a chat message with a media attachment in a recycled list row. The row shows one of four
 * states: a downloaded preview, a download prompt with progress, an upload in progress, or a
 * resend button. The constructor looks up views and applies operator or visitor colors once. bind
 * resets per-row state, then branches on the record's status and on whether the file on disk is at
 * least the attachment size. Download and upload progress arrive through callbacks registered with
 * the download and upload manager singletons; each callback first checks that the holder is still
 * bound to the same record. Starting, cancelling, finishing or failing a download calls bind
 * again, so the row redraws from the new state.
 */
package app.chat.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ViewChatImagesActivity;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.ImageUtils;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import chat.messages.MessageAdapter;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import downloads.FileDownloadManager;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import upload.FileUploadManager;
import locale.LocaleManager;
import listeners.ChatActionListener;
import listeners.DownloadCallback;
import listeners.FileProgressListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public final class ImageMessageViewHolder extends BotMessageViewHolder {
	public final TextView commentText;
	public final CircularProgressView progressView;
	public final View blurView;
	public final ImageView image;
	public final RelativeLayout imageParent;
	public final RelativeLayout middleView;
	public RelativeLayout actionOverlay;
	public final ImageView actionIcon;
	public final ImageView attachmentIcon;
	public final TextView attachmentText;
	public final ChatActionListener listener;
	/**
	 * Record from the latest bind. The async download and upload callbacks compare it with the
	 * record they captured, so a recycled holder ignores updates meant for an earlier message.
	 */
	private ChatRecord boundRecord;

	/**
	 * Runs once per holder: views are looked up and colors are chosen by isOperator here, so bind
	 * only has to set per-message content.
	 */
	public ImageMessageViewHolder(View itemView, boolean isOperator, ChatActionListener listener) {
		super(itemView, isOperator);
		this.listener = listener;
		LinearLayout imageholder = itemView.findViewById(ViewIds.siq_msg_img_view);
		// Fixes the image block to the max suggestion width; bind later sizes the image area from
		// the same width.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageholder.setLayoutParams(lp);
		CardView parent = itemView.findViewById(ViewIds.siq_bg_card_view);
		this.imageParent = itemView.findViewById(ViewIds.siq_imageparent);
		this.image = itemView.findViewById(ViewIds.siq_msg_att_img);
		blurView = itemView.findViewById(ViewIds.siq_msg_att_img_blur);
		middleView = itemView.findViewById(ViewIds.siq_msg_att_img_middleview);
		actionOverlay = itemView.findViewById(ViewIds.siq_imgactionview);
		progressView = itemView.findViewById(ViewIds.siq_img_progressbar);
		progressView.setMaxProgress(20f);
		actionIcon = itemView.findViewById(ViewIds.siq_imgactionimage);
		if (isOperator) {
			parent.setCardBackgroundColor(ThemeUtils.resolveThemeColor(parent.getContext(), ColorRes.siq_chat_image_bordercolor_operator));
			actionIcon.setColorFilter(ThemeUtils.resolveThemeColor(actionIcon.getContext(), ColorRes.siq_chat_image_actioniconcolor_operator));
			progressView.setColor(ThemeUtils.resolveThemeColor(progressView.getContext(), ColorRes.siq_chat_image_actioniconcolor_operator));
		} else {
			parent.setCardBackgroundColor(ThemeUtils.resolveThemeColor(parent.getContext(), ColorRes.siq_chat_image_bordercolor_visitor));
			actionIcon.setColorFilter(ThemeUtils.resolveThemeColor(actionIcon.getContext(), ColorRes.siq_chat_image_actioniconcolor_visitor));
			progressView.setColor(ThemeUtils.resolveThemeColor(progressView.getContext(), ColorRes.siq_chat_image_actioniconcolor_visitor));
		}
		commentText = itemView.findViewById(ViewIds.siq_img_comment);
		enableLinks(commentText);
		commentText.setTypeface(UiUtils.typeface);
		commentText.setTextColor(ThemeUtils.resolveThemeColor(commentText.getContext(), android.R.attr.textColorPrimary));
		RelativeLayout attDetailParent = itemView.findViewById(ViewIds.siq_attachment_detail_parent);
		attDetailParent.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(attDetailParent.getContext(), ColorRes.siq_chat_attachment_detail_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
		attachmentIcon = itemView.findViewById(ViewIds.siq_attachment_icon);
		// 0xFFFFFFFF is opaque white in ARGB, applied as the tint of the attachment type icon.
		attachmentIcon.setColorFilter(0xFFFFFFFF);
		attachmentText = itemView.findViewById(ViewIds.siq_attachment_detail_text);
		attachmentText.setTextColor(ThemeUtils.resolveThemeColor(attachmentText.getContext(), ColorRes.siq_chat_attachment_detail_textcolor));
		attachmentText.setTypeface(UiUtils.typeface);
	}

	@Override
	public final void bind(SalesIQChat chat, ChatRecord record, boolean showBottomMargin) {
		super.bind(chat, record, showBottomMargin);
		boundRecord = record;
		// A recycled holder may still show views and listeners from its previous message, so every
		// optional view is hidden and the action click is removed before branching.
		commentText.setVisibility(View.GONE);
		blurView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		middleView.setVisibility(View.GONE);
		actionIcon.setOnClickListener(null);
		actionIcon.setClickable(false);
		final AttachmentInfo attachment = record.meta;
		// The image area height is 70 percent of the max width, using integer division; for
		// example, a width of 500 px gives 350 px.
		int imgParentHeight = (getMaxSuggestionWidth() * 70) / 100;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgParentHeight);
		imageParent.setLayoutParams(lp);
		// The icon follows the first match: type 38, then a mime type containing "gif", then type
		// 3. Any other type keeps whatever icon the holder had before.
		if (record.type == 38) {
			attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(DrawableIds.salesiq_vector_video));
		} else if (attachment.mimeType.contains("gif")) {
			attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(DrawableIds.ic_gif_box_black));
		} else if (record.type == 3) {
			attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(DrawableIds.salesiq_vector_image));
		}
		// The size is formatted from its decimal string. For type 38 it is replaced by the on-disk
		// file size once the file is complete.
		attachmentText.setText(ChatUtils.formatSize("" + ((AttachmentInfo) record.meta).size));
		// Sent or delivered messages are shown from the local file or offered for download. The
		// file name is keyed on startTime here, whereas the sending branch below uses createTime.
		if (record.status == ZohoLDContract.MSGSTATUS.DELIVERED.value() || record.status == ZohoLDContract.MSGSTATUS.SENT.value()) {
			if (attachment.comment != null) {
				commentText.setVisibility(View.VISIBLE);
				MessageAdapter.setFormattedText(commentText, attachment.comment, isSender);
			}
			File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime));
			// The file is already downloaded completely
			if (file.length() >= attachment.size) {
				// For type 38 the frame at time 0 is pulled out with MediaMetadataRetriever as the
				// preview, and a play icon is shown over it.
				if (record.type == 38) {
					middleView.setVisibility(View.VISIBLE);
					actionIcon.setImageResource(DrawableIds.salesiq_vector_play);
					actionIcon.setPadding(0, 0, 0, 0);
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					retriever.setDataSource(image.getContext(), Uri.fromFile(file));
					Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
					// Errors from release are ignored, so the extracted frame is still shown.
					try {
						retriever.release();
					} catch (Exception e) {
					}
					image.setImageBitmap(bitmap);
					try {
						attachmentText.setText("" + ChatUtils.formatFileSize(file));
					} catch (Exception e) {
					}
				}

				// Loads the file into the image view for every type, after any extracted frame was
				// set.
				ImageLoader.loadImageUncropped(image, file);

				// The click handlers capture attachment and record from this bind, and they do
				// nothing when no listener was given.
				imageParent.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (listener != null) {
							final Rect rect = new Rect();
							imageParent.getGlobalVisibleRect(rect);
							// Type 38 opens the file through the listener. Other types open the
							// full-screen image viewer through the listener, which this branch
							// casts to ChatFragment.
							if (record != null && record.type == 38) {
								File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime));
								listener.openFile(file);
							} else {
								ChatFragment chatFragment = (ChatFragment) listener;
								try {
									ChatUtils.hideKeyboard(chatFragment.composer.messageEditText);
									// The extras identify the chat, message, sender label, file
									// name and time for the viewer. Any exception while building
									// or starting the intent is caught and ignored.
									Intent intent = new Intent(chatFragment.getActivity(), ViewChatImagesActivity.class);
									intent.putExtra("chid", chatFragment.currentChat.m);
									intent.putExtra("IMAGEID", record.msgId);
									// Own messages are labelled with the "you" text
									if (record.sender.startsWith("$") && chatFragment.getActivity() != null) {
										intent.putExtra("IMAGEDNAME", chatFragment.getActivity().getResources().getString(StringRes.livechat_messages_you));
									} else {
										// Other senders' names are HTML-unescaped and passed
										// through the locale manager's spannable conversion before
										// being flattened to plain text.
										intent.putExtra("IMAGEDNAME", LocaleManager.getInstance().toSpannable(ChatUtils.unescapeHtml(record.senderName)).toString());
									}
									intent.putExtra("IMAGEFNAME", record.meta.name);
									intent.putExtra("IMAGETIME", record.startTime);
									chatFragment.startActivity(intent);
								} catch (Exception e) {
								}
							}
						}
					}
				});

				// The overlay reacts only for type 38, opening the same file as a tap on the
				// image.
				actionOverlay.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (listener != null) {
							if (record != null && record.type == 38) {
								File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime));
								listener.openFile(file);
							}
						}
					}

				});

			} else {
				// The file is not yet complete locally, so the image is blurred and the action
				// overlay is shown. The download URL is built from the server URL, visitor id,
				// chat.n, file id and size.
				blurView.setVisibility(View.VISIBLE);
				middleView.setVisibility(View.VISIBLE);
				String fileurl = UrlUtil.getServerUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", ChatUtils.getVisitorId(), chat.n) + "?url=" + attachment.fileId + "&file_size=" + attachment.size;
				// The file name is URL-encoded as UTF-8. If encoding throws, the URL is used
				// without a file_name parameter.
				try {
					fileurl = fileurl + "&file_name=" + URLEncoder.encode(attachment.name, "UTF-8");
				} catch (Exception e) {
				}

				final String url = fileurl;
				// When present, an embedded Base64 thumbnail is decoded and shown as the
				// placeholder image.
				if (attachment.thumbnail != null) {
					byte[] decodedString = Base64.decode(attachment.thumbnail, Base64.DEFAULT);
					WeakReference<Bitmap> mBitmap = new WeakReference<Bitmap>(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
					image.setImageBitmap(mBitmap.get());
				}
				// Download state is keyed on the full URL, so the same string is used to query,
				// listen, start and cancel.
				if (FileDownloadManager.getInstance().isDownloading(url)) {
					actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
					int pad = UiUtils.dpToPx(4.0F);
					actionIcon.setPadding(pad, pad, pad, pad);
					progressView.setVisibility(View.VISIBLE);
					// Progress stays indeterminate until the first progress callback switches it
					// to determinate.
					if (!progressView.indeterminate) {
						progressView.setIndeterminate(true);
					}
					// The callback may fire after the row was scrolled away or reused. Each
					// handler returns early when the activity is destroyed, the holder has no
					// adapter position, or boundRecord is no longer this record.
					FileDownloadManager.getInstance().addDownloadCallback(url, new DownloadCallback() {
						@Override
						public void onProgress(int progress) {
							Activity activity = (ChatActivity) itemView.getContext();
							if (activity == null || activity.isDestroyed() || getAdapterPosition() == RecyclerView.NO_POSITION || boundRecord != record) {
								return;
							}
							if (progressView.indeterminate) {
								progressView.stopIndeterminate();
								progressView.setIndeterminate(false);
							}
							progressView.setProgress(progress);
						}

						@Override
						public void onCancel() {

						}

						@Override
						public void onSuccess() {
							Activity activity = (ChatActivity) itemView.getContext();
							if (activity == null || activity.isDestroyed() || getAdapterPosition() == RecyclerView.NO_POSITION || boundRecord != record) {
								return;
							}
							// Rebinding re-reads the file on disk and the download state, so the
							// row is redrawn for the finished download.
							bind(chat, record, showBottomMargin);
						}

						@Override
						public void onFailure() {
							Activity activity = (ChatActivity) itemView.getContext();
							if (activity == null || activity.isDestroyed() || getAdapterPosition() == RecyclerView.NO_POSITION || boundRecord != record) {
								return;
							}
							// Failure also rebinds, so the row again reflects the current file and
							// download state.
							bind(chat, record, showBottomMargin);
						}
					});

					// While downloading, a tap on the overlay cancels the download by URL and
					// rebinds to redraw.
					actionOverlay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FileDownloadManager.getInstance().cancelDownload(url);
							bind(chat, record, showBottomMargin);
						}
					});

					// Taps on the image itself are ignored during a download.
					imageParent.setOnClickListener(null);
				} else {
					// With no download running, both the overlay and the image start one with a
					// null callback. They then rebind, so bind can attach its own progress
					// callback if the manager now reports the download.
					actionIcon.setImageResource(DrawableIds.salesiq_download_arrow);
					actionIcon.setPadding(0, 0, 0, 0);
					actionOverlay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FileDownloadManager.getInstance().download(url, ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime), attachment.size, null);
							// The cancel icon is set before the rebind so the tap shows feedback
							// at once.
							actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
							int pad = UiUtils.dpToPx(4.0F);
							actionIcon.setPadding(pad, pad, pad, pad);
							bind(chat, record, showBottomMargin);
						}
					});

					imageParent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FileDownloadManager.getInstance().download(url, ImageUtils.INSTANCE.getFileName(attachment.name, record.startTime), attachment.size, null);
							actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
							int pad = UiUtils.dpToPx(4.0F);
							actionIcon.setPadding(pad, pad, pad, pad);
							bind(chat, record, showBottomMargin);
						}
					});
				}
			}


		} else if (record.status == ZohoLDContract.MSGSTATUS.SENDING.value() || record.status == ZohoLDContract.MSGSTATUS.ONPROGRESS.value() || record.status == ZohoLDContract.MSGSTATUS.FAILURE.value()) {
			// Outgoing messages that are sending, in progress or failed show the local file, keyed
			// on createTime, without blur and with no image or overlay clicks.
			ImageUtils imageUtils = ImageUtils.INSTANCE;
			File file = imageUtils.getFileFromDisk(imageUtils.getFileName(attachment.name, record.createTime));
			ImageLoader.loadImageUncropped(image, file);
			blurView.setVisibility(View.GONE);
			middleView.setVisibility(View.VISIBLE);
			imageParent.setOnClickListener(null);
			actionOverlay.setOnClickListener(null);
			// Within this branch the condition reduces to the status not being FAILURE. For
			// FAILURE the first two terms are false, and the negated group is false because it
			// contains FAILURE itself. So failed messages reach the resend branch whatever the
			// upload state.
			if (record.status == ZohoLDContract.MSGSTATUS.SENDING.value() || record.status == ZohoLDContract.MSGSTATUS.ONPROGRESS.value() || !(record.status == ZohoLDContract.MSGSTATUS.FAILURE.value() || !FileUploadManager.getInstance().isUploading(attachment.fileId))) {
				// An active upload shows the upload icon; otherwise the cancel icon is shown.
				// Either way an indeterminate spinner runs.
				if (FileUploadManager.getInstance().isUploading(attachment.fileId)) {
					actionIcon.setImageResource(DrawableIds.ic_upload);
				} else {
					actionIcon.setImageResource(DrawableIds.salesiq_vector_cancel_light);
				}
				int pad = UiUtils.dpToPx(4.0F);
				actionIcon.setPadding(pad, pad, pad, pad);
				progressView.setVisibility(View.VISIBLE);
				if (!progressView.indeterminate) {
					progressView.setIndeterminate(true);
				}
				// Upload progress is keyed on the attachment fileId and uses the same
				// recycled-holder checks as the download callbacks.
				FileUploadManager.getInstance().addProgressListener(attachment.fileId, new FileProgressListener() {

					@Override
					public void onProgress(int progress) {
						Activity activity = (ChatActivity) itemView.getContext();
						if (activity == null || activity.isDestroyed() || getAdapterPosition() == RecyclerView.NO_POSITION || boundRecord != record) {
							return;
						}
						if (progressView.indeterminate) {
							progressView.stopIndeterminate();
							progressView.setIndeterminate(false);
						}
						progressView.setProgress(progress);
					}

				});

			} else {
				// Failed messages show a resend icon. Its click goes on actionIcon itself, which
				// bind made unclickable at the start, so only this branch makes the icon active.
				actionIcon.setImageResource(DrawableIds.salesiq_vector_resend);
				int pad = UiUtils.dpToPx(4.0F);
				actionIcon.setPadding(pad, pad, pad, pad);
				progressView.setVisibility(View.GONE);
				actionIcon.setOnClickListener(new ImageResendListener(chat, record, attachment));
			}
		}
	}
}
