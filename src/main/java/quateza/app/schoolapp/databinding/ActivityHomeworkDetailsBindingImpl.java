/*
 * Connects the homework details layout to its binding object. A static table gives each view id a
 * slot number. The public constructor has mapBindings walk the inflated view tree and fill a
 * 31-entry array by those slots. The private constructor then casts each slot to its widget type
 * and passes it to the superclass constructor. The root FrameLayout in slot 0 is kept here. The
 * layout has no variables and no observed fields, so mDirtyFlags only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Fills the homework details view references through the superclass constructor and tracks whether
 * a rebind is pending; it binds no data into the views.
 */
public class ActivityHomeworkDetailsBindingImpl extends ActivityHomeworkDetailsBinding {

    /**
     * Null because no included layouts need their own binding slots here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are slot indices into the array that mapBindings returns.
     * For example, R.id.bottom_sheet lands in slot 14, which the private constructor casts to
     * ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 30 hold id-mapped views, slot 0 holds the root, giving 31 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.constraint_layout_container, 2);
        sViewsWithIds.put(R.id.activity_homework_details_toolbar, 3);
        sViewsWithIds.put(R.id.activity_homework_details_back_button, 4);
        sViewsWithIds.put(R.id.activity_homework_details_name_text, 5);
        sViewsWithIds.put(R.id.activity_homework_details_tabs, 6);
        sViewsWithIds.put(R.id.card_view_homework_details_container, 7);
        sViewsWithIds.put(R.id.text_view_homework_details, 8);
        sViewsWithIds.put(R.id.card_view_submissions_container, 9);
        sViewsWithIds.put(R.id.text_view_submissions, 10);
        sViewsWithIds.put(R.id.nested_scroll_view_guide_line, 11);
        sViewsWithIds.put(R.id.homework_by_subject_fragment, 12);
        sViewsWithIds.put(R.id.quiz_details_screen_overlay, 13);
        sViewsWithIds.put(R.id.bottom_sheet, 14);
        sViewsWithIds.put(R.id.bottom_sheet_my_homework, 15);
        sViewsWithIds.put(R.id.bottom_sheet_status_text_view, 16);
        sViewsWithIds.put(R.id.bottom_sheet_add_homework_or_teacher_comment_container, 17);
        sViewsWithIds.put(R.id.bottom_sheet_plus, 18);
        sViewsWithIds.put(R.id.bottom_sheet_add_homework_or_teacher_comment_text_view, 19);
        sViewsWithIds.put(R.id.bottom_sheet_uploading_file_container, 20);
        sViewsWithIds.put(R.id.bottom_sheet_answers_recycler_view, 21);
        sViewsWithIds.put(R.id.bottom_sheet_answers_preview_recycler_view, 22);
        sViewsWithIds.put(R.id.bottom_sheet_submit_button, 23);
        sViewsWithIds.put(R.id.homework_by_image_constraint_layout_container, 24);
        sViewsWithIds.put(R.id.activity_homework_by_image_toolbar, 25);
        sViewsWithIds.put(R.id.activity_homework_by_image_back_button, 26);
        sViewsWithIds.put(R.id.activity_homework_by_image_name_text, 27);
        sViewsWithIds.put(R.id.activity_homework_details_image, 28);
        sViewsWithIds.put(R.id.activity_homework_details_progress_bar, 29);
        // The no-internet layout is cast only to android.view.View, so its concrete class does not
        // matter at slot 30.
        sViewsWithIds.put(R.id.no_internet_connection_layout, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Entry point when the layout is inflated: mapBindings builds the slot array from root, then
     * the private constructor consumes it.
     */
    public ActivityHomeworkDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityHomeworkDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the first
        // is slot 26 (the by-image back button) and the last is slot 10. Changing the id table
        // therefore means rechecking this list. A cast throws ClassCastException if the view found
        // for an id has another type. The 0 is the observable local field count, which matches
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ProgressBar) bindings[29]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.Button) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
        );
        // Slot 0 is the layout root; it is stored here because no superclass argument takes it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root view once mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so it can later be found from the view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Must run last, after every view reference is assigned, because it marks the binding
        // dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets a single dirty bit, 0x1, because there is nothing finer to track. The lock keeps
        // writes consistent with hasPendingBindings and executeBindings on other threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and asks the library to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs. The field starts with all 64 bits
        // set, and the constructor's invalidateAll narrows it to 0x1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, stores nothing and reports true; nothing in
     * executeBindings reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, because the local field count is 0, so no change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0, which makes hasPendingBindings return false; there are no
     * expressions to evaluate and no views to update.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
