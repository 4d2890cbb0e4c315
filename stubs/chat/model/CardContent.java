/*
 * Stand-in for the embedded support-chat SDK's bot card meta (a message's widget, its inputs and
 * suggestions), which the tree lacks (the SDK's own repository cannot be reached). It keeps the
 * table it was read from, which toString() gives as JSON (the MSGMETA column of the SDK's messages
 * table), and reads the parts that the message list's cards show from it: the keys of MessageMeta
 * (input_card, suggestions, skippable) and the others under their names in snake case.
 */
package chat.model;

import java.util.ArrayList;
import java.util.Hashtable;

import app.articles.ChatUtils;
import json.JsonParser;

public final class CardContent {
    public final Hashtable table;
    /** The card's widget: its picture, links, products, actions or articles. */
    public CardImage image;
    /** The card's input: options, hint, default value, limits. */
    public Input input;
    /** A picture or video shown on the card. */
    public Media media;
    public CalendarInfo calendar;
    public ChatRecord.Location location;
    /** A location the visitor shared (lat, lng, image). */
    public Data data;
    public ArrayList suggestions;
    public ArrayList textSuggestions;
    public boolean skipEnabled;
    public String skipLabel;
    public boolean isDepartmentCard;
    /** Set on a message the system wrote for the operator. */
    public Object systemRef;
    public Hashtable senderDetails;
    public Object abuseAlert;
    /** A shared resource (article): its kind, id, title, times, author and the fallback author. */
    public String type;
    public String articleId;
    public String title;
    public long createdTime;
    public long modifiedTime;
    public Hashtable primaryInfo;
    public Hashtable fallbackInfo;

    public CardContent(Hashtable table) {
        this.table = table;
        Hashtable widget = table(table, "image");
        image = widget == null ? null : new CardImage(widget);
        Hashtable inputCard = table(table, "input_card");
        input = inputCard == null ? null : new Input(inputCard);
        Hashtable mediaTable = table(table, "media");
        media = mediaTable == null ? null : new Media(mediaTable);
        Hashtable calendarTable = table(table, "calendar");
        calendar = calendarTable == null ? null : new CalendarInfo(calendarTable);
        Hashtable locationTable = table(table, "location");
        location = locationTable == null ? null : new ChatRecord.Location(ChatUtils.toStringOrNull(locationTable.get("label")));
        Hashtable dataTable = table(table, "data");
        data = dataTable == null ? null : new Data(dataTable);
        suggestions = (ArrayList) table.get("suggestions");
        textSuggestions = (ArrayList) table.get("text_suggestions");
        skipEnabled = ChatUtils.toBoolean(table.get("skippable"));
        skipLabel = ChatUtils.toStringOrNull(table.get("skip_label"));
        isDepartmentCard = ChatUtils.toBoolean(table.get("department_card"));
        systemRef = table.get("system_ref");
        senderDetails = table(table, "sender_details");
        abuseAlert = table.get("abuse_alert");
        type = ChatUtils.toStringOrNull(table.get("type"));
        articleId = ChatUtils.toStringOrNull(table.get("article_id"));
        title = ChatUtils.toStringOrNull(table.get("title"));
        createdTime = number(table.get("created_time"));
        modifiedTime = number(table.get("modified_time"));
        primaryInfo = table(table, "primary_info");
        fallbackInfo = table(table, "fallback_info");
    }

    static Hashtable table(Hashtable table, String key) {
        Object value = table.get(key);
        return value instanceof Hashtable ? (Hashtable) value : null;
    }

    static long number(Object value) {
        return value == null ? 0 : ChatUtils.toLong(value);
    }

    @Override
    public String toString() {
        return JsonParser.toJson(table);
    }

    public static final class CardImage {
        /** "image", "images", "video" ... */
        public String type;
        public String url;
        public String imageUrl;
        /** "fit" or "fill". */
        public String scaleType;
        /** A video's details: thumbnail_url, provider_name, provider_url, title, favicon_link. */
        public Hashtable metadata;
        public ArrayList actions;
        public ArrayList links;
        public ArrayList products;
        public ArrayList images;
        public String title;
        public String subtitle;
        public ArrayList<Hashtable<String, String>> articles;
        public String description;
        public boolean hideArticlesTitle;

        public CardImage(Hashtable table) {
            type = ChatUtils.toStringOrNull(table.get("type"));
            url = ChatUtils.toStringOrNull(table.get("url"));
            imageUrl = ChatUtils.toStringOrNull(table.get("image_url"));
            scaleType = ChatUtils.toStringOrNull(table.get("scale_type"));
            Hashtable meta = table(table, "metadata");
            metadata = meta != null ? meta : new Hashtable();
            actions = (ArrayList) table.get("actions");
            links = (ArrayList) table.get("links");
            products = (ArrayList) table.get("products");
            images = (ArrayList) table.get("images");
            title = ChatUtils.toStringOrNull(table.get("title"));
            subtitle = ChatUtils.toStringOrNull(table.get("subtitle"));
            articles = (ArrayList<Hashtable<String, String>>) table.get("articles");
            description = ChatUtils.toStringOrNull(table.get("description"));
            hideArticlesTitle = ChatUtils.toBoolean(table.get("hide_articles_title"));
        }
    }

    public static final class Input {
        public ArrayList options;
        public String hint;
        public String placeholder;
        public String defaultValue;
        public String buttonLabel;
        public String displayText;
        public String lastQuery;
        /** The messages shown when the answer is not valid. */
        public ArrayList errors;
        /** A slider's values. */
        public ArrayList<String> items;
        public boolean dropdownEnabled;
        public int selectedIndex;
        public int maxSelections;
        public int starCount;

        public Input(Hashtable table) {
            options = (ArrayList) table.get("options");
            hint = ChatUtils.toStringOrNull(table.get("hint"));
            placeholder = ChatUtils.toStringOrNull(table.get("placeholder"));
            defaultValue = ChatUtils.toStringOrNull(table.get("default_value"));
            buttonLabel = ChatUtils.toStringOrNull(table.get("button_label"));
            displayText = ChatUtils.toStringOrNull(table.get("display_text"));
            lastQuery = ChatUtils.toStringOrNull(table.get("last_query"));
            errors = (ArrayList) table.get("errors");
            items = (ArrayList<String>) table.get("items");
            dropdownEnabled = ChatUtils.toBoolean(table.get("multiple"));
            selectedIndex = (int) number(table.get("selected_index"));
            maxSelections = (int) number(table.get("max_selection"));
            starCount = (int) number(table.get("star_count"));
        }
    }

    public static final class Media {
        public String type;
        public String url;
        public String image;
        /** A video's details (thumbnail_url). */
        public Hashtable extras;

        public Media(Hashtable table) {
            type = ChatUtils.asString(table.get("type"));
            url = ChatUtils.toStringOrNull(table.get("url"));
            image = ChatUtils.toStringOrNull(table.get("image"));
            Hashtable details = table(table, "extras");
            extras = details != null ? details : new Hashtable();
        }
    }

    public static final class Data {
        public final Hashtable map;

        public Data(Hashtable map) {
            this.map = map;
        }
    }

    /** A calendar card's limits: dates, or day offsets from today ("+3", "-1"). */
    public static final class CalendarInfo {
        public String minDate;
        public String maxDate;
        /** Whether the range calendar's last day may be picked. */
        public boolean maxInclusive;
        /** "calendar" or "range-calendar". */
        public String type;
        public String buttonText;

        public CalendarInfo() {
        }

        public CalendarInfo(Hashtable table) {
            minDate = ChatUtils.toStringOrNull(table.get("from"));
            maxDate = ChatUtils.toStringOrNull(table.get("to"));
            maxInclusive = ChatUtils.toBoolean(table.get("max_inclusive"));
            type = ChatUtils.toStringOrNull(table.get("type"));
            buttonText = ChatUtils.toStringOrNull(table.get("button_text"));
        }
    }
}
