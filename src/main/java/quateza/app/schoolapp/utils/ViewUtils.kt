/*
 * Small view helpers for screens. They set a view's start and end margins inside a
 * ConstraintLayout, recolour a background drawable in place, and slide a floating button in or
 * out. hideFloatingButtons leaves the view gone, shifted down by its height and transparent, which
 * is the state the show animation starts from.
 */
package quateza.app.schoolapp.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

object ViewUtils {
    /**
     * The cast throws ClassCastException unless the view's layout params are ConstraintLayout
     * params. The params are reassigned and a layout is requested so the new margins take effect.
     */
    fun setMarginTextViewInsideConstrainLayout(textView: View, startMargin: Int, endMargin: Int) {
        val params = textView.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = startMargin
        params.marginEnd = endMargin
        textView.layoutParams = params
        textView.requestLayout()
    }

    /**
     * A null view, or a background of any other drawable type, is left unchanged. The colour
     * resource is resolved through the given context.
     */
    fun setViewDrawableBackgroundColor(view: View?, resourceColorId: Int, context: Context) {
        view?.let {
            when (val background = view.background) {
                is ShapeDrawable -> {
                    background.paint.color =
                        ContextCompat.getColor(context, resourceColorId)
                }
                is GradientDrawable -> {
                    background.setColor(ContextCompat.getColor(context, resourceColorId))
                }
                is ColorDrawable -> {
                    background.color =
                        ContextCompat.getColor(context, resourceColorId)
                }
            }
        }
    }
    /**
     * Showing starts at alpha 0, shifted down by the view's own height, then slides up to 0 and
     * fades in over 200 ms. Hiding runs the reverse and sets GONE only once the animation ends.
     * With a height of 0 only the fade is visible.
     */
    fun changeFloatingButtonAnimation(view: View, isVisible: Boolean) {
        view.visibility = View.VISIBLE
        view.alpha = if (isVisible) 0.0f else 1.0f
        view.translationY = if (isVisible) view.height.toFloat() else 0f
        view.animate()
            .setDuration(200L)
            .translationY(if (isVisible) 0f else view.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isVisible) view.visibility = View.GONE
                    super.onAnimationEnd(animation)
                }
            }).alpha(if (!isVisible) 0.0f else 1.0f)
            .start()
    }

    fun hideFloatingButtons(view: View) {
        view.visibility = View.GONE
        view.translationY = view.height.toFloat()
        view.alpha = 0.0f
    }

    // Replaces the "#AA" alpha prefix of statusColor with opacityColor.
    fun getColor(opacityColor: String = "#ff", statusColor: String): Int {
        // Example: "#80FF0000" with the default prefix gives "#ff" + "FF0000", which is opaque
        // red. statusColor needs two alpha digits after '#', otherwise parseColor gets a malformed
        // string and throws.
        return Color.parseColor(opacityColor + statusColor.substring(3))
    }

}
