package quateza.app.schoolapp.utils

import android.view.View
import android.widget.TextView

object LayoutUtils {

    /**
     * Lays the text out right to left as soon as it holds an Arabic (or other right-to-left)
     * character, so a mixed title reads from the side its layout direction puts it on.
     */
    fun setTextViewTextDirection(textView: TextView) {
        // A title that starts with Latin letters still reads right to left if it holds any Arabic
        // letter.
        textView.textDirection = View.TEXT_DIRECTION_ANY_RTL
    }

    /**
     * Lays the view out right to left for right-to-left content, left to right otherwise,
     * whatever the app language is.
     */
    fun setupViewLayoutDirection(isRtl: Boolean, view: View) {
        // This overrides the direction the view would otherwise inherit from its parent.
        view.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
