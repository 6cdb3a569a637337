/*
 * Connects the homework submission details layout to its binding. A static table assigns 26 view
 * ids to slots. mapBindings fills a 27-entry array from the inflated tree, and the private
 * constructor casts the slots to widget types for the superclass constructor. The root
 * ConstraintLayout from slot 0 is kept in this class. With no variables and no observed fields,
 * mDirtyFlags only tracks whether a rebind request is outstanding, and executeBindings clears it.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Supplies the submission details views to the superclass and tracks the pending-rebind state; no
 * values are written into the views.
 */
public class ActivityHomeworkSubmissionsDetailsBindingImpl extends ActivityHomeworkSubmissionsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are slot indices. For example, R.id.mark_as_checked_button
     * maps to slot 26, which the private constructor casts to Button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 26 hold id-mapped views, slot 0 holds the root, giving 27 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.constraint_layout_container, 4);
        sViewsWithIds.put(R.id.activity_submissions_details_back_button, 5);
        sViewsWithIds.put(R.id.activity_submissions_details_name_text, 6);
        sViewsWithIds.put(R.id.students_initials_recycler_view, 7);
        // This id comes from the de.quateza.skoolix.home R class rather than
        // quateza.app.schoolapp.R. The view matched by that value is later cast to
        // SwipeRefreshLayout from slot 8.
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(R.id.student_name_layout, 9);
        sViewsWithIds.put(R.id.student_name_text_view, 10);
        sViewsWithIds.put(R.id.homework_submission_grade_text_view, 11);
        sViewsWithIds.put(R.id.student_homework_text_view, 12);
        sViewsWithIds.put(R.id.homework_attachments_recycler_view, 13);
        sViewsWithIds.put(R.id.student_comment_text_view, 14);
        sViewsWithIds.put(R.id.student_comment_content_text_view, 15);
        sViewsWithIds.put(R.id.teacher_section_layout, 16);
        sViewsWithIds.put(R.id.teacher_comment_text_view, 17);
        sViewsWithIds.put(R.id.edit_teacher_comment_icn, 18);
        sViewsWithIds.put(R.id.delete_teacher_comment_icn, 19);
        sViewsWithIds.put(R.id.teacher_comment_content_text_view, 20);
        sViewsWithIds.put(R.id.teacher_comment_attachment_rv, 21);
        sViewsWithIds.put(R.id.teacher_add_comment_cl, 22);
        sViewsWithIds.put(R.id.teacher_add_comment_iv, 23);
        sViewsWithIds.put(R.id.teacher_add_comment_tv, 24);
        sViewsWithIds.put(R.id.checked_card_view, 25);
        sViewsWithIds.put(R.id.mark_as_checked_button, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Called on inflation: mapBindings builds the array from root, and the private constructor
     * unpacks it.
     */
    public ActivityHomeworkSubmissionsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivityHomeworkSubmissionsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The third is slot 25
        // (the checked card view), and guideline_end in slot 3 is passed before guideline_start in
        // slot 2. A view of the wrong type under an id makes its cast throw ClassCastException.
        // The 0 is the observable local field count.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.Button) bindings[26]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
        );
        // Slot 0 is the root view; no superclass argument receives it, so it is held here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root now that mapBindings no longer needs the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs after all references are assigned; it marks the binding dirty and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One dirty bit suffices because the layout has nothing else to track. The lock keeps the
        // flag consistent with the other two methods that touch it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any variable id and value, keeps nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is nothing observed, so nothing can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
