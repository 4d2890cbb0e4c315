/*
 * Raises one batch item's count when its plus control is tapped, capped at 9999. It trims the
 * row's counter text, adds one when the value is below the cap and writes it back with the cursor
 * at the end. It then parses the field again into the adapter item at the captured position. Blank
 * text becomes "1", and text that fails to parse resets both the field and the count to 1.
 */
package app.batch.listeners;

import android.view.View;

import com.dordefen.menupilot.batch.BatchDetailsAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QuantityIncrementClickListener implements View.OnClickListener {
    public final BatchDetailsAdapter.BatchDetailsViewHolder holder;
    public final BatchDetailsAdapter adapter;
    public final int position;

    public QuantityIncrementClickListener(
        BatchDetailsAdapter.BatchDetailsViewHolder holder,
        BatchDetailsAdapter adapter,
        int position
    ) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BatchDetailsAdapter.BatchDetailsViewHolder holder = this.holder;
        BatchDetailsAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        try {
            if (StringsKt.trim(String.valueOf(holder.counterEdit.getText())).toString().length() > 0) {
                int count = Integer.parseInt(StringsKt.trim(String.valueOf(holder.counterEdit.getText())).toString());
                // For example, "5" becomes "6" and "9998" becomes "9999", while "9999" or more
                // stays unchanged but is still stored as the count below. Negative text rises too:
                // "-4" becomes "-3".
                if (count < 9999) {
                    holder.counterEdit.setText(String.valueOf(++count));
                    // The cursor goes after the last digit, so changing "99" to "100" puts it at
                    // 3.
                    holder.counterEdit.setSelection(String.valueOf(count).length());
                }
            } else {
                holder.counterEdit.setText("1");
                holder.counterEdit.setSelection(1);
            }
            // The count is read back from the field rather than from the local variable, so each
            // path stores what the field displays.
            adapter.items.get(position).setCount(Integer.parseInt(StringsKt.trim(String.valueOf(holder.counterEdit.getText())).toString()));
        } catch (NumberFormatException e) {
            holder.counterEdit.setText("1");

            holder.counterEdit.setSelection(1);
            adapter.items.get(position).setCount(Integer.parseInt(StringsKt.trim(String.valueOf(holder.counterEdit.getText())).toString()));
        } catch (Exception e) {
            // Other failures, such as a position no longer present in the items list, are only
            // printed.
            e.printStackTrace();
        }
    }
}
