/*
 * Binds an Announcement into a card, putting its title in subtitleText and its description in
 * titleText. A non-empty description is scanned for URLs. If the first URL found parses and the
 * text begins with "http", that URL becomes a clickable span. Otherwise the text is rendered as
 * HTML. Each bind also sets a new click listener on titleText.
 */
package app.ui.listeners

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.View
import app.databinding.CardTextBinding
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern

class AnnouncementViewHolder(
    @JvmField val binding: CardTextBinding
) : OptionListAdapter.BaseOptionViewHolder<Announcement>(binding.root) {

    override fun bind(item: Announcement, isSelected: Boolean) {

        binding.subtitleText.text = item.title
        // This plain description stays in place when a valid URL is found but the text does not
        // begin with "http", because that branch sets nothing.
        binding.titleText.text = item.description
        val x: String? = item.description

        // Null or empty text goes to Html with an empty string, so titleText ends up showing no
        // text.
        if (x == null || x.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.titleText.setText(
                    Html.fromHtml(
                        x.orEmpty(),
                        Html.FROM_HTML_OPTION_USE_CSS_COLORS
                    )
                )
            } else {
                binding.titleText.setText(Html.fromHtml(x.orEmpty()))
            }
        } else {
            val str = x

            // Collect every URL found in the text
            val urls = ArrayList<String>()
            // Matches http, https, ftp or file URLs. The body stops at spaces, and the last class
            // drops trailing '.', ',' or ';'.
            val pattern = Pattern.compile(
                "\\b((?:https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = pattern.matcher(str)
            while (matcher.find()) {
                urls.add(str.substring(matcher.start(0), matcher.end(0)))
            }
            // Only the first match is used; any later URLs in the text stay plain.
            val firstUrl = if (urls.size == 0) {
                ""
            } else {
                urls.first()
            }

            // With no match, firstUrl is empty and the URL constructor rejects it, so the text
            // falls through to the Html branch. toURI also throws for URLs that are not valid
            // URIs.
            val isValid = try {
                val obj = URL(firstUrl)
                obj.toURI()
                true
            } catch (e: Exception) {
                false
            }

            if (isValid) {
                if (str.startsWith("http") || str.startsWith("https")) {
                    val spannableString = SpannableString(str)
                    val startIndexOfLink = str.indexOf(firstUrl, 0, false)

                    val mySpannable = URLSpan(firstUrl)
                    spannableString.setSpan(
                        mySpannable,
                        startIndexOfLink,
                        startIndexOfLink + firstUrl.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.titleText.text = spannableString
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.titleText.setText(Html.fromHtml(str, Html.FROM_HTML_OPTION_USE_CSS_COLORS))
                } else {
                    binding.titleText.setText(Html.fromHtml(str))
                }
            }
        }

        // Setting the listener on every bind means a recycled holder keeps only one listener on
        // titleText.
        binding.titleText.setOnClickListener(ActionClickDispatcher(this, 1))
    }

    override fun bindItemView(view: View, item: Announcement) {

    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
