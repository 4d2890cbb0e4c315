package com.dordefen.menupilot

import com.dordefen.menupilot.data.model.entitymodel.LanguageItem

// This class saves the selected language when the user clicks save in the display dialog
class SaveLanguageAction(
    private val activity: MainActivity,
    private val item: LanguageItem
) : () -> Unit {
    /**
     * Each call saves the same captured item, so repeated invokes re-save it.
     */
    override fun invoke() {
        activity.mainViewModel.performLangaugeSync(item)
    }
}
