/*
 * Toggles whether a layout is mapped: each click flips the tick's visibility, reports the new
 * state with the layout's id and name to PrinterMappingListener, and redraws the adapter. The
 * tick's current visibility decides the new state, so a visible tick becomes deselected and a
 * hidden one selected.
 */
package app.printing;

import android.view.View;

import com.dordefen.menupilot.data.model.entitymodel.Layout;

public final class LayoutTickClickListener implements View.OnClickListener {
    public final LayoutMappingAdapter owner;
    public final LayoutMappingAdapter.LayoutViewHolder holder;
    public final PrinterMappingListener mappingListener;
    public final Layout layout;
    public final String layoutName;

    public LayoutTickClickListener(LayoutMappingAdapter owner, LayoutMappingAdapter.LayoutViewHolder holder, PrinterMappingListener mappingListener, Layout layout, String layoutName) {
        this.owner = owner;
        this.holder = holder;
        this.mappingListener = mappingListener;
        this.layout = layout;
        this.layoutName = layoutName;
    }

    @Override
    public final void onClick(View view) {
        // Set on every click, before the toggle.
        owner.selectable = true;
        if (holder.binding.tick.getVisibility() == View.VISIBLE) {
            // Tick is showing, so change to NOT SELECTED
            holder.binding.tick.setVisibility(View.INVISIBLE);
            mappingListener.setMapping(layout.getId(), false, layoutName);
        } else {
            // Tick is hidden, so SELECTED
            holder.binding.tick.setVisibility(View.VISIBLE);
            mappingListener.setMapping(layout.getId(), true, layoutName);
        }
        // Rebinds every row after the change, not just this one.
        owner.notifyDataSetChanged();
    }
}
