/*
 * Shows a bottom sheet for editing one student's grade, either for a closed exam question or for a
 * homework submission. One of the two factory methods stores a single view model, and every getter
 * plus updateGrade branches on whether the exam view model is set, falling back to the homework
 * one otherwise. onCreateView inflates the layout, fills the name, current mark and total from
 * those getters, then wires the listeners. A text watcher enables Save only while the typed value
 * parses and does not exceed the total mark. Save hides the keyboard, hands the raw text to the
 * chosen view model and dismisses the sheet.
 */
package quateza.app.schoolapp.ui.examDetails

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.BottomSheetEditGradesBinding
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkSubmissionsDetailsViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.setEnabled

class EditSubmissionGradeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by the exam factory; when non-null it takes precedence over the homework view model
     * in every getter and in updateGrade.
     */
    private var closedExamDetailsViewModel: ClosedExamDetailsViewModel? = null

    /**
     * Set only by the homework factory, and read only while the exam view model is null.
     */
    private var homeworkSubmissionsDetailsViewModel: HomeworkSubmissionsDetailsViewModel? = null

    /**
     * Assigned in onCreateView; the later methods dereference it with !!, so they must run after
     * inflation.
     */
    private var binding: BottomSheetEditGradesBinding? = null

    companion object {
        /**
         * Each factory sets exactly one view model, which decides where the sheet reads its data
         * and where it sends the edited grade.
         */
        @JvmStatic
        fun getInstance(closedExamDetailsViewModel: ClosedExamDetailsViewModel) =
            EditSubmissionGradeBottomSheet().apply {
                this.closedExamDetailsViewModel = closedExamDetailsViewModel
            }

        @JvmStatic
        fun getInstance(homeworkSubmissionsDetailsViewModel: HomeworkSubmissionsDetailsViewModel) =
            EditSubmissionGradeBottomSheet().apply {
                this.homeworkSubmissionsDetailsViewModel = homeworkSubmissionsDetailsViewModel
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // runs here in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs once the dialog is shown and the Material sheet container exists, so
        // the sheet can be forced to the expanded state and given the rounded-top background.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val bottomSheetBehaviour: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.background =
                ContextCompat.getDrawable(bottomSheet.context, R.drawable.rounded_top_corners_white)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_edit_grades,
            container,
            false
        )
        // setDataInView may call dismiss when there is no total mark, but setupListeners still
        // runs on the already inflated binding.
        setDataInView(
            studentName = getStudentName(),
            studentMark = getStudentMark(),
            totalMark = getTotalMark()
        )
        setupListeners()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetUtils.expandBottomSheet(view, (dialog as BottomSheetDialog))
    }

    private fun getStudentName(): String? {
        // With the exam view model set, its name is used even if that name is null; otherwise the
        // name comes from the homework's currently selected submission value.
        return if (closedExamDetailsViewModel != null) {
            closedExamDetailsViewModel?.studentName
        } else {
            homeworkSubmissionsDetailsViewModel?.selectedStudentSubmission?.value?.studentName
        }
    }

    /**
     * For homework the homework's own grade serves as the total that entered marks are compared
     * against.
     */
    private fun getTotalMark(): Float? {
        return if (closedExamDetailsViewModel != null) {
            closedExamDetailsViewModel?.currentQuizQuestion?.totalMark
        } else {
            homeworkSubmissionsDetailsViewModel?.homework?.homeworkGrade
        }
    }

    private fun getStudentMark(): Float? {
        return if (closedExamDetailsViewModel != null) {
            closedExamDetailsViewModel?.currentQuizQuestion?.studentMark
        } else {
            homeworkSubmissionsDetailsViewModel?.selectedStudentSubmission?.value?.studentGrade
        }
    }

    /**
     * The grade is passed on as the typed text; any conversion to a number happens in the view
     * model.
     */
    private fun updateGrade(updatedGrade: String) {
        if (closedExamDetailsViewModel != null) {
            closedExamDetailsViewModel?.updateGradeQuiz(updatedGrade)
        } else {
            homeworkSubmissionsDetailsViewModel?.onGradeUpdated(updatedGrade)
        }
    }

    private fun setDataInView(
        studentName: String?,
        studentMark: Float?,
        totalMark: Float?
    ) {
        // Without a context the fragment is not attached, and without a total mark there is no
        // grade to edit, so in either case the sheet closes instead of filling its views.
        if (context == null || totalMark == null) {
            dismiss()
            return
        }

        binding!!.bottomSheetEditGradesStudentName.text = studentName
        // Float.MAX_VALUE stands for a mark that has not been set
        val mark = if (studentMark != Float.MAX_VALUE && studentMark != null)
            // The %s format only wraps text already produced by the shared decimal formatter, for
            // example a mark of 7.5 turned into its formatted string.
            String.format(Locale.getDefault(), "%s", DecimalFormatUtils.decimalFormat.format(studentMark))
        else
            ""
        binding!!.bottomSheetEditGradesEditDegree.setText(mark)
        // Places the cursor after the prefilled mark so typing continues at its end.
        binding!!.bottomSheetEditGradesEditDegree.setSelection(mark.length)
        // A blank mark (unset or null) starts with Save disabled until a valid value is typed.
        binding!!.bottomSheetEditGradesSave.setEnabled(mark.isNotEmpty(), true)
        binding!!.bottomSheetEditGradesTotal.text =
            DecimalFormatUtils.decimalFormat.format(totalMark)
    }

    private fun setupListeners() {
        binding!!.bottomSheetCloseButton.setOnClickListener {
            dismiss()
        }
        binding!!.bottomSheetEditGradesSave.setOnClickListener {
            updateGradeStudentRequest(it)
        }
        // Focuses the mark field so it is ready for input as soon as the sheet appears.
        binding!!.bottomSheetEditGradesEditDegree.requestFocus()
        binding!!.bottomSheetEditGradesEditDegree.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val updatedValue = s.toString()
                // Revalidates on every edit against the current total mark.
                if (checkIsValidMark(updatedValue, getTotalMark()!!)) {
                    binding!!.bottomSheetEditGradesSave.setEnabled(true, true)
                } else {
                    binding!!.bottomSheetEditGradesSave.setEnabled(false, true)
                }
            }
        })
    }

    private fun checkIsValidMark(value: String, totalMark: Float): Boolean {
        return try {
            // Example with a total of 10: "9.5" passes, "10.01" fails, "" fails before parsing,
            // and "abc" throws NumberFormatException and returns false. Only the upper bound is
            // checked.
            value.isNotEmpty() && value.toDouble() <= totalMark
        } catch (e: NumberFormatException) {
            false
        }
    }

    private fun updateGradeStudentRequest(view: View) {
        // Uses the clicked view's window token to close the soft keyboard before the sheet goes
        // away.
        hideKeyboard(view)
        val updatedGrade: String = binding!!.bottomSheetEditGradesEditDegree.text.toString()
        updateGrade(updatedGrade)
        dismiss()
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
