package app.trace;

import androidx.fragment.app.FragmentActivity;
import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The dispatch kinds that R8 merged into app.support.ItemPrintActionRunnable from Room (its invalidation tracker's refresh task). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * ItemPrintActionRunnable.
 */
public final class ItemPrintActionRunnableInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            case 0:
                ((androidx.room.c_2) obj).l.a();
                new ArrayList(0);
                return;
        }
    }
}
