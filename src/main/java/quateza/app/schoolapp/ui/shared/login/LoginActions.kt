/*
 * Finishes a login for a BaseViewModel that also implements this interface. It reads the saved
 * user from SharedPreferencesManager and, for teachers, marks the first classroom subject as
 * selected, copies that classroom's settings and saves the user again. switchLanguageIfNeeded then
 * either fires loginSuccess directly or calls updateDefaultLanguage with a language the school
 * enables. Implementers must initialise loginSuccess before any of these calls.
 */
package quateza.app.schoolapp.ui.shared.login

import android.app.Application

import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.UpdateLanguageAPI
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.user.Settings
import quateza.app.schoolapp.utils.SharedPreferencesManager

interface LoginActions : UpdateLanguageAPI {
    var loginSuccess: SingleLiveEvent<Void>

    fun onAuthenticationCompleted() {
        loginSuccess.call()
    }

    fun onParentAndStudentVerificationCodeSucceeded(application: Application) {
        // Requires a user already saved in preferences; the !! throws otherwise.
        val user = SharedPreferencesManager.getInstance().user!!
        (this as BaseViewModel).setParentSubdomain(0)
        switchLanguageIfNeeded(application, user)
    }

    fun onTeacherLoggedInSuccessfully(application: Application) {
        val user = SharedPreferencesManager.getInstance().user!!
        if (user.classroomSubjects == null) {
            if (user.classroomSubjects?.isNotEmpty().orFalse()) {
                user.classroomSubjects?.let { it[0]?.isSelected = true }
                user.settings = user.classroomSubjects?.let {
                    it[0]?.classroom?.settings
                }

                // Saving default logged in user
                SharedPreferencesManager.getInstance().user = user
                switchLanguageIfNeeded(application, user)
            } else {
                // Saving default logged in user
                SharedPreferencesManager.getInstance().user = user
                loginSuccess.call()
            }
        } else if (user.classroomSubjects!!.isNotEmpty()) {
            // The first subject becomes the default selection, and its classroom settings become
            // the user's settings, which switchLanguageIfNeeded then requires to be non-null.
            user.classroomSubjects?.let { it[0]?.isSelected = true }
            user.settings = user.classroomSubjects?.let { it[0]?.classroom?.settings }

            // Saving default logged in user
            SharedPreferencesManager.getInstance().user = user
            switchLanguageIfNeeded(application, user)
        } else {
            // Saving default logged in user
            SharedPreferencesManager.getInstance().user = user
            // No subjects: the user is saved, and success is signalled without any language check.
            loginSuccess.call()
        }
    }

    private fun switchLanguageIfNeeded(application: Application, user: User) {
        // Example: French off and English on gives "en"; a stored language of "fr" then matches
        // the first branch, so updateDefaultLanguage("en") runs.
        val languageCode = getSchoolEnabledLanguage(user.settings!!)
        if (languageCode.isEmpty()) {
            onAuthenticationCompleted()
        } else {
            // A switch happens only when the stored language is one of these four and the school
            // disables it; any other stored code completes the login as is.
            when {
                SharedPreferencesManager.getInstance().language == "fr" && user.settings?.displayFrenchLanguage != true -> {
                    updateDefaultLanguage(languageCode, application)
                }
                SharedPreferencesManager.getInstance().language == "en" && user.settings?.displayEnglishLanguage != true -> {
                    updateDefaultLanguage(languageCode, application)
                }
                SharedPreferencesManager.getInstance().language == "ar" && user.settings?.displayArabicLanguage != true -> {
                    updateDefaultLanguage(languageCode, application)
                }
                SharedPreferencesManager.getInstance().language == "de" && user.settings?.displayGermanLanguage != true -> {
                    updateDefaultLanguage(languageCode, application)
                }
                else -> onAuthenticationCompleted()
            }
        }
    }

    /**
     * Checks in fixed priority (fr, en, ar, de) and returns the first enabled one, or an empty
     * string when none is enabled, which skips switching.
     */
    private fun getSchoolEnabledLanguage(settings: Settings): String {
        return when {
            settings.displayFrenchLanguage -> "fr"
            settings.displayEnglishLanguage -> "en"
            settings.displayArabicLanguage -> "ar"
            settings.displayGermanLanguage -> "de"
            else -> ""
        }
    }
}
