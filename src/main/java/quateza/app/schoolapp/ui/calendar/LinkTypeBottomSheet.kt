/*
 * Lets the user choose where an event's meeting link comes from: none, a typed URL, a generated
 * Google Meet link or a generated Zoom link. The choice is kept as one of the string constants
 * below in the shared linkTypeLiveData. The observer highlights the row matching the current
 * value. Each row writes its value only when it differs, so observers get no repeat emission. Rows
 * three and four appear only when the matching argument flag is true.
 */
package quateza.app.schoolapp.ui.calendar

import android.view.View

import androidx.lifecycle.Observer

import quateza.app.schoolapp.R
import quateza.app.schoolapp.extensions.orFalse

class LinkTypeBottomSheet : BaseEventOptionsBottomSheet(LINK) {

    private fun setOnOptionFourSelected() {
        // Skipping an equal value avoids waking every observer of linkTypeLiveData for a tap that
        // changes nothing.
        if (viewModel.linkTypeLiveData.value != ZOOM_MEET) {
            viewModel.linkTypeLiveData.value = ZOOM_MEET
        }
    }

    override fun setObservers() {
        // NORMAL matches but marks no row. Any value not listed, including null, matches no
        // branch, so nothing is highlighted.
        viewModel.linkTypeLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                NORMAL -> {
                }
                URL -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionTwoTv,
                        binding.itemSheetEventOptionTwoChosenImage
                    )
                }
                NONE -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionOneTv,
                        binding.itemSheetEventOptionOneChosenImage
                    )
                }
                GOOGLE_MEET -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionThreeTv,
                        binding.itemSheetEventOptionThreeChosenImage
                    )
                }
                ZOOM_MEET -> {
                    markOptionAsSelected(
                        binding.bottomSheetEventOptionFourTv,
                        binding.itemSheetEventOptionFourChosenImage
                    )
                }
            }
        })
    }

    /**
     * super keeps the close button and the first three rows working, and the fourth row is added
     * with the same dismiss-then-set order.
     */
    override fun initializeListeners() {
        super.initializeListeners()
        binding.bottomSheetEventOptionFourContainer.setOnClickListener {
            dismiss()
            setOnOptionFourSelected()
        }
    }

    override fun setOnOptionOneSelected() {
        if (viewModel.linkTypeLiveData.value != NONE) {
            viewModel.linkTypeLiveData.value = NONE
        }
    }

    override fun setOnOptionTwoSelected() {
        if (viewModel.linkTypeLiveData.value != URL) {
            viewModel.linkTypeLiveData.value = URL
        }
    }

    override fun setOnOptionThreeSelected() {
        if (viewModel.linkTypeLiveData.value != GOOGLE_MEET) {
            viewModel.linkTypeLiveData.value = GOOGLE_MEET
        }
    }

    override fun setOptionsText() {

        // A missing key reads as false from getBoolean. If there are no arguments at all, the null
        // goes through orFalse.
        val isGoogleMeetEnabled = arguments?.getBoolean(IS_GOOGLE_MEET_ENABLED).orFalse()

        val isZoomEnabled = arguments?.getBoolean(IS_ZOOM_ENABLED).orFalse()

        binding.bottomSheetEventOptionOneTv.text = (getString(R.string.none))
        binding.bottomSheetEventOptionTwoTv.text = (getString(R.string.add_link))

        // Google Meet hides its divider along with its row, while the Zoom branch below hides only
        // its container.
        if (!isGoogleMeetEnabled) {
            binding.bottomSheetEventOptionThreeContainer.visibility = View.GONE
            binding.bottomSheetEventOptionThreeDivider.visibility = View.GONE
        } else {
            binding.bottomSheetEventOptionThreeTv.text = (getString(R.string.generate_google_meet_link))
        }

        if (!isZoomEnabled) {
            binding.bottomSheetEventOptionFourContainer.visibility = View.GONE
        } else {
            binding.bottomSheetEventOptionFourTv.text = (getString(R.string.generate_zoom_meet_link))
        }

    }

    /**
     * The first five are the values stored in linkTypeLiveData, and the last two are argument keys
     * the caller sets.
     */
    companion object {
        const val NONE = "none"
        const val NORMAL = "normal"
        const val URL = "url"
        const val GOOGLE_MEET = "google"
        const val ZOOM_MEET = "zoom"
        const val IS_ZOOM_ENABLED = "is_zoom_enabled"
        const val IS_GOOGLE_MEET_ENABLED = "is_google_meet_enabled"
    }
}
