/*
 * Builds an HTML-style error report in a string buffer and appends it to a file. appendPageError
 * and appendEntry add to the end of the buffer, but appendHeader inserts its block at the front,
 * so the header comes first whatever the call order. saveLog writes the buffer and then empties
 * it, so the next report starts fresh.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Environment
import com.dordefen.MPUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ErrorLogBuilder(fileName: String?) {
    private val logBuffer: StringBuffer = StringBuffer()

    var fileName: String? = fileName

    fun saveLog(path: File): String? {
        // When external storage is not mounted, the method returns null before the try block, so
        // the buffer is not cleared and its text stays for the next save.
        val state = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (!state) {
            return null
        }
        val file = File(path, fileName)

        try {
            val buffer = logBuffer.toString().toByteArray(charset("UTF-8"))
            // The stream opens in append mode, so each save adds its report to the same file
            // instead of replacing it.
            FileOutputStream(file, true).use { fs ->
                fs.write(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // This runs after a successful write and after an IOException alike, so a failed write
            // drops the buffered text.
            logBuffer.delete(0, logBuffer.length)
        }
        return file.absolutePath
    }

    fun appendHeader(context: Context, userName: String?) {
        val header = StringBuilder()
        val hseparator = "<br>"
        val separator = "===================================="
        header.append(hseparator)
        header.append(separator)
        header.append(hseparator)
        header.append("UserName: $userName")

        val fields = Build.VERSION_CODES::class.java.fields
        val release = Build.VERSION.RELEASE
        // Finds the VERSION_CODES constant whose value equals the running SDK level. For example,
        // SDK 33 with release 13 gives "Android 13 TIRAMISU"; with no match the name part is
        // empty.
        val apiName = fields.firstOrNull {
            it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT
        }?.name ?: ""
        header.append(hseparator)
        val strDeviceID = MPUtils.instance.getDeviceSerial(context)
        header.append("Device ID: $strDeviceID")
        header.append(hseparator)
        val osVersion = String.format("Android %s %s", release, apiName)
        header.append("Device OS Version: $osVersion")
        header.append(hseparator)
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            header.append("Application Version: ${pInfo.versionName}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        header.append(hseparator)
        header.append(separator)
        header.append(hseparator)
        header.append(hseparator)
        logBuffer.insert(0, header.toString())
    }

    /**
     * Reporting the errors for any of thrown exception with page/activity name
     */
    fun appendPageError(pageName: String, subString: String) {
        logBuffer.append("<br>")
        val dateFormat: DateFormat = SimpleDateFormat("MM-dd-yy HH:mm", Locale.getDefault())
        val dateTime: String = dateFormat.format(Calendar.getInstance().time)

        logBuffer.append(String.format("DateTime: %s", dateTime))
        logBuffer.append("<br>")
        logBuffer.append(String.format("Page name: %s ", pageName))
        logBuffer.append("<br>")
        logBuffer.append("Error Details:")
        logBuffer.append("<br>")
        logBuffer.append(String.format(" %s ", subString))
        logBuffer.append("<br>")
    }

    fun appendEntry(key: String, value: String) {
        logBuffer.append("<br>")
        logBuffer.append(key + " : " + value)
    }

}
