/*
 * Builds the concrete handle for activity_opened_quiz_details. The public constructor walks the
 * view tree once with mapBindings, collecting each view whose id appears in sViewsWithIds into an
 * array slot. The private constructor then casts those slots into the superclass fields. No
 * variables or observable fields are kept, so the rebind cycle tracks a single dirty bit:
 * construction sets it through invalidateAll, which requests a rebind, and executeBindings clears
 * it without touching any view. mDirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings, each of which accesses it under the instance lock.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityOpenedQuizDetailsBindingImpl extends ActivityOpenedQuizDetailsBinding {

    /**
     * Null because no included layouts are mapped, so mapBindings has only the id table below to
     * go on.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. Views whose ids are not listed are
     * skipped and get no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 31 hold id-mapped views, slot 0 holds the root, giving 32 entries.
        sViewsWithIds = new SparseIntArray();
        // The second argument, not the order of the put calls, decides the array index.
        // no_internet_connection_layout lands in bindings[1], which the private constructor passes
        // as the noInternetConnectionLayout argument.
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_quiz_details_toolbar, 2);
        sViewsWithIds.put(R.id.activity_quiz_details_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_quiz_details_toolbar_text_view, 4);
        sViewsWithIds.put(R.id.activity_quiz_details_finish_text_view, 5);
        sViewsWithIds.put(R.id.activity_quiz_details_header, 6);
        sViewsWithIds.put(R.id.item_quiz_vertical_guide_line, 7);
        sViewsWithIds.put(R.id.activity_quiz_details_header_due_to_date, 8);
        sViewsWithIds.put(R.id.activity_quiz_details_questions_state_success_answer, 9);
        sViewsWithIds.put(R.id.progress_bar_quiz_questions_answered, 10);
        sViewsWithIds.put(R.id.activity_quiz_details_divider_timer_container, 11);
        sViewsWithIds.put(R.id.activity_quiz_details_timer_end_container, 12);
        sViewsWithIds.put(R.id.activity_quiz_details_counter_container, 13);
        sViewsWithIds.put(R.id.activity_quiz_details_counter_text, 14);
        sViewsWithIds.put(R.id.activity_quiz_details_counter_time, 15);
        sViewsWithIds.put(R.id.activity_quiz_details_recyclerview_questions, 16);
        sViewsWithIds.put(R.id.activity_quiz_details_question_frame_layout, 17);
        sViewsWithIds.put(R.id.quiz_details_screen_overlay, 18);
        sViewsWithIds.put(R.id.bottom_sheet, 19);
        sViewsWithIds.put(R.id.bottom_sheet_top_view, 20);
        sViewsWithIds.put(R.id.bottom_sheet_arrow_image_view, 21);
        sViewsWithIds.put(R.id.bottom_sheet_close_button, 22);
        sViewsWithIds.put(R.id.bottom_sheet_quiz_name, 23);
        sViewsWithIds.put(R.id.bottom_sheet_quiz_number_questions, 24);
        sViewsWithIds.put(R.id.bottom_sheet_due_to_date, 25);
        sViewsWithIds.put(R.id.bottom_sheet_duration_date, 26);
        sViewsWithIds.put(R.id.bottom_sheet_instructions_attached, 27);
        sViewsWithIds.put(R.id.bottom_sheet_view_all, 28);
        sViewsWithIds.put(R.id.bottom_sheet_questions_recycler_view, 29);
        sViewsWithIds.put(R.id.bottom_sheet_next_button, 30);
        sViewsWithIds.put(R.id.bottom_sheet_submit_button, 31);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityOpenedQuizDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivityOpenedQuizDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot numbers jump around. The first
        // view argument is bindings[3], because activityQuizDetailsBackArrow sorts first by name.
        // A view whose class differs from its cast throws ClassCastException here, during
        // construction.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.Button) bindings[30]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.Button) bindings[31]
                , (android.view.View) bindings[20]
                , (android.widget.TextView) bindings[28]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.view.View) bindings[1]
                , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[10]
                , (android.view.View) bindings[18]
        );
        // The layout root must be a CoordinatorLayout, or this cast fails.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag of the root, so a later getTag() on it returns null.
        this.mboundView0.setTag(null);
        // Links this binding to root, so DataBindingUtil.getBinding(root) later returns this
        // instance instead of building another.
        setRootTag(root);
        // Runs after every field is set. It moves mDirtyFlags from its all-ones start value to 0x1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings or hasPendingBindings
        // on another thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is already set, so the requested pass finds the
        // binding dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction mDirtyFlags is 0x1, so this returns true. Once
            // executeBindings has run it is 0, and the method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored and variableSet never changes, so every variable id is reported as
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change report never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; this class holds no values to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
