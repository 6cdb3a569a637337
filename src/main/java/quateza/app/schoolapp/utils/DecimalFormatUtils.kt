/*
 * Holds shared DecimalFormat instances built on English symbols and turns badge counts and point
 * values into localized display strings. Point values are split by whether they have a fractional
 * part, and whole values choose a singular, dual, three-to-ten or generic resource.
 * isNumberInRange checks inclusive bounds given in either order.
 */
package quateza.app.schoolapp.utils

import android.content.Context

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import quateza.app.schoolapp.R

object DecimalFormatUtils {

    /**
     * English symbols keep '.' as the decimal separator and ASCII digits whatever the device
     * locale.
     */
    private val symbols = DecimalFormatSymbols(Locale.forLanguageTag("En"))
    @JvmField
    val decimalFormat = DecimalFormat("##.#", symbols)
    /**
     * Whole numbers only: 42.6 gives "43" under the default half-even rounding.
     */
    val percentageFormat = DecimalFormat("##", symbols)
    /**
     * Pads to at least two digits, so 5 becomes "05".
     */
    val countTwoDigitsFormat = DecimalFormat("00", symbols)

    fun getDecimalFormat() = decimalFormat

    fun getNotificationCountFormat(context: Context, messageCountBadges: Int): String {
        var bodyBadge =
            LocalizationUtils.getInputNumberLocalizedFormat(messageCountBadges.toString())
        // Counts outside 1..Constants.MAX_NOTIFICATION_NUMBER are replaced by the more_ninety_nine
        // resource.
        if (messageCountBadges !in 1..Constants.MAX_NOTIFICATION_NUMBER) {
            val moreNinetyNine = context.getString(R.string.more_ninety_nine)
            bodyBadge = LocalizationUtils.getInputNumberLocalizedFormat(moreNinetyNine)
        }
        return bodyBadge
    }

    fun pointsFormat(points: Float, context: Context): String {
        // A zero fractional part means a whole value: 3.0 takes the integer path and 2.5 the
        // decimal path.
        return if (points - points.toInt() == 0.0f) {
            handlePointsAsIntValue(points, context)
        } else {
            handlePointsAsDecimalValue(points, context)
        }
    }


    private fun handlePointsAsDecimalValue(points: Float, context: Context): String {
        val translatedNumber = LocalizationUtils.getDecimalNumberWithoutZeroAfterDot(points)
        return String.format(context.getString(R.string.points), translatedNumber)
    }

    private fun handlePointsAsIntValue(points: Float, context: Context): String {
        val translatedNumber = LocalizationUtils.getDecimalNumberWithoutZeroAfterDot(points)
        // Values 1 and 2 get their own strings, 3 to 10 inclusive get the range string, and
        // anything else, such as 0 or 12, gets the generic points string.
        return when (points) {
            1.0f -> {
                String.format(context.getString(R.string.one_point), translatedNumber)
            }
            2.0f -> {
                String.format(context.getString(R.string.two_points), translatedNumber)
            }
            in 3.0f..10.0f -> {
                String.format(
                    context.getString(R.string.three_to_ten_points),
                    translatedNumber
                )
            }
            else -> {
                String.format(context.getString(R.string.points), translatedNumber)
            }
        }
    }


    fun isNumberInRange(minValue: Int, maxValue: Int, value: Int): Boolean {
        // Bounds may arrive in either order and are inclusive, so (10, 1, 5) is true; equal bounds
        // accept only that one value.
        return if (maxValue > minValue) {
            value in minValue..maxValue
        } else {
            value >= maxValue && value <= minValue
        }
    }
}
