/*
 * Runs one of several deferred fragment actions, chosen by the integer $r8$classId given with the
 * target object at construction. Class id 1 closes a PDF viewer's loader, and 2 replays a recipe
 * fragment's pending search in its instructions list. Any other value replays a training
 * fragment's pending search in its videos list.
 */
package app.support;

import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.ui.training.TrainingFragment;

import java.util.Collections;

public final /* synthetic */ class FragmentActionRunnable implements Runnable {
    private final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ FragmentActionRunnable(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        int classId = this.$r8$classId;
        Object obj = this.f$0;
        // Each branch casts f$0 to its own fragment type, so pairing an id with an object of
        // another type ends in a ClassCastException.
        switch (classId) {
            case 1:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                pdfViewerFragment.getLoader().dismiss();
                return;
            case 2:
                RecipeFragment recipeFragment = (RecipeFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipeFragment, "this$0");
                recipeFragment.instructionsFragment.searchInstructions(recipeFragment.searchQuery, true);
                // The query is cleared after it is handed to the search, so a second run of the
                // same action would search with an empty string.
                recipeFragment.searchQuery = "";
                return;
            default:
                TrainingFragment trainingFragment = (TrainingFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trainingFragment, "this$0");
                trainingFragment.videosFragment.search(trainingFragment.searchQuery, true);
                trainingFragment.searchQuery = "";
                return;
        }
    }
}
