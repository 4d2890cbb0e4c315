/*
 * Routes each observed value to one of three fragments, chosen by the type code given at
 * construction. Code 0 expects an ApiResult for HelpFragment, 1 a UserConfiguration for
 * HistoryDetailFragment, and any other code a PortalSettings for SupportNewTicketFragment. Both
 * the fragment and the value are cast without checks, so a mismatched pairing throws
 * ClassCastException inside onChanged. Results are written straight into the fragment's fields or
 * loaded into its web views.
 */
package ui

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import api.ApiResult
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.HelpUrl
import com.dordefen.menupilot.data.model.entitymodel.PortalSettings
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.help.HelpFragment
import com.dordefen.menupilot.ui.history.HistoryDetailFragment
import com.dordefen.menupilot.ui.support.SupportNewTicketFragment

class FragmentResultObserver(val fragment: Fragment, val type: Int) : Observer<Any?>
{
    override fun onChanged(resource: Any?)
    {
        when(type)
        {
            0 ->
            {
                val inner = fragment as HelpFragment
                val inner2 = resource as ApiResult<*>

                // Any status other than SUCCESS or FAILED leaves the fragment untouched.
                when (inner2.status)
                {
                    Status.SUCCESS -> {
                        Log.i("helpDB", resource.data.toString())

                        // The list is stored before the empty check, so an empty result still
                        // replaces any earlier entries on the fragment.
                        inner.helpUrls = resource.data as List<HelpUrl>

                        if (inner.helpUrls.isEmpty()) {
                            inner.showContentOrEmpty(false)
                            return
                        }
                        // Only the first help entry is shown
                        val downloadedHtmlText = inner.helpUrls.get(0).downloadedHtmlText
                        // When the first entry has null or empty HTML, the web view keeps its
                        // earlier content, yet the content view is still shown below.
                        if ((downloadedHtmlText != null) && (downloadedHtmlText.isNotEmpty())) {
                            // binding is force-unwrapped, so this throws if the fragment's binding
                            // is null when the result arrives.
                            inner.binding!!.wvHelp.loadDataWithBaseURL(
                                null,
                                inner.helpUrls.get(0).downloadedHtmlText!!,
                                "text/html",
                                "utf-8",
                                null
                            )
                        }

                        inner.showContentOrEmpty(true)
                    }
                    Status.FAILED -> {
                        Log.i("helpDB", resource.toString())
                        inner.showContentOrEmpty(false)
                    }
                    else -> {}
                }
            }
            1->
            {

                val fragment = fragment as HistoryDetailFragment
                val resource = resource as UserConfiguration
                resource.let {
                    val label = resource.storeNo
                    // A null storeNo keeps the fragment's current label unchanged.
                    if (null != label) {
                        fragment.label = label
                    }
                }
            }
            else->
            {
                val fragAc = fragment as SupportNewTicketFragment
                val resource = resource as PortalSettings
                resource.let {
                    val supportTicketUrl = resource.supportDaymarkTicketNew
                    // Falls back to the default ticket page when no URL is configured
                    val url = if (null != supportTicketUrl && supportTicketUrl.isNotEmpty())
                        supportTicketUrl
                    else
                        "https://support.example/support/tickets/new"
                    // Like the help branch, this dereferences binding with !!, so it throws when
                    // the binding is null.
                    fragAc.binding!!.webView.loadUrl(url)
                }
            }
        }
    }
}
