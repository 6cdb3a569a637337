/*
 * A bottom sheet lets the user choose among French, English, Arabic and German, showing only the
 * rows the user's settings enable and marking the language code stored in
 * SharedPreferencesManager. onCreateView inflates the binding and then hides rows, highlights the
 * stored language and wires listeners, in that order; onViewCreated hands the view and dialog to
 * BottomSheetUtils.expandBottomSheet. A row tap restyles all four labels and check images,
 * dismisses the sheet, and calls SettingsViewModel.changeLanguageTo only when the tapped code
 * differs from the stored one. The view model comes from the activity's ViewModelProvider, so the
 * sheet shares one SettingsViewModel instance with the activity and with anything else scoped to
 * it.
 */
package quateza.app.schoolapp.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.BottomSheetLanguageLayoutBinding
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.settings.viewModel.SettingsViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

/**
 * The activity passed in resolves colors and owns the SettingsViewModel store this sheet reads
 * from.
 */
class LanguageBottomSheetDialog(activity: MainActivity) : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetLanguageLayoutBinding

    /**
     * Colors are resolved through this activity reference in every ContextCompat.getColor call
     * below.
     */
    private val context: MainActivity = activity
    /**
     * This runs at construction, before the fragment is attached, and uses the activity as
     * ViewModelStoreOwner, so it returns the activity's existing SettingsViewModel or creates one
     * in the activity's store.
     */
    private val viewModel: SettingsViewModel =
        ViewModelProvider(context)[SettingsViewModel::class.java]

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is assigned before the three setup calls because each of them reads the
        // lateinit binding, and reading it unassigned throws.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_language_layout, container, false
        )
        // Visibility is set first, then the highlight, then the listeners. setSelectedLanguage
        // only turns one check image on and never hides the others, so the other rows keep the
        // state the layout was inflated with.
        setupUserSettingsLanguages()
        setSelectedLanguage()
        initializeListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog as its dialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        BottomSheetUtils.expandBottomSheet(view, bottomSheetDialog)
    }

    private fun setupUserSettingsLanguages() {
        // Each flag is compared with true, so a null user, null settings or null flag all give
        // GONE; with user == null, all four rows are hidden.
        val displayFrenchLanguage = if (viewModel.user?.settings?.displayFrenchLanguage == true) {
            View.VISIBLE
        } else View.GONE

        val displayEnglishLanguage = if (viewModel.user?.settings?.displayEnglishLanguage == true) {
            View.VISIBLE
        } else View.GONE

        val displayArabicLanguage = if (viewModel.user?.settings?.displayArabicLanguage == true) {
            View.VISIBLE
        } else View.GONE

        handleLanguageVisibility(
            binding.bottomSheetLanguageFrenchContainer,
            binding.bottomSheetFrenchLanguageDivider,
            displayFrenchLanguage
        )
        handleLanguageVisibility(
            binding.bottomSheetLanguageEnglishContainer,
            binding.bottomSheetEnglishLanguageDivider,
            displayEnglishLanguage
        )
        handleLanguageVisibility(
            binding.bottomSheetLanguageArabicContainer,
            binding.bottomSheetArabicLanguageDivider,
            displayArabicLanguage
        )

        // German is handled apart from the other three: only its container's visibility is set,
        // and no divider is passed.
        displayLanguageGerman()
    }

    /**
     * A row and its divider always get the same visibility, so a hidden language leaves no
     * separator behind.
     */
    private fun handleLanguageVisibility(
        relativeLayout: RelativeLayout,
        dividerView: View,
        viewVisibility: Int
    ) {
        relativeLayout.visibility = viewVisibility
        dividerView.visibility = viewVisibility
    }

    private fun displayLanguageGerman() {
        val displayGermanLanguage = if (viewModel.user?.settings?.displayGermanLanguage == true) {
            View.VISIBLE
        } else View.GONE

        binding.bottomSheetLanguageGermanContainer.visibility = displayGermanLanguage
    }

    private fun initializeListeners() {
        // The close button only dismisses; the stored language and the view model are left
        // untouched.
        binding.bottomSheetLanguageCloseButton.setOnClickListener { dismiss() }

        // Every row listener follows one pattern: the tapped label turns colorPrimaryLight and the
        // other three turn colorPrimary, only the tapped check image becomes VISIBLE, the sheet is
        // dismissed, and then the language may change.
        binding.bottomSheetLanguageFrenchContainer.setOnClickListener {
            binding.bottomSheetLanguageFrenchLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryLight
                )
            )
            binding.bottomSheetLanguageEnglishLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageArabicLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageGermanLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.itemSheetLanguageFrenchChosenImage.visibility = View.VISIBLE
            binding.itemSheetLanguageEnglishChosenImage.visibility = View.GONE
            binding.itemSheetLanguageArabicChosenImage.visibility = View.GONE
            binding.itemSheetLanguageGermanChosenImage.visibility = View.GONE
            // Dismissal comes before the language call, and the rest of the listener reads only
            // SharedPreferencesManager and the view model, not the binding.
            dismiss()

            // Tapping the language already stored, for example "fr" while "fr" is saved, only
            // restyles the rows and closes the sheet, with no changeLanguageTo call.
            if (SharedPreferencesManager.getInstance().language != "fr") {
                viewModel.changeLanguageTo("fr")
            }
        }

        // This is the same pattern as the French row, with English highlighted and "en" as the
        // code.
        binding.bottomSheetLanguageEnglishContainer.setOnClickListener {
            binding.bottomSheetLanguageFrenchLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageEnglishLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryLight
                )
            )
            binding.bottomSheetLanguageArabicLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageGermanLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.itemSheetLanguageFrenchChosenImage.visibility = View.GONE
            binding.itemSheetLanguageGermanChosenImage.visibility = View.GONE
            binding.itemSheetLanguageArabicChosenImage.visibility = View.GONE
            binding.itemSheetLanguageEnglishChosenImage.visibility = View.VISIBLE
            dismiss()

            // The view model is called only when the stored code is not "en".
            if (SharedPreferencesManager.getInstance().language != "en") {
                viewModel.changeLanguageTo("en")

            }
        }

        // This is the same pattern, with Arabic highlighted and "ar" as the code.
        binding.bottomSheetLanguageArabicContainer.setOnClickListener {
            binding.bottomSheetLanguageFrenchLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageEnglishLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageArabicLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryLight
                )
            )
            binding.bottomSheetLanguageGermanLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.itemSheetLanguageFrenchChosenImage.visibility = View.GONE
            binding.itemSheetLanguageEnglishChosenImage.visibility = View.GONE
            binding.itemSheetLanguageGermanChosenImage.visibility = View.GONE
            binding.itemSheetLanguageArabicChosenImage.visibility = View.VISIBLE
            dismiss()

            // The view model is called only when the stored code is not "ar".
            if (SharedPreferencesManager.getInstance().language != "ar") {
                viewModel.changeLanguageTo("ar")
            }

        }

        // This is the same pattern, with German highlighted and "de" as the code.
        binding.bottomSheetLanguageGermanContainer.setOnClickListener {
            binding.bottomSheetLanguageFrenchLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageEnglishLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageArabicLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetLanguageGermanLanguage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryLight
                )
            )
            binding.itemSheetLanguageFrenchChosenImage.visibility = View.GONE
            binding.itemSheetLanguageEnglishChosenImage.visibility = View.GONE
            binding.itemSheetLanguageArabicChosenImage.visibility = View.GONE
            binding.itemSheetLanguageGermanChosenImage.visibility = View.VISIBLE
            dismiss()

            // The view model is called only when the stored code is not "de".
            if (SharedPreferencesManager.getInstance().language != "de") {
                viewModel.changeLanguageTo("de")
            }

        }

    }

    private fun setSelectedLanguage() {
        // The stored code is read each time the view is created, so reopening the sheet reflects a
        // language saved in the meantime.
        val currentLanguage = SharedPreferencesManager.getInstance().language

        // Unknown or missing language falls back to English
        when (currentLanguage) {
            "fr" -> {
                // Only the matching row is marked; the other labels keep the color they were
                // inflated with.
                binding.itemSheetLanguageFrenchChosenImage.visibility = View.VISIBLE
                binding.bottomSheetLanguageFrenchLanguage.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryLight
                    )
                )
            }
            "ar" -> {
                binding.itemSheetLanguageArabicChosenImage.visibility = View.VISIBLE
                binding.bottomSheetLanguageArabicLanguage.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryLight
                    )
                )
            }
            "de" -> {
                binding.itemSheetLanguageGermanChosenImage.visibility = View.VISIBLE
                binding.bottomSheetLanguageGermanLanguage.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryLight
                    )
                )
            }
            else -> {
                // English is marked even when setupUserSettingsLanguages has hidden its row,
                // because selection and visibility are set separately; with the English flag off
                // and no stored code, no visible row shows a check.
                binding.itemSheetLanguageEnglishChosenImage.visibility = View.VISIBLE
                binding.bottomSheetLanguageEnglishLanguage.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryLight
                    )
                )
            }
        }

    }

}
