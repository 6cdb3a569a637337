/*
 * Groups the app's analytics events by screen: each screen object fixes a module and a screen
 * string in private constants, and its nested Action object builds one EventInfo per action from
 * those two and an action string. Callers pick an event by path, such as
 * AnalyticsEvent.Calendar.Action.events, and hand that instance to the logging code. Each Action
 * object creates its EventInfo values once, on first access, so every log of an action reuses the
 * same instance. Several screens share a module, such as login, grades, homework, files and votes,
 * and differ only by their screen string.
 */
package quateza.app.schoolapp.utils

/**
 * The analytics events the screens log, by screen: AnalyticsEvent.<Screen>.Action.<action>.
 * Each is logged as "<module>_<screen>_<action>" (EventInfo.toString), which stays within
 * Firebase's 40 characters for event names.
 */
object AnalyticsEvent {
    object WalkThrough {
        /**
         * Private to this screen object, so every screen can reuse the names MODULE and SCREEN
         * without a clash; the nested Action object can still read them.
         */
        private const val MODULE = "onboarding"
        private const val SCREEN = "walkthrough"

        object Action {
            /**
             * Logged as onboarding_walkthrough_get_started, which is 34 characters.
             */
            val getStarted = EventInfo(MODULE, SCREEN, "get_started")
        }
    }

    object PhoneNumber {
        /**
         * PhoneNumber and VerificationCode share this module, so their two "next" actions stay
         * apart only through the screen part: login_phone_next and login_code_next.
         */
        private const val MODULE = "login"
        private const val SCREEN = "phone"

        object Action {
            val next = EventInfo(MODULE, SCREEN, "next")
            val registerWithoutPhone = EventInfo(MODULE, SCREEN, "register_without_phone")
        }
    }

    object VerificationCode {
        private const val MODULE = "login"
        private const val SCREEN = "code"

        object Action {
            val didntReceiveCode = EventInfo(MODULE, SCREEN, "didnt_receive_code")
            val edit = EventInfo(MODULE, SCREEN, "edit")
            val next = EventInfo(MODULE, SCREEN, "next")
        }
    }

    object Settings {
        private const val MODULE = "settings"
        /**
         * Calendar also uses the screen "main", and only the module tells the two apart.
         */
        private const val SCREEN = "main"

        object Action {
            val changeLanguage = EventInfo(MODULE, SCREEN, "change_language")
            val logout = EventInfo(MODULE, SCREEN, "logout")
            val privacyAndPolicy = EventInfo(MODULE, SCREEN, "privacy_and_policy")
        }
    }

    object Notifications {
        private const val MODULE = "notifications"
        private const val SCREEN = "list"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object Main {
        private const val MODULE = "main"
        /**
         * The screen is "tabs" and each action names one tab of the main screen, as in
         * main_tabs_home.
         */
        private const val SCREEN = "tabs"

        object Action {
            val calendar = EventInfo(MODULE, SCREEN, "calendar")
            val grades = EventInfo(MODULE, SCREEN, "grades")
            val home = EventInfo(MODULE, SCREEN, "home")
            val messages = EventInfo(MODULE, SCREEN, "messages")
            val settings = EventInfo(MODULE, SCREEN, "settings")
        }
    }

    object Calendar {
        private const val MODULE = "calendar"
        private const val SCREEN = "main"

        object Action {
            val absences = EventInfo(MODULE, SCREEN, "absences")
            val daySelection = EventInfo(MODULE, SCREEN, "day_selection")
            val events = EventInfo(MODULE, SCREEN, "events")
            val monthSelection = EventInfo(MODULE, SCREEN, "month_selection")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
            val vacations = EventInfo(MODULE, SCREEN, "vacations")
        }
    }

    /**
     * Grades, GradesDetails and EditDegreeBottomSheet all log under the grades module, with the
     * screens list, details and edit_degree.
     */
    object Grades {
        private const val MODULE = "grades"
        private const val SCREEN = "list"

        object Action {
            val gradeItem = EventInfo(MODULE, SCREEN, "grade_item")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object GradesDetails {
        private const val MODULE = "grades"
        private const val SCREEN = "details"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val edit = EventInfo(MODULE, SCREEN, "edit")
        }
    }

    object EditDegreeBottomSheet {
        private const val MODULE = "grades"
        private const val SCREEN = "edit_degree"

        object Action {
            val close = EventInfo(MODULE, SCREEN, "close")
            /**
             * Logged as grades_edit_degree_save.
             */
            val save = EventInfo(MODULE, SCREEN, "save")
        }
    }

    object Groups {
        private const val MODULE = "groups"
        private const val SCREEN = "list"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val bookNow = EventInfo(MODULE, SCREEN, "book_now")
            val cancel = EventInfo(MODULE, SCREEN, "cancel")
            /**
             * groups_list_open_group_student_list is 35 characters.
             */
            val openGroupStudentList = EventInfo(MODULE, SCREEN, "open_group_student_list")
            val subjectListItem = EventInfo(MODULE, SCREEN, "subject_list_item")
            val submitDialog = EventInfo(MODULE, SCREEN, "submit_dialog")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object TeacherGroupStudentList {
        private const val MODULE = "groups"
        private const val SCREEN = "students"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
        }
    }

    /**
     * The homework module covers three screens: list, details and form.
     */
    object Homework {
        private const val MODULE = "homework"
        private const val SCREEN = "list"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val deleteHomework = EventInfo(MODULE, SCREEN, "delete_homework")
            val editHomework = EventInfo(MODULE, SCREEN, "edit_homework")
            val homeworkListItem = EventInfo(MODULE, SCREEN, "homework_list_item")
            val subjectListItem = EventInfo(MODULE, SCREEN, "subject_list_item")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object HomeworkDetails {
        private const val MODULE = "homework"
        private const val SCREEN = "details"

        object Action {
            val close = EventInfo(MODULE, SCREEN, "close")
        }
    }

    /**
     * The "back" action gets the prefix homework_form, so it stays apart from the "back" of the
     * homework list, logged as homework_list_back.
     */
    object AddEditHomework {
        private const val MODULE = "homework"
        private const val SCREEN = "form"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
        }
    }

    object Quiz {
        /**
         * Quiz logs under the module "exams", the same module as ExamDetails, whose screen string
         * is "exam".
         */
        private const val MODULE = "exams"
        private const val SCREEN = "list"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val quizDetails = EventInfo(MODULE, SCREEN, "quiz_details")
            val subjectListItem = EventInfo(MODULE, SCREEN, "subject_list_item")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object ExamDetails {
        private const val MODULE = "exams"
        private const val SCREEN = "exam"

        object Action {
            val choiceClicked = EventInfo(MODULE, SCREEN, "choice_clicked")
            val closedBottomSheetButton = EventInfo(MODULE, SCREEN, "closed_bottom_sheet_button")
            val dragCollapsedBottomSheet = EventInfo(MODULE, SCREEN, "drag_collapsed_bottom_sheet")
            val dragExpandedBottomSheet = EventInfo(MODULE, SCREEN, "drag_expanded_bottom_sheet")
            val finish = EventInfo(MODULE, SCREEN, "finish")
            val nextButton = EventInfo(MODULE, SCREEN, "next_button")
            /**
             * exams_exam_question_bottom_sheet_clicked is 5 + 1 + 4 + 1 + 29 = 40 characters,
             * exactly the limit, so this action, its screen and its module cannot grow without
             * going over.
             */
            val questionBottomSheetClicked = EventInfo(MODULE, SCREEN, "question_bottom_sheet_clicked")
            val questionSelectorClicked = EventInfo(MODULE, SCREEN, "question_selector_clicked")
            val submit = EventInfo(MODULE, SCREEN, "submit")
            val viewAll = EventInfo(MODULE, SCREEN, "view_all")
        }
    }

    object Files {
        private const val MODULE = "files"
        private const val SCREEN = "list"

        object Action {
            val addAttachmentFile = EventInfo(MODULE, SCREEN, "add_attachment_file")
            /**
             * delete_file and delete_file_dialog are two separate events: files_list_delete_file
             * and files_list_delete_file_dialog.
             */
            val deleteFile = EventInfo(MODULE, SCREEN, "delete_file")
            val deleteFileDialog = EventInfo(MODULE, SCREEN, "delete_file_dialog")
            val editFile = EventInfo(MODULE, SCREEN, "edit_file")
            val filesListItem = EventInfo(MODULE, SCREEN, "files_list_item")
            val subjectListItem = EventInfo(MODULE, SCREEN, "subject_list_item")
        }
    }

    object AddFiles {
        /**
         * Shares the files module with the list screen above; its only action is logged as
         * files_add_back.
         */
        private const val MODULE = "files"
        private const val SCREEN = "add"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
        }
    }

    object Gallery {
        private const val MODULE = "gallery"
        private const val SCREEN = "albums"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            /**
             * A single action stands for both liking and disliking, logged as
             * gallery_albums_like_dislike.
             */
            val likeDislike = EventInfo(MODULE, SCREEN, "like_dislike")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object Votes {
        private const val MODULE = "votes"
        private const val SCREEN = "cards"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val currentVote = EventInfo(MODULE, SCREEN, "current_vote")
            /**
             * votes_cards_open_full_vote_choices_list is 39 characters, one under the limit.
             */
            val openFullVoteChoicesList = EventInfo(MODULE, SCREEN, "open_full_vote_choices_list")
            val resultVote = EventInfo(MODULE, SCREEN, "result_vote")
            val topSelector = EventInfo(MODULE, SCREEN, "top_selector")
        }
    }

    object FullVoteChoiceList {
        /**
         * Votes and FullVoteChoiceList share the votes module, so the screen part, cards or
         * choices, is what keeps their "back" actions apart.
         */
        private const val MODULE = "votes"
        private const val SCREEN = "choices"

        object Action {
            val back = EventInfo(MODULE, SCREEN, "back")
            val submitVoteChoice = EventInfo(MODULE, SCREEN, "submit_vote_choice")
            /**
             * Logged as votes_choices_vote_choices_list_item, which is 36 characters.
             */
            val voteChoicesListItem = EventInfo(MODULE, SCREEN, "vote_choices_list_item")
        }
    }
}
