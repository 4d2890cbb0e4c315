/*
 * Opens the viewer for one recipe instruction by packing its id, title and HTML text, plus a fixed
 * type tag, into navigation arguments and navigating from the fragment that holds it. As a
 * Runnable it does nothing when built; the instruction's getters are read and the navigation
 * happens only when run is called. The fragment's parent decides which navigation action is taken.
 */
package app.nav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.recipe.RecipeInstructionFragment;

import kotlin.Pair;


/** Navigates to the viewer of a recipe instruction, using the item detail route when shown inside an item detail screen.
 */
public final class InstructionOpener implements Runnable {
    public final RecipeInstruction instruction;
    public final RecipeInstructionFragment fragment;
    
    
    /**
     * Only stores the two references; nothing is read or navigated until run.
     */
    public InstructionOpener(RecipeInstruction instruction_p, RecipeInstructionFragment fragment){
    	this.instruction = instruction_p;
    	this.fragment = fragment;
    }

    public final void run(){
    	int whatis = RecipeInstructionFragment.DEFAULT_INDEX;
    	RecipeInstruction recipeInstruction = this.instruction;
    	Fragment fragment2 = this.fragment;
    	// The type tag is the fixed string recipe for every instruction opened through this class.
    	Pair pair1 = new Pair("INSTRUCTION_TYPE", "recipe");
    	Integer instructionId = recipeInstruction.getInstructionId();
    	Pair pair2 = new Pair("INSTRUCTION_ID", instructionId);
    	String instructionTitle = recipeInstruction.getInstructionTitle();
    	Pair pair3 = new Pair("WEB_TITLE", instructionTitle);
    	String htmlText = recipeInstruction.getHTMLText();
    	// When fragment2's parent is an ItemDetailFragment, the item-details route is used; otherwise the
    	// recipe-instruction route.
    	if(fragment2.getParentFragment() instanceof ItemDetailFragment){
    		// Both branches build the same four-entry bundle; only the action id passed to
    		// navigate differs.
    		Pair[] pairs = new Pair[]{pair1, pair2, pair3, new Pair("HTML_URL", htmlText)};
    		Bundle sized_bundle = androidx.core.os.BundleKt.bundleOf(pairs);
    		// findNavController looks up from fragment2 to its NavHostFragment, so fragment2 must
    		// sit inside one. The action id must be reachable from the current destination. The
    		// null NavOptions leaves the action's own options in effect.
    		androidx.navigation.fragment.NavHostFragment.findNavController(fragment2).navigate(R.id.itemDetails_to_pdfInstruction, sized_bundle, null);
    	}else{
    		Pair[] pairs = new Pair[]{pair1, pair2, pair3, new Pair("HTML_URL", htmlText)};
    		Bundle sized_bundle = androidx.core.os.BundleKt.bundleOf(pairs);
    		// Same call as the item-detail branch, but it uses the recipe-instruction action.
    		androidx.navigation.fragment.NavHostFragment.findNavController(fragment2).navigate(R.id.recipeInstr_to_pdfViewer, sized_bundle, null);
    	}
    }
}
