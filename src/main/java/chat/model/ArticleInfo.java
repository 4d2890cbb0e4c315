/*
 * Holds one help article, filled either from a parsed server map or from a stored database row.
 * The map constructor copies only the keys that are present and reads category and stats from
 * nested maps, so absent keys leave fields at null or zero. The cursor constructor reads a flat
 * row with one column per field, including the rated state, which the map path never sets.
 */
package chat.model;

import android.database.Cursor;


import java.util.Hashtable;

import app.articles.ChatUtils;
import com.jalvalia.android.api.impl.ApiHelpers;

public final class ArticleInfo {
    public String categoryId;
    public String categoryName;
    public String content;
    public long createdTime;
    public String departmentId;
    public int dislikeCount;
    public String id;
    public int likeCount;
    public long modifiedTime;
    /**
     * Set only by the cursor constructor; articles built from a map keep 0.
     */
    public int ratedType = 0;
    public String title;
    public int viewedCount;

    /**
     * Each key is checked before it is read, so a partial map yields a partial article whose
     * missing fields keep their defaults.
     */
    public ArticleInfo(Hashtable additionalInfo)
    {
        if (additionalInfo.containsKey("id")) {
            this.id = ChatUtils.toText(additionalInfo.get("id"));
        }
        if (additionalInfo.containsKey("category")) {
            // The category value must itself be a Hashtable; any other type fails the cast with
            // ClassCastException.
            Hashtable data = (Hashtable) additionalInfo.get("category");
            if (data.containsKey("id")) {
                this.categoryId = ChatUtils.toText(data.get("id"));
            }
            if (data.containsKey("name")) {
                this.categoryName = ChatUtils.toText(data.get("name"));
            }
        }
        if (additionalInfo.containsKey("stats")) {
            // Counts come from the nested stats map: viewed, liked and disliked fill viewedCount,
            // likeCount and dislikeCount.
            Hashtable data = (Hashtable) additionalInfo.get("stats");
            if (data.containsKey("viewed")) {
                this.viewedCount = ApiHelpers.toInt(data, "viewed");
            }
            if (data.containsKey("liked")) {
                this.likeCount = ApiHelpers.toInt(data, "liked");
            }
            if (data.containsKey("disliked")) {
                this.dislikeCount = ApiHelpers.toInt(data, "disliked");
            }
        }
        if (additionalInfo.containsKey("department_id")) {
            this.departmentId = ChatUtils.toText(additionalInfo.get("department_id"));
        }
        if (additionalInfo.containsKey("created_time")) {
            this.createdTime = ChatUtils.toLong(additionalInfo.get("created_time"));
        }
        if (additionalInfo.containsKey("modified_time")) {
            this.modifiedTime = ChatUtils.toLong(additionalInfo.get("modified_time"));
        }
        if (additionalInfo.containsKey("title")) {
            this.title = ChatUtils.toText(additionalInfo.get("title"));
        }
        if (additionalInfo.containsKey("content")) {
            this.content = ChatUtils.toText(additionalInfo.get("content"));
        }
    }

    /**
     * Reads the row the cursor is on, so the caller must position it first. Each named column must
     * be in the query's projection, since getColumnIndex returns -1 for an absent column.
     */
    public ArticleInfo(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex("ARTICLE_ID"));
        this.categoryId = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
        this.categoryName = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
        this.viewedCount = cursor.getInt(cursor.getColumnIndex("VISITORS_VIEWED"));
        this.likeCount = cursor.getInt(cursor.getColumnIndex("LIKES"));
        this.dislikeCount = cursor.getInt(cursor.getColumnIndex("DISLIKES"));
        this.departmentId = cursor.getString(cursor.getColumnIndex("DEPT_ID"));
        this.createdTime = cursor.getLong(cursor.getColumnIndex("CTIME"));
        this.modifiedTime = cursor.getLong(cursor.getColumnIndex("MTIME"));
        // The title is stored in ARTICLE_MESSAGE and the body in ARTICLE_INFO, so these two column
        // names do not match their field names.
        this.title = cursor.getString(cursor.getColumnIndex("ARTICLE_MESSAGE"));
        this.ratedType = cursor.getInt(cursor.getColumnIndex("RATED_TYPE"));
        this.content = cursor.getString(cursor.getColumnIndex("ARTICLE_INFO"));
    }
}
