/*
 * Implements RemoteClient in three ways. fetchHtml reads a GET response as text. downloadPdf
 * streams a response into a file under the app's files directory and returns the file's path.
 * callFunction runs a named function through the application's function executor and wraps the
 * outcome in an ApiResult. The two HTTP methods each open their own connection, so calls share no
 * state except the download directory.
 */
package api

import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.api.Status

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class HttpRemoteClient(private val jalvaliaResponse: JalvaliaResponse) : RemoteClient {
    override fun fetchHtml(urlString: String): Any? {
        var bufferedReader: BufferedReader? = null
        var result: String? = null
        val stringBuffer = StringBuffer()

        val url = URL(urlString)
        val urlConnection = url.openConnection() as HttpURLConnection
        try {
            urlConnection.requestMethod = "GET"
            // Both connecting and reading give up after 10 seconds and throw, which reaches the
            // caller through the rethrow below.
            urlConnection.connectTimeout = 10000
            urlConnection.readTimeout = 10000

            urlConnection.setRequestProperty("Cache-Control", "no-cache")

            urlConnection.setDefaultUseCaches(false)
            urlConnection.setUseCaches(false)

            bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

            // A newline is appended after every line read, so the text always ends with one, even
            // if the response did not.
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                stringBuffer.append(line).append('\n')
            }
            result = stringBuffer.toString()

        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is printed and then rethrown, so callers of fetchHtml see the failure
            // rather than a null result.
            throw e
        } finally {
            urlConnection.inputStream.close()
        }
        return result
    }

    override fun downloadPdf(urlString: String): Any? {
        var result: String? = null

        try {
            val url = URL(urlString)
            val urlConnection = url.openConnection() as HttpURLConnection

            val pdfFileRoot = File(MPApplication.instance().getFilesDir().toString() + File.separator + "pdfFileRootDir/")
            if (!pdfFileRoot.exists()) {
                pdfFileRoot.mkdirs()
            }

            // File name is the part of the URL between the last '/' and ".pdf"
            val f = File(pdfFileRoot, urlString.substring(urlString.lastIndexOf("/") + 1, urlString.lowercase(Locale.getDefault()).lastIndexOf(".pdf")))

            // The name taken from the URL keeps no extension, so ".../menus/Lunch.PDF" gives
            // "Lunch". A URL without ".pdf" makes lastIndexOf return -1, so substring throws and
            // the outer catch returns null. An existing file with the same name is deleted so the
            // new download replaces it.
            if (f.exists())
                f.delete()

            val input = urlConnection.inputStream

            var output: FileOutputStream? = null

            try {
                val buffer = ByteArray(4096)
                var count: Int

                output = FileOutputStream(f)

                while (true) {
                    count = input.read(buffer)
                    if (count == -1)
                        break
                    output.write(buffer, 0, count)
                }
                output.flush()

                // The path is set only after the whole body has been copied and flushed; an
                // IOException while copying leaves the result null.
                result = f.absolutePath
            } catch (e: IOException) {
            } finally {
                input.close()
                output?.close()
            }
        } catch (e: Exception) {
            // Any other failure, such as a bad URL or a failed connection, also yields null.
            result = null
        }
        return result
    }

    override fun callFunction(functionName: String, params: HashMap<String, *>): ApiResult<Any?>? {
        var res = kotlin.runCatching {
            MPApplication.functionExecutor().executeFunction(functionName, params, true)
        }

        // runCatching captures any throwable from the executor; on success the value becomes the
        // SUCCESS payload.
        val apiStatus = if (res.isSuccess) {
            ApiResult(Status.SUCCESS, res.getOrNull())
        } else {
            null
        }

        val failureStatus = if (res.exceptionOrNull() != null) ApiResult(Status.FAILED, res.exceptionOrNull()) else null

        // Exactly one of the two results is non-null, so a failure returns FAILED with the
        // exception as data, and the method never returns null.
        return failureStatus ?: apiStatus

    }
}
