package com.dordefen.menupilot.ui.item;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import com.wdullaer.materialdatetimepicker.time.d_2;

/**
 * The time picker library's seconds validator, which R8 merged into ItemHomeTabConfigurator. It
 * reads the library's private fields, so this file stays out of the build.
 */
public final class SecondSelectionValidator implements d_2.b_2 {
    public final Object fragment;

    public SecondSelectionValidator(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean b(int seconds) {
        final RadialPickerLayout radialPickerLayout = (RadialPickerLayout)fragment;
        Timepoint current = radialPickerLayout.r;
        // Keeps the current point's l and m, and replaces only the seconds.
        Timepoint time = new Timepoint(current.l, current.m, seconds);
        // The result is the negation of q1 for the candidate time.
        return !((TimePickerDialog) radialPickerLayout.o).q1(time, 2);
    }
}
