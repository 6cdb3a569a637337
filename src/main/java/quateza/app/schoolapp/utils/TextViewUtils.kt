/*
 * Lays out an author name and a description in a ConstraintLayout that holds exactly two
 * TextViews, moving the part of the description that doesn't fit beside the name into a third
 * TextView added underneath. The constructor wires the layout once, adding a bottom barrier under
 * both texts and the overflow view below it. setText styles the name and measures both views
 * against the display width. When the description is too wide or contains a newline, setText
 * defers calculate to the next pre-draw pass, and calculate or handleNewLines fill the two text
 * views. handleScreenWidth refills screenWidth and the two measure specs before every measurement.
 */
package quateza.app.schoolapp.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import quateza.app.schoolapp.R
import quateza.app.schoolapp.SchoolApplication
import quateza.app.schoolapp.ui.galleryScreen.custom.CustomTypefaceSpan

class TextViewUtils {

    /**
     * Must be an Activity by the time handleScreenWidth runs, because the display metrics are read
     * through its window manager.
     */
    private var context: Context
    private var constraintLayout: ConstraintLayout? = null
    private var tvFixed: TextView? = null
    private var tvVariable: TextView? = null
    private var tvVariablePlus: TextView? = null
    /**
     * Shared measurement state, refilled by handleScreenWidth before each measure call in setText
     * and calculate; it stays null until the first such call.
     */
    private var screenWidth: Int? = null
    private var widthMeasureSpec: Int? = null
    private var heightMeasureSpec: Int? = null
    /**
     * The full description being split; the constructor seeds it from the second child's current
     * text and setText replaces it.
     */
    var text: String = ""
        private set

    constructor(context: Context, layout: View) {
        this.context = context
        this.text = ""
        setUpLayout(context, layout)
    }

    private fun setUpLayout(context: Context, layout: View) {
        if (layout is ConstraintLayout)
            this.constraintLayout = layout
        // The layout is adopted only when it has exactly two children and both are TextViews: the
        // first holds the fixed text and the second the variable one. Any other layout leaves both
        // null, so no views are added and later setText calls fail on the non-null assertions.
        if (this.constraintLayout?.childCount == 2) {
            val child1 = constraintLayout!!.getChildAt(0)
            val child2 = constraintLayout!!.getChildAt(1)
            if (child1 is TextView && child2 is TextView) {
                this.tvFixed = child1
                this.tvVariable = child2
                this.text = this.tvVariable!!.text.toString()
            }
        }

        if (this.tvFixed != null && this.tvVariable != null) {

            val layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            // A bottom barrier tracks whichever of the two texts is taller, so the overflow line
            // placed under it overlaps neither.
            val barrier = Barrier(context).apply {
                id = ViewCompat.generateViewId()
                type = Barrier.BOTTOM
                referencedIds = intArrayOf(tvFixed!!.id, tvVariable!!.id)
            }
            barrier.layoutParams = layoutParams
            this.constraintLayout!!.addView(barrier)

            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.connect(barrier.id, ConstraintSet.START, constraintLayout!!.id, ConstraintSet.START)
            constraintSet.connect(barrier.id, ConstraintSet.END, constraintLayout!!.id, ConstraintSet.END)
            constraintSet.applyTo(constraintLayout)


            // Extra line below both texts that takes the overflow of the description
            val overflowLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val newPlusTv = TextView(context)
            newPlusTv.id = ViewCompat.generateViewId()
            tvVariablePlus = newPlusTv
            tvVariablePlus!!.layoutParams = overflowLayoutParams
            // textSize is in pixels while setTextSize(Float) reads sp, so the pixel value is
            // divided by the density ratio; for example, 42 px at 420 dpi gives 42 / (420 / 160) =
            // 16.
            tvVariablePlus!!.setTextSize(convertPixelsToDp(tvVariable!!.textSize, context))
            tvVariablePlus!!.setTextColor(tvVariable!!.currentTextColor)
            this.constraintLayout!!.addView(tvVariablePlus)

            val overflowConstraintSet = ConstraintSet()
            overflowConstraintSet.clone(constraintLayout)
            // Pinning the top to the barrier's bottom and both sides to the parent gives a
            // full-width line under the taller text.
            overflowConstraintSet.connect(tvVariablePlus!!.id, ConstraintSet.TOP, barrier.id, ConstraintSet.BOTTOM)
            overflowConstraintSet.connect(tvVariablePlus!!.id, ConstraintSet.START, constraintLayout!!.id, ConstraintSet.START)
            overflowConstraintSet.connect(tvVariablePlus!!.id, ConstraintSet.END, constraintLayout!!.id, ConstraintSet.END)
            overflowConstraintSet.applyTo(constraintLayout)
        }
    }

    // Splits the description at the point where it no longer fits next to the fixed text
    fun calculate() {
        // Each pass appends one character and measures the variable view at no more than the
        // screen width. The loop stops at the first index whose prefix reaches the width left
        // beside the fixed text; for example, on a 1080 px screen with a 300 px name it stops once
        // the prefix is 780 px wide.
        var measuredPrefix = ""
        var i: Int = 0
        while (i < this.text.length) {
            measuredPrefix += text[i].toString()
            tvVariable?.text = measuredPrefix
            getStringWidth(tvVariable, text[i].toString())
            handleScreenWidth()
            tvVariable!!.measure(widthMeasureSpec!!, heightMeasureSpec!!)
            if (tvVariable!!.measuredWidth >= screenWidth!! - tvFixed!!.measuredWidth) break
            i++
        }
        // Running off the end means the whole description fits, so i is reset to 0 and the newline
        // or single-line branches below decide the layout; a stop at index 0 also lands there.
        if (i >= this.text.length) i = 0
        if (i != 0) {
            // When a space exists at or before the split index, the split moves back to the last
            // such space so the first line ends on a word boundary.
            if (!Character.valueOf(text[i]).equals(" ") && text.lastIndexOf(" ", i) != -1)
                i = text.lastIndexOf(" ", i)
            val fittingText = text.substring(0, i)
            // A newline inside the part that fits takes precedence, and the split happens at the
            // first newline instead of at the measured width.
            if (checkForNewLineInText(fittingText)) {
                handleNewLines()
                return
            }

            tvVariable!!.text = StringUtils.getAlbumDescriptionWithHashTagsSpannable(tvVariable!!.context, text.substring(0, i))
            // Checks a newline right at the split, or a CRLF one character past it; a remainder
            // too short to hold the CRLF simply doesn't match.
            if (text.substring(i).startsWith("\n") || text.substring(i).startsWith("\r\n", 1)) {
                // In this case the overflow line starts after the last newline of the remainder.
                val lastNewlineOffset = text.substring(i).lastIndexOf("\n")
                tvVariablePlus!!.text = StringUtils.getAlbumDescriptionWithHashTagsSpannable(tvVariable!!.context, text.substring(i + lastNewlineOffset + 1).trim())
            } else {
                tvVariablePlus!!.text = StringUtils.getAlbumDescriptionWithHashTagsSpannable(tvVariable!!.context, text.substring(i).trim())
            }

            tvVariablePlus!!.textDirection = View.TEXT_DIRECTION_LOCALE
            tvVariablePlus!!.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        } else if (checkForNewLineInText(text)){
            handleNewLines()

            tvVariablePlus!!.textDirection = View.TEXT_DIRECTION_LOCALE
            tvVariablePlus!!.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        } else  {
            tvVariable!!.text = StringUtils.getAlbumDescriptionWithHashTagsSpannable(tvVariable!!.context, text)
            // With no newline and enough room, the variable view keeps the whole text and the
            // overflow line is emptied.
            tvVariablePlus!!.text = ""
        }

    }

    private fun checkForNewLineInText(text: String): Boolean {
        return text.contains("\n")
    }

    /**
     * Callers only get here after finding a newline, so indexOf never returns -1; for example,
     * "ab\ncd" puts "ab" beside the fixed text and "cd" below it.
     */
    private fun handleNewLines() {

        var newline = text.indexOf("\n", 0)
        tvVariable!!.text = StringUtils.getAlbumDescriptionWithHashTagsSpannable(tvVariable!!.context, text.substring(0, newline))
        tvVariablePlus!!.text = StringUtils.getAlbumDescriptionWithHashTagsSpannable(tvVariable!!.context, text.substring(newline + 1))
    }

    /**
     * Measures the text with the view's own paint, which carries its text size and typeface.
     */
    private fun getStringWidth(tv: TextView?, text: String): Float {

        val paint = tv!!.paint
        return paint.measureText(text)
    }

    fun setText(authorName: String, description: String): TextViewUtils {
        // All three views are cleared first so no earlier split stays visible while the new text
        // is measured.
        tvFixed!!.text = ""
        tvVariable!!.text = ""
        tvVariablePlus!!.text = ""
        this.text = description
        val authorNameSpannable = SpannableString(authorName)
        val size = tvVariable!!.context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_recycler_view_text_size)
        authorNameSpannable.setSpan(
                CustomTypefaceSpan("sans-serif", SchoolApplication.sanFransiscoProBoldTypeface,
                        size, ContextCompat.getColor(context, R.color.colorPrimary)),
                0, authorName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val descriptionSpannable = StringUtils.getAlbumDescriptionWithHashTagsSpannable(context, description)
        tvVariable!!.text = descriptionSpannable
        handleScreenWidth()
        tvVariable!!.measure(widthMeasureSpec!!, heightMeasureSpec!!)
        tvFixed!!.text = authorNameSpannable
        tvFixed!!.measure(widthMeasureSpec!!, heightMeasureSpec!!)
        // A description that fits beside the name and has no newline needs no split, and the
        // overflow view is already empty.
        if (tvVariable!!.measuredWidth < screenWidth!! - tvFixed!!.measuredWidth&& !description.contains("\n")) {
            return this
        }
        if (tvVariablePlus != null) {
            tvVariablePlus!!.text = ""
            // The split waits for the next pre-draw pass. The listener removes itself first so
            // calculate runs once, and returning true lets that frame draw.
            constraintLayout!!.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            constraintLayout!!.viewTreeObserver.removeOnPreDrawListener(this)
                            this@TextViewUtils.calculate()
                            return true
                        }
                    })

        }
        return this
    }

    /**
     * Measures against the full display width, not the layout's own width; the height spec is
     * unconstrained, so only width limits the measurement.
     */
    private fun handleScreenWidth() {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth!!, View.MeasureSpec.AT_MOST)
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }

    private fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
