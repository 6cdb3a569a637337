/*
 * Lets the user pick how often an event repeats: only once, every day or every week. Rows one to
 * three map to the string constants below, held in the shared repeatLiveData. The observer
 * highlights the current choice. Each tap writes a new value only when it differs from the stored
 * one, and the fourth row is hidden.
 */
package quateza.app.schoolapp.ui.calendar

import android.view.View

import androidx.lifecycle.Observer

import quateza.app.schoolapp.R

class RepeatTypeBottomSheet : BaseEventOptionsBottomSheet(REPEAT) {

    override fun setObservers() {
        // A value other than the three constants, or null, marks no row.
        viewModel.repeatLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                ONLY_ONCE -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionOneTv,
                        binding.itemSheetEventOptionOneChosenImage
                    )
                }
                EVERY_DAY -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionTwoTv,
                        binding.itemSheetEventOptionTwoChosenImage
                    )
                }
                EVERY_WEEK -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionThreeTv,
                        binding.itemSheetEventOptionThreeChosenImage
                    )
                }
            }
        })
    }

    /**
     * Equal values are not written again, so observers of repeatLiveData see only real changes.
     */
    override fun setOnOptionOneSelected() {
        if (viewModel.repeatLiveData.value != ONLY_ONCE) {
            viewModel.repeatLiveData.value = ONLY_ONCE
        }
    }

    override fun setOnOptionTwoSelected() {
        if (viewModel.repeatLiveData.value != EVERY_DAY) {
            viewModel.repeatLiveData.value = EVERY_DAY
        }
    }

    override fun setOnOptionThreeSelected() {
        if (viewModel.repeatLiveData.value != EVERY_WEEK) {
            viewModel.repeatLiveData.value = EVERY_WEEK
        }
    }

    override fun setOptionsText() {

        // There are only three repeat choices, and the base class never attaches a listener to
        // this row anyway.
        binding.bottomSheetEventOptionFourContainer.visibility = View.GONE

        binding.bottomSheetEventOptionOneTv.text = (getString(R.string.only_once))
        binding.bottomSheetEventOptionTwoTv.text = (getString(R.string.every_day))
        binding.bottomSheetEventOptionThreeTv.text = (getString(R.string.every_week))
    }

    companion object {
        /**
         * The stored strings differ from the constant names ("never" for ONLY_ONCE), so code
         * elsewhere should compare against the constants, not readable words.
         */
        const val ONLY_ONCE = "never"
        const val EVERY_DAY = "daily"
        const val EVERY_WEEK = "weekly"
    }
}
