/*
 * Checks the alphanumeric filter on an EditText, placed after a 50-character length filter:
 * disallowed appends are dropped and deletions still work.
 */
package app.location

import android.app.Application
import android.text.InputFilter
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the part alone, without the app's start
class AlphanumericInputFilterTest {
    @Test
    fun barcodeFieldKeepsLettersDigitsAndSpacesOnly() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.filters = arrayOf(InputFilter.LengthFilter(50), AlphanumericInputFilter.INSTANCE)
        field.setText("AB 12")
        // The hyphen makes the whole "-x" append add nothing, while "c3" goes in whole, giving "AB
        // 12c3".
        field.text.append("-x")
        field.text.append("c3")
        assertEquals("AB 12c3", field.text.toString())
        // Deleting the first three characters ("AB ") still passes the filters and leaves "12c3".
        field.text.delete(0, 3)
        assertEquals("12c3", field.text.toString())
    }
}
