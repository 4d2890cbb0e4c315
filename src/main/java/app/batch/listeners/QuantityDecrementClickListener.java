/*
 * Lowers one batch item's count when its minus control is tapped. It trims the row's counter text,
 * lowers a positive number by one, sets anything else to "0" and writes the text back with the
 * cursor at its end. It then parses the field again into the adapter item at the captured
 * position, so the stored count mirrors the displayed text. Non-numeric text resets both the field
 * and the count to 0.
 */
package app.batch.listeners;

import android.view.View;

import com.dordefen.menupilot.batch.BatchDetailsAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QuantityDecrementClickListener implements View.OnClickListener {
    public final BatchDetailsAdapter.BatchDetailsViewHolder holder;
    public final BatchDetailsAdapter adapter;
    public final int position;

    public QuantityDecrementClickListener(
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
                // For example, "3" becomes "2", while "0" and "-2" both become "0".
                if (count > 0) {
                    holder.counterEdit.setText(String.valueOf(--count));
                    // The cursor goes after the last digit, so changing "10" to "9" puts it at 1.
                    holder.counterEdit.setSelection(String.valueOf(count).length());
                } else {
                    holder.counterEdit.setText("0");
                    holder.counterEdit.setSelection(1);
                }
            } else {
                // Blank or spaces-only text becomes "0", and the cursor is not moved on this path.
                holder.counterEdit.setText("0");
            }

            adapter.items.get(position).setCount(Integer.parseInt(StringsKt.trim(String.valueOf(holder.counterEdit.getText())).toString()));
        } catch (NumberFormatException e) {
            holder.counterEdit.setText("0");
            holder.counterEdit.setSelection(1);
            adapter.items.get(position).setCount(Integer.parseInt(StringsKt.trim(String.valueOf(holder.counterEdit.getText())).toString()));
        } catch (Exception e) {
            // Other failures, such as a position no longer present in the items list, are only
            // printed.
            e.printStackTrace();
        }
    }

}
