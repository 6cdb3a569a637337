/*
 * Forces a bottom sheet dialog to its fully expanded state once the given view has been laid out.
 */
package quateza.app.schoolapp.utils

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import quateza.app.schoolapp.R

object BottomSheetUtils : BottomSheetDialogFragment() {

    fun expandBottomSheet(view: View, bottomSheetDialog: BottomSheetDialog) {
        // The listener is never removed, so every later global layout pass on the view sets the
        // state to expanded again.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The !! throws if the dialog holds no view with the design_bottom_sheet id.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).apply { this.state = BottomSheetBehavior.STATE_EXPANDED }
            }
        })
    }
}
