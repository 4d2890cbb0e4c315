/*
 * Uploads log files from the app's external directory to a remote endpoint as a WorkManager job.
 * doWork reads the file names from the input data, picks the upload URL and calls uploadLogFile
 * for each name. uploadLogFile builds a remote file name, loads the text through readFileContent
 * and POSTs it as JSON. When the server accepts it, deleteLogFile removes the local copy.
 * uploadLogFile returns true on failure, and every return path of doWork yields Result.success,
 * with the real outcome in the result_upload_app_log_worker output value.
 */
package com.dordefen.menupilot.module.work

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dordefen.MPUtils
import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.R
import app.core.PrefsStore
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UploadWorker (
    appContext: Context,
    workerParameters: WorkerParameters,
    private val sharedPrefs: PrefsStore
) : Worker(appContext, workerParameters) {
    override fun doWork(): Result {
        Log.d("TAG", "doWork: DoWorInit")
        // The names arrive as a String array under UploadFileName; if the key is absent or holds
        // another type, the safe cast gives null and the run ends as failed.
        val uploadFileList =inputData.keyValueMap["UploadFileName"] as? Array<String>
        var errorLogURL  =sharedPrefs.getString("BASE_URL_ERROR_LOG", "")
        var isUploaded = false
        // An empty stored BASE_URL_ERROR_LOG falls back to the UPLOAD_LOG string resource, so the
        // preference only overrides it.
        if(errorLogURL.isEmpty())
        errorLogURL  = MPApplication.getAppContext().getString(R.string.UPLOAD_LOG)
        Log.d("TAG", "doWork: uploadFileList: size:${uploadFileList?.size}, uploadURL:$errorLogURL")
        if(uploadFileList == null)
            // Returning success with a failed marker keeps WorkManager from retrying, so callers
            // must read the output value.
            return Result.success(workDataOf("result_upload_app_log_worker" to "result_upload_app_log_worker_failed"))
        for (fileName in uploadFileList) {
            // Empty names are skipped and leave isUploaded untouched, so a list holding only empty
            // names ends as failed.
            if(!TextUtils.isEmpty(fileName)) {
                val isFailure = uploadLogFile(applicationContext,fileName, sharedPrefs,errorLogURL)
                Log.i("TAG", "doWork: Result:$isFailure")
                // The run counts as uploaded once any single file was accepted
                isUploaded = isUploaded || !isFailure
            }
        }
        return if (isUploaded) Result.success(workDataOf("result_upload_app_log_worker" to "result_upload_app_log_worker_success"))
        else Result.success(workDataOf("result_upload_app_log_worker" to "result_upload_app_log_worker_failed"))
    }

    /**
     * Returns true on failure and false only when the server accepted the upload; exceptions are
     * absorbed into a true result, not propagated.
     */
    private fun uploadLogFile(context: Context, logFileName: String, sharedPref: PrefsStore, uploadURl:String): Boolean {
        Log.i("TAG", "logFileName $logFileName")
        var result = false
        val userName = sharedPref.getUserName() ?: "NA"
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault())
            val dateObj = Calendar.getInstance().time
            val dateName = dateFormat.format(dateObj)
            var fileName:String
            var userNamePrefix = "NA"
            if(userName.contains("@")) {
                val listOfString = userName.split("@")
                userNamePrefix = listOfString[0]
            }
            // With prefix ops and versionName 3.2, a local name containing instruction
            // (case-sensitive) becomes Instruction_ops_3.2_<timestamp>.html; any other name
            // becomes ops_3.2_<timestamp>.html.
            fileName = if(logFileName.contains("instruction")) {
                "Instruction_${userNamePrefix}_${info.versionName}_${dateName}.html"
            } else {
                "${userNamePrefix}_${info.versionName}_${dateName}.html"
            }
            val log = readFileContent( logFileName)
            Log.i("TAG", "fileName $fileName")
            // Null stands for unmounted storage, a missing file or an empty file; it counts as a
            // failure and no request is sent.
            if(log == null){
                Log.i("TAG", "uploadLogFile: FileLength:null")
                result = true
            } else {
                val jsonParam = JSONObject()
                jsonParam.put("logdata", log)
                jsonParam.put("filename", fileName)
                jsonParam.put("username", userName)
                jsonParam.put("deviceid", MPUtils.instance.getDeviceSerial(context))
                Log.i("TAG", "jsonParam $jsonParam")
                var urlConnection: HttpURLConnection? = null
                try {
                    val url = URL(uploadURl)
                    urlConnection = url.openConnection() as HttpURLConnection
                    urlConnection.doOutput = true
                    urlConnection.doInput = true
                    urlConnection.requestMethod = "POST"
                    urlConnection.addRequestProperty("Content-Type", "application/json")
                    // The body is written as UTF-8 JSON and the stream is closed before
                    // responseCode is read, so the request is complete when the reply is awaited.
                    val out = DataOutputStream(urlConnection.outputStream)
                    out.write(jsonParam.toString().toByteArray(Charsets.UTF_8))
                    out.flush()
                    out.close()
                    val responseCode = urlConnection.responseCode

                    // For a status of 400 or above, HttpURLConnection throws from inputStream, so
                    // those replies land in the IOException branch as failures.
                    val `in` = BufferedInputStream(urlConnection.inputStream)

                    val reader = BufferedReader(InputStreamReader(`in`))

                    val result2 = StringBuilder()

                    var line: String? = reader.readLine()
                    while ((line) != null){
                        result2.append(line)
                        line = reader.readLine()
                    }
                    // Acceptance needs both HTTP 200 and a body containing Success in any case; a
                    // 200 reply without that word still keeps the file.
                    result = if (responseCode == 200 && result2.toString().contains("Success", ignoreCase = true))
                        false
                    else
                        true
                    if(!result)
                        deleteLogFile(logFileName)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    result = true
                } finally {
                    urlConnection?.disconnect()
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            result = true
        }
        return result
    }

    /**
     * Resolves the name against MPApplication.getExternalDir(), the same base readFileContent
     * uses; it does nothing if storage is unmounted or the file is gone.
     */
    private fun deleteLogFile (logFileName: String) {
        val extStorageState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != extStorageState) {
            return
        }
        val logDirectory = MPApplication.getExternalDir()
        val dir = File(logDirectory, logFileName)
        if (dir.exists()) {
            dir.delete()
        }
    }

    private fun readFileContent(logFileName: String):String?{
        val extStorageState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != extStorageState) {
            return null
        }
        val logDirectory = MPApplication.getExternalDir()
        val dir = File(logDirectory, logFileName)
        if (!dir.exists()) {
            return null
        }
        val fileLength = dir.length()
        if(fileLength == 0L)
            return null
        Log.d("TAG", "readFileContent: fileLength:$fileLength")
        var line :String?
        val stringBuilder  = StringBuilder()
        try {
            // Each line gets a trailing newline, so CRLF endings become LF; an IOException
            // mid-read is logged and the text gathered so far is returned.
            val bRead = BufferedReader(FileReader(dir))
            do{
                line = bRead.readLine()
                if(line!= null){
                    stringBuilder.append(line)
                    stringBuilder.append('\n')
                }
            } while (line != null)
            bRead.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
