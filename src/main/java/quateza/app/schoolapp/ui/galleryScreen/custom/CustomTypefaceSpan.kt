/*
 * Sets a fixed typeface, size and color on spanned text, on both the measure and draw paint so
 * measured width matches drawn text; any style the old typeface had but the new one lacks is
 * faked.
 */
package quateza.app.schoolapp.ui.galleryScreen.custom

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newType: Typeface, private val fontSize: Int, private val textColor: Int) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType, fontSize, textColor)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType, fontSize, textColor)
    }

    companion object {

        private fun applyCustomTypeFace(paint: Paint, tf: Typeface, fontSize: Int, textColor: Int) {
            val oldStyle: Int
            val old = paint.typeface
            oldStyle = old?.style ?: 0

            // Bits set in the old style but not in the new one, e.g. old BOLD_ITALIC (3) and new
            // BOLD (1) give 2, so only the italic skew is faked.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.textSize = fontSize.toFloat()
            paint.color = textColor
            paint.typeface = tf

        }
    }

}
