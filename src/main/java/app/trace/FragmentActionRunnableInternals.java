package app.trace;

import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.ui.training.TrainingFragment;
import java.util.Collections;

/**
 * The dispatch kinds that R8 merged into app.support.FragmentActionRunnable from Room (its invalidation tracker's refresh task). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * FragmentActionRunnable.
 */
public final class FragmentActionRunnableInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            case 0:
                ((androidx.room.c_2) obj).l.a();
                Collections.emptyList();
                return;
        }
    }
}
