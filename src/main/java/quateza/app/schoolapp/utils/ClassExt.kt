/*
 * Returns any value's runtime class simple name, lowercased under root-locale rules.
 */
package quateza.app.schoolapp.utils

import java.util.Locale

fun <T : Any> T.classSimpleName() = this::class.java.simpleName.lowercase(Locale.ROOT)
