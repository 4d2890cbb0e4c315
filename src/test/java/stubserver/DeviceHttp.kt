/*
 * Makes every http connection opened through java.net.URL behave as on Android, where a non-GET
 * request may write its body without setDoOutput(true). install() registers a JVM-wide factory
 * that hands "http" to Handler and returns null for other protocols, which leaves those to the
 * JVM's defaults. Handler opens the JVM's own connection for the address and wraps it in
 * Connection, which forwards every call to it. Connection changes only one thing: it turns output
 * on when the body's stream is asked for. AppHostTest's class setup calls install() before any
 * application starts.
 */
package stubserver

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.Permission

/**
 * The device's HTTP stack for the host JVM. Android's HttpURLConnection lets a POST or PUT write its
 * body without setDoOutput(true), which the JVM's refuses; several of the chat SDK's threads rely on
 * that. Each http connection is the JVM's own, handed every call, with the body's output turned on
 * when it is asked for.
 */
object DeviceHttp {
    /**
     * Created when the object initializes, which happens before install() runs, so this URL keeps
     * the JVM's default http handler. Handler relies on that.
     */
    private val jvmHttp = URL("http://127.0.0.1/")

    /** Once a JVM: the URL factory can be set only once, and it outlives each test's sandbox. */
    fun install() {
        // The JVM throws an Error on a second setURLStreamHandlerFactory call, so a later test
        // class's call lands in the catch below.
        try {
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "http") Handler else null }
        } catch (alreadySet: Error) {
            // an earlier sandbox of this JVM set it
        }
    }

    private object Handler : URLStreamHandler() {
        /**
         * Resolving an absolute address against jvmHttp keeps jvmHttp's default handler because
         * the protocols match. Opening url itself would come back to this Handler and recurse.
         */
        override fun openConnection(url: URL): URLConnection =
            Connection(url, URL(jvmHttp, url.toExternalForm()).openConnection() as HttpURLConnection)
    }

    /**
     * The url passed to the superclass is not read again; every getter, including getURL, answers
     * from jvm.
     */
    private class Connection(url: URL, private val jvm: HttpURLConnection) : HttpURLConnection(url) {
        override fun getOutputStream(): OutputStream {
            // For a POST with doOutput unset, output is switched on first, so jvm.outputStream
            // returns a stream where the JVM would otherwise refuse. A GET is left as it is.
            if (!jvm.doOutput && jvm.requestMethod != "GET") jvm.doOutput = true
            return jvm.outputStream
        }

        override fun connect() = jvm.connect()
        override fun disconnect() = jvm.disconnect()
        override fun usingProxy() = jvm.usingProxy()
        override fun getInputStream(): InputStream = jvm.inputStream
        override fun getErrorStream(): InputStream? = jvm.errorStream
        override fun getResponseCode() = jvm.responseCode
        override fun getResponseMessage(): String? = jvm.responseMessage
        /**
         * The method is set on jvm so that the check in getOutputStream sees it.
         */
        override fun setRequestMethod(method: String) { jvm.requestMethod = method }
        override fun getRequestMethod(): String = jvm.requestMethod
        override fun setRequestProperty(key: String, value: String?) = jvm.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = jvm.addRequestProperty(key, value)
        override fun getRequestProperty(key: String): String? = jvm.getRequestProperty(key)
        override fun getRequestProperties(): Map<String, List<String>> = jvm.requestProperties
        override fun setConnectTimeout(timeout: Int) { jvm.connectTimeout = timeout }
        override fun getConnectTimeout() = jvm.connectTimeout
        override fun setReadTimeout(timeout: Int) { jvm.readTimeout = timeout }
        override fun getReadTimeout() = jvm.readTimeout
        override fun setDoInput(doInput: Boolean) { jvm.doInput = doInput }
        override fun getDoInput() = jvm.doInput
        /**
         * An explicit setDoOutput call reaches jvm, so getOutputStream finds output already on and
         * leaves it alone.
         */
        override fun setDoOutput(doOutput: Boolean) { jvm.doOutput = doOutput }
        override fun getDoOutput() = jvm.doOutput
        override fun setUseCaches(useCaches: Boolean) { jvm.useCaches = useCaches }
        override fun getUseCaches() = jvm.useCaches
        override fun setIfModifiedSince(time: Long) { jvm.ifModifiedSince = time }
        override fun getIfModifiedSince() = jvm.ifModifiedSince
        override fun setAllowUserInteraction(allow: Boolean) { jvm.allowUserInteraction = allow }
        override fun getAllowUserInteraction() = jvm.allowUserInteraction
        override fun setInstanceFollowRedirects(follow: Boolean) { jvm.instanceFollowRedirects = follow }
        override fun getInstanceFollowRedirects() = jvm.instanceFollowRedirects
        /**
         * Streaming modes are set on jvm, the connection that actually sends, and only take effect
         * if set before it connects.
         */
        override fun setFixedLengthStreamingMode(length: Int) = jvm.setFixedLengthStreamingMode(length)
        override fun setFixedLengthStreamingMode(length: Long) = jvm.setFixedLengthStreamingMode(length)
        override fun setChunkedStreamingMode(chunk: Int) = jvm.setChunkedStreamingMode(chunk)
        override fun getHeaderField(name: String?): String? = jvm.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = jvm.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = jvm.getHeaderFieldKey(n)
        override fun getHeaderFields(): Map<String?, List<String>> = jvm.headerFields
        override fun getHeaderFieldInt(name: String?, default: Int) = jvm.getHeaderFieldInt(name, default)
        override fun getHeaderFieldLong(name: String?, default: Long) = jvm.getHeaderFieldLong(name, default)
        override fun getHeaderFieldDate(name: String?, default: Long) = jvm.getHeaderFieldDate(name, default)
        override fun getContentLength() = jvm.contentLength
        override fun getContentLengthLong() = jvm.contentLengthLong
        override fun getContentType(): String? = jvm.contentType
        override fun getContentEncoding(): String? = jvm.contentEncoding
        override fun getDate() = jvm.date
        override fun getExpiration() = jvm.expiration
        override fun getLastModified() = jvm.lastModified
        override fun getPermission(): Permission = jvm.permission
        /**
         * Returns the address resolved against jvmHttp, which holds the same text as the opened
         * url.
         */
        override fun getURL(): URL = jvm.url
        override fun toString() = jvm.toString()
    }
}
