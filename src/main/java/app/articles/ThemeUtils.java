/*
 * Builds shape drawables and reads colours and strings from the current theme's attributes for the
 * chat UI.
 */
package app.articles;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.dordefen.menupilot.R;

public final class ThemeUtils {
    /**
     * Corner radius and stroke width are in pixels.
     */
    public static GradientDrawable createRoundedDrawable(int color, float cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Resolves without following references, so a type of 1 (a reference) means data holds a
     * colour resource id to look up; for any other type, data holds the colour value itself.
     */
    public static int resolveThemeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, false);
        return typedValue.type == 1 ? context.getResources().getColor(typedValue.data) : typedValue.data;
    }

    /**
     * Delegates unchanged to resolveThemeColor.
     */
    public static int resolveColor(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    // The round background of a message's action button
    public static GradientDrawable createBackground(int color) {
        return createOvalDrawable(color);
    }

    // The visitor's message bubble colour
    public static int getMessageBackgroundColor(Context context) {
        return resolveThemeColor(context, R.attr.siq_chat_message_backgroundcolor_visitor);
    }

    /**
     * Any failure while resolving falls back to 0, a fully transparent colour.
     */
    public static int getAccentColor(Context context) {
        try {
            return resolveThemeColor(context, R.attr.colorAccent);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * If the attribute does not resolve to a string, String.valueOf turns the null into the text
     * "null", which the DARK check then rejects.
     */
    public static String getThemeName(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.siq_themename, typedValue, true);
        return String.valueOf(typedValue.string);
    }

    public static String getSuggestionStyle(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.siq_chat_message_suggestion_style, typedValue, true);
        return String.valueOf(typedValue.string);
    }

    /**
     * Returns the DatePickerDialog theme style for the dark theme, or 0 otherwise.
     */
    public static int getDatePickerTheme(Context context) {
        String themeName = ThemeUtils.getThemeName(context);
        if ("DARK".equalsIgnoreCase(themeName)) {
            return R.style.DatePickerDialogTheme;
        } else {
            return 0;
        }
    }

    /**
     * Applies a percentage alpha to a color (0–100).
     */
    public static int applyAlphaPercent(int color, int alphaPercent) {
        // An out-of-range percentage returns the colour unchanged. Otherwise only the alpha byte
        // is replaced; for example, 50 gives 255 × 0.5 = 127.5, truncated to 127 (0x7F), so
        // 0xFF3366CC becomes 0x7F3366CC.
        if (alphaPercent < 0 || alphaPercent > 100) return color;
        int alpha = (int) (255 * (alphaPercent / 100f));
        return (alpha << 24) | (0x00FFFFFF & color);
    }
}
