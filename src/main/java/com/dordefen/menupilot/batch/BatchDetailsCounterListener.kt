/*
 * Stores the typed counter in the item at position, ignoring the callback argument; empty text
 * gives 0, and unparsable text such as "12a" resets the field to "0" and the count to 0.
 */
package com.dordefen.menupilot.batch

internal class BatchDetailsCounterListener(private val holder: BatchDetailsAdapter.BatchDetailsViewHolder, private val adapter: BatchDetailsAdapter, private val position: Int) : (String) -> Unit
{
override fun invoke(it: String)
{
try
{
if (holder.counterEdit.text.isNullOrEmpty()) adapter.items[position].count = 0
else adapter.items[position].count = holder.counterEdit.text.toString().trim().toInt()
}
catch (e: Exception) { holder.counterEdit.setText("0"); holder.counterEdit.setSelection(1); adapter.items[position].count = 0 }
}
}
