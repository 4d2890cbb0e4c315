/*
 * Supplies ViewPager pages that each show one image attachment with pinch zoom. instantiateItem
 * inflates a page, resets its zoom, finds the cached file by the attachment's sender and start
 * time, and loads it when enough bytes are present before adding the page to the pager.
 * destroyItem removes the page again. The page view itself is the key object, so pages are matched
 * to objects by identity.
 */
package chat.messages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.TimedMessage;

import com.zoho.livechat.android.ui.customviews.ZoomableImageView;
import com.zoho.livechat.android.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Activity activity;
    public ArrayList<TimedMessage> attachments;

    public ImagePagerAdapter ( Activity activity, ArrayList<TimedMessage> items ) {
        this.activity = activity;
        this.attachments = items;
    }

    @Override
    public final boolean isViewFromObject ( @NonNull View view, @NonNull Object o ) {
        return view == o;
    }

    @Override
    public final Object instantiateItem ( ViewGroup viewGroup, int position ) {
        View view = null;

        // If the inflater service is unavailable, no page is built and null is returned.
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService ( "layout_inflater" );
        if ( inflater != null ) {
            view = inflater.inflate(LayoutRes.siq_chat_image_preview, viewGroup, false);
            ZoomableImageView image = (ZoomableImageView) view.findViewById ( ViewIds.imageview_viewpager );
            // MATRIX scale type, a cleared zoomed flag and resetZoom make every new page start
            // unzoomed.
            image.setScaleType ( ImageView.ScaleType.MATRIX );
            image.zoomed = false;

            image.resetZoom();
            image.invalidate ();

            String sender = this.attachments.get ( position ).sender;
            long lastT = this.attachments.get ( position ).startTime;
            // endTime is used as the expected file size and is compared with the byte length
            // below.
            long length = this.attachments.get ( position ).endTime;
            ImageUtils util = ImageUtils.INSTANCE;

            String fName = util.getFileName(sender, lastT);
            File file = util.getFileFromDisk ( fName );

            // Loads only when the file on disk holds at least that many bytes; a shorter file, or
            // a missing one whose length is 0, leaves the image empty.
            if ( file.length () >= length )
            {
                ImageLoader.loadImageUncropped ( image, file );
            }
            viewGroup.addView ( view );
        }
        return view;
    }

    @Override
    public final void destroyItem (ViewGroup viewGroup, int position, Object o) {
        viewGroup.removeView ( (LinearLayout) o );
    }

    @Override
    public final int getItemPosition ( Object object ) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // gone and rebuilt.
        return -2;
    }

    @Override
    public final int getCount() {
        return this.attachments.size ();
    }

    public final void i ( Object o ) {}
}
