/*
 * Builds the same department rows as DepartmentAdapter, but for a BaseAdapter-backed list: getView
 * inflates a row, draws an availability dot and sets the display name. Sizes come from its own
 * dpToPx, which converts with the system display density. getCount, getItem and getItemId read the
 * departments list directly by position.
 */
package chat.messages;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import chat.model.AgentInfo;
import app.chat.UiUtils;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;

public final class DepartmentListAdapter extends BaseAdapter {
    public ArrayList<AgentInfo> departments;
    public Activity activity;

    public DepartmentListAdapter ( Activity activity, ArrayList<AgentInfo> items ) {
        this.departments = items;
        this.activity = activity;
    }

    @Override
    public final View getView ( int position, View v, ViewGroup viewGroup ) {
        // A new row is inflated on each call; the passed-in view v is not used.
        View convertView = ( (LayoutInflater) this.activity.getSystemService ( "layout_inflater" ) ) .
                        inflate ( LayoutRes.siq_dialog_layout,null );
        TextView userNameTV =     (TextView)  convertView.findViewById (  ViewIds.siq_dept_name  );
        AgentInfo temp =          departments.get ( position );
        ImageView       statusIv = convertView.findViewById ( ViewIds.siq_dept_status );
        userNameTV.setTypeface ( UiUtils.textTypeface );
        // At density 1.5, dpToPx(24) is 36, so the bitmap is 36 by 36 pixels.
        Bitmap bmp = Bitmap.createBitmap ( dpToPx ( 24 ), dpToPx ( 24 ), Bitmap.Config.ARGB_8888 );
        Canvas c   = new Canvas ( bmp );
        Paint  p   = new Paint ();
        p.setStrokeWidth ( 10 );
        p.setStyle ( Paint.Style.FILL );

        if ( temp.isAvailable () )
            p.setColor ( ThemeUtils.resolveThemeColor ( statusIv.getContext (),
                            ColorRes.siq_chat_department_suggestion_available_statusviewcolor ) );
        else
            p.setColor ( ThemeUtils.resolveThemeColor ( statusIv.getContext (),
                            ColorRes.siq_chat_department_suggestion_unavailable_statusviewcolor ) );

        // At the same density the center is (18, 18) and the radius 15, leaving 3 pixels clear on
        // each side.
        c.drawCircle ( dpToPx ( 12 ), dpToPx ( 12 ), dpToPx ( 10 ), p );
        statusIv.setImageBitmap ( bmp );
        // Falls back to the raw name when displayText returns null.
        String deptName = ChatUtils.displayText ( temp.name );

        if ( deptName != null ) {
            userNameTV.setText ( deptName );
        } else {
            userNameTV.setText ( temp.name );
        }
        return convertView;
    }

    /**
     * The cast truncates toward zero, so 10 dp at density 1.75 is 17.5, which becomes 17.
     * Resources.getSystem means no Activity context is needed.
     */
    public static int dpToPx ( int dp ) {
        return (int) ( dp * Resources.getSystem ().getDisplayMetrics ().density );
    }

    public final int getCount () {
        return this.departments.size ();
    }

    @Override
    public final Object getItem ( int position ) {
        return this.departments.get ( position );
    }

    @Override
    public final long getItemId ( int position ) {
        // The position doubles as the id.
        return position;
    }
}
