package quateza.app.schoolapp.utils

import android.util.Patterns
import java.security.MessageDigest

/**
 * True for text with at least one non-blank character; null, "" and "  " are absent.
 */
fun String?.isPresent(): Boolean = !this.isNullOrBlank()

/**
 * True for a web address such as "https://example.org/a?b=1" or "example.org"; text with spaces
 * or without a host is not one.
 */
fun String.isValidURL(): Boolean = Patterns.WEB_URL.matcher(this).matches()

/**
 * The SHA-256 of value followed by salt, as 64 lowercase hex digits.
 */
fun hash(value: String, salt: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest((value + salt).toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
