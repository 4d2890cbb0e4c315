/*
 * Abstracts remote access: fetching HTML, downloading PDFs and calling named functions.
 */
package api

interface RemoteClient {
    fun fetchHtml(url: String): Any?
    fun downloadPdf(url: String): Any?
    fun callFunction(functionName: String, params: HashMap<String, *>): ApiResult<Any?>?
}
