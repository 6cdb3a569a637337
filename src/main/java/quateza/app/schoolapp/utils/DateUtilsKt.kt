/*
 * Formats a DateTime with the app's date_format resource pattern: an Arabic locale plus
 * LocalizationUtils.convertNumbersToArabic when the stored language is DateUtils.ARABIC, the
 * default locale otherwise.
 */
@file:JvmName("DateUtilsKt")

package quateza.app.schoolapp.utils

import android.content.Context

import java.util.Locale

import org.joda.time.DateTime

import quateza.app.schoolapp.R

fun getDateTimeFormat(dateTime: DateTime, context: Context): String {
    return if (SharedPreferencesManager.getInstance().language == DateUtils.ARABIC) {
        val parsedStringDate = dateTime.toString(context.resources.getString(R.string.date_format), Locale(SharedPreferencesManager.getInstance().language))
        LocalizationUtils.convertNumbersToArabic(parsedStringDate)
    } else {
        dateTime.toString(context.resources.getString(R.string.date_format))
    }
}
