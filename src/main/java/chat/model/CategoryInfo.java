/*
 * Describes an article category with its id, name and item count, built from a server map or from
 * a stored row.
 */
package chat.model;

import android.database.Cursor;

import java.util.Hashtable;

import app.articles.ChatUtils;
import com.jalvalia.android.api.impl.ApiHelpers;

public final class CategoryInfo {
    public int count;

    public String id;
    public String name;

    /**
     * Server keys are the lowercase run-together names categoryid and categoryname, unlike the
     * CATEGORY_ID and CATEGORY_NAME columns read by the cursor constructor.
     */
    public CategoryInfo(Hashtable additionalInfo) {
        this.id = ChatUtils.toText(additionalInfo.get("categoryid"));
        this.count = ApiHelpers.toInt(additionalInfo, "count");
        this.name = ChatUtils.toText(additionalInfo.get("categoryname"));
    }

    public CategoryInfo(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
        this.count = cursor.getInt(cursor.getColumnIndex("COUNT"));
        this.name = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
    }
}
