/*
 * Runs the settings screen: it shows the signed-in user's name and phone, and hides or shows
 * sections based on a build flag, the app flavor and the user's role. It also handles taps on
 * logout, language change, password change and privacy policy. onCreate reads baseViewModel so
 * that viewModel is assigned before onCreateView uses it. onCreateView then sets up listeners and
 * observers and calls loadUser, and onResume calls loadUser again. The observers turn view-model
 * events into screen updates, progress dialogs, navigation after logout, a restart after a
 * language change, and a warning dialog before logging out.
 */
package quateza.app.schoolapp.ui.settings.view

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import quateza.app.schoolapp.BuildConfig
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.databinding.FragmentSettingsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.getMainIntent
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.ui.addChild.view.AddChildActivity
import quateza.app.schoolapp.ui.filesLibraryScreen.view.LibraryFilesActivity
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.phoneNumber.view.PhoneNumberActivity
import quateza.app.schoolapp.ui.settings.ChildrenListAdapter
import quateza.app.schoolapp.ui.settings.viewModel.SettingsViewModel
import quateza.app.schoolapp.ui.webView.WebViewActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.CustomTabUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class SettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var viewModel: SettingsViewModel
    /**
     * Holds only the most recent progress dialog created by a loading event, and it is the only
     * dialog that dismissDialog closes.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created once and reused; the warning method returns early while it is showing, so repeated
     * warning events never stack several dialogs.
     */
    private var dialog: Dialog? = null

    /**
     * Passed to ChildrenListAdapter as the callback for the add-child placeholder item.
     */
    private val onAddChildClicked = {
        startActivity(Intent(requireContext(), AddChildActivity::class.java))
    }


    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
        const val MAX_CHILDREN_LIST_NUMBER = 3
        const val DOUBLE = 2
    }

    override fun getScreenName(): String {
        return SettingsFragment::class.java.simpleName
    }

    /**
     * The view model is scoped to the host activity, so other fragments of that activity share the
     * same instance; each call reassigns the same object to viewModel.
     */
    override fun getBaseViewModel(): SettingsViewModel {
            viewModel = ViewModelProvider(requireActivity()).get(
                SettingsViewModel::class.java
            )
            return viewModel
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewModel
    }

    /**
     * Reloads the user each time the screen comes back to the foreground. On the first resume this
     * follows the load already made in onCreateView.
     */
    override fun onResume() {
        viewModel.loadUser()
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)

        // This build flag hides the about header, the privacy-policy link and textView2 together.
        if (BuildConfig.hidePharosLogo) {
            binding.textView2.visibility = View.GONE
            binding.fragmentSettingsHeaderAboutTv.visibility = View.GONE
            binding.fragmentSettingsPrivacyPolicyTv.visibility = View.GONE
        }

        // Both branches set all three views, so their visibility never depends on the layout's
        // defaults.
        if (viewModel.skoolixFlavor()) {
            binding.fragmentSettingsSkoolixLogo.visibility = View.VISIBLE
            binding.textView4.visibility = View.GONE
            binding.fragmentSettingsSchoolNameTv.visibility = View.GONE
        } else {
            binding.fragmentSettingsSkoolixLogo.visibility = View.GONE
            binding.textView4.visibility = View.VISIBLE
            binding.fragmentSettingsSchoolNameTv.visibility = View.VISIBLE
        }

        val version = "${resources.getString(R.string.version)} ${viewModel.getVersionName()}"
        binding.fragmentSettingsVersionNameText.text = version
        // initializeListeners runs before loadUser below, so enableChangingLanguage sees whatever
        // viewModel.user holds at this moment. If that is null, every language flag is false, the
        // count is 0 and the language row is hidden. The row is not re-checked when the user later
        // arrives.
        initializeListeners()
        setupObservers()
        viewModel.loadUser()
        return binding.root
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    private fun setupObservers() {

        // Null values are ignored. Every non-null user rebinds the name, the phone, the
        // teacher-only rows and the child list.
        viewModel.userResponse.observe(viewLifecycleOwner, Observer { user ->
            user ?: return@Observer
            binding.fragmentSettingsStudentNameTv.text = user.fullName
            binding.fragmentSettingsStudentPhoneTv.text = user.phone
            setupProfileVisibility(user.isTeacher.orFalse())
            setupParentChildList(user)
        })

        // A message also ends any loading state, because it dismisses the progress dialog before
        // the toast is shown.
        viewModel.showMessage.observe(viewLifecycleOwner, Observer { string ->
            dismissDialog()
            Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
        })

        viewModel.logoutResponseLiveEvent.observe(viewLifecycleOwner, Observer {
            dismissDialog()
            val intent = Intent(
                activity,
                PhoneNumberActivity::class.java
            )
            // Clearing the task removes the signed-in screens from the back stack, so Back cannot
            // return to them after logout.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        })

        viewModel.changeLanguageResponse.observe(viewLifecycleOwner, Observer {
            restart()
        })

        // Each true value creates a new progress dialog and overwrites the reference, so only the
        // latest one can be dismissed later.
        viewModel.loadingDialogLiveEvent.observe(viewLifecycleOwner, Observer { isDialogVisible ->
            if (isDialogVisible) {
                progressDialog = DialogUtils.showProgressDialog(activity, getString(R.string.loading))
            } else {
                dismissDialog()
            }
        })

        viewModel.downloadingFilesWarningDialog.observe(viewLifecycleOwner, Observer {
            displayDownloadingFilesWarningDialog()
        })
    }

    private fun setupParentChildList(user: User) {
        // Runs only for parents in the skoolix flavor; in every other case the recycler's
        // visibility is left unchanged.
        if (user.isParent.orFalse()) {
            if (viewModel.skoolixFlavor()) {
                binding.childrenRecyclerView.visibility = View.VISIBLE
                binding.childrenRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // The children are copied into a new ArrayList so that inserting the placeholder
                // does not change the user's own list. For example, children [A, B] become
                // [placeholder(id -1), A, B] in the adapter.
                val list: ArrayList<Child> = user.childList.let {
                    ArrayList(it)
                }

                // Placeholder entry at the head of the list, used as the "add child" item
                list.add(0,Child().apply {
                    id = -1
                })

                binding.childrenRecyclerView.adapter = ChildrenListAdapter(list, onAddChildClicked)
                // Scrolling to position 0 keeps the add-child placeholder in view first.
                binding.childrenRecyclerView.scrollToPosition(0)
            }
        }
    }

    private fun setupProfileVisibility(isTeacher: Boolean) {
        // The library click listener is attached only for teachers; for everyone else both rows
        // are hidden.
        if (isTeacher) {
            binding.fragmentSettingsHeaderProfileTv.visibility = View.VISIBLE
            binding.fragmentSettingsLibraryTv.visibility = View.VISIBLE
            binding.fragmentSettingsLibraryTv.setOnClickListener {
                startActivity(Intent(requireContext(), LibraryFilesActivity::class.java))
            }
        } else {
            binding.fragmentSettingsHeaderProfileTv.visibility = View.GONE
            binding.fragmentSettingsLibraryTv.visibility = View.GONE
        }
    }

    private fun displayDownloadingFilesWarningDialog() {
        if (dialog == null) dialog = Dialog(requireContext(), R.style.Theme_Dialog)
        if (dialog?.isShowing == true) return

        val inflater: LayoutInflater = LayoutInflater.from(activity)
        // Inflating against the fragment root with attachToRoot false lets layout params resolve
        // without adding the dialog view to the fragment.
        val dialogBinding: DialogLayoutBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_layout, binding.root as ViewGroup, false
        )
        // The content view and both button listeners are rebuilt every time the dialog is shown;
        // only the Dialog object itself is reused.
        dialog?.setContentView(dialogBinding.root)
        dialog?.setCanceledOnTouchOutside(false)

        dialogBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.error
            )
        )

        dialogBinding.alertLayoutTitleTv.text = getString(R.string.files_alert)
        dialogBinding.dialogLayoutMessageTv.text = getString(R.string.downloading_files_warning_logout_message)


        // The first button confirms the logout despite the warning: it closes the dialog and then
        // tells the view model to proceed. The second button only closes the dialog.
        dialogBinding.dialogLayoutButton1Btn.setOnClickListener {
            dialog?.dismiss()
            viewModel.onLogoutButtonDialogClicked()
        }

        dialogBinding.dialogLayoutButton1Btn.text = resources.getString(R.string.logout_anyway)
        dialogBinding.dialogLayoutButton2Btn.text = resources.getString(R.string.cancel_button)

        dialogBinding.dialogLayoutButton2Btn.setOnClickListener {
            dialog?.dismiss()
        }

        // Together with setCanceledOnTouchOutside(false), this means only the two buttons can
        // close the dialog; Back and outside taps cannot.
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Dismisses any progress dialog and then starts the main screen again, so the newly chosen
     * language takes effect.
     */
    private fun restart() {
        dismissDialog()
        startActivity(Intent().getMainIntent(activity as Context, 0))
    }

    private fun initializeListeners() {
        // The click only logs the event and hands off to the view model; any visible result
        // arrives through the observers set in setupObservers.
        binding.fragmentSettingsLogoutTv.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Settings.Action.logout)
            viewModel.onLogoutButtonClicked()
        }
        if (enableChangingLanguage()) {
            binding.fragmentSettingsChangeLanguageTv.setOnClickListener {
                onChangeLanguageButtonClicked()
            }
        } else {
            binding.fragmentSettingsChangeLanguageTv.visibility = View.GONE
        }

        binding.fragmentSettingsChangePasswordTv.setOnClickListener {
           startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))

        }

        binding.fragmentSettingsPrivacyPolicyTv.setOnClickListener {
            openPrivacyAndPolicyScreen()
        }
    }

    // Language switching is offered when several languages are enabled, or when
    // only one is enabled but the locally selected language is not among them
    private fun enableChangingLanguage(): Boolean {
        val numberLanguageActivated: Int
        val checkIsRebuild: Boolean
        val checkIsFrEnable = viewModel.user?.settings?.displayFrenchLanguage ?: false
        val checkIsArEnable = viewModel.user?.settings?.displayArabicLanguage ?: false
        val checkIsEnEnable = viewModel.user?.settings?.displayEnglishLanguage ?: false
        val checkIsDeEnable = viewModel.user?.settings?.displayGermanLanguage ?: false

        // True when the locally stored language code is one whose server flag is off, meaning the
        // user is on a language the server no longer enables.
        checkIsRebuild = isLocalLanguageNotEnabledTheSameServerLanguage(
            checkIsFrEnable, "fr"
        )
                || isLocalLanguageNotEnabledTheSameServerLanguage(
            checkIsEnEnable, "en"
        )
                || isLocalLanguageNotEnabledTheSameServerLanguage(
            checkIsArEnable, "ar"
        )
                || isLocalLanguageNotEnabledTheSameServerLanguage(
                    checkIsDeEnable, "de"
                )

        numberLanguageActivated =
            (if (checkIsFrEnable) 1 else 0) + (if (checkIsArEnable) 1 else 0
                    ) + (if (checkIsEnEnable) 1 else 0) + if (checkIsDeEnable) 1 else 0

        // Examples: if only French is enabled and the stored language is "fr", the count is 1 and
        // the rebuild check is false, so the row is hidden. If only French is enabled but the
        // stored language is "ar", the rebuild check is true, so the row is shown. If French and
        // English are enabled, the count is 2, so the row is shown. With null settings every flag
        // is false, so the result is false.
        return numberLanguageActivated > 1 || (numberLanguageActivated == 1 && checkIsRebuild)

    }

    private fun isLocalLanguageNotEnabledTheSameServerLanguage(
        enableLanguage: Boolean, language: String
    ): Boolean {
        // Compares the stored language code exactly with the given code and is true only when that
        // language's flag is off.
        return SharedPreferencesManager.getInstance().language == language && !enableLanguage
    }

    /**
     * Closes only progressDialog; the downloading-files warning dialog is dismissed separately by
     * its own buttons.
     */
    private fun dismissDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun onChangeLanguageButtonClicked() {
        AnalyticsLogger.logEvent(AnalyticsEvent.Settings.Action.changeLanguage)
        val changeLanguageBottomDialog =
            LanguageBottomSheetDialog(activity as MainActivity)
        changeLanguageBottomDialog.show(requireActivity().supportFragmentManager, "examplebottomSHeet")
    }

    private fun openPrivacyAndPolicyScreen() {
        AnalyticsLogger.logEvent(AnalyticsEvent.Settings.Action.privacyAndPolicy)
        // On API 23 and above, the policy opens in the in-app WebViewActivity, with the title and
        // URL passed as the "appName" and "url" extras. Older versions open the same URL through
        // CustomTabUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val webViewIntent = Intent(activity, WebViewActivity::class.java)
            webViewIntent.putExtra("appName", resources.getString(R.string.privacy_policy))
            webViewIntent.putExtra("url", resources.getString(R.string.privacy_policy_url))
            startActivity(webViewIntent)
        } else CustomTabUtils.launchUrl(
            resources.getString(R.string.privacy_policy_url), requireView()
        )
    }
}
