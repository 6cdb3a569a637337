package quateza.app.schoolapp.ui.phoneNumber.view

import android.view.View
import android.widget.AdapterView
import quateza.app.schoolapp.databinding.DialogChangeUrlBinding

/**
 * Picking a server in the hidden dialog's spinner puts its address into the URL field, where it
 * can still be edited before saving. The spinner's rows are the server addresses themselves.
 */
class CurrentUrlsSpinnerBehavior(private val binding: DialogChangeUrlBinding) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With no adapter or no item at that position, the field is left as it is.
        val url = parent?.getItemAtPosition(position)?.toString() ?: return
        binding.urlEditText.setText(url)
    }

    /**
     * With nothing selected, whatever was typed in the field stays.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
