package quateza.app.schoolapp.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour resource as an ARGB colour int, resolved against the context's theme.
 */
fun toRGB(@ColorRes colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)
