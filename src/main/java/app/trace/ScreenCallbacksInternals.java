package app.trace;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

/**
 * The picker library's minute-selection check that R8 merged into app.di.ScreenCallbacks. It calls
 * the library's obfuscated private members, which have no public form, so this file stays out of
 * the build.
 */
public final class ScreenCallbacksInternals implements com.wdullaer.materialdatetimepicker.time.d_2.b_2 {
    public final Object owner;

    public ScreenCallbacksInternals(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean b(int minute) {
        // Owner must be a RadialPickerLayout here. Returns the inverse of q1 for the time built
        // from the given minute.
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.owner;
        return !((TimePickerDialog) radialPickerLayout.o).q1(new Timepoint(radialPickerLayout.r.l, minute, radialPickerLayout.r.n), 1);
    }

}
