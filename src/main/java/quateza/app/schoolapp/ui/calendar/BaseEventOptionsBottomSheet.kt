/*
 * Shows a bottom sheet of event options and reports each tap to the subclass through three
 * abstract hooks. It inflates one shared layout, then lets the subclass subscribe to the view
 * model, fill in row labels and attach listeners, in that order. The subclass reads and writes the
 * current choice in an EventFormViewModel scoped to the activity, so the choice is shared with the
 * host screen. When the sheet stops, it tells that view model which kind of sheet it was.
 */
package quateza.app.schoolapp.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.BottomSheetEventLayoutBinding
import quateza.app.schoolapp.ui.calendar.viewModel.EventFormViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils

/**
 * type is either LINK or REPEAT, fixed by each subclass, and is only used when onStop calls
 * hideBottomSheet.
 */
abstract class BaseEventOptionsBottomSheet(var type: Int) : BottomSheetDialogFragment() {

    companion object {
        const val REPEAT = 1
        const val LINK = 0
    }
    protected lateinit var binding: BottomSheetEventLayoutBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before the three hooks below, because each of them reads views
        // from it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_event_layout, container, false
        )

        setObservers()
        setOptionsText()
        initializeListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog by default.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    /**
     * Scoping to requireActivity means every sheet and the host share one instance, and the first
     * access needs the fragment to be attached.
     */
    protected val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(EventFormViewModel::class.java)
    }

    abstract fun setObservers()

    /**
     * Only turns the highlight on, and nothing in these classes clears it, so correct marking
     * relies on each sheet getting a fresh view.
     */
    protected fun markOptionAsSelected(optionTextView: TextView, checkMarkIcon: ImageView) {
        optionTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimaryLight))
        checkMarkIcon.visibility = View.VISIBLE
    }

    /**
     * Each row dismisses first and then calls its hook. This is open so a subclass can wire the
     * fourth row, which the base leaves without a listener.
     */
    open fun initializeListeners() {

        binding.bottomSheetEventCloseButton.setOnClickListener {
            dismiss()
        }

        binding.bottomSheetEventOptionOneContainer.setOnClickListener {
            dismiss()
            setOnOptionOneSelected()
        }
        binding.bottomSheetEventOptionTwoContainer.setOnClickListener {
            dismiss()
            setOnOptionTwoSelected()
        }
        binding.bottomSheetEventOptionThreeContainer.setOnClickListener {
            dismiss()
            setOnOptionThreeSelected()
        }
    }

    abstract fun setOnOptionOneSelected()

    abstract fun setOnOptionTwoSelected()

    abstract fun setOnOptionThreeSelected()

    abstract fun setOptionsText()

    /**
     * Runs on every stop, whether from dismiss or from the app going to the background, so
     * hideBottomSheet(type) can be called more than once per sheet.
     */
    override fun onStop() {
        super.onStop()
        viewModel.hideBottomSheet(type)
    }
}
