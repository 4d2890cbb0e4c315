/*
 * Routes one View click to one of four handlers, chosen by the integer kind fixed at construction.
 * Each handler casts the two untyped constructor arguments, fragment and d2, to the types that
 * branch expects. Kind 0 clears the batch screen's selection and closes a dialog, kind 1 forwards
 * an instruction to the adapter's listener, kind 2 gathers display choices and reports them, and
 * any other kind confirms an item deletion. Callers must pair kind with matching argument types,
 * because a mismatch throws ClassCastException only when the click happens.
 */
package app.batch.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.batch.BatchDetailFragment
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import instruction.ui.InstructionAdapter
import kotlin.jvm.internal.Ref

// One click listener class shared by several screens; kind selects which handling runs.
class FragmentClickListener2(val fragment: Any, val d2: Any, val kind: Int) :
    View.OnClickListener {
        /**
         * Swaps the argument order into (fragment, d2) and fixes kind at 3, which matches no
         * numbered branch and so runs the deletion branch.
         */
        constructor(dialog : AlertDialog,itemDetailFrag: ItemDetailFragment) : this(itemDetailFrag, dialog,3)
    override fun onClick(v: View) {
         when(kind){
             0 ->{
                 val batchDetailFragment = fragment as BatchDetailFragment
                 val dialog = d2 as AlertDialog
                 // All three selection fields are reset to empty strings before the dialog goes
                 // away.
                 batchDetailFragment.selectedItemName = ""
                 batchDetailFragment.selectedCategory = ""
                 batchDetailFragment.selectedItemId = ""
                 dialog.dismiss()
             }
             1 ->{
                 val adapter = fragment as InstructionAdapter
                 val instruction = d2 as RecipeInstruction
                 adapter.mListener.onInstructionClick(true,null,instruction,false)
             }
             2 -> {
                 val dialogFragment = fragment as DisplaySettingsFragment
                 val dialogTileSize = d2 as Ref.ObjectRef<TILE_SIZE>
                 // labelDirection stays empty when neither box is checked, and checkTwo wins when
                 // both are checked.
                 var labelDirection= ""
                 if (dialogFragment.binding.checkTwo.isChecked) {
                     labelDirection = "LEFT"
                 } else if (dialogFragment.binding.checkFour.isChecked) {
                     labelDirection = "RIGHT"
                 }
                 // The dropdown text is copied only when no date format was chosen yet, so an
                 // earlier choice is kept.
                 if(dialogFragment.selectedDateFormat.isEmpty())
                 dialogFragment.selectedDateFormat =dialogFragment.binding.dropdownThree.text.toString()
                 // selectedTimeFormat must be non-null at this point, or the !! throws
                 // NullPointerException before the listener is called.
                 dialogFragment.dialogListener.onSettingsChanged(
                        dialogTileSize.element, labelDirection,
                    dialogFragment.selectedLanguage,
                    dialogFragment.selectedDateFormat,dialogFragment.selectedTimeFormat!!)
                 // dialog is null when the fragment is not currently shown as a dialog, so dismiss
                 // runs only when one exists.
                 val dialog= dialogFragment.dialog
                 if (dialog != null) {
                         dialogFragment.dialog!!.dismiss()
                 }
             }
             else  -> {
                 // Every kind other than 0, 1 and 2 lands here, including the 3 set by the
                 // secondary constructor.
                 val confirmationDialog = d2 as AlertDialog
                 (fragment as ItemDetailFragment).onDeleteConfirmed(confirmationDialog)
             }
         }
    }
}
