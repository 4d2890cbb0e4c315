/*
 * Stand-in for the embedded support-chat SDK's image viewer of a chat (its pictures, paged by
 * chat.messages.ImagePagerAdapter), which the tree lacks (the SDK's own repository cannot be
 * reached). Only what the SDK's files in the build call is here: the image cards start it.
 */
package com.zoho.livechat.android;

import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;

public class ViewChatImagesActivity extends SalesIQBaseActivity {
}
