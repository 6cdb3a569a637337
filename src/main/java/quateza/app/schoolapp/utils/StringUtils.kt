/*
 * Text helpers. One builds a styled SpannableString for album descriptions with hashtags picked
 * out in their own color. The other reports whether characters in the 0x0600..0x06E0 code point
 * range outnumber the other non-space characters.
 */
package quateza.app.schoolapp.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import androidx.core.content.ContextCompat

import java.util.regex.Pattern

import quateza.app.schoolapp.R
import quateza.app.schoolapp.SchoolApplication
import quateza.app.schoolapp.ui.galleryScreen.custom.CustomTypefaceSpan

object StringUtils {

    fun getAlbumDescriptionWithHashTagsSpannable(
        context: Context,
        input: String
    ): SpannableString {
        val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
        val hashTagsColor = ContextCompat.getColor(context, R.color.gallery_hashTag_textView)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.settings_tv_text_size)

        val spannableText = SpannableString(input)
        // The base style covers the whole text in the primary color; hashtag spans are layered
        // over it afterwards.
        spannableText.setSpan(
            CustomTypefaceSpan(
                "sans-serif",
                SchoolApplication.sanFransiscoProRegularTypeface,
                textSize,
                primaryColor
            ),
            0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A hashtag is '#' plus the following non-whitespace run: in "Trip #fun day" it spans
        // 5..9, and "#a#b" is a single match because '#' is not whitespace.
        val matcher = Pattern.compile("#([^\\s]+)").matcher(spannableText)

        while (matcher.find()) {
            spannableText.setSpan(
                CustomTypefaceSpan(
                    "sans-serif",
                    SchoolApplication.sanFransiscoProRegularTypeface,
                    textSize,
                    hashTagsColor
                ),
                matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableText
    }

    fun isArabicCharsDominantText(textInput: String): Boolean {
        var number = 0
        var nonArabicCount = 0
        for (i in 0 until textInput.length) {
            if (textInput[i] != ' ') {
                val cp = Character.codePointAt(textInput, i)
                if (cp in 0x0600..0x06E0) {
                    number++
                } else {
                    nonArabicCount++
                }
            }
        }

        // Spaces are skipped and a tie gives false: 3 in-range characters against 2 others gives
        // true, 2 against 2 gives false, and empty or all-space text gives false.
        return number > nonArabicCount
    }

}
