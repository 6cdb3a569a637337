/*
 * Shows a dialog for picking or typing the server URL and applies that URL across the network
 * layer. showChangeUrlDialog inflates a data-bound layout, binds this object as its dialogVm,
 * preselects the spinner row whose URL equals the text field and attaches the spinner listener.
 * The click listener returned by saveNewUrl saves the field's text to preferences, rebuilds the
 * RetrofitClient hosts, reinitializes the endpoints and closes the dialog. The preferences
 * manager, dialog and binding are held on this singleton, so the save listener acts on the dialog
 * shown last and needs showChangeUrlDialog to have run first.
 */
package quateza.app.schoolapp.ui.phoneNumber.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.DialogChangeUrlBinding
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.utils.SharedPreferencesManager

object HiddenDialogHelper : BaseObservable() {

    /**
     * Spinner rows, each paired with one of the URL constants below by setCurrentPositionUrl.
     */
    private const val SPINNER_STAGING = 0
    private const val SPINNER_STAGING_FIRST = 1
    private const val SPINNER_STAGING_SECOND = 2
    private const val SPINNER_STAGING_THIRD = 3
    private const val SPINNER_STAGING_FOURTH = 4
    private const val SPINNER_STAGING_FIFTH = 5
    private const val SPINNER_SAINT_MARC = 6
    private const val SPINNER_ISLAM_ATEIA = 7
    private const val SPINNER_DE_LA_SALLE = 8

    /**
     * Compared with the field text by exact string equality, so a URL with a trailing slash
     * matches no row.
     */
    private const val STAGING_URL = "http://staging.example"
    private const val STAGING_FIRST_TEST_URL = "http://staging-1.example"
    private const val STAGING_SECOND_TEST_URL = "http://staging-2.example"
    private const val STAGING_THIRD_TEST_URL = "http://staging-3.example"
    private const val STAGING_FOURTH_TEST_URL = "http://staging-4.example"
    private const val STAGING_FIFTH_TEST_URL = "http://staging-5.example"
    private const val SAINT_MARC_URL = "https://school-one.example"
    private const val ISLAM_ATEIA_URL = "https://school-two.example"
    private const val DE_LA_SALLE_URL = "school-three.example"

    private var sharedPreferencesManager: SharedPreferencesManager? = null
    private var changeUrlDialog: androidx.appcompat.app.AlertDialog?=null
    private var binding: DialogChangeUrlBinding? = null

    fun showChangeUrlDialog(context: Context?) {
        sharedPreferencesManager = SharedPreferencesManager.getInstance()
        // An open dialog is left as it is; once it has been dismissed, a call builds a new dialog
        // and binding.
        changeUrlDialog?.let {
            if (it.isShowing) {
                return
            }
        }
        val builder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        val inflater: LayoutInflater = LayoutInflater.from(context)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_change_url,
            null,
            false
        ) as DialogChangeUrlBinding?
        builder.setView(binding?.root)
        binding?.dialogVm = this
        setCurrentPositionUrl(binding)
        setOnSelectedItemSpinner(binding)
        changeUrlDialog = builder.create()

        changeUrlDialog!!.show()

        // Set after show; a null stored URL or a null manager prints as "null".
        binding?.currentUrlText?.text = "Current URL: ${sharedPreferencesManager?.currentUrl}"
    }

    private fun setOnSelectedItemSpinner(dialogBinding: DialogChangeUrlBinding?) {
        dialogBinding!!.currentUrlsSpinner.onItemSelectedListener =
            CurrentUrlsSpinnerBehavior(
                dialogBinding
            )
    }

    private fun setCurrentPositionUrl(dialogBinding: DialogChangeUrlBinding?) {
        when (dialogBinding?.urlEditText?.text.toString()) {
            STAGING_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_STAGING)
            STAGING_FIRST_TEST_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_STAGING_FIRST)
            STAGING_SECOND_TEST_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_STAGING_SECOND)
            STAGING_THIRD_TEST_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_STAGING_THIRD)
            STAGING_FOURTH_TEST_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_STAGING_FOURTH)
            STAGING_FIFTH_TEST_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_STAGING_FIFTH)
            SAINT_MARC_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_SAINT_MARC)
            ISLAM_ATEIA_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_ISLAM_ATEIA)
            DE_LA_SALLE_URL -> dialogBinding?.currentUrlsSpinner?.setSelection(SPINNER_DE_LA_SALLE)
            else -> dialogBinding?.currentUrlsSpinner?.setSelection(-1)
        }
    }

    private val SaveNewUrlCallback : View.OnClickListener = View.OnClickListener {
        val url = binding?.urlEditText?.text.toString()
        sharedPreferencesManager?.saveCurrentUrl(url)
        RetrofitClient.BASE_HOST = url
        RetrofitClient.API_HOST = url + RetrofitClient.path()
        NetworkService.getInstance(it.context).initializeEndPoints(it.context)
        changeUrlDialog?.dismiss()
    }

    /**
     * Returns the same listener instance on every call.
     */
    fun saveNewUrl(): View.OnClickListener {
        return SaveNewUrlCallback

    }
}
