/*
 * Holds index constants and attribute-id arrays for two styleable groups: a zoom flag for an image
 * view and three side-menu attributes.
 */
package app.di;

public final class StyleableAttributes {
    public static final int TouchImageView_zoom_enabled = 0;
    public static final int[] TouchImageView = {2130970034};
    /**
     * Indices 0 to 2 point into sidemenu_attributes in image, selected, title order.
     */
    public static final int sidemenu_attributes_sidemenu_image = 0;
    public static final int sidemenu_attributes_sidemenu_selected = 1;
    public static final int sidemenu_attributes_sidemenu_title = 2;
    public static final int[] sidemenu_attributes = {2130969518, 2130969519, 2130969520};
}
