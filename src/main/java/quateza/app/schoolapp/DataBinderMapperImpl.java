/*
 * Maps this app's layout resource ids and root-view tags to generated data binding classes. A
 * static SparseIntArray turns each R.layout id into a local constant from 1 to 155. getDataBinder
 * switches on that constant, checks the root view's tag against the one string expected for that
 * layout, and constructs the matching BindingImpl, throwing when the tag is missing or different.
 * getLayoutId runs the reverse path, from a tag string back to an R.layout id, through a map built
 * on first use, and convertBrIdToString reads a two-entry table of binding variable names.
 * collectDependencies returns two further mappers from library packages.
 */
package quateza.app.schoolapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quateza.app.schoolapp.databinding.ActivityAddChildBindingImpl;
import quateza.app.schoolapp.databinding.ActivityAssessmentsOverviewBindingImpl;
import quateza.app.schoolapp.databinding.ActivityChangePasswordBindingImpl;
import quateza.app.schoolapp.databinding.ActivityCheckFileViewersBindingImpl;
import quateza.app.schoolapp.databinding.ActivityClosedQuizDetailsBindingImpl;
import quateza.app.schoolapp.databinding.ActivityComposeNewMessageBindingImpl;
import quateza.app.schoolapp.databinding.ActivityEventFormBindingImpl;
import quateza.app.schoolapp.databinding.ActivityFileEditBindingImpl;
import quateza.app.schoolapp.databinding.ActivityFilesAddBindingImpl;
import quateza.app.schoolapp.databinding.ActivityFilesBindingImpl;
import quateza.app.schoolapp.databinding.ActivityGalleryBindingImpl;
import quateza.app.schoolapp.databinding.ActivityGradeBookBindingImpl;
import quateza.app.schoolapp.databinding.ActivityGradeByCategoryBindingImpl;
import quateza.app.schoolapp.databinding.ActivityGradesDetailBindingImpl;
import quateza.app.schoolapp.databinding.ActivityGroupsBindingImpl;
import quateza.app.schoolapp.databinding.ActivityHomeWorkBindingImpl;
import quateza.app.schoolapp.databinding.ActivityHomeworkDetailsBindingImpl;
import quateza.app.schoolapp.databinding.ActivityHomeworkFormBindingImpl;
import quateza.app.schoolapp.databinding.ActivityHomeworkSubmissionsDetailsBindingImpl;
import quateza.app.schoolapp.databinding.ActivityIdentificationCodeBindingImpl;
import quateza.app.schoolapp.databinding.ActivityLibraryFileChooserBindingImpl;
import quateza.app.schoolapp.databinding.ActivityLoginPasswordBindingImpl;
import quateza.app.schoolapp.databinding.ActivityMainBindingImpl;
import quateza.app.schoolapp.databinding.ActivityMessageThreadBindingImpl;
import quateza.app.schoolapp.databinding.ActivityNotificationListBindingImpl;
import quateza.app.schoolapp.databinding.ActivityOpenedQuizDetailsBindingImpl;
import quateza.app.schoolapp.databinding.ActivityPhoneNumberBindingImpl;
import quateza.app.schoolapp.databinding.ActivityQuizzesBindingImpl;
import quateza.app.schoolapp.databinding.ActivitySetNewPasswordBindingImpl;
import quateza.app.schoolapp.databinding.ActivitySplashBindingImpl;
import quateza.app.schoolapp.databinding.ActivityTeacherGroupStudentListBindingImpl;
import quateza.app.schoolapp.databinding.ActivityVerificationBindingArImpl;
import quateza.app.schoolapp.databinding.ActivityVerificationBindingImpl;
import quateza.app.schoolapp.databinding.ActivityVideoPlayerBindingImpl;
import quateza.app.schoolapp.databinding.ActivityVotesBindingImpl;
import quateza.app.schoolapp.databinding.ActivityWalkthroughBindingImpl;
import quateza.app.schoolapp.databinding.ActivityWebViewBindingImpl;
import quateza.app.schoolapp.databinding.BottomNavigationBadgeBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetCategoryFilterLayoutBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetCommentBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetEditFileNameBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetEditGradesBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetEventLayoutBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetExamTypeLayoutBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetFileTypeBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetGradeColorLayoutBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetLanguageLayoutBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetNewFileCategoryBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetQuizQuestiosLayoutBindingImpl;
import quateza.app.schoolapp.databinding.BottomSheetStudentsNameLayoutBindingImpl;
import quateza.app.schoolapp.databinding.DialogChangeUrlBindingImpl;
import quateza.app.schoolapp.databinding.DialogColorsDetailsBindingImpl;
import quateza.app.schoolapp.databinding.DialogFullscreenVideoBindingImpl;
import quateza.app.schoolapp.databinding.DialogLayoutBindingImpl;
import quateza.app.schoolapp.databinding.DialogSendLinkFormBindingImpl;
import quateza.app.schoolapp.databinding.DialogWarningEventBindingImpl;
import quateza.app.schoolapp.databinding.EventsCardBindingImpl;
import quateza.app.schoolapp.databinding.ExoPlayerControlViewBindingImpl;
import quateza.app.schoolapp.databinding.FragmentCalendarBindingImpl;
import quateza.app.schoolapp.databinding.FragmentClosedQuizFreeTextQuestionBindingImpl;
import quateza.app.schoolapp.databinding.FragmentComposeMessageStudentListBindingImpl;
import quateza.app.schoolapp.databinding.FragmentComposeMessageTypesBindingImpl;
import quateza.app.schoolapp.databinding.FragmentEventsBindingImpl;
import quateza.app.schoolapp.databinding.FragmentFreeTextMessageBindingImpl;
import quateza.app.schoolapp.databinding.FragmentFullVoteChoiceListBindingImpl;
import quateza.app.schoolapp.databinding.FragmentGradesBindingImpl;
import quateza.app.schoolapp.databinding.FragmentHomeAbsencesBindingImpl;
import quateza.app.schoolapp.databinding.FragmentHomeBindingImpl;
import quateza.app.schoolapp.databinding.FragmentHomeworkDetailsBindingImpl;
import quateza.app.schoolapp.databinding.FragmentMainVoteBindingImpl;
import quateza.app.schoolapp.databinding.FragmentMessagesBindingImpl;
import quateza.app.schoolapp.databinding.FragmentMessagesInboxBindingImpl;
import quateza.app.schoolapp.databinding.FragmentMessagesSentBindingImpl;
import quateza.app.schoolapp.databinding.FragmentOpenedQuizFreeTextQuestionBindingImpl;
import quateza.app.schoolapp.databinding.FragmentQuizMcqQuestionBindingImpl;
import quateza.app.schoolapp.databinding.FragmentSettingsBindingImpl;
import quateza.app.schoolapp.databinding.FragmentStartNavigationMessageBindingImpl;
import quateza.app.schoolapp.databinding.FragmentStudentGoalsBindingImpl;
import quateza.app.schoolapp.databinding.FragmentStudentsSubmissionsOverviewBindingImpl;
import quateza.app.schoolapp.databinding.FragmentTeacherAbsencesBindingImpl;
import quateza.app.schoolapp.databinding.FragmentTeacherClosedExamFreeTextBindingImpl;
import quateza.app.schoolapp.databinding.FragmentTemplateMessagesBindingImpl;
import quateza.app.schoolapp.databinding.FragmentVacationsBindingImpl;
import quateza.app.schoolapp.databinding.FragmentVoteListBindingImpl;
import quateza.app.schoolapp.databinding.ImagePreviewDialogLayoutBindingImpl;
import quateza.app.schoolapp.databinding.ItemAddChildBindingImpl;
import quateza.app.schoolapp.databinding.ItemAssignmentQuestionBottomSheetBindingImpl;
import quateza.app.schoolapp.databinding.ItemCardHomeEventSkeletonBindingImpl;
import quateza.app.schoolapp.databinding.ItemCardHomeExamsSkeletonBindingImpl;
import quateza.app.schoolapp.databinding.ItemCardHomeFileSkeletonBindingImpl;
import quateza.app.schoolapp.databinding.ItemCardHomeScreenBindingImpl;
import quateza.app.schoolapp.databinding.ItemCardHomeWorkBindingImpl;
import quateza.app.schoolapp.databinding.ItemChildListBindingImpl;
import quateza.app.schoolapp.databinding.ItemChildQuizBindingImpl;
import quateza.app.schoolapp.databinding.ItemClassroomBindingImpl;
import quateza.app.schoolapp.databinding.ItemClassroomSubjectBindingImpl;
import quateza.app.schoolapp.databinding.ItemColorIndicatorBindingImpl;
import quateza.app.schoolapp.databinding.ItemEventBindingImpl;
import quateza.app.schoolapp.databinding.ItemFileLibraryBindingImpl;
import quateza.app.schoolapp.databinding.ItemFileViewerBindingImpl;
import quateza.app.schoolapp.databinding.ItemFilesBindingImpl;
import quateza.app.schoolapp.databinding.ItemFilesCategoryHeaderBindingImpl;
import quateza.app.schoolapp.databinding.ItemFilesHeaderBindingImpl;
import quateza.app.schoolapp.databinding.ItemFilesTypeBindingImpl;
import quateza.app.schoolapp.databinding.ItemGoalsCategoryHeaderBindingImpl;
import quateza.app.schoolapp.databinding.ItemGradeCategoryBindingImpl;
import quateza.app.schoolapp.databinding.ItemGradeColorBindingImpl;
import quateza.app.schoolapp.databinding.ItemGradesAndCertificatesBindingImpl;
import quateza.app.schoolapp.databinding.ItemGradesDetailBindingImpl;
import quateza.app.schoolapp.databinding.ItemGradesDetailColorBindingImpl;
import quateza.app.schoolapp.databinding.ItemGroupsBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeGradeActivityBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeWorkActivityBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeWorkBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeWorkDueHeaderBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeWorkEarlierHeaderBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeWorkSubjectBindingImpl;
import quateza.app.schoolapp.databinding.ItemHomeWorkTypesBindingImpl;
import quateza.app.schoolapp.databinding.ItemInstructionBottomSheetBindingImpl;
import quateza.app.schoolapp.databinding.ItemLibraryClassroomBindingImpl;
import quateza.app.schoolapp.databinding.ItemMessagesInboxBindingImpl;
import quateza.app.schoolapp.databinding.ItemNotificationMessageBindingImpl;
import quateza.app.schoolapp.databinding.ItemQuizQuestionBottomSheetBindingImpl;
import quateza.app.schoolapp.databinding.ItemQuizQuestionSelectionBindingImpl;
import quateza.app.schoolapp.databinding.ItemQuizTypeBindingImpl;
import quateza.app.schoolapp.databinding.ItemStudentGoalBindingImpl;
import quateza.app.schoolapp.databinding.ItemStudentGradeBindingImpl;
import quateza.app.schoolapp.databinding.ItemStudentNameOfGroupBindingImpl;
import quateza.app.schoolapp.databinding.ItemStudentNamesBindingImpl;
import quateza.app.schoolapp.databinding.ItemTeacherGradeBindingImpl;
import quateza.app.schoolapp.databinding.ItemTeacherGradeCategoryBindingImpl;
import quateza.app.schoolapp.databinding.ItemViolationStudentNameBindingImpl;
import quateza.app.schoolapp.databinding.ItemViolationTypeBindingImpl;
import quateza.app.schoolapp.databinding.ListItemCategoryBindingImpl;
import quateza.app.schoolapp.databinding.ListItemChoiceMoreBindingImpl;
import quateza.app.schoolapp.databinding.ListItemChoiceNormalSkeletonBindingImpl;
import quateza.app.schoolapp.databinding.ListItemFileAttachmentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemHomeworkAttachmentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemHomeworkStudentCommentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemHomeworkTeacherCommentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemImageQuestionChoiceBindingImpl;
import quateza.app.schoolapp.databinding.ListItemLinkFileAttachmentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemMessageOptionBindingImpl;
import quateza.app.schoolapp.databinding.ListItemMessageThreadLinkBindingImpl;
import quateza.app.schoolapp.databinding.ListItemMessageThreadMeBindingImpl;
import quateza.app.schoolapp.databinding.ListItemMessageThreadOtherBindingImpl;
import quateza.app.schoolapp.databinding.ListItemMessagesInboxAttachmentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemNormalFileAttachmentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemQuestionChoiceBindingImpl;
import quateza.app.schoolapp.databinding.ListItemStudentAddAttachmentBindingImpl;
import quateza.app.schoolapp.databinding.ListItemStudentNameBindingImpl;
import quateza.app.schoolapp.databinding.ListItemStudentSubmissionBindingImpl;
import quateza.app.schoolapp.databinding.ListItemStudentsInitialsBindingImpl;
import quateza.app.schoolapp.databinding.ListItemTemplateMessageBindingImpl;
import quateza.app.schoolapp.databinding.ListItemVoteChoiceNormalLargeBindingImpl;
import quateza.app.schoolapp.databinding.ListItemVoteChoiceNormalSmallBindingImpl;

/**
 * Extends DataBinderMapper with table lookups and holds no instance fields. All state is static,
 * final and filled in static initializers, so every instance reads the same tables. Switch labels
 * must be constant expressions, which the LAYOUT_ constants supply; INTERNAL_LAYOUT_ID_LOOKUP
 * converts a resource id into one of them at run time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Every LAYOUT_ value must be positive and distinct. getDataBinder treats 0 from the lookup as
   * an unknown layout, and Java rejects two case labels with the same value. Value 1 is reached
   * when the lookup holds R.layout.activity_add_child; its case then requires the tag
   * layout/activity_add_child_0 and builds ActivityAddChildBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYADDCHILD = 1;

  /**
   * Value 2 selects the case that requires tag layout/activity_assessments_overview_0 and returns
   * ActivityAssessmentsOverviewBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYASSESSMENTSOVERVIEW = 2;

  /**
   * Value 3 leads to ActivityChangePasswordBindingImpl once the root tag equals
   * layout/activity_change_password_0.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 3;

  /**
   * Value 4 guards the tag layout/activity_check_file_viewers_0 and builds
   * ActivityCheckFileViewersBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCHECKFILEVIEWERS = 4;

  /**
   * Value 5 selects ActivityClosedQuizDetailsBindingImpl for a root tagged
   * layout/activity_closed_quiz_details_0.
   */
  private static final int LAYOUT_ACTIVITYCLOSEDQUIZDETAILS = 5;

  /**
   * Value 6 reaches the case checking layout/activity_compose_new_message_0 and creating
   * ActivityComposeNewMessageBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCOMPOSENEWMESSAGE = 6;

  /**
   * Value 7 yields ActivityEventFormBindingImpl when the tag is layout/activity_event_form_0.
   */
  private static final int LAYOUT_ACTIVITYEVENTFORM = 7;

  /**
   * Value 8 routes to ActivityFileEditBindingImpl behind the tag layout/activity_file_edit_0.
   */
  private static final int LAYOUT_ACTIVITYFILEEDIT = 8;

  /**
   * Value 9 maps activity_files. Its tag layout/activity_files_0 is a different literal from the
   * one for activity_files_add, so the two cases never accept each other's roots.
   */
  private static final int LAYOUT_ACTIVITYFILES = 9;

  /**
   * Value 10 accepts only layout/activity_files_add_0 and builds ActivityFilesAddBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYFILESADD = 10;

  /**
   * Value 11 selects ActivityGalleryBindingImpl for the tag layout/activity_gallery_0.
   */
  private static final int LAYOUT_ACTIVITYGALLERY = 11;

  /**
   * Value 12 requires layout/activity_grade_book_0 before constructing
   * ActivityGradeBookBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYGRADEBOOK = 12;

  /**
   * Value 13 leads to ActivityGradeByCategoryBindingImpl for the tag
   * layout/activity_grade_by_category_0.
   */
  private static final int LAYOUT_ACTIVITYGRADEBYCATEGORY = 13;

  /**
   * Value 14 matches layout/activity_grades_detail_0 and returns ActivityGradesDetailBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYGRADESDETAIL = 14;

  /**
   * Value 15 builds ActivityGroupsBindingImpl when the tag equals layout/activity_groups_0.
   */
  private static final int LAYOUT_ACTIVITYGROUPS = 15;

  /**
   * Value 16 maps activity_home_work, spelled with an underscore between home and work, unlike the
   * homework layouts valued 17 to 19. Its tag layout/activity_home_work_0 must keep that spelling.
   */
  private static final int LAYOUT_ACTIVITYHOMEWORK = 16;

  /**
   * Value 17 requires layout/activity_homework_details_0 and yields
   * ActivityHomeworkDetailsBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYHOMEWORKDETAILS = 17;

  /**
   * Value 18 selects ActivityHomeworkFormBindingImpl behind the tag
   * layout/activity_homework_form_0.
   */
  private static final int LAYOUT_ACTIVITYHOMEWORKFORM = 18;

  /**
   * Value 19 guards layout/activity_homework_submissions_details_0 for
   * ActivityHomeworkSubmissionsDetailsBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYHOMEWORKSUBMISSIONSDETAILS = 19;

  /**
   * Value 20 builds ActivityIdentificationCodeBindingImpl for a root tagged
   * layout/activity_identification_code_0.
   */
  private static final int LAYOUT_ACTIVITYIDENTIFICATIONCODE = 20;

  /**
   * Value 21 accepts layout/activity_library_file_chooser_0 and returns
   * ActivityLibraryFileChooserBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYLIBRARYFILECHOOSER = 21;

  /**
   * Value 22 leads to ActivityLoginPasswordBindingImpl when the tag is
   * layout/activity_login_password_0.
   */
  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 22;

  /**
   * Value 23 selects ActivityMainBindingImpl. Example: the lookup gives 23 for
   * R.layout.activity_main, 23 passes the > 0 test, and a tag of layout/activity_main_0 returns
   * the binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 23;

  /**
   * Value 24 requires layout/activity_message_thread_0 and constructs
   * ActivityMessageThreadBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMESSAGETHREAD = 24;

  /**
   * Value 25 yields ActivityNotificationListBindingImpl for the tag
   * layout/activity_notification_list_0.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 25;

  /**
   * Value 26 guards layout/activity_opened_quiz_details_0 for
   * ActivityOpenedQuizDetailsBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYOPENEDQUIZDETAILS = 26;

  /**
   * Value 27 builds ActivityPhoneNumberBindingImpl when the tag equals
   * layout/activity_phone_number_0.
   */
  private static final int LAYOUT_ACTIVITYPHONENUMBER = 27;

  /**
   * Value 28 selects ActivityQuizzesBindingImpl for a root tagged layout/activity_quizzes_0.
   */
  private static final int LAYOUT_ACTIVITYQUIZZES = 28;

  /**
   * Value 29 accepts only layout/activity_set_new_password_0 and returns
   * ActivitySetNewPasswordBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYSETNEWPASSWORD = 29;

  /**
   * Value 30 leads to ActivitySplashBindingImpl behind the tag layout/activity_splash_0.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  /**
   * Value 31 requires layout/activity_teacher_group_student_list_0 for
   * ActivityTeacherGroupStudentListBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYTEACHERGROUPSTUDENTLIST = 31;

  /**
   * Value 32 is the one constant whose case accepts two tags. The layout/ tag gives
   * ActivityVerificationBindingImpl and the layout-ar/ tag gives
   * ActivityVerificationBindingArImpl, while both share this single resource id.
   */
  private static final int LAYOUT_ACTIVITYVERIFICATION = 32;

  /**
   * Value 33 selects ActivityVideoPlayerBindingImpl for the tag layout/activity_video_player_0.
   */
  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 33;

  /**
   * Value 34 builds ActivityVotesBindingImpl once the tag equals layout/activity_votes_0.
   */
  private static final int LAYOUT_ACTIVITYVOTES = 34;

  /**
   * Value 35 guards layout/activity_walkthrough_0 and yields ActivityWalkthroughBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYWALKTHROUGH = 35;

  /**
   * Value 36 requires layout/activity_web_view_0 and returns ActivityWebViewBindingImpl. It is the
   * last activity_ entry before the bottom_ layouts.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 36;

  /**
   * Value 37 selects BottomNavigationBadgeBindingImpl for a root tagged
   * layout/bottom_navigation_badge_0.
   */
  private static final int LAYOUT_BOTTOMNAVIGATIONBADGE = 37;

  /**
   * Value 38 accepts layout/bottom_sheet_category_filter_layout_0 and builds
   * BottomSheetCategoryFilterLayoutBindingImpl.
   */
  private static final int LAYOUT_BOTTOMSHEETCATEGORYFILTERLAYOUT = 38;

  /**
   * Value 39 leads to BottomSheetCommentBindingImpl behind the tag layout/bottom_sheet_comment_0.
   */
  private static final int LAYOUT_BOTTOMSHEETCOMMENT = 39;

  /**
   * Value 40 requires layout/bottom_sheet_edit_file_name_0 for BottomSheetEditFileNameBindingImpl.
   */
  private static final int LAYOUT_BOTTOMSHEETEDITFILENAME = 40;

  /**
   * Value 41 yields BottomSheetEditGradesBindingImpl when the tag equals
   * layout/bottom_sheet_edit_grades_0.
   */
  private static final int LAYOUT_BOTTOMSHEETEDITGRADES = 41;

  /**
   * Value 42 selects BottomSheetEventLayoutBindingImpl for layout/bottom_sheet_event_layout_0.
   */
  private static final int LAYOUT_BOTTOMSHEETEVENTLAYOUT = 42;

  /**
   * Value 43 guards layout/bottom_sheet_exam_type_layout_0 and returns
   * BottomSheetExamTypeLayoutBindingImpl.
   */
  private static final int LAYOUT_BOTTOMSHEETEXAMTYPELAYOUT = 43;

  /**
   * Value 44 builds BottomSheetFileTypeBindingImpl for a root tagged
   * layout/bottom_sheet_file_type_0.
   */
  private static final int LAYOUT_BOTTOMSHEETFILETYPE = 44;

  /**
   * Value 45 accepts layout/bottom_sheet_grade_color_layout_0 and constructs
   * BottomSheetGradeColorLayoutBindingImpl.
   */
  private static final int LAYOUT_BOTTOMSHEETGRADECOLORLAYOUT = 45;

  /**
   * Value 46 leads to BottomSheetLanguageLayoutBindingImpl behind the tag
   * layout/bottom_sheet_language_layout_0.
   */
  private static final int LAYOUT_BOTTOMSHEETLANGUAGELAYOUT = 46;

  /**
   * Value 47 requires layout/bottom_sheet_new_file_category_0 and yields
   * BottomSheetNewFileCategoryBindingImpl.
   */
  private static final int LAYOUT_BOTTOMSHEETNEWFILECATEGORY = 47;

  /**
   * Value 48 uses the spelling questios in the constant, the tag string and the class name alike.
   * The tag compare is exact, so these must stay identical to the layout name.
   */
  private static final int LAYOUT_BOTTOMSHEETQUIZQUESTIOSLAYOUT = 48;

  /**
   * Value 49 selects BottomSheetStudentsNameLayoutBindingImpl for the tag
   * layout/bottom_sheet_students_name_layout_0.
   */
  private static final int LAYOUT_BOTTOMSHEETSTUDENTSNAMELAYOUT = 49;

  /**
   * Value 50 builds DialogChangeUrlBindingImpl when the tag equals layout/dialog_change_url_0.
   */
  private static final int LAYOUT_DIALOGCHANGEURL = 50;

  /**
   * Value 51 guards layout/dialog_colors_details_0 for DialogColorsDetailsBindingImpl.
   */
  private static final int LAYOUT_DIALOGCOLORSDETAILS = 51;

  /**
   * Value 52 accepts layout/dialog_fullscreen_video_0 and returns
   * DialogFullscreenVideoBindingImpl.
   */
  private static final int LAYOUT_DIALOGFULLSCREENVIDEO = 52;

  /**
   * Value 53 selects DialogLayoutBindingImpl for the tag layout/dialog_layout_0.
   */
  private static final int LAYOUT_DIALOGLAYOUT = 53;

  /**
   * Value 54 requires layout/dialog_send_link_form_0 before constructing
   * DialogSendLinkFormBindingImpl.
   */
  private static final int LAYOUT_DIALOGSENDLINKFORM = 54;

  /**
   * Value 55 yields DialogWarningEventBindingImpl for a root tagged layout/dialog_warning_event_0.
   */
  private static final int LAYOUT_DIALOGWARNINGEVENT = 55;

  /**
   * Value 56 leads to EventsCardBindingImpl behind the tag layout/events_card_0.
   */
  private static final int LAYOUT_EVENTSCARD = 56;

  /**
   * Value 57 builds ExoPlayerControlViewBindingImpl when the tag equals
   * layout/exo_player_control_view_0.
   */
  private static final int LAYOUT_EXOPLAYERCONTROLVIEW = 57;

  /**
   * Value 58 selects FragmentCalendarBindingImpl for layout/fragment_calendar_0. It begins the run
   * of fragment_ layouts that ends at 83.
   */
  private static final int LAYOUT_FRAGMENTCALENDAR = 58;

  /**
   * Value 59 guards layout/fragment_closed_quiz_free_text_question_0 for
   * FragmentClosedQuizFreeTextQuestionBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTCLOSEDQUIZFREETEXTQUESTION = 59;

  /**
   * Value 60 accepts layout/fragment_compose_message_student_list_0 and returns
   * FragmentComposeMessageStudentListBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTCOMPOSEMESSAGESTUDENTLIST = 60;

  /**
   * Value 61 requires layout/fragment_compose_message_types_0 and yields
   * FragmentComposeMessageTypesBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTCOMPOSEMESSAGETYPES = 61;

  /**
   * Value 62 selects FragmentEventsBindingImpl for the tag layout/fragment_events_0.
   */
  private static final int LAYOUT_FRAGMENTEVENTS = 62;

  /**
   * Value 63 builds FragmentFreeTextMessageBindingImpl behind layout/fragment_free_text_message_0.
   */
  private static final int LAYOUT_FRAGMENTFREETEXTMESSAGE = 63;

  /**
   * Value 64 leads to FragmentFullVoteChoiceListBindingImpl when the tag equals
   * layout/fragment_full_vote_choice_list_0.
   */
  private static final int LAYOUT_FRAGMENTFULLVOTECHOICELIST = 64;

  /**
   * Value 65 guards layout/fragment_grades_0 and constructs FragmentGradesBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTGRADES = 65;

  /**
   * Value 66 selects FragmentHomeBindingImpl. Its tag layout/fragment_home_0 is compared whole, so
   * a root tagged for fragment_home_absences does not match it.
   */
  private static final int LAYOUT_FRAGMENTHOME = 66;

  /**
   * Value 67 requires layout/fragment_home_absences_0 for FragmentHomeAbsencesBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTHOMEABSENCES = 67;

  /**
   * Value 68 yields FragmentHomeworkDetailsBindingImpl for a root tagged
   * layout/fragment_homework_details_0.
   */
  private static final int LAYOUT_FRAGMENTHOMEWORKDETAILS = 68;

  /**
   * Value 69 accepts layout/fragment_main_vote_0 and returns FragmentMainVoteBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTMAINVOTE = 69;

  /**
   * Value 70 selects FragmentMessagesBindingImpl behind the tag layout/fragment_messages_0.
   */
  private static final int LAYOUT_FRAGMENTMESSAGES = 70;

  /**
   * Value 71 builds FragmentMessagesInboxBindingImpl when the tag equals
   * layout/fragment_messages_inbox_0.
   */
  private static final int LAYOUT_FRAGMENTMESSAGESINBOX = 71;

  /**
   * Value 72 guards layout/fragment_messages_sent_0 for FragmentMessagesSentBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTMESSAGESSENT = 72;

  /**
   * Value 73 requires layout/fragment_opened_quiz_free_text_question_0 and yields
   * FragmentOpenedQuizFreeTextQuestionBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTOPENEDQUIZFREETEXTQUESTION = 73;

  /**
   * Value 74 selects FragmentQuizMcqQuestionBindingImpl for the tag
   * layout/fragment_quiz_mcq_question_0.
   */
  private static final int LAYOUT_FRAGMENTQUIZMCQQUESTION = 74;

  /**
   * Value 75 leads to FragmentSettingsBindingImpl behind layout/fragment_settings_0.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 75;

  /**
   * Value 76 accepts layout/fragment_start_navigation_message_0 and builds
   * FragmentStartNavigationMessageBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTSTARTNAVIGATIONMESSAGE = 76;

  /**
   * Value 77 requires layout/fragment_student_goals_0 for FragmentStudentGoalsBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTSTUDENTGOALS = 77;

  /**
   * Value 78 yields FragmentStudentsSubmissionsOverviewBindingImpl for the tag
   * layout/fragment_students_submissions_overview_0.
   */
  private static final int LAYOUT_FRAGMENTSTUDENTSSUBMISSIONSOVERVIEW = 78;

  /**
   * Value 79 selects FragmentTeacherAbsencesBindingImpl when the tag equals
   * layout/fragment_teacher_absences_0.
   */
  private static final int LAYOUT_FRAGMENTTEACHERABSENCES = 79;

  /**
   * Value 80 guards layout/fragment_teacher_closed_exam_free_text_0 and returns
   * FragmentTeacherClosedExamFreeTextBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTTEACHERCLOSEDEXAMFREETEXT = 80;

  /**
   * Value 81 builds FragmentTemplateMessagesBindingImpl for a root tagged
   * layout/fragment_template_messages_0.
   */
  private static final int LAYOUT_FRAGMENTTEMPLATEMESSAGES = 81;

  /**
   * Value 82 accepts layout/fragment_vacations_0 and constructs FragmentVacationsBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTVACATIONS = 82;

  /**
   * Value 83 requires layout/fragment_vote_list_0 and yields FragmentVoteListBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTVOTELIST = 83;

  /**
   * Value 84 selects ImagePreviewDialogLayoutBindingImpl behind the tag
   * layout/image_preview_dialog_layout_0.
   */
  private static final int LAYOUT_IMAGEPREVIEWDIALOGLAYOUT = 84;

  /**
   * Value 85 leads to ItemAddChildBindingImpl for layout/item_add_child_0, a different tag from
   * the activity_add_child one under value 1.
   */
  private static final int LAYOUT_ITEMADDCHILD = 85;

  /**
   * Value 86 guards layout/item_assignment_question_bottom_sheet_0 for
   * ItemAssignmentQuestionBottomSheetBindingImpl.
   */
  private static final int LAYOUT_ITEMASSIGNMENTQUESTIONBOTTOMSHEET = 86;

  /**
   * Value 87 builds ItemCardHomeEventSkeletonBindingImpl when the tag equals
   * layout/item_card_home_event_skeleton_0.
   */
  private static final int LAYOUT_ITEMCARDHOMEEVENTSKELETON = 87;

  /**
   * Value 88 accepts layout/item_card_home_exams_skeleton_0 and returns
   * ItemCardHomeExamsSkeletonBindingImpl.
   */
  private static final int LAYOUT_ITEMCARDHOMEEXAMSSKELETON = 88;

  /**
   * Value 89 requires layout/item_card_home_file_skeleton_0 for
   * ItemCardHomeFileSkeletonBindingImpl.
   */
  private static final int LAYOUT_ITEMCARDHOMEFILESKELETON = 89;

  /**
   * Value 90 selects ItemCardHomeScreenBindingImpl for the tag layout/item_card_home_screen_0.
   */
  private static final int LAYOUT_ITEMCARDHOMESCREEN = 90;

  /**
   * Value 91 yields ItemCardHomeWorkBindingImpl behind layout/item_card_home_work_0.
   */
  private static final int LAYOUT_ITEMCARDHOMEWORK = 91;

  /**
   * Value 92 guards layout/item_child_list_0 and constructs ItemChildListBindingImpl.
   */
  private static final int LAYOUT_ITEMCHILDLIST = 92;

  /**
   * Value 93 leads to ItemChildQuizBindingImpl for a root tagged layout/item_child_quiz_0.
   */
  private static final int LAYOUT_ITEMCHILDQUIZ = 93;

  /**
   * Value 94 accepts layout/item_classroom_0 and builds ItemClassroomBindingImpl.
   */
  private static final int LAYOUT_ITEMCLASSROOM = 94;

  /**
   * Value 95 requires layout/item_classroom_subject_0 for ItemClassroomSubjectBindingImpl.
   */
  private static final int LAYOUT_ITEMCLASSROOMSUBJECT = 95;

  /**
   * Value 96 selects ItemColorIndicatorBindingImpl when the tag equals
   * layout/item_color_indicator_0.
   */
  private static final int LAYOUT_ITEMCOLORINDICATOR = 96;

  /**
   * Value 97 yields ItemEventBindingImpl for layout/item_event_0.
   */
  private static final int LAYOUT_ITEMEVENT = 97;

  /**
   * Value 98 guards layout/item_file_library_0 and returns ItemFileLibraryBindingImpl.
   */
  private static final int LAYOUT_ITEMFILELIBRARY = 98;

  /**
   * Value 99 builds ItemFileViewerBindingImpl behind the tag layout/item_file_viewer_0.
   */
  private static final int LAYOUT_ITEMFILEVIEWER = 99;

  /**
   * Value 100 selects ItemFilesBindingImpl for layout/item_files_0. The three item_files_ layouts
   * after it each have their own tag and value.
   */
  private static final int LAYOUT_ITEMFILES = 100;

  /**
   * Value 101 requires layout/item_files_category_header_0 for ItemFilesCategoryHeaderBindingImpl.
   */
  private static final int LAYOUT_ITEMFILESCATEGORYHEADER = 101;

  /**
   * Value 102 accepts layout/item_files_header_0 and yields ItemFilesHeaderBindingImpl.
   */
  private static final int LAYOUT_ITEMFILESHEADER = 102;

  /**
   * Value 103 leads to ItemFilesTypeBindingImpl for a root tagged layout/item_files_type_0.
   */
  private static final int LAYOUT_ITEMFILESTYPE = 103;

  /**
   * Value 104 guards layout/item_goals_category_header_0 and constructs
   * ItemGoalsCategoryHeaderBindingImpl.
   */
  private static final int LAYOUT_ITEMGOALSCATEGORYHEADER = 104;

  /**
   * Value 105 selects ItemGradeCategoryBindingImpl when the tag equals
   * layout/item_grade_category_0.
   */
  private static final int LAYOUT_ITEMGRADECATEGORY = 105;

  /**
   * Value 106 builds ItemGradeColorBindingImpl behind layout/item_grade_color_0.
   */
  private static final int LAYOUT_ITEMGRADECOLOR = 106;

  /**
   * Value 107 requires layout/item_grades_and_certificates_0 for
   * ItemGradesAndCertificatesBindingImpl.
   */
  private static final int LAYOUT_ITEMGRADESANDCERTIFICATES = 107;

  /**
   * Value 108 accepts layout/item_grades_detail_0 and returns ItemGradesDetailBindingImpl.
   */
  private static final int LAYOUT_ITEMGRADESDETAIL = 108;

  /**
   * Value 109 yields ItemGradesDetailColorBindingImpl for the tag
   * layout/item_grades_detail_color_0.
   */
  private static final int LAYOUT_ITEMGRADESDETAILCOLOR = 109;

  /**
   * Value 110 selects ItemGroupsBindingImpl for layout/item_groups_0.
   */
  private static final int LAYOUT_ITEMGROUPS = 110;

  /**
   * Value 111 guards layout/item_home_grade_activity_0 and builds
   * ItemHomeGradeActivityBindingImpl.
   */
  private static final int LAYOUT_ITEMHOMEGRADEACTIVITY = 111;

  /**
   * Value 112 maps item_home_work, with the same underscore spelling as activity_home_work. Its
   * tag layout/item_home_work_0 leads to ItemHomeWorkBindingImpl.
   */
  private static final int LAYOUT_ITEMHOMEWORK = 112;

  /**
   * Value 113 requires layout/item_home_work_activity_0 for ItemHomeWorkActivityBindingImpl.
   */
  private static final int LAYOUT_ITEMHOMEWORKACTIVITY = 113;

  /**
   * Value 114 accepts layout/item_home_work_due_header_0 and constructs
   * ItemHomeWorkDueHeaderBindingImpl.
   */
  private static final int LAYOUT_ITEMHOMEWORKDUEHEADER = 114;

  /**
   * Value 115 leads to ItemHomeWorkEarlierHeaderBindingImpl when the tag equals
   * layout/item_home_work_earlier_header_0.
   */
  private static final int LAYOUT_ITEMHOMEWORKEARLIERHEADER = 115;

  /**
   * Value 116 selects ItemHomeWorkSubjectBindingImpl behind layout/item_home_work_subject_0.
   */
  private static final int LAYOUT_ITEMHOMEWORKSUBJECT = 116;

  /**
   * Value 117 guards layout/item_home_work_types_0 and yields ItemHomeWorkTypesBindingImpl.
   */
  private static final int LAYOUT_ITEMHOMEWORKTYPES = 117;

  /**
   * Value 118 builds ItemInstructionBottomSheetBindingImpl for a root tagged
   * layout/item_instruction_bottom_sheet_0.
   */
  private static final int LAYOUT_ITEMINSTRUCTIONBOTTOMSHEET = 118;

  /**
   * Value 119 requires layout/item_library_classroom_0 for ItemLibraryClassroomBindingImpl.
   */
  private static final int LAYOUT_ITEMLIBRARYCLASSROOM = 119;

  /**
   * Value 120 accepts layout/item_messages_inbox_0 and returns ItemMessagesInboxBindingImpl.
   */
  private static final int LAYOUT_ITEMMESSAGESINBOX = 120;

  /**
   * Value 121 selects ItemNotificationMessageBindingImpl for the tag
   * layout/item_notification_message_0.
   */
  private static final int LAYOUT_ITEMNOTIFICATIONMESSAGE = 121;

  /**
   * Value 122 leads to ItemQuizQuestionBottomSheetBindingImpl behind
   * layout/item_quiz_question_bottom_sheet_0.
   */
  private static final int LAYOUT_ITEMQUIZQUESTIONBOTTOMSHEET = 122;

  /**
   * Value 123 guards layout/item_quiz_question_selection_0 and constructs
   * ItemQuizQuestionSelectionBindingImpl.
   */
  private static final int LAYOUT_ITEMQUIZQUESTIONSELECTION = 123;

  /**
   * Value 124 yields ItemQuizTypeBindingImpl when the tag equals layout/item_quiz_type_0.
   */
  private static final int LAYOUT_ITEMQUIZTYPE = 124;

  /**
   * Value 125 builds ItemStudentGoalBindingImpl for layout/item_student_goal_0.
   */
  private static final int LAYOUT_ITEMSTUDENTGOAL = 125;

  /**
   * Value 126 requires layout/item_student_grade_0 for ItemStudentGradeBindingImpl.
   */
  private static final int LAYOUT_ITEMSTUDENTGRADE = 126;

  /**
   * Value 127 accepts layout/item_student_name_of_group_0 and returns
   * ItemStudentNameOfGroupBindingImpl.
   */
  private static final int LAYOUT_ITEMSTUDENTNAMEOFGROUP = 127;

  /**
   * Value 128 selects ItemStudentNamesBindingImpl for a root tagged layout/item_student_names_0.
   */
  private static final int LAYOUT_ITEMSTUDENTNAMES = 128;

  /**
   * Value 129 guards layout/item_teacher_grade_0 and builds ItemTeacherGradeBindingImpl.
   */
  private static final int LAYOUT_ITEMTEACHERGRADE = 129;

  /**
   * Value 130 leads to ItemTeacherGradeCategoryBindingImpl behind
   * layout/item_teacher_grade_category_0.
   */
  private static final int LAYOUT_ITEMTEACHERGRADECATEGORY = 130;

  /**
   * Value 131 requires layout/item_violation_student_name_0 for
   * ItemViolationStudentNameBindingImpl.
   */
  private static final int LAYOUT_ITEMVIOLATIONSTUDENTNAME = 131;

  /**
   * Value 132 yields ItemViolationTypeBindingImpl when the tag equals
   * layout/item_violation_type_0. It closes the item_ run before the list_item_ layouts.
   */
  private static final int LAYOUT_ITEMVIOLATIONTYPE = 132;

  /**
   * Value 133 selects ListItemCategoryBindingImpl for layout/list_item_category_0.
   */
  private static final int LAYOUT_LISTITEMCATEGORY = 133;

  /**
   * Value 134 accepts layout/list_item_choice_more_0 and constructs ListItemChoiceMoreBindingImpl.
   */
  private static final int LAYOUT_LISTITEMCHOICEMORE = 134;

  /**
   * Value 135 guards layout/list_item_choice_normal_skeleton_0 for
   * ListItemChoiceNormalSkeletonBindingImpl.
   */
  private static final int LAYOUT_LISTITEMCHOICENORMALSKELETON = 135;

  /**
   * Value 136 builds ListItemFileAttachmentBindingImpl behind the tag
   * layout/list_item_file_attachment_0.
   */
  private static final int LAYOUT_LISTITEMFILEATTACHMENT = 136;

  /**
   * Value 137 requires layout/list_item_homework_attachment_0 and returns
   * ListItemHomeworkAttachmentBindingImpl.
   */
  private static final int LAYOUT_LISTITEMHOMEWORKATTACHMENT = 137;

  /**
   * Value 138 leads to ListItemHomeworkStudentCommentBindingImpl for
   * layout/list_item_homework_student_comment_0.
   */
  private static final int LAYOUT_LISTITEMHOMEWORKSTUDENTCOMMENT = 138;

  /**
   * Value 139 selects ListItemHomeworkTeacherCommentBindingImpl when the tag equals
   * layout/list_item_homework_teacher_comment_0.
   */
  private static final int LAYOUT_LISTITEMHOMEWORKTEACHERCOMMENT = 139;

  /**
   * Value 140 accepts layout/list_item_image_question_choice_0 and yields
   * ListItemImageQuestionChoiceBindingImpl.
   */
  private static final int LAYOUT_LISTITEMIMAGEQUESTIONCHOICE = 140;

  /**
   * Value 141 guards layout/list_item_link_file_attachment_0 for
   * ListItemLinkFileAttachmentBindingImpl.
   */
  private static final int LAYOUT_LISTITEMLINKFILEATTACHMENT = 141;

  /**
   * Value 142 builds ListItemMessageOptionBindingImpl for a root tagged
   * layout/list_item_message_option_0.
   */
  private static final int LAYOUT_LISTITEMMESSAGEOPTION = 142;

  /**
   * Declared here with value 146, ahead of the three constants valued 143 to 145. Only the value
   * matters to the lookup table and the switch, so declaration order has no effect, but the value
   * must stay unique.
   */
  private static final int LAYOUT_LISTITEMMESSAGESINBOXATTACHMENT = 146;

  /**
   * Value 143 selects ListItemMessageThreadLinkBindingImpl for the tag
   * layout/list_item_message_thread_link_0.
   */
  private static final int LAYOUT_LISTITEMMESSAGETHREADLINK = 143;

  /**
   * Value 144 requires layout/list_item_message_thread_me_0 for
   * ListItemMessageThreadMeBindingImpl.
   */
  private static final int LAYOUT_LISTITEMMESSAGETHREADME = 144;

  /**
   * Value 145 leads to ListItemMessageThreadOtherBindingImpl behind
   * layout/list_item_message_thread_other_0. That fills the gap between 142 and the 146 declared
   * above.
   */
  private static final int LAYOUT_LISTITEMMESSAGETHREADOTHER = 145;

  /**
   * Value 147 resumes the ascending sequence; it guards layout/list_item_normal_file_attachment_0
   * for ListItemNormalFileAttachmentBindingImpl.
   */
  private static final int LAYOUT_LISTITEMNORMALFILEATTACHMENT = 147;

  /**
   * Value 148 accepts layout/list_item_question_choice_0 and returns
   * ListItemQuestionChoiceBindingImpl.
   */
  private static final int LAYOUT_LISTITEMQUESTIONCHOICE = 148;

  /**
   * Value 149 builds ListItemStudentAddAttachmentBindingImpl when the tag equals
   * layout/list_item_student_add_attachment_0.
   */
  private static final int LAYOUT_LISTITEMSTUDENTADDATTACHMENT = 149;

  /**
   * Value 150 selects ListItemStudentNameBindingImpl for layout/list_item_student_name_0.
   */
  private static final int LAYOUT_LISTITEMSTUDENTNAME = 150;

  /**
   * Value 152 is declared before 151; as with 146, the switch and table use the value, not the
   * order of declaration.
   */
  private static final int LAYOUT_LISTITEMSTUDENTSINITIALS = 152;

  /**
   * Value 151 requires layout/list_item_student_submission_0 and yields
   * ListItemStudentSubmissionBindingImpl.
   */
  private static final int LAYOUT_LISTITEMSTUDENTSUBMISSION = 151;

  /**
   * Value 153 guards layout/list_item_template_message_0 for ListItemTemplateMessageBindingImpl.
   */
  private static final int LAYOUT_LISTITEMTEMPLATEMESSAGE = 153;

  /**
   * Value 154 accepts layout/list_item_vote_choice_normal_large_0 and constructs
   * ListItemVoteChoiceNormalLargeBindingImpl.
   */
  private static final int LAYOUT_LISTITEMVOTECHOICENORMALLARGE = 154;

  /**
   * Value 155 is the highest constant and equals the number of layouts, so the values 1 to 155 are
   * each used exactly once.
   */
  private static final int LAYOUT_LISTITEMVOTECHOICENORMALSMALL = 155;

  /**
   * Keyed by R.layout resource id, valued by LAYOUT_ constant. The capacity of 155 equals the
   * number of puts in the static block. SparseIntArray.get returns 0 for a missing key, which is
   * why no constant may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(155);

  static {
    // Runs once during class initialization, before any method can read the table. Each put pairs
    // one resource id with its local constant. A layout left out here reads as 0, and
    // getDataBinder then returns null for it even if a case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_child, LAYOUT_ACTIVITYADDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assessments_overview, LAYOUT_ACTIVITYASSESSMENTSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_file_viewers, LAYOUT_ACTIVITYCHECKFILEVIEWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_closed_quiz_details, LAYOUT_ACTIVITYCLOSEDQUIZDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compose_new_message, LAYOUT_ACTIVITYCOMPOSENEWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_form, LAYOUT_ACTIVITYEVENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_edit, LAYOUT_ACTIVITYFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files, LAYOUT_ACTIVITYFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files_add, LAYOUT_ACTIVITYFILESADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grade_book, LAYOUT_ACTIVITYGRADEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grade_by_category, LAYOUT_ACTIVITYGRADEBYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grades_detail, LAYOUT_ACTIVITYGRADESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groups, LAYOUT_ACTIVITYGROUPS);
    // The resource name is activity_home_work while the constant drops the underscores. The tag
    // literal in the switch follows the resource name, not the constant name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_work, LAYOUT_ACTIVITYHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_details, LAYOUT_ACTIVITYHOMEWORKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_form, LAYOUT_ACTIVITYHOMEWORKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_submissions_details, LAYOUT_ACTIVITYHOMEWORKSUBMISSIONSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identification_code, LAYOUT_ACTIVITYIDENTIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_file_chooser, LAYOUT_ACTIVITYLIBRARYFILECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_thread, LAYOUT_ACTIVITYMESSAGETHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opened_quiz_details, LAYOUT_ACTIVITYOPENEDQUIZDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_number, LAYOUT_ACTIVITYPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quizzes, LAYOUT_ACTIVITYQUIZZES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_new_password, LAYOUT_ACTIVITYSETNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_group_student_list, LAYOUT_ACTIVITYTEACHERGROUPSTUDENTLIST);
    // One entry serves both the default and the layout-ar variants because they share
    // R.layout.activity_verification. The root tag, not the id, later chooses between the two
    // binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification, LAYOUT_ACTIVITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_votes, LAYOUT_ACTIVITYVOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walkthrough, LAYOUT_ACTIVITYWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_navigation_badge, LAYOUT_BOTTOMNAVIGATIONBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_category_filter_layout, LAYOUT_BOTTOMSHEETCATEGORYFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_comment, LAYOUT_BOTTOMSHEETCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_file_name, LAYOUT_BOTTOMSHEETEDITFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_grades, LAYOUT_BOTTOMSHEETEDITGRADES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_event_layout, LAYOUT_BOTTOMSHEETEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_exam_type_layout, LAYOUT_BOTTOMSHEETEXAMTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_file_type, LAYOUT_BOTTOMSHEETFILETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_grade_color_layout, LAYOUT_BOTTOMSHEETGRADECOLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_language_layout, LAYOUT_BOTTOMSHEETLANGUAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_new_file_category, LAYOUT_BOTTOMSHEETNEWFILECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_quiz_questios_layout, LAYOUT_BOTTOMSHEETQUIZQUESTIOSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_students_name_layout, LAYOUT_BOTTOMSHEETSTUDENTSNAMELAYOUT);
    // Dialog layouts share the same lookup as activities and fragments; nothing in the table
    // distinguishes screen types, only distinct ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_url, LAYOUT_DIALOGCHANGEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_colors_details, LAYOUT_DIALOGCOLORSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fullscreen_video, LAYOUT_DIALOGFULLSCREENVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout, LAYOUT_DIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_link_form, LAYOUT_DIALOGSENDLINKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning_event, LAYOUT_DIALOGWARNINGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_card, LAYOUT_EVENTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exo_player_control_view, LAYOUT_EXOPLAYERCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_closed_quiz_free_text_question, LAYOUT_FRAGMENTCLOSEDQUIZFREETEXTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compose_message_student_list, LAYOUT_FRAGMENTCOMPOSEMESSAGESTUDENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compose_message_types, LAYOUT_FRAGMENTCOMPOSEMESSAGETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_text_message, LAYOUT_FRAGMENTFREETEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_vote_choice_list, LAYOUT_FRAGMENTFULLVOTECHOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grades, LAYOUT_FRAGMENTGRADES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_absences, LAYOUT_FRAGMENTHOMEABSENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_details, LAYOUT_FRAGMENTHOMEWORKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_vote, LAYOUT_FRAGMENTMAINVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages_inbox, LAYOUT_FRAGMENTMESSAGESINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages_sent, LAYOUT_FRAGMENTMESSAGESSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opened_quiz_free_text_question, LAYOUT_FRAGMENTOPENEDQUIZFREETEXTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_mcq_question, LAYOUT_FRAGMENTQUIZMCQQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_navigation_message, LAYOUT_FRAGMENTSTARTNAVIGATIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_goals, LAYOUT_FRAGMENTSTUDENTGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_students_submissions_overview, LAYOUT_FRAGMENTSTUDENTSSUBMISSIONSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_absences, LAYOUT_FRAGMENTTEACHERABSENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_closed_exam_free_text, LAYOUT_FRAGMENTTEACHERCLOSEDEXAMFREETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_messages, LAYOUT_FRAGMENTTEMPLATEMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vacations, LAYOUT_FRAGMENTVACATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote_list, LAYOUT_FRAGMENTVOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_preview_dialog_layout, LAYOUT_IMAGEPREVIEWDIALOGLAYOUT);
    // item_add_child gets value 85, separate from activity_add_child at 1. Two layouts with
    // similar names still need different resource ids and different constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_child, LAYOUT_ITEMADDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assignment_question_bottom_sheet, LAYOUT_ITEMASSIGNMENTQUESTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_home_event_skeleton, LAYOUT_ITEMCARDHOMEEVENTSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_home_exams_skeleton, LAYOUT_ITEMCARDHOMEEXAMSSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_home_file_skeleton, LAYOUT_ITEMCARDHOMEFILESKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_home_screen, LAYOUT_ITEMCARDHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_home_work, LAYOUT_ITEMCARDHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_list, LAYOUT_ITEMCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_quiz, LAYOUT_ITEMCHILDQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classroom, LAYOUT_ITEMCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classroom_subject, LAYOUT_ITEMCLASSROOMSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_indicator, LAYOUT_ITEMCOLORINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_library, LAYOUT_ITEMFILELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_viewer, LAYOUT_ITEMFILEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files, LAYOUT_ITEMFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files_category_header, LAYOUT_ITEMFILESCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files_header, LAYOUT_ITEMFILESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files_type, LAYOUT_ITEMFILESTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goals_category_header, LAYOUT_ITEMGOALSCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade_category, LAYOUT_ITEMGRADECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade_color, LAYOUT_ITEMGRADECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grades_and_certificates, LAYOUT_ITEMGRADESANDCERTIFICATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grades_detail, LAYOUT_ITEMGRADESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grades_detail_color, LAYOUT_ITEMGRADESDETAILCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_groups, LAYOUT_ITEMGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_grade_activity, LAYOUT_ITEMHOMEGRADEACTIVITY);
    // item_home_work maps to 112. Its tag literal, like the key, keeps the underscore spelling of
    // the resource.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_work, LAYOUT_ITEMHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_work_activity, LAYOUT_ITEMHOMEWORKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_work_due_header, LAYOUT_ITEMHOMEWORKDUEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_work_earlier_header, LAYOUT_ITEMHOMEWORKEARLIERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_work_subject, LAYOUT_ITEMHOMEWORKSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_work_types, LAYOUT_ITEMHOMEWORKTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instruction_bottom_sheet, LAYOUT_ITEMINSTRUCTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_library_classroom, LAYOUT_ITEMLIBRARYCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_messages_inbox, LAYOUT_ITEMMESSAGESINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_message, LAYOUT_ITEMNOTIFICATIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_question_bottom_sheet, LAYOUT_ITEMQUIZQUESTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_question_selection, LAYOUT_ITEMQUIZQUESTIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_type, LAYOUT_ITEMQUIZTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_student_goal, LAYOUT_ITEMSTUDENTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_student_grade, LAYOUT_ITEMSTUDENTGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_student_name_of_group, LAYOUT_ITEMSTUDENTNAMEOFGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_student_names, LAYOUT_ITEMSTUDENTNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_grade, LAYOUT_ITEMTEACHERGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_grade_category, LAYOUT_ITEMTEACHERGRADECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_violation_student_name, LAYOUT_ITEMVIOLATIONSTUDENTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_violation_type, LAYOUT_ITEMVIOLATIONTYPE);
    // The list_item_ entries start here at 133. From this point on the put order drifts slightly
    // from numeric order without affecting lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_category, LAYOUT_LISTITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_choice_more, LAYOUT_LISTITEMCHOICEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_choice_normal_skeleton, LAYOUT_LISTITEMCHOICENORMALSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_file_attachment, LAYOUT_LISTITEMFILEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_homework_attachment, LAYOUT_LISTITEMHOMEWORKATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_homework_student_comment, LAYOUT_LISTITEMHOMEWORKSTUDENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_homework_teacher_comment, LAYOUT_LISTITEMHOMEWORKTEACHERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_image_question_choice, LAYOUT_LISTITEMIMAGEQUESTIONCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_link_file_attachment, LAYOUT_LISTITEMLINKFILEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_message_option, LAYOUT_LISTITEMMESSAGEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_message_thread_link, LAYOUT_LISTITEMMESSAGETHREADLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_message_thread_me, LAYOUT_LISTITEMMESSAGETHREADME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_message_thread_other, LAYOUT_LISTITEMMESSAGETHREADOTHER);
    // This put carries 146 after puts carrying 143 to 145. SparseIntArray keeps keys sorted by
    // resource id, so the order of puts does not change any lookup result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_messages_inbox_attachment, LAYOUT_LISTITEMMESSAGESINBOXATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_normal_file_attachment, LAYOUT_LISTITEMNORMALFILEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_question_choice, LAYOUT_LISTITEMQUESTIONCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_student_add_attachment, LAYOUT_LISTITEMSTUDENTADDATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_student_name, LAYOUT_LISTITEMSTUDENTNAME);
    // Puts 151 before 152 even though the constants were declared the other way round; both orders
    // produce the same table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_student_submission, LAYOUT_LISTITEMSTUDENTSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_students_initials, LAYOUT_LISTITEMSTUDENTSINITIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_template_message, LAYOUT_LISTITEMTEMPLATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_vote_choice_normal_large, LAYOUT_LISTITEMVOTECHOICENORMALLARGE);
    // This last put brings the table to 155 entries, matching the capacity given when the array
    // was created, so no growth occurs during the static block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_vote_choice_normal_small, LAYOUT_LISTITEMVOTECHOICENORMALSMALL);
  }

  /**
   * Builds the binding for a single root view. The resource id selects a case through
   * INTERNAL_LAYOUT_ID_LOOKUP, and the root tag then selects the exact class. It returns null when
   * the layout is not in the table and throws when the layout is known but the tag is absent or
   * unexpected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id never put in the static block yields SparseIntArray's default 0, fails the >
    // 0 test below, and ends at the final return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in this table, so a view from a layout
      // outside it is never tag-checked here.
      final Object tag = view.getTag();
      // A layout in the table with an untagged root cannot be bound. This throws RuntimeException
      // instead of returning null, so a missing tag is not mistaken for a layout this mapper does
      // not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 155 cases follows one pattern. It compares the tag with one literal,
      // constructs the BindingImpl with the given component and view, or throws
      // IllegalArgumentException naming the layout and the received tag. Since every case returns
      // or throws, no table value falls through the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCHILD: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw below.
          if ("layout/activity_add_child_0".equals(tag)) {
            return new ActivityAddChildBindingImpl(component, view);
          }
          // The message includes the received tag, showing which layout's tag the root carried
          // instead of the expected one.
          throw new IllegalArgumentException("The tag for activity_add_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSESSMENTSOVERVIEW: {
          if ("layout/activity_assessments_overview_0".equals(tag)) {
            return new ActivityAssessmentsOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assessments_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKFILEVIEWERS: {
          if ("layout/activity_check_file_viewers_0".equals(tag)) {
            return new ActivityCheckFileViewersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_file_viewers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOSEDQUIZDETAILS: {
          if ("layout/activity_closed_quiz_details_0".equals(tag)) {
            return new ActivityClosedQuizDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_closed_quiz_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPOSENEWMESSAGE: {
          if ("layout/activity_compose_new_message_0".equals(tag)) {
            return new ActivityComposeNewMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compose_new_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTFORM: {
          if ("layout/activity_event_form_0".equals(tag)) {
            return new ActivityEventFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEEDIT: {
          if ("layout/activity_file_edit_0".equals(tag)) {
            return new ActivityFileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILES: {
          if ("layout/activity_files_0".equals(tag)) {
            return new ActivityFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESADD: {
          if ("layout/activity_files_add_0".equals(tag)) {
            return new ActivityFilesAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        // Example: for R.layout.activity_grade_book the lookup gives 12, and a root tagged
        // layout/activity_grade_book_0 returns ActivityGradeBookBindingImpl.
        case  LAYOUT_ACTIVITYGRADEBOOK: {
          if ("layout/activity_grade_book_0".equals(tag)) {
            return new ActivityGradeBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grade_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRADEBYCATEGORY: {
          if ("layout/activity_grade_by_category_0".equals(tag)) {
            return new ActivityGradeByCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grade_by_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRADESDETAIL: {
          if ("layout/activity_grades_detail_0".equals(tag)) {
            return new ActivityGradesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grades_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPS: {
          if ("layout/activity_groups_0".equals(tag)) {
            return new ActivityGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_groups is invalid. Received: " + tag);
        }
        // The tag compared here is layout/activity_home_work_0, matching the resource name
        // activity_home_work rather than the constant name.
        case  LAYOUT_ACTIVITYHOMEWORK: {
          if ("layout/activity_home_work_0".equals(tag)) {
            return new ActivityHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEWORKDETAILS: {
          if ("layout/activity_homework_details_0".equals(tag)) {
            return new ActivityHomeworkDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homework_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEWORKFORM: {
          if ("layout/activity_homework_form_0".equals(tag)) {
            return new ActivityHomeworkFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homework_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEWORKSUBMISSIONSDETAILS: {
          if ("layout/activity_homework_submissions_details_0".equals(tag)) {
            return new ActivityHomeworkSubmissionsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homework_submissions_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTIFICATIONCODE: {
          if ("layout/activity_identification_code_0".equals(tag)) {
            return new ActivityIdentificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIBRARYFILECHOOSER: {
          if ("layout/activity_library_file_chooser_0".equals(tag)) {
            return new ActivityLibraryFileChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_library_file_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPASSWORD: {
          if ("layout/activity_login_password_0".equals(tag)) {
            return new ActivityLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
        }
        // A root tagged layout/activity_main_0 gets ActivityMainBindingImpl. A root carrying any
        // other layout's tag reaches the throw, with that other tag in the message.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGETHREAD: {
          if ("layout/activity_message_thread_0".equals(tag)) {
            return new ActivityMessageThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new ActivityNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENEDQUIZDETAILS: {
          if ("layout/activity_opened_quiz_details_0".equals(tag)) {
            return new ActivityOpenedQuizDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opened_quiz_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMBER: {
          if ("layout/activity_phone_number_0".equals(tag)) {
            return new ActivityPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZZES: {
          if ("layout/activity_quizzes_0".equals(tag)) {
            return new ActivityQuizzesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quizzes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETNEWPASSWORD: {
          if ("layout/activity_set_new_password_0".equals(tag)) {
            return new ActivitySetNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERGROUPSTUDENTLIST: {
          if ("layout/activity_teacher_group_student_list_0".equals(tag)) {
            return new ActivityTeacherGroupStudentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_group_student_list is invalid. Received: " + tag);
        }
        // This is the only case with two accepted tags. They are tested in order, layout/ first
        // and layout-ar/ second, and either match returns immediately.
        case  LAYOUT_ACTIVITYVERIFICATION: {
          if ("layout/activity_verification_0".equals(tag)) {
            return new ActivityVerificationBindingImpl(component, view);
          }
          // This is reached only after the layout/ tag failed. A tag from the layout-ar resource
          // folder picks the Ar implementation of the same binding, built with the same arguments.
          if ("layout-ar/activity_verification_0".equals(tag)) {
            return new ActivityVerificationBindingArImpl(component, view);
          }
          // This is thrown only when neither variant's tag matched; the message names
          // activity_verification and the tag that was found.
          throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOTES: {
          if ("layout/activity_votes_0".equals(tag)) {
            return new ActivityVotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_votes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALKTHROUGH: {
          if ("layout/activity_walkthrough_0".equals(tag)) {
            return new ActivityWalkthroughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMNAVIGATIONBADGE: {
          if ("layout/bottom_navigation_badge_0".equals(tag)) {
            return new BottomNavigationBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_navigation_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCATEGORYFILTERLAYOUT: {
          if ("layout/bottom_sheet_category_filter_layout_0".equals(tag)) {
            return new BottomSheetCategoryFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_category_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCOMMENT: {
          if ("layout/bottom_sheet_comment_0".equals(tag)) {
            return new BottomSheetCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEDITFILENAME: {
          if ("layout/bottom_sheet_edit_file_name_0".equals(tag)) {
            return new BottomSheetEditFileNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_file_name is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEDITGRADES: {
          if ("layout/bottom_sheet_edit_grades_0".equals(tag)) {
            return new BottomSheetEditGradesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_grades is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEVENTLAYOUT: {
          if ("layout/bottom_sheet_event_layout_0".equals(tag)) {
            return new BottomSheetEventLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_event_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEXAMTYPELAYOUT: {
          if ("layout/bottom_sheet_exam_type_layout_0".equals(tag)) {
            return new BottomSheetExamTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_exam_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFILETYPE: {
          if ("layout/bottom_sheet_file_type_0".equals(tag)) {
            return new BottomSheetFileTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_file_type is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETGRADECOLORLAYOUT: {
          if ("layout/bottom_sheet_grade_color_layout_0".equals(tag)) {
            return new BottomSheetGradeColorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_grade_color_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLANGUAGELAYOUT: {
          if ("layout/bottom_sheet_language_layout_0".equals(tag)) {
            return new BottomSheetLanguageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_language_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETNEWFILECATEGORY: {
          if ("layout/bottom_sheet_new_file_category_0".equals(tag)) {
            return new BottomSheetNewFileCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_new_file_category is invalid. Received: " + tag);
        }
        // The tag literal keeps the spelling questios, matching the key used by getLayoutId;
        // changing one without the other would break the round trip between tag and id.
        case  LAYOUT_BOTTOMSHEETQUIZQUESTIOSLAYOUT: {
          if ("layout/bottom_sheet_quiz_questios_layout_0".equals(tag)) {
            return new BottomSheetQuizQuestiosLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_quiz_questios_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSTUDENTSNAMELAYOUT: {
          if ("layout/bottom_sheet_students_name_layout_0".equals(tag)) {
            return new BottomSheetStudentsNameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_students_name_layout is invalid. Received: " + tag);
        }
        // Dialog cases work the same way as activity cases: one tag literal, one binding class,
        // and a throw otherwise.
        case  LAYOUT_DIALOGCHANGEURL: {
          if ("layout/dialog_change_url_0".equals(tag)) {
            return new DialogChangeUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_url is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLORSDETAILS: {
          if ("layout/dialog_colors_details_0".equals(tag)) {
            return new DialogColorsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_colors_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFULLSCREENVIDEO: {
          if ("layout/dialog_fullscreen_video_0".equals(tag)) {
            return new DialogFullscreenVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fullscreen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUT: {
          if ("layout/dialog_layout_0".equals(tag)) {
            return new DialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDLINKFORM: {
          if ("layout/dialog_send_link_form_0".equals(tag)) {
            return new DialogSendLinkFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_link_form is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNINGEVENT: {
          if ("layout/dialog_warning_event_0".equals(tag)) {
            return new DialogWarningEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning_event is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSCARD: {
          if ("layout/events_card_0".equals(tag)) {
            return new EventsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_card is invalid. Received: " + tag);
        }
        case  LAYOUT_EXOPLAYERCONTROLVIEW: {
          if ("layout/exo_player_control_view_0".equals(tag)) {
            return new ExoPlayerControlViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exo_player_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOSEDQUIZFREETEXTQUESTION: {
          if ("layout/fragment_closed_quiz_free_text_question_0".equals(tag)) {
            return new FragmentClosedQuizFreeTextQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_closed_quiz_free_text_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPOSEMESSAGESTUDENTLIST: {
          if ("layout/fragment_compose_message_student_list_0".equals(tag)) {
            return new FragmentComposeMessageStudentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compose_message_student_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPOSEMESSAGETYPES: {
          if ("layout/fragment_compose_message_types_0".equals(tag)) {
            return new FragmentComposeMessageTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compose_message_types is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTS: {
          if ("layout/fragment_events_0".equals(tag)) {
            return new FragmentEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREETEXTMESSAGE: {
          if ("layout/fragment_free_text_message_0".equals(tag)) {
            return new FragmentFreeTextMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_text_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLVOTECHOICELIST: {
          if ("layout/fragment_full_vote_choice_list_0".equals(tag)) {
            return new FragmentFullVoteChoiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_vote_choice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRADES: {
          if ("layout/fragment_grades_0".equals(tag)) {
            return new FragmentGradesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grades is invalid. Received: " + tag);
        }
        // The literal here is layout/fragment_home_0. Because equals compares the whole string, a
        // root tagged layout/fragment_home_absences_0 fails this case and throws.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEABSENCES: {
          if ("layout/fragment_home_absences_0".equals(tag)) {
            return new FragmentHomeAbsencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_absences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORKDETAILS: {
          if ("layout/fragment_homework_details_0".equals(tag)) {
            return new FragmentHomeworkDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINVOTE: {
          if ("layout/fragment_main_vote_0".equals(tag)) {
            return new FragmentMainVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGES: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new FragmentMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESINBOX: {
          if ("layout/fragment_messages_inbox_0".equals(tag)) {
            return new FragmentMessagesInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESSENT: {
          if ("layout/fragment_messages_sent_0".equals(tag)) {
            return new FragmentMessagesSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENEDQUIZFREETEXTQUESTION: {
          if ("layout/fragment_opened_quiz_free_text_question_0".equals(tag)) {
            return new FragmentOpenedQuizFreeTextQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opened_quiz_free_text_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZMCQQUESTION: {
          if ("layout/fragment_quiz_mcq_question_0".equals(tag)) {
            return new FragmentQuizMcqQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_mcq_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTNAVIGATIONMESSAGE: {
          if ("layout/fragment_start_navigation_message_0".equals(tag)) {
            return new FragmentStartNavigationMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_navigation_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTGOALS: {
          if ("layout/fragment_student_goals_0".equals(tag)) {
            return new FragmentStudentGoalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_goals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTSSUBMISSIONSOVERVIEW: {
          if ("layout/fragment_students_submissions_overview_0".equals(tag)) {
            return new FragmentStudentsSubmissionsOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_students_submissions_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERABSENCES: {
          if ("layout/fragment_teacher_absences_0".equals(tag)) {
            return new FragmentTeacherAbsencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_absences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERCLOSEDEXAMFREETEXT: {
          if ("layout/fragment_teacher_closed_exam_free_text_0".equals(tag)) {
            return new FragmentTeacherClosedExamFreeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_closed_exam_free_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEMESSAGES: {
          if ("layout/fragment_template_messages_0".equals(tag)) {
            return new FragmentTemplateMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVACATIONS: {
          if ("layout/fragment_vacations_0".equals(tag)) {
            return new FragmentVacationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vacations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOTELIST: {
          if ("layout/fragment_vote_list_0".equals(tag)) {
            return new FragmentVoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vote_list is invalid. Received: " + tag);
        }
        // image_preview_dialog_layout sits between the fragment and item cases. The labels use
        // constant values, so case order in the source does not affect dispatch.
        case  LAYOUT_IMAGEPREVIEWDIALOGLAYOUT: {
          if ("layout/image_preview_dialog_layout_0".equals(tag)) {
            return new ImagePreviewDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_dialog_layout is invalid. Received: " + tag);
        }
        // The tag for item_add_child differs from the one for activity_add_child. A root inflated
        // from one layout cannot satisfy the other layout's case.
        case  LAYOUT_ITEMADDCHILD: {
          if ("layout/item_add_child_0".equals(tag)) {
            return new ItemAddChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSIGNMENTQUESTIONBOTTOMSHEET: {
          if ("layout/item_assignment_question_bottom_sheet_0".equals(tag)) {
            return new ItemAssignmentQuestionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assignment_question_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDHOMEEVENTSKELETON: {
          if ("layout/item_card_home_event_skeleton_0".equals(tag)) {
            return new ItemCardHomeEventSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_home_event_skeleton is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDHOMEEXAMSSKELETON: {
          if ("layout/item_card_home_exams_skeleton_0".equals(tag)) {
            return new ItemCardHomeExamsSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_home_exams_skeleton is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDHOMEFILESKELETON: {
          if ("layout/item_card_home_file_skeleton_0".equals(tag)) {
            return new ItemCardHomeFileSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_home_file_skeleton is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDHOMESCREEN: {
          if ("layout/item_card_home_screen_0".equals(tag)) {
            return new ItemCardHomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_home_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDHOMEWORK: {
          if ("layout/item_card_home_work_0".equals(tag)) {
            return new ItemCardHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDLIST: {
          if ("layout/item_child_list_0".equals(tag)) {
            return new ItemChildListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDQUIZ: {
          if ("layout/item_child_quiz_0".equals(tag)) {
            return new ItemChildQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSROOM: {
          if ("layout/item_classroom_0".equals(tag)) {
            return new ItemClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSROOMSUBJECT: {
          if ("layout/item_classroom_subject_0".equals(tag)) {
            return new ItemClassroomSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classroom_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORINDICATOR: {
          if ("layout/item_color_indicator_0".equals(tag)) {
            return new ItemColorIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELIBRARY: {
          if ("layout/item_file_library_0".equals(tag)) {
            return new ItemFileLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEVIEWER: {
          if ("layout/item_file_viewer_0".equals(tag)) {
            return new ItemFileViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILES: {
          if ("layout/item_files_0".equals(tag)) {
            return new ItemFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESCATEGORYHEADER: {
          if ("layout/item_files_category_header_0".equals(tag)) {
            return new ItemFilesCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESHEADER: {
          if ("layout/item_files_header_0".equals(tag)) {
            return new ItemFilesHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESTYPE: {
          if ("layout/item_files_type_0".equals(tag)) {
            return new ItemFilesTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOALSCATEGORYHEADER: {
          if ("layout/item_goals_category_header_0".equals(tag)) {
            return new ItemGoalsCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goals_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADECATEGORY: {
          if ("layout/item_grade_category_0".equals(tag)) {
            return new ItemGradeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grade_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADECOLOR: {
          if ("layout/item_grade_color_0".equals(tag)) {
            return new ItemGradeColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grade_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADESANDCERTIFICATES: {
          if ("layout/item_grades_and_certificates_0".equals(tag)) {
            return new ItemGradesAndCertificatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grades_and_certificates is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADESDETAIL: {
          if ("layout/item_grades_detail_0".equals(tag)) {
            return new ItemGradesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grades_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADESDETAILCOLOR: {
          if ("layout/item_grades_detail_color_0".equals(tag)) {
            return new ItemGradesDetailColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grades_detail_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPS: {
          if ("layout/item_groups_0".equals(tag)) {
            return new ItemGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGRADEACTIVITY: {
          if ("layout/item_home_grade_activity_0".equals(tag)) {
            return new ItemHomeGradeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_grade_activity is invalid. Received: " + tag);
        }
        // Checks layout/item_home_work_0, which follows the resource spelling with underscores
        // between home and work.
        case  LAYOUT_ITEMHOMEWORK: {
          if ("layout/item_home_work_0".equals(tag)) {
            return new ItemHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWORKACTIVITY: {
          if ("layout/item_home_work_activity_0".equals(tag)) {
            return new ItemHomeWorkActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_work_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWORKDUEHEADER: {
          if ("layout/item_home_work_due_header_0".equals(tag)) {
            return new ItemHomeWorkDueHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_work_due_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWORKEARLIERHEADER: {
          if ("layout/item_home_work_earlier_header_0".equals(tag)) {
            return new ItemHomeWorkEarlierHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_work_earlier_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWORKSUBJECT: {
          if ("layout/item_home_work_subject_0".equals(tag)) {
            return new ItemHomeWorkSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_work_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWORKTYPES: {
          if ("layout/item_home_work_types_0".equals(tag)) {
            return new ItemHomeWorkTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_work_types is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONBOTTOMSHEET: {
          if ("layout/item_instruction_bottom_sheet_0".equals(tag)) {
            return new ItemInstructionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIBRARYCLASSROOM: {
          if ("layout/item_library_classroom_0".equals(tag)) {
            return new ItemLibraryClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_library_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESINBOX: {
          if ("layout/item_messages_inbox_0".equals(tag)) {
            return new ItemMessagesInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messages_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONMESSAGE: {
          if ("layout/item_notification_message_0".equals(tag)) {
            return new ItemNotificationMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZQUESTIONBOTTOMSHEET: {
          if ("layout/item_quiz_question_bottom_sheet_0".equals(tag)) {
            return new ItemQuizQuestionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_question_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZQUESTIONSELECTION: {
          if ("layout/item_quiz_question_selection_0".equals(tag)) {
            return new ItemQuizQuestionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_question_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZTYPE: {
          if ("layout/item_quiz_type_0".equals(tag)) {
            return new ItemQuizTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDENTGOAL: {
          if ("layout/item_student_goal_0".equals(tag)) {
            return new ItemStudentGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_student_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDENTGRADE: {
          if ("layout/item_student_grade_0".equals(tag)) {
            return new ItemStudentGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_student_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDENTNAMEOFGROUP: {
          if ("layout/item_student_name_of_group_0".equals(tag)) {
            return new ItemStudentNameOfGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_student_name_of_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDENTNAMES: {
          if ("layout/item_student_names_0".equals(tag)) {
            return new ItemStudentNamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_student_names is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERGRADE: {
          if ("layout/item_teacher_grade_0".equals(tag)) {
            return new ItemTeacherGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERGRADECATEGORY: {
          if ("layout/item_teacher_grade_category_0".equals(tag)) {
            return new ItemTeacherGradeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_grade_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIOLATIONSTUDENTNAME: {
          if ("layout/item_violation_student_name_0".equals(tag)) {
            return new ItemViolationStudentNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_violation_student_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIOLATIONTYPE: {
          if ("layout/item_violation_type_0".equals(tag)) {
            return new ItemViolationTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_violation_type is invalid. Received: " + tag);
        }
        // The list_item_ cases begin here. Each one, like the others, accepts exactly one tag.
        case  LAYOUT_LISTITEMCATEGORY: {
          if ("layout/list_item_category_0".equals(tag)) {
            return new ListItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHOICEMORE: {
          if ("layout/list_item_choice_more_0".equals(tag)) {
            return new ListItemChoiceMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_choice_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHOICENORMALSKELETON: {
          if ("layout/list_item_choice_normal_skeleton_0".equals(tag)) {
            return new ListItemChoiceNormalSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_choice_normal_skeleton is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFILEATTACHMENT: {
          if ("layout/list_item_file_attachment_0".equals(tag)) {
            return new ListItemFileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_file_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEWORKATTACHMENT: {
          if ("layout/list_item_homework_attachment_0".equals(tag)) {
            return new ListItemHomeworkAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_homework_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEWORKSTUDENTCOMMENT: {
          if ("layout/list_item_homework_student_comment_0".equals(tag)) {
            return new ListItemHomeworkStudentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_homework_student_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEWORKTEACHERCOMMENT: {
          if ("layout/list_item_homework_teacher_comment_0".equals(tag)) {
            return new ListItemHomeworkTeacherCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_homework_teacher_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMAGEQUESTIONCHOICE: {
          if ("layout/list_item_image_question_choice_0".equals(tag)) {
            return new ListItemImageQuestionChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_image_question_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLINKFILEATTACHMENT: {
          if ("layout/list_item_link_file_attachment_0".equals(tag)) {
            return new ListItemLinkFileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_link_file_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGEOPTION: {
          if ("layout/list_item_message_option_0".equals(tag)) {
            return new ListItemMessageOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGETHREADLINK: {
          if ("layout/list_item_message_thread_link_0".equals(tag)) {
            return new ListItemMessageThreadLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message_thread_link is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGETHREADME: {
          if ("layout/list_item_message_thread_me_0".equals(tag)) {
            return new ListItemMessageThreadMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message_thread_me is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGETHREADOTHER: {
          if ("layout/list_item_message_thread_other_0".equals(tag)) {
            return new ListItemMessageThreadOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message_thread_other is invalid. Received: " + tag);
        }
        // This case's constant is 146 while the neighbouring cases above it are 143 to 145. Switch
        // dispatch goes by value, so source position does not matter.
        case  LAYOUT_LISTITEMMESSAGESINBOXATTACHMENT: {
          if ("layout/list_item_messages_inbox_attachment_0".equals(tag)) {
            return new ListItemMessagesInboxAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_messages_inbox_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNORMALFILEATTACHMENT: {
          if ("layout/list_item_normal_file_attachment_0".equals(tag)) {
            return new ListItemNormalFileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_normal_file_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMQUESTIONCHOICE: {
          if ("layout/list_item_question_choice_0".equals(tag)) {
            return new ListItemQuestionChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_question_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTUDENTADDATTACHMENT: {
          if ("layout/list_item_student_add_attachment_0".equals(tag)) {
            return new ListItemStudentAddAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_student_add_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTUDENTNAME: {
          if ("layout/list_item_student_name_0".equals(tag)) {
            return new ListItemStudentNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_student_name is invalid. Received: " + tag);
        }
        // Here 151 is placed before 152, the reverse of their declaration order; switch lookup is
        // unaffected.
        case  LAYOUT_LISTITEMSTUDENTSUBMISSION: {
          if ("layout/list_item_student_submission_0".equals(tag)) {
            return new ListItemStudentSubmissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_student_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTUDENTSINITIALS: {
          if ("layout/list_item_students_initials_0".equals(tag)) {
            return new ListItemStudentsInitialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_students_initials is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTEMPLATEMESSAGE: {
          if ("layout/list_item_template_message_0".equals(tag)) {
            return new ListItemTemplateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_template_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVOTECHOICENORMALLARGE: {
          if ("layout/list_item_vote_choice_normal_large_0".equals(tag)) {
            return new ListItemVoteChoiceNormalLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vote_choice_normal_large is invalid. Received: " + tag);
        }
        // This is the last case, for value 155. Past the switch, only lookups that returned 0
        // reach the return below.
        case  LAYOUT_LISTITEMVOTECHOICENORMALSMALL: {
          if ("layout/list_item_vote_choice_normal_small_0".equals(tag)) {
            return new ListItemVoteChoiceNormalSmallBindingImpl(component, view);
          }
          // As in every case, a mismatched tag throws here rather than returning null, so callers
          // get null only for layouts outside the table.
          throw new IllegalArgumentException("The tag for list_item_vote_choice_normal_small is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the id was not in the table, since every case in the switch
    // returns or throws.
    return null;
  }

  /**
   * Variant that receives several root views for one layout. A null or empty array returns null
   * before any lookup, and only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array, which would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same id-to-constant lookup as the single-view method; 0 again means the layout is not in
    // the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; any later views in the array are not inspected.
      final Object tag = views[0].getTag();
      // An untagged first view of a layout in the table throws, just as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returns null for a null or empty array, an id outside the table, and a tagged first view;
    // the only exception here comes from an untagged first view.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, using 0 both for a null tag and for an
   * unknown one. Example: layout/activity_verification_0 and layout-ar/activity_verification_0
   * both return R.layout.activity_verification.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag returns 0 without the lookup.
    if (tag == null) {
      return 0;
    }
    // The first call initializes InnerLayoutIdLookup and runs its static block. The map therefore
    // exists only once a tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The result is unboxed only after the null test. Unboxing a missing entry directly would
    // throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id from InnerBrLookup: 0 gives _all and 1 gives
   * dialogVm. SparseArray.get yields null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list with new mapper instances on every call, one from the androidx baseAdapters
   * package and one from a library package. The initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper is added first; the list keeps insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A second mapper, referenced by its fully qualified name because its simple name is the same
    // as this class's.
    result.add(new com.github.islamkhsh.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is built on the first convertBrIdToString call and not when
   * the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values are their names; a capacity of 2 fits both entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to _all.
      sKeys.put(0, "_all");
      // Id 1 maps to dialogVm; no other ids are stored, so any id other than 0 and 1 converts to
      // null.
      sKeys.put(1, "dialogVm");
    }
  }

  /**
   * Holder for the tag-to-id map read by getLayoutId. Like InnerBrLookup, it is initialized on
   * first access, not with the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 156 is the entry count: 155 layouts plus the extra layout-ar tag for
     * activity_verification. HashMap rounds 156 up to a table of 256, whose threshold of 192 at
     * the default 0.75 load factor leaves room for all 156 entries without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(156);

    static {
      // Each key is the same literal that the matching case in getDataBinder compares against, so
      // a key and its case literal must stay identical for the two directions to agree.
      sKeys.put("layout/activity_add_child_0", R.layout.activity_add_child);
      sKeys.put("layout/activity_assessments_overview_0", R.layout.activity_assessments_overview);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_check_file_viewers_0", R.layout.activity_check_file_viewers);
      sKeys.put("layout/activity_closed_quiz_details_0", R.layout.activity_closed_quiz_details);
      sKeys.put("layout/activity_compose_new_message_0", R.layout.activity_compose_new_message);
      sKeys.put("layout/activity_event_form_0", R.layout.activity_event_form);
      sKeys.put("layout/activity_file_edit_0", R.layout.activity_file_edit);
      sKeys.put("layout/activity_files_0", R.layout.activity_files);
      sKeys.put("layout/activity_files_add_0", R.layout.activity_files_add);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_grade_book_0", R.layout.activity_grade_book);
      sKeys.put("layout/activity_grade_by_category_0", R.layout.activity_grade_by_category);
      sKeys.put("layout/activity_grades_detail_0", R.layout.activity_grades_detail);
      sKeys.put("layout/activity_groups_0", R.layout.activity_groups);
      // The key uses activity_home_work with underscores, matching the literal in its switch case.
      sKeys.put("layout/activity_home_work_0", R.layout.activity_home_work);
      sKeys.put("layout/activity_homework_details_0", R.layout.activity_homework_details);
      sKeys.put("layout/activity_homework_form_0", R.layout.activity_homework_form);
      sKeys.put("layout/activity_homework_submissions_details_0", R.layout.activity_homework_submissions_details);
      sKeys.put("layout/activity_identification_code_0", R.layout.activity_identification_code);
      sKeys.put("layout/activity_library_file_chooser_0", R.layout.activity_library_file_chooser);
      sKeys.put("layout/activity_login_password_0", R.layout.activity_login_password);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_thread_0", R.layout.activity_message_thread);
      sKeys.put("layout/activity_notification_list_0", R.layout.activity_notification_list);
      sKeys.put("layout/activity_opened_quiz_details_0", R.layout.activity_opened_quiz_details);
      sKeys.put("layout/activity_phone_number_0", R.layout.activity_phone_number);
      sKeys.put("layout/activity_quizzes_0", R.layout.activity_quizzes);
      sKeys.put("layout/activity_set_new_password_0", R.layout.activity_set_new_password);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_teacher_group_student_list_0", R.layout.activity_teacher_group_student_list);
      // Default tag for activity_verification; the next entry adds the layout-ar tag for the same
      // id.
      sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
      // The second key for one id. This is why the map holds 156 entries while the SparseIntArray
      // holds 155.
      sKeys.put("layout-ar/activity_verification_0", R.layout.activity_verification);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_votes_0", R.layout.activity_votes);
      sKeys.put("layout/activity_walkthrough_0", R.layout.activity_walkthrough);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/bottom_navigation_badge_0", R.layout.bottom_navigation_badge);
      sKeys.put("layout/bottom_sheet_category_filter_layout_0", R.layout.bottom_sheet_category_filter_layout);
      sKeys.put("layout/bottom_sheet_comment_0", R.layout.bottom_sheet_comment);
      sKeys.put("layout/bottom_sheet_edit_file_name_0", R.layout.bottom_sheet_edit_file_name);
      sKeys.put("layout/bottom_sheet_edit_grades_0", R.layout.bottom_sheet_edit_grades);
      sKeys.put("layout/bottom_sheet_event_layout_0", R.layout.bottom_sheet_event_layout);
      sKeys.put("layout/bottom_sheet_exam_type_layout_0", R.layout.bottom_sheet_exam_type_layout);
      sKeys.put("layout/bottom_sheet_file_type_0", R.layout.bottom_sheet_file_type);
      sKeys.put("layout/bottom_sheet_grade_color_layout_0", R.layout.bottom_sheet_grade_color_layout);
      sKeys.put("layout/bottom_sheet_language_layout_0", R.layout.bottom_sheet_language_layout);
      sKeys.put("layout/bottom_sheet_new_file_category_0", R.layout.bottom_sheet_new_file_category);
      // The key keeps the questios spelling of the layout, matching the tag literal checked in
      // getDataBinder.
      sKeys.put("layout/bottom_sheet_quiz_questios_layout_0", R.layout.bottom_sheet_quiz_questios_layout);
      sKeys.put("layout/bottom_sheet_students_name_layout_0", R.layout.bottom_sheet_students_name_layout);
      sKeys.put("layout/dialog_change_url_0", R.layout.dialog_change_url);
      sKeys.put("layout/dialog_colors_details_0", R.layout.dialog_colors_details);
      sKeys.put("layout/dialog_fullscreen_video_0", R.layout.dialog_fullscreen_video);
      sKeys.put("layout/dialog_layout_0", R.layout.dialog_layout);
      sKeys.put("layout/dialog_send_link_form_0", R.layout.dialog_send_link_form);
      sKeys.put("layout/dialog_warning_event_0", R.layout.dialog_warning_event);
      sKeys.put("layout/events_card_0", R.layout.events_card);
      sKeys.put("layout/exo_player_control_view_0", R.layout.exo_player_control_view);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_closed_quiz_free_text_question_0", R.layout.fragment_closed_quiz_free_text_question);
      sKeys.put("layout/fragment_compose_message_student_list_0", R.layout.fragment_compose_message_student_list);
      sKeys.put("layout/fragment_compose_message_types_0", R.layout.fragment_compose_message_types);
      sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
      sKeys.put("layout/fragment_free_text_message_0", R.layout.fragment_free_text_message);
      sKeys.put("layout/fragment_full_vote_choice_list_0", R.layout.fragment_full_vote_choice_list);
      sKeys.put("layout/fragment_grades_0", R.layout.fragment_grades);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_absences_0", R.layout.fragment_home_absences);
      sKeys.put("layout/fragment_homework_details_0", R.layout.fragment_homework_details);
      sKeys.put("layout/fragment_main_vote_0", R.layout.fragment_main_vote);
      sKeys.put("layout/fragment_messages_0", R.layout.fragment_messages);
      sKeys.put("layout/fragment_messages_inbox_0", R.layout.fragment_messages_inbox);
      sKeys.put("layout/fragment_messages_sent_0", R.layout.fragment_messages_sent);
      sKeys.put("layout/fragment_opened_quiz_free_text_question_0", R.layout.fragment_opened_quiz_free_text_question);
      sKeys.put("layout/fragment_quiz_mcq_question_0", R.layout.fragment_quiz_mcq_question);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_start_navigation_message_0", R.layout.fragment_start_navigation_message);
      sKeys.put("layout/fragment_student_goals_0", R.layout.fragment_student_goals);
      sKeys.put("layout/fragment_students_submissions_overview_0", R.layout.fragment_students_submissions_overview);
      sKeys.put("layout/fragment_teacher_absences_0", R.layout.fragment_teacher_absences);
      sKeys.put("layout/fragment_teacher_closed_exam_free_text_0", R.layout.fragment_teacher_closed_exam_free_text);
      sKeys.put("layout/fragment_template_messages_0", R.layout.fragment_template_messages);
      sKeys.put("layout/fragment_vacations_0", R.layout.fragment_vacations);
      sKeys.put("layout/fragment_vote_list_0", R.layout.fragment_vote_list);
      // The order of puts into a HashMap does not affect lookups; entries follow the alphabetical
      // order of the layout names only for reading.
      sKeys.put("layout/image_preview_dialog_layout_0", R.layout.image_preview_dialog_layout);
      sKeys.put("layout/item_add_child_0", R.layout.item_add_child);
      sKeys.put("layout/item_assignment_question_bottom_sheet_0", R.layout.item_assignment_question_bottom_sheet);
      sKeys.put("layout/item_card_home_event_skeleton_0", R.layout.item_card_home_event_skeleton);
      sKeys.put("layout/item_card_home_exams_skeleton_0", R.layout.item_card_home_exams_skeleton);
      sKeys.put("layout/item_card_home_file_skeleton_0", R.layout.item_card_home_file_skeleton);
      sKeys.put("layout/item_card_home_screen_0", R.layout.item_card_home_screen);
      sKeys.put("layout/item_card_home_work_0", R.layout.item_card_home_work);
      sKeys.put("layout/item_child_list_0", R.layout.item_child_list);
      sKeys.put("layout/item_child_quiz_0", R.layout.item_child_quiz);
      sKeys.put("layout/item_classroom_0", R.layout.item_classroom);
      sKeys.put("layout/item_classroom_subject_0", R.layout.item_classroom_subject);
      sKeys.put("layout/item_color_indicator_0", R.layout.item_color_indicator);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_file_library_0", R.layout.item_file_library);
      sKeys.put("layout/item_file_viewer_0", R.layout.item_file_viewer);
      sKeys.put("layout/item_files_0", R.layout.item_files);
      sKeys.put("layout/item_files_category_header_0", R.layout.item_files_category_header);
      sKeys.put("layout/item_files_header_0", R.layout.item_files_header);
      sKeys.put("layout/item_files_type_0", R.layout.item_files_type);
      sKeys.put("layout/item_goals_category_header_0", R.layout.item_goals_category_header);
      sKeys.put("layout/item_grade_category_0", R.layout.item_grade_category);
      sKeys.put("layout/item_grade_color_0", R.layout.item_grade_color);
      sKeys.put("layout/item_grades_and_certificates_0", R.layout.item_grades_and_certificates);
      sKeys.put("layout/item_grades_detail_0", R.layout.item_grades_detail);
      sKeys.put("layout/item_grades_detail_color_0", R.layout.item_grades_detail_color);
      sKeys.put("layout/item_groups_0", R.layout.item_groups);
      sKeys.put("layout/item_home_grade_activity_0", R.layout.item_home_grade_activity);
      // item_home_work keeps the underscore spelling in both this key and its case literal.
      sKeys.put("layout/item_home_work_0", R.layout.item_home_work);
      sKeys.put("layout/item_home_work_activity_0", R.layout.item_home_work_activity);
      sKeys.put("layout/item_home_work_due_header_0", R.layout.item_home_work_due_header);
      sKeys.put("layout/item_home_work_earlier_header_0", R.layout.item_home_work_earlier_header);
      sKeys.put("layout/item_home_work_subject_0", R.layout.item_home_work_subject);
      sKeys.put("layout/item_home_work_types_0", R.layout.item_home_work_types);
      sKeys.put("layout/item_instruction_bottom_sheet_0", R.layout.item_instruction_bottom_sheet);
      sKeys.put("layout/item_library_classroom_0", R.layout.item_library_classroom);
      sKeys.put("layout/item_messages_inbox_0", R.layout.item_messages_inbox);
      sKeys.put("layout/item_notification_message_0", R.layout.item_notification_message);
      sKeys.put("layout/item_quiz_question_bottom_sheet_0", R.layout.item_quiz_question_bottom_sheet);
      sKeys.put("layout/item_quiz_question_selection_0", R.layout.item_quiz_question_selection);
      sKeys.put("layout/item_quiz_type_0", R.layout.item_quiz_type);
      sKeys.put("layout/item_student_goal_0", R.layout.item_student_goal);
      sKeys.put("layout/item_student_grade_0", R.layout.item_student_grade);
      sKeys.put("layout/item_student_name_of_group_0", R.layout.item_student_name_of_group);
      sKeys.put("layout/item_student_names_0", R.layout.item_student_names);
      sKeys.put("layout/item_teacher_grade_0", R.layout.item_teacher_grade);
      sKeys.put("layout/item_teacher_grade_category_0", R.layout.item_teacher_grade_category);
      sKeys.put("layout/item_violation_student_name_0", R.layout.item_violation_student_name);
      sKeys.put("layout/item_violation_type_0", R.layout.item_violation_type);
      sKeys.put("layout/list_item_category_0", R.layout.list_item_category);
      sKeys.put("layout/list_item_choice_more_0", R.layout.list_item_choice_more);
      sKeys.put("layout/list_item_choice_normal_skeleton_0", R.layout.list_item_choice_normal_skeleton);
      sKeys.put("layout/list_item_file_attachment_0", R.layout.list_item_file_attachment);
      sKeys.put("layout/list_item_homework_attachment_0", R.layout.list_item_homework_attachment);
      sKeys.put("layout/list_item_homework_student_comment_0", R.layout.list_item_homework_student_comment);
      sKeys.put("layout/list_item_homework_teacher_comment_0", R.layout.list_item_homework_teacher_comment);
      sKeys.put("layout/list_item_image_question_choice_0", R.layout.list_item_image_question_choice);
      sKeys.put("layout/list_item_link_file_attachment_0", R.layout.list_item_link_file_attachment);
      sKeys.put("layout/list_item_message_option_0", R.layout.list_item_message_option);
      sKeys.put("layout/list_item_message_thread_link_0", R.layout.list_item_message_thread_link);
      sKeys.put("layout/list_item_message_thread_me_0", R.layout.list_item_message_thread_me);
      sKeys.put("layout/list_item_message_thread_other_0", R.layout.list_item_message_thread_other);
      // This entry sits after the thread entries, as in the SparseIntArray. Map lookups do not
      // depend on where it is placed.
      sKeys.put("layout/list_item_messages_inbox_attachment_0", R.layout.list_item_messages_inbox_attachment);
      sKeys.put("layout/list_item_normal_file_attachment_0", R.layout.list_item_normal_file_attachment);
      sKeys.put("layout/list_item_question_choice_0", R.layout.list_item_question_choice);
      sKeys.put("layout/list_item_student_add_attachment_0", R.layout.list_item_student_add_attachment);
      sKeys.put("layout/list_item_student_name_0", R.layout.list_item_student_name);
      // Listed before students_initials here, in the same order as the puts into the
      // SparseIntArray; order has no effect on lookups.
      sKeys.put("layout/list_item_student_submission_0", R.layout.list_item_student_submission);
      sKeys.put("layout/list_item_students_initials_0", R.layout.list_item_students_initials);
      sKeys.put("layout/list_item_template_message_0", R.layout.list_item_template_message);
      sKeys.put("layout/list_item_vote_choice_normal_large_0", R.layout.list_item_vote_choice_normal_large);
      // This last put gives the map its 156th entry, equal to the capacity passed to the HashMap
      // constructor.
      sKeys.put("layout/list_item_vote_choice_normal_small_0", R.layout.list_item_vote_choice_normal_small);
    }
  }
}
