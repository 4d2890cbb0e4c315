/*
 * Binds a list of AgentInfo departments into RecyclerView rows, each showing a name and a small
 * circle colored by whether that department is available. onCreateViewHolder inflates a row, and
 * DepartmentHolder looks up its two views once. onBindViewHolder then draws the status dot, sets
 * the name and attaches a DepartmentClickListener. That listener reads the shared callback field
 * when tapped, and the constructor leaves the field null, so the caller must assign it for taps to
 * do anything.
 */
package chat.messages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import chat.model.AgentInfo;
import app.chat.UiUtils;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;

public final class DepartmentAdapter extends RecyclerView.Adapter {
    /**
     * Read at click time, not bind time, so assigning it after rows are bound still takes effect;
     * DepartmentClickListener casts it to DepartmentSelectListener.
     */
    public DepartmentCallback  callback;
    public ArrayList<AgentInfo> departments;

    public DepartmentAdapter ( ArrayList<AgentInfo> items ) {
        this.departments = items;
    }

    @Override
    public final int getItemCount () {
        // A null list is shown as empty rather than failing.
        if ( departments == null ) {
            return 0;
        }
        return departments.size ();
    }

    @Override
    public final void onBindViewHolder ( @NonNull RecyclerView.ViewHolder holder, int position ) {
        DepartmentHolder departmentHolder = (DepartmentHolder) holder;
        AgentInfo        temp             = departments.get ( position );
        // A new 24-unit square bitmap is created and drawn on every bind.
        Bitmap           bmp              = Bitmap.createBitmap ( UiUtils.dpToPx ( 24.0f ), UiUtils.dpToPx ( 24.0f ), Bitmap.Config.ARGB_8888 );
        Canvas           c                = new Canvas ( bmp );

        Paint p = new Paint ();
        p.setStrokeWidth ( 10 );
        p.setStyle ( Paint.Style.FILL );

        // Both branches set a color, so a recycled holder never keeps the previous row's status
        // color.
        if ( temp.isAvailable () ) {
            p.setColor ( ThemeUtils.resolveThemeColor ( departmentHolder.statusIcon.getContext (), ColorRes.siq_chat_department_suggestion_available_statusviewcolor ) );
        } else {
            p.setColor ( ThemeUtils.resolveThemeColor ( departmentHolder.statusIcon.getContext (), ColorRes.siq_chat_department_suggestion_unavailable_statusviewcolor ) );
        }
        // The circle is centered at 12 with radius 10 inside the 24-unit bitmap, leaving 2 units
        // clear on each side.
        c.drawCircle ( UiUtils.dpToPx ( 12.0f ), UiUtils.dpToPx ( 12.0f ), UiUtils.dpToPx ( 10.0f ), p );
        departmentHolder.statusIcon.setImageBitmap ( bmp );

        // displayText may return null; the raw name is shown in that case.
        String deptName = ChatUtils.displayText ( temp.name );
        if ( deptName != null ) {
            departmentHolder.nameView.setText ( deptName );
        } else {
            departmentHolder.nameView.setText ( temp.name );
        }

        // A new listener per bind captures this row's department, so a recycled view acts on the
        // item it currently shows.
        departmentHolder.itemView.setOnClickListener ( new DepartmentClickListener ( this, temp ) );
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder ( @NonNull ViewGroup parent, int viewType ) {
        LayoutInflater inflater = LayoutInflater.from ( parent.getContext () );

        return new DepartmentHolder ( inflater.inflate ( LayoutRes.siq_dialog_layout, parent, false ) );
    }


    /**
     * It has no methods; it serves only as a type that the click listener casts to
     * DepartmentSelectListener.
     */
    public interface DepartmentCallback {

    }


    public final class DepartmentHolder extends RecyclerView.ViewHolder {
        public TextView  nameView;
        public ImageView statusIcon;

        public DepartmentHolder ( View view ) {
            super ( view );
            statusIcon = view.findViewById ( ViewIds.siq_dept_status );

            nameView = view.findViewById ( ViewIds.siq_dept_name );
            // The typeface is set once at holder creation because it never varies per row.
            nameView.setTypeface ( UiUtils.textTypeface );
        }
    }
}
