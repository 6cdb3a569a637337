/*
 * Lets a user edit one student's mark, out of a total, in a bottom sheet, and hands the entered
 * text back through a callback. getInstance copies the data into fields. onCreateView inflates the
 * layout, fills it, attaches the input filter and wires the listeners, and the sheet is forced
 * fully open when shown. DecimalDigitsInputFilter limits what can be typed. The save button and
 * the Enter key run the same check: it passes an empty text, or a value from zero to the total, to
 * the callback, and shows a toast otherwise.
 */
package quateza.app.schoolapp.ui.grades.view

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale
import java.util.regex.Pattern

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.BottomSheetEditGradesBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.grades.EditDegreeBottomSheetData
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.BottomSheetUtils
import quateza.app.schoolapp.utils.DecimalFormatUtils

class EditDegreeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Lower bound used by both the typing filter and the save check.
         */
        private const val ZERO_NUMBER = 0
        /**
         * Maximum digits after the decimal point allowed by the filter pattern, so "7.5" can be
         * typed but "7.55" cannot.
         */
        private const val DIGITS_AFTER_ZERO = 1
        private const val TITLE_TEXT_SIZE = 25F

        @JvmStatic
        fun getInstance(editDegreeBottomSheetData: EditDegreeBottomSheetData): EditDegreeBottomSheet {
            val fragment = EditDegreeBottomSheet()
            fragment.studentName = editDegreeBottomSheetData.studentName
            fragment.mark = editDegreeBottomSheetData.mark
            fragment.description = editDegreeBottomSheetData.description
            fragment.totalMark = editDegreeBottomSheetData.totalMark
            fragment.updateStudentMark = editDegreeBottomSheetData.updateStudentMark
            return fragment
        }
    }

    private var studentName: String? = null
    private var mark: String? = null
    private var description: String? = null
    private var totalMark: Int? = null
    private var binding: BottomSheetEditGradesBinding? = null
    /**
     * Receives either an empty string or a value already checked against totalMark.
     */
    private var updateStudentMark: ((mark: String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs once the dialog is on screen, when the Material sheet view exists;
        // setting STATE_EXPANDED there opens it fully instead of at its peek height.
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_edit_grades, container, false)
        setDataInView()
        // Attached after setDataInView has written the stored mark, so that initial text is not
        // run through the filter.
        binding?.bottomSheetEditGradesEditDegree?.filters = arrayOf(DecimalDigitsInputFilter())
        setupListeners()
        return binding?.root
    }

    private fun setDataInView() {
        // Without a context, the colours and strings below cannot be resolved, so the sheet closes
        // itself instead. It also closes when recreated by the system, as its fields are not kept.
        if (context == null || updateStudentMark == null) {
            dismiss()
            return
        }
        binding!!.bottomSheetEditGradesStudentName.text = studentName
        // With a description, the title switches to a larger, bold style in the primary light
        // colour, and the close button gets a primary tint.
        if (description != null) {
            binding!!.bottomSheetEditGradesDescription.visibility = View.VISIBLE
            binding!!.bottomSheetEditGradesDescription.text = description
            binding!!.bottomSheetCloseButton.setColorFilter(ContextCompat.getColor(requireContext(),
                    R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
            binding!!.bottomSheetEditGradesStudentName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    TITLE_TEXT_SIZE)
            binding!!.bottomSheetEditGradesStudentName.setTextColor(ContextCompat.getColor(
                    requireContext(), R.color.colorPrimaryLight))
            binding!!.bottomSheetEditGradesStudentName.setTypeface(null, Typeface.BOLD);
        }
        // A null or empty mark leaves the field empty; any other mark is parsed as a double and
        // shown through the shared decimal format.
        val finalMark = if (mark?.isNotEmpty().orFalse()) {
            String.format(Locale.getDefault(), "%s", DecimalFormatUtils.decimalFormat.format(mark?.toDouble()))
        } else {
            ""
        }
        binding!!.bottomSheetEditGradesEditDegree.setText(finalMark)
        // Puts the cursor after the existing text, so typing continues from the end.
        binding!!.bottomSheetEditGradesEditDegree.setSelection(finalMark.length)
        binding!!.bottomSheetEditGradesEditDegree.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        checkGradeAndUpdateStudentMark(v)
                    }
                }
            }
            // Returning false leaves Enter unconsumed, so the field still gets its default
            // handling after the check runs.
            return@setOnKeyListener false
        }
        // The filter parses this text back as its upper bound, so the total must be in place
        // before anything is typed.
        binding!!.bottomSheetEditGradesTotal.text = totalMark.toString()
    }

    private fun setupListeners() {
        binding!!.bottomSheetCloseButton.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.EditDegreeBottomSheet.Action.close)
            dismiss()
        }
        binding!!.bottomSheetEditGradesSave.setOnClickListener { v ->
            checkGradeAndUpdateStudentMark(v)
        }
        binding!!.bottomSheetEditGradesEditDegree.requestFocus()
    }

    /**
     * Save and Enter both end up here, so both log the same save event and take the same checks.
     */
    private fun checkGradeAndUpdateStudentMark(v: View) {
        AnalyticsLogger.logEvent(AnalyticsEvent.EditDegreeBottomSheet.Action.save)
        val value = binding!!.bottomSheetEditGradesEditDegree.text.toString()
        // An empty field skips the range check and passes "" to the callback.
        return if (value.isEmpty()) {
            updateGradeStudentRequest(value, v)
        } else {
            handleMarkValue(value, v)
        }
    }

    private fun handleMarkValue(value: String, v: View) {
        val enteredDegree = value.toDouble()
        // The range is inclusive on both ends and uses the full decimal value: with a total of 20,
        // "20" passes, but "20.5" is rejected here even though the filter let it be typed.
        if (enteredDegree in ZERO_NUMBER.toDouble()..totalMark!!.toDouble()) {
            updateGradeStudentRequest(value, v)
        } else {
            // The sheet stays open with the typed text, so the user can correct it.
            Toast.makeText(context, context?.getString(R.string.invalid_value),
                    Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateGradeStudentRequest(mark: String, v: View) {
        hideKeyboard(v)
        // The sheet does not dismiss itself here; closing it after a save is left to the callback.
        updateStudentMark?.invoke(mark)
    }

    protected fun hideKeyboard(view: View) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    inner class DecimalDigitsInputFilter : InputFilter {
        /**
         * Matches an optional minus sign, then digits with an optional point and at most one digit
         * after it. The alternative matches an empty text or a lone ".". For example, "12", "12."
         * and "12.5" match, while "12.55" and "a" do not.
         */
        private val mPattern: Pattern =
                Pattern.compile("-?[0-9]+((\\.[0-9]{0,$DIGITS_AFTER_ZERO})?)|(\\.)?")
        override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
        ): CharSequence? { // Rejects input that isn't a number with one decimal digit within the total mark

            val removed = source.subSequence(start, end)

            // Builds the full text the field would hold: the text before the edit, the new
            // characters, and the text after it.
            val remaining =
                    StringBuilder(dest.subSequence(0, dstart).toString() + removed + dest.subSequence(
                            dend, dest.length).toString())
            if (mPattern.matcher(remaining).matches()) {
                try {
                    // The text as it would read after the edit, wherever the cursor is. The value
                    // is cut to an integer, so with a total of 20, "20.5" counts as 20.
                    val currentInput = remaining.toString()
                    // An empty result or a lone "." matches the pattern but cannot be parsed, so
                    // the catch returns "". That blocks a typed ".", and lets a deletion through,
                    // since its replacement is empty anyway.
                    val inputValue = currentInput.toDouble()
                    // Returning "" drops the typed characters; null accepts them unchanged.
                    return if (!DecimalFormatUtils.isNumberInRange(
                                    ZERO_NUMBER, binding?.bottomSheetEditGradesTotal?.text.toString()
                                .toInt(), inputValue.toInt())
                    ) {
                        ""
                    } else null
                } catch (nfe: NumberFormatException) {
                    return ""
                }
            }
            // For text that fails the pattern, a deletion gets the removed span back, so the field
            // stays as it was, and typed characters are dropped.
            return if (TextUtils.isEmpty(source)) { // for backspace
                dest.subSequence(dstart, dend)
            } else ""
        }
    }
}
