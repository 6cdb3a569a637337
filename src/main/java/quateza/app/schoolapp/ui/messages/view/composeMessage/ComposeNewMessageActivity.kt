/*
 * Runs the screen for writing a new message or a reply. Recipient flags and an optional message
 * being answered are copied from the launching intent into the shared ComposeNewMessageViewModel.
 * The navigation start screen is chosen from whether that reply message exists. After that, the
 * view model drives the flow through LiveData. An integer step picks the next fragment and
 * toolbar, a boolean picks the confirmation or invalid-link dialog, and another boolean styles the
 * next button. Attaching files goes from the permission result to the picker and then to reading
 * the picked files.
 */
package quateza.app.schoolapp.ui.messages.view.composeMessage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseUploadActivity
import quateza.app.schoolapp.databinding.ActivityComposeNewMessageBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.LocalizationUtils

class ComposeNewMessageActivity : BaseUploadActivity(), UploadFileView {
    private lateinit var binding: ActivityComposeNewMessageBinding
    private lateinit var dialogLayoutBinding: DialogLayoutBinding
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    /**
     * Assigned only in getBaseViewModel. onCreate dereferences it with !! right after
     * super.onCreate, so it must already hold the instance by then.
     */
    override var viewModel: ComposeNewMessageViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_compose_new_message)
        // A failed authentication check returns before any observer, listener, dialog binding or
        // navigation setup. In that case navController and navGraph stay uninitialised.
        if (!viewModel!!.checkUserAuthentication())
            return
        setupObservers()
        setListeners()
        val layoutInflater = LayoutInflater.from(applicationContext)
        val binding = binding.root as ViewGroup
        dialogLayoutBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.dialog_layout, binding, false)
        // Navigation is set up last because the start screen depends on viewModel.baseMessage,
        // which parseBaseIntentData fills from the intent.
        setupNavigationGragh()
    }

    private fun setupNavigationGragh() {
        // If no NavHostFragment exists under this id, nothing below runs and the lateinit
        // navigation fields remain unset.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.compose_message_nav_host_fragment) as NavHostFragment?
        if (navHostFragment != null) {
            navController = navHostFragment.navController!!
            navGraph = navController.navInflater.inflate(R.navigation.compose_message_navigator)
            // A non-null baseMessage means a reply, so the audience and template steps are
            // skipped. Otherwise the flow begins with choosing recipients.
            when {
                viewModel?.baseMessage != null -> {
                    handleReplyScreen()
                }
                else -> {
                    handleDisplayAudienceList()
                }
            }
        }
    }

    private fun handleDisplayAudienceList() {
        // Sets the student list as start destination, installs the graph, then also navigates to
        // that destination explicitly.
        navGraph.startDestination = R.id.student_list_dest_Fragment
        navController.graph = navGraph
        navController.navigate(R.id.student_list_dest_Fragment)
    }

    private fun handleReplyScreen() {
        // A reply opens directly on the free text screen. No explicit navigate is needed because
        // the start destination is shown when the graph is set.
        navGraph.startDestination = R.id.free_text_message_dest_Fragment
        navController.graph = navGraph
        setToolbarFreeTextScreen()
    }

    private fun setListeners() {
        binding.nextButtonTextView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // orFalse turns a missing user or flag into false, so such a user takes the
                // student path.
                if(viewModel?.user?.isTeacher.orFalse()){
                    viewModel?.onTeacherNextButtonClicked()
                }else{
                    viewModel?.onStudentNextButtonClicked()
                }
            }
        })
        binding.activityNewMessageBackArrow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        }) 
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        // With no intent, the elvis gives true. With an intent lacking the extra,
        // getBooleanExtra's default also gives true.
        val isSendParentMsg = intent?.getBooleanExtra("is_send_parent_message_key",true) ?: true
        // The two fallbacks differ. With no intent, sendToStudent becomes false. With an intent
        // that lacks the extra, it becomes true.
        val isSendToBoth = intent?.getBooleanExtra("sending_to_both_users",true) ?: false
        val baseMessage = intent?.getParcelableExtra<BaseMessage>("base_message_key")
        viewModel?.messageBody?.sendToParent = isSendParentMsg
        viewModel?.messageBody?.sendToStudent = isSendToBoth
        viewModel?.baseMessage = baseMessage
    }

    override fun getBaseViewModel(): ComposeNewMessageViewModel {
        // Scoped to this activity, so fragments that request the same view model class with
        // activity scope share this instance and its messageBody state.
        val model = ViewModelProvider(this).get(ComposeNewMessageViewModel::class.java)
        viewModel = model
        return viewModel!!
    }

    override fun getScreenName(): String {
        return ComposeNewMessageActivity::class.java.simpleName
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    override fun setupObservers() {
        super.setupObservers()

        // The progress dialog is dismissed on every emission, even a null one. Only a non-null
        // message is shown as a long toast.
        viewModel?.showMessage?.observe(this, Observer {
            if (progressDialog != null && progressDialog!!.isShowing)
                progressDialog?.dismiss()
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                return@Observer
            }
        })

        // True asks the user to confirm sending. False reports that the entered link is not valid.
        viewModel?.showConfirmationOrWarningDialog?.observe(this, Observer {
            if(it)
                displayConfirmationSendingMessageDialog()
            else
                displayWarningLinkNotValidDialog()
        })


        viewModel?.nextButtonEnabled?.observe(this , Observer {
            setNextButtonStyle(it)
        })

        viewModel?.showSendMessageOptions?.observe(this , Observer {
            navigateToScreen(it)
        })

    }

    override fun onSuccessEvent() {
        // Called on a successful send event. It shows the success dialog, which closes the screen
        // with RESULT_OK.
        showMessageSentSuccessfully()
    }

    private fun displayConfirmationSendingMessageDialog() {
        val dialogDetails = DialogView(view = getActivityBinding(),
                title = getConfirmationMessageTitle(),
                isError = false,
                onPositiveButtonClicked = {
                    viewModel?.onConfirmSendMessageClicked()
                },
                positiveButtonText = getString(R.string.send),
                negativeButtonText = getString(R.string.cancel_button))
        DialogUtils.showDialog(dialogDetails)
    }

    /**
     * The confirmation title is the reply title whenever a baseMessage exists. Otherwise it is
     * derived from the user role and the recipients.
     */
    private fun getConfirmationMessageTitle() = when(viewModel?.baseMessage){
        null -> getSendNewMessageTitle()
        else -> getString(R.string.send_reply_message_title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2 is the request code of the file picker
        if (requestCode == UploadFileView.READ_REQUEST_CODE && resultCode == RESULT_OK)
            // Picked files are read only for the file picker request code with RESULT_OK.
            // Cancelled picks are ignored.
            readPickedFiles(data)
    }


    private fun getSendNewMessageTitle(): String {
        // Non-teachers, or a null user, always get the teacher-or-admin title.
        return if(viewModel?.user?.isTeacher.orFalse()) {
            getTitleSendMessageINTeacher()
        }else{
            return getString(R.string.send_message_to_teacher_or_admin)
        }
    }

    /**
     * For example, sendToParent true and sendToStudent false goes to the parents title. Both flags
     * true return the teacher-or-admin string. Neither flag set falls through to the students
     * title.
     */
    private fun getTitleSendMessageINTeacher() = when{
        viewModel?.messageBody?.sendToParent.orFalse() && viewModel?.messageBody?.sendToStudent.orFalse() -> {
            getString(R.string.send_message_to_teacher_or_admin)
        }
        else  ->
            if(viewModel?.messageBody?.sendToParent.orFalse())
                getTitleSendMessageToParents()
            else
                getTitleSendMessageToStudents()
    }

    private fun getTitleSendMessageToStudents(): String {
        return when {
            // A null view model counts as one recipient, which gives the singular title.
            viewModel?.checkSendingMessageToMoreThanOnePerson() ?: false -> {
                getString(R.string.send_message_to_students)
            }
            else -> getString(R.string.send_message_to_student)
        }
    }

    private fun getTitleSendMessageToParents(): String {
        return when {
            viewModel?.checkSendingMessageToMoreThanOnePerson() ?: false -> {
                getString(R.string.send_message_to_parents)
            }
            else -> getString(R.string.send_message_to_parent)
        }
    }
    

    private fun displayWarningLinkNotValidDialog() {
        val dialogDetails = DialogView(view = getActivityBinding(),
                title = getString(R.string.error),
                isError = true,
                message = getString(R.string.link_not_valid),
                positiveButtonText = getString(R.string.mdtp_ok))
        DialogUtils.showDialog(dialogDetails)
    }

    // 1: send-to options, 2: template messages, 3: free text message
    private fun navigateToScreen(state: Int) {
        // Values other than 1, 2 and 3 are ignored, so no navigation happens.
        when(state){
            1 -> {
                showTwoOptionsSendingMessage()
            }
            2 -> {
                loadTemplateList()
            }
            3 -> {
                loadFreeTextViews()
            }
        }

    }

    /**
     * Besides colouring the text, this toggles isEnabled, so a disabled button does not react to
     * clicks.
     */
    private fun setNextButtonStyle(show: Boolean) {
        if(show) {
            binding.nextButtonTextView.isEnabled = true
            binding.nextButtonTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }else{
            binding.nextButtonTextView.isEnabled = false
            binding.nextButtonTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_text_hint))
        }
    }

    private fun showMessageSentSuccessfully() {
        // Setting RESULT_OK before onBackPressed lets the caller see the success, because
        // onBackPressed finishes the activity.
        val clickFunction ={
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        val dialogDetails = DialogView(view = getActivityBinding(),
                title = getString(R.string.successfully_sent),
                isError = false,
                positiveButtonText = getString(R.string.dismiss),
                onPositiveButtonClicked = clickFunction)
        DialogUtils.showDialog(dialogDetails)

        // The progress dialog is dismissed after the success dialog is requested, and only if it
        // is still showing.
        if (progressDialog != null && progressDialog!!.isShowing)
            progressDialog?.dismiss()
    }


    private fun showTwoOptionsSendingMessage() {
        navController.navigate(R.id.compose_message_types_dest_Fragment)
        setToolbarViewAndHideNextButton(getString(R.string.message))
    }

    private fun loadFreeTextViews() {
        // Takes the first selected audience entry. When there is none, the toolbar stays unchanged
        // and no navigation occurs.
        val audence = viewModel?.audiencesResponse?.value?.filter { it?.isSelected == true }?.get(0)
        audence?.let {
             setToolbarFreeTextScreen()
            navController.navigate(R.id.free_text_message_dest_Fragment)
        }
    }

    private fun setToolbarFreeTextScreen() {
        // The short name is shown unless a teacher is messaging more than one person. In that case
        // the parents icon replaces it.
        setupHomeToolbarShortNameWithIcon(viewModel?.getAuthorShortName()!!)
        val sendingTitle = viewModel?.getAuthorName()
        // The author name is passed through the localized number formatter before being used as
        // the toolbar title.
        setToolbarViewAndHideNextButton(LocalizationUtils.getInputNumberLocalizedFormat(sendingTitle!!))
        binding.toolbarTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        binding.nextButtonTextView.visibility = View.GONE
    }

    private fun setupHomeToolbarShortNameWithIcon(shortName: String){
        if(viewModel?.user?.isTeacher.orFalse() && viewModel?.checkSendingMessageToMoreThanOnePerson() == true){
            binding.iconImageView.setImageResource(R.drawable.ic_parents_message)
            binding.iconImageView.visibility = View.VISIBLE
            binding.usernameTextView.visibility = View.GONE
        }else{
            binding.iconImageView.visibility = View.GONE
            binding.usernameTextView.text = shortName
            binding.usernameTextView.visibility = View.VISIBLE
        }
    }

    private fun loadTemplateList() {
        setToolbarViewAndHideNextButton(getString(R.string.message))
        navController.navigate(R.id.template_messages_dest_Fragment)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code of the storage permission
        if (permissionToWriteGranted(grantResults) && requestCode == FreeTextMessageFragment.UPLOAD_PERMISSION_CODE) {
            performFileSearch()
        }
    }

    fun performFileSearch() {
        // Stops when the view model reports no internet. A null URI from createURI also means the
        // picker is never opened.
        if (viewModel?.checkIfThereIsInternet() == false) {
            return
        }
        viewModel?.createURI()?.let {
            // The created URI and true are passed to the base class picker.
            initializeFilePicker(it, true)
        }
    }


    private fun setToolbarViewAndHideNextButton(title: String) {
        binding.toolbarTitleTextView.text = title
        // Every screen after the first step hides the next button, so only the audience list shows
        // it.
        binding.nextButtonTextView.visibility = View.GONE
    }

    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        // After the base reload, the view model refreshes whichever of students or templates
        // applies.
        viewModel?.reloadStudentsOrTemplates()
    }

    override fun onBackPressed() {
        // Finishes the whole activity instead of popping the fragment back stack. Both the back
        // arrow and system back therefore leave the composer from any step.
        finish()
    }
}
