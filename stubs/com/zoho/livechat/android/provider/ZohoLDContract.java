/*
 * Stand-in for the embedded support-chat SDK's content-provider contract (table URIs, message states), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; stubs/.../provider/ChatContentProvider holds the tables.
 */
package com.zoho.livechat.android.provider;

import android.net.Uri;

public final class ZohoLDContract {
    public static final String AUTHORITY = "com.dordefen.menupilot.siqdata";
    public static final Uri BASE = Uri.parse("content://" + AUTHORITY);

    private ZohoLDContract() {
    }

    /** A message's state. ONPROGRESS (its file being uploaded) comes after the others, whose numbers
     *  ChatManager's sweep compares (STATUS<=SENT). */
    public enum MSGSTATUS {
        NOTSENT(0), SENDING(1), FAILURE(2), SENT(3), DELIVERED(4), ONPROGRESS(5);

        private final int value;

        MSGSTATUS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static final class Conversations { public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, "conversations"); }
    public static final class Messages { public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, "messages"); }
    public static final class Visitors { public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, "visitors"); }
    public static final class Articles { public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, "articles"); }
    public static final class Departments { public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, "departments"); }
    public static final class ArticleCategories { public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, "articlecategories"); }

    /** The same tables under the names that other SDK files use. */
    public static final class CONVERSATIONS { public static final Uri CONTENT_URI = Conversations.CONTENT_URI; }
    public static final class MESSAGES { public static final Uri CONTENT_URI = Messages.CONTENT_URI; }

    /** The chat messages table, as the SDK's renamed code names it. */
    public static final class d_2 { public static final Uri a = Messages.CONTENT_URI; }
    /** The article categories, articles and conversations tables, as the SDK's renamed code names them. */
    public static final class a_2 { public static final Uri a = ArticleCategories.CONTENT_URI; }
    public static final class b_2 { public static final Uri a = Articles.CONTENT_URI; }
    public static final class c_2 { public static final Uri a = Conversations.CONTENT_URI; }
    public static final class e_2 { public static final Uri a = Visitors.CONTENT_URI; }
}
