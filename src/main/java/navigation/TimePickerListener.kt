package navigation

import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Time picked for a date or time variable: the variable dialog's value becomes the time in the
 * saved time format, after the already picked date when there is one.
 */
class TimePickerListener(val fragment: VariableDialogFragment, val date: String?) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        val pattern = fragment.sharedPreference.getString("selected_time_format", "hh:mm a")
        val time = SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
        fragment.binding.editValue.setText(if (date == null) time else "$date $time")
    }
}
