/*
 * Applies the stored app language to a Context and formats numbers for it. setLocale falls back to
 * the device language when no access token is stored, then takes one of two API-level paths to
 * apply it. The number helpers read the same stored language and switch to Arabic-Indic digits
 * only while it is "ar".
 */
package quateza.app.schoolapp.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import java.text.DecimalFormat
import java.util.Locale

import kotlin.jvm.JvmStatic

import quateza.app.schoolapp.R
import quateza.app.schoolapp.utils.SharedPreferencesManager.Companion.getInstance

object LocalizationUtils {
    const val ENGLISH_LANGUAGE = "en"
    const val GERMAN_LANGUAGE = "de"
    const val ARABIC_LANGUAGE = "ar"
    const val FRENCH_LANGUAGE = "fr"

    @JvmStatic
    fun convertNumbersToArabic(input: String): String {
        // Swaps each ASCII digit for its Arabic-Indic form, U+0660 to U+0669, one digit at a time.
        // For example, "12.5" becomes U+0661 U+0662 "." U+0665, and every other character stays
        // unchanged.
        var output = input
        output = output.replace(Regex("0"), "\u0660")
        output = output.replace(Regex("1"), "\u0661")
        output = output.replace(Regex("2"), "\u0662")
        output = output.replace(Regex("3"), "\u0663")
        output = output.replace(Regex("4"), "\u0664")
        output = output.replace(Regex("5"), "\u0665")
        output = output.replace(Regex("6"), "\u0666")
        output = output.replace(Regex("7"), "\u0667")
        output = output.replace(Regex("8"), "\u0668")
        output = output.replace(Regex("9"), "\u0669")
        return output
    }

    @JvmStatic
    fun getInputNumberLocalizedFormat(input: String): String {
        if (getInstance().language.equals(
                ARABIC_LANGUAGE
            )
        ) {
            return convertNumbersToArabic(input)
        }
        return input
    }

    @JvmStatic
    fun setLocale(context: Context): Context {
        // Without a token, the device language replaces any saved choice. A null stored language
        // makes the !! below throw.
        if (getInstance().accessToken.isNullOrEmpty()) {
            getInstance().language = Locale.getDefault().language
        }
        val language = getInstance().language!!

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, language)
        } else updateResourcesLegacy(context, language)

    }

    //For Api 24 and above
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // This also changes the process-wide default that String.format and DecimalFormat use.
        Locale.setDefault(locale)
        val res = context.resources
        val configuration = res.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    //For Api Less than 24
    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // Unlike the API 24 path, this changes the passed Context's resources in place and returns
        // that same Context.
        return context
    }

    fun getTotalGradeFormat(
        context: Context,
        studentGrade: Float?,
        totalGrade: Float
    ): String {
        // studentGrade 7.5 and totalGrade 10 give "7.5" and "10", and a null studentGrade gives
        // "-". The filled-in text then gets Arabic-Indic digits when the language is Arabic.
        return getInputNumberLocalizedFormat(
            String.format(
                context.getString(R.string.progress_format),
                studentGrade?.let { getDecimalNumberWithoutZeroAfterDot(it) } ?: "-",
                getDecimalNumberWithoutZeroAfterDot(totalGrade)
            )
        )
    }

    fun getDecimalNumberWithoutZeroAfterDot(number: Float): String {
        // Keeps at most one fractional digit, so 10.0 gives "10" and 7.25 gives "7.2" under the
        // default half-even rounding.
        val df = DecimalFormat("0.#")
        return df.format(number)
    }
}

/**
 * The same as [LocalizationUtils.getInputNumberLocalizedFormat], for callers that use the text as
 * receiver.
 */
fun String.getInputNumberLocalizedFormat(): String = LocalizationUtils.getInputNumberLocalizedFormat(this)
