package com.dordefen.menupilot.ui.recipe

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction

/**
 * Opens a recipe's HTML instruction in the web viewer (kind 1, the only kind posted), with its
 * downloaded copy when there is one, as the training screen opens its HTML instructions.
 */
class FileOpenRunnable(
    private val downloadedHtml: String,
    private val instruction: RecipeInstruction,
    private val fragment: RecipeInstructionFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        val arguments = bundleOf(
            "INSTRUCTION_TYPE" to "recipe",
            "INSTRUCTION_ID" to instruction.instructionId,
            "WEB_TITLE" to instruction.instructionTitle,
            "HTML_URL" to instruction.hTMLText,
            "HTML_DOWNLOADED" to downloadedHtml
        )
        NavHostFragment.findNavController(fragment).navigate(R.id.webViewFragment, arguments)
    }
}
