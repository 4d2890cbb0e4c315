/*
 * Stand-in for the embedded support-chat SDK's article screen (an article, by the "article_id" its
 * intent carries), which the tree lacks (the SDK's own repository cannot be reached). Only what the
 * SDK's files in the build call is here: the cards start it.
 */
package com.zoho.livechat.android.ui.activities;

public class ArticlesActivity extends SalesIQBaseActivity {
}
