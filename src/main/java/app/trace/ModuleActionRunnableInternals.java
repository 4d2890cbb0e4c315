package app.trace;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.api.Status;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.viewmodel.HistorySynViewModel;
import java.util.Collections;
import api.ApiResult;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The dispatch kinds that R8 merged into app.support.ModuleActionRunnable from Room (its invalidation tracker's refresh task). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * ModuleActionRunnable.
 */
public final class ModuleActionRunnableInternals {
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
