/*
 * Builds the closed-quiz details binding from an inflated tree. mapBindings files the id-bearing
 * views into a 47-entry array, and the private constructor casts slots 1 to 46 into the parent's
 * fields while keeping slot 0, the root FrameLayout, in its own field. There are no variables or
 * observable fields, so rebinding only sets and clears one dirty flag. invalidateAll sets bit 0
 * and calls requestRebind, the scheduled executeBindings clears it without touching any view, and
 * hasPendingBindings answers from that flag.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityClosedQuizDetailsBindingImpl extends ActivityClosedQuizDetailsBinding {

    /**
     * There are no included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot index, and the slot decides which constructor argument the view
     * becomes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 46 hold id-mapped views, slot 0 holds the root, giving 47 entries.
        sViewsWithIds = new SparseIntArray();
        // Each slot index appears once. Adding a view means adding a new index and enlarging the
        // array size in the public constructor.
        sViewsWithIds.put(R.id.activity_quiz_details_coordinator_layout, 1);
        sViewsWithIds.put(R.id.activity_closed_quiz_details_container, 2);
        sViewsWithIds.put(R.id.no_internet_connection_layout, 3);
        sViewsWithIds.put(R.id.activity_quiz_details_toolbar, 4);
        sViewsWithIds.put(R.id.activity_quiz_details_back_arrow, 5);
        sViewsWithIds.put(R.id.activity_quiz_details_toolbar_text_view, 6);
        sViewsWithIds.put(R.id.activity_quiz_details_finish_text_view, 7);
        sViewsWithIds.put(R.id.activity_quiz_details_grade_details_container, 8);
        sViewsWithIds.put(R.id.activity_quiz_details_question_details_your_grade_title, 9);
        sViewsWithIds.put(R.id.activity_quiz_details_question_details_grades_title, 10);
        sViewsWithIds.put(R.id.activity_quiz_details_question_details_grade_value, 11);
        sViewsWithIds.put(R.id.activity_quiz_details_divider_grade_container, 12);
        sViewsWithIds.put(R.id.activity_quiz_details_assignments_instructions_container, 13);
        sViewsWithIds.put(R.id.activity_quiz_details_assignments_instructions_title, 14);
        sViewsWithIds.put(R.id.activity_quiz_details_assignments_instructions_description, 15);
        sViewsWithIds.put(R.id.teacher_grade_quiz_container, 16);
        sViewsWithIds.put(R.id.teacher_grade_quiz_title, 17);
        sViewsWithIds.put(R.id.teacher_grade_quiz_desc, 18);
        sViewsWithIds.put(R.id.item_grades_detail_degree, 19);
        sViewsWithIds.put(R.id.teacher_grade_exercise_container, 20);
        sViewsWithIds.put(R.id.teacher_grade_exercise_title, 21);
        sViewsWithIds.put(R.id.teacher_grade_exercise_desc, 22);
        sViewsWithIds.put(R.id.right_icon, 23);
        sViewsWithIds.put(R.id.wrong_icon, 24);
        sViewsWithIds.put(R.id.activity_quiz_details_recyclerview_questions, 25);
        sViewsWithIds.put(R.id.activity_quiz_details_question_frame_layout, 26);
        sViewsWithIds.put(R.id.quiz_details_screen_overlay, 27);
        // Slot 28 is bottomSheet, and slots 29 to 45 are the bottom-sheet views that follow it
        // here.
        sViewsWithIds.put(R.id.bottom_sheet, 28);
        sViewsWithIds.put(R.id.bottom_sheet_top_view, 29);
        sViewsWithIds.put(R.id.bottom_sheet_arrow_image_view, 30);
        sViewsWithIds.put(R.id.bottom_sheet_close_button, 31);
        sViewsWithIds.put(R.id.bottom_sheet_quiz_name, 32);
        sViewsWithIds.put(R.id.bottom_sheet_quiz_number_questions, 33);
        sViewsWithIds.put(R.id.bottom_sheet_due_to_date, 34);
        sViewsWithIds.put(R.id.bottom_sheet_duration_date, 35);
        sViewsWithIds.put(R.id.bottom_sheet_total_grade, 36);
        sViewsWithIds.put(R.id.bottom_sheet_quiz_grade_title, 37);
        sViewsWithIds.put(R.id.bottom_sheet_quiz_grade_description, 38);
        sViewsWithIds.put(R.id.bottom_sheet_grade_divider_container, 39);
        sViewsWithIds.put(R.id.bottom_sheet_your_grade_text, 40);
        sViewsWithIds.put(R.id.bottom_sheet_student_grade_value, 41);
        sViewsWithIds.put(R.id.bottom_sheet_instructions_attached, 42);
        sViewsWithIds.put(R.id.bottom_sheet_view_all, 43);
        sViewsWithIds.put(R.id.bottom_sheet_questions_recycler_view, 44);
        sViewsWithIds.put(R.id.bottom_sheet_next_button, 45);
        // The empty relative layout takes slot 46, after the bottom sheet, even though its field
        // sits eighth in the parent's order.
        sViewsWithIds.put(R.id.activity_quiz_details_empty_relative_layout, 46);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings runs before the delegate constructor, so the array is complete by the time the
     * casts happen.
     */
    public ActivityClosedQuizDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the parent's alphabetical parameters, so the first argument is slot 2, the
     * container, and slot 1, the coordinator, comes sixth. A widget type in the layout that
     * differs from its cast throws ClassCastException.
     */
    private ActivityClosedQuizDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (android.view.View) bindings[12]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.FrameLayout) bindings[26]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.view.View) bindings[39]
                , (android.widget.TextView) bindings[42]
                , (android.widget.Button) bindings[45]
                , (androidx.recyclerview.widget.RecyclerView) bindings[44]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[41]
                , (android.view.View) bindings[29]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[27]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[24]
        );
        // The root here is a FrameLayout, unlike the ConstraintLayout roots of the other two
        // screens, so changing the root widget type means changing this cast.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view finds it.
        setRootTag(root);
        // Runs last, once every field is set. It replaces the all-ones starting flags with 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, since no variable or field claims another bit.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, and the flag stays set until it
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a flag
            // written on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing, since there is no variable field to fill.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no observed field exists to report a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this does. No view is written, so every visible value comes
            // from caller code.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
