/*
 * Callback for a click on a recipe instruction, handed the fragment that shows that instruction.
 */
package app.nav;

import com.dordefen.menupilot.ui.recipe.RecipeInstructionFragment;

public interface InstructionClickListener{
    void onInstructionClick(RecipeInstructionFragment recipeInstructionFragment);
}
