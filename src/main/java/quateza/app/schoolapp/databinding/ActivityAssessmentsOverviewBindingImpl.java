/*
 * Finds the sixteen id-mapped views of activity_assessments_overview once and hands them to the
 * ActivityAssessmentsOverviewBinding constructor. No variables or expressions are bound, so the
 * dirty flags only mark a pending rebind. The field starts with every bit set, invalidateAll sets
 * one bit and schedules a rebind, and executeBindings clears the flags without touching any view.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityAssessmentsOverviewBindingImpl extends ActivityAssessmentsOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 16 hold id-mapped views, slot 0 holds the root, giving 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_assessments_overview_toolbar, 2);
        sViewsWithIds.put(R.id.back_arrow, 3);
        sViewsWithIds.put(R.id.toolbar_text_view, 4);
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.available_from_date_text_view, 6);
        sViewsWithIds.put(R.id.due_date_first_part_view, 7);
        sViewsWithIds.put(R.id.due_date_second_part_view, 8);
        sViewsWithIds.put(R.id.due_date_time_text_view, 9);
        sViewsWithIds.put(R.id.number_of_submitted_students_text_view, 10);
        sViewsWithIds.put(R.id.student_submitted_text_view, 11);
        sViewsWithIds.put(R.id.number_of_not_submitted_students_text_view, 12);
        sViewsWithIds.put(R.id.student_not_submitted_text_view, 13);
        sViewsWithIds.put(R.id.filter_student_submission_switch, 14);
        sViewsWithIds.put(R.id.student_submissions_recycler_view, 15);
        sViewsWithIds.put(R.id.empty_student_submission_list_text_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAssessmentsOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityAssessmentsOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the constructor's alphabetical order, not slot order: bindings[2] (the
        // toolbar) comes first, bindings[6] (the available-from text) second, and the refresh
        // layout in slot 5 second to last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.Switch) bindings[14]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Cleared once the mapping has read the root's tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding from the view returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with a single bit, which is still non-zero and
            // so still marks a pending rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronised on this binding, like the writes in invalidateAll and executeBindings, so a
        // flag change made on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor passed 0 local fields, so no observed object can
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view is written, so a rebind leaves the views as the
            // screen set them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
