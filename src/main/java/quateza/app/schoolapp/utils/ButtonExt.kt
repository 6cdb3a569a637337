/*
 * Helpers that switch a button's enabled flag together with its background drawable and text
 * colour. The two helpers use different drawable and colour sets.
 */
package quateza.app.schoolapp.utils

import android.widget.Button
import androidx.core.content.ContextCompat
import quateza.app.schoolapp.R

/**
 * The extra isLarge parameter gives this a different signature from View.setEnabled(Boolean), so
 * the member method does not hide it.
 */
fun Button.setEnabled(enable: Boolean, isLarge: Boolean) {
    this.isEnabled = enable
    if (enable) {
        background = context.getDrawable(R.drawable.rounded_corner_dark_blue)
        setTextColor(ContextCompat.getColor(context, R.color.button_textView_enable))
    } else {
        // isLarge only matters when disabling; the enabled background is the same for both sizes.
        background = if (isLarge) context.getDrawable(R.drawable.rounded_corner_inactive_large_button)
        else context.getDrawable(R.drawable.rounded_corner_inactive_small_button)
        setTextColor(ContextCompat.getColor(context, R.color.disabled_button_text_color))
    }
}

/**
 * With no argument, the button ends up disabled with the inactive styling.
 */
fun Button.changeButtonBackground(isEnabled: Boolean = false) {
    background = if (isEnabled) context.getDrawable(R.drawable.rounded_corners_square)
    else context.getDrawable(R.drawable.rounded_corners_phone_number)
    this.isEnabled = isEnabled
    setTextColor(
        if (isEnabled) ContextCompat.getColor(context, R.color.intro_button_text_enable) else ContextCompat.getColor(
            context, R.color.authentication_disabled_button_text_color
        )
    )
}
