/*
 * Builds the concrete handle for activity_quizzes. mapBindings collects the fifteen id-mapped
 * views and the ConstraintLayout root into an array indexed by slot, and the private constructor
 * casts each slot into its superclass field. The binding holds one dirty bit and no variables:
 * invalidateAll sets it at construction and requests a rebind, and executeBindings clears it
 * without changing any view.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityQuizzesBindingImpl extends ActivityQuizzesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 15 hold id-mapped views and slot 0 holds the root, so the array needs 16
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_quizzes_toolbar, 2);
        sViewsWithIds.put(R.id.activity_quizzes_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_quizzes_toolbar_tv, 4);
        sViewsWithIds.put(R.id.activity_quiz_filter_text_view, 5);
        sViewsWithIds.put(R.id.activity_quizzes_student_name_header, 6);
        sViewsWithIds.put(R.id.activity_quizzes_student_name_text, 7);
        sViewsWithIds.put(R.id.activity_quizzes_arrow, 8);
        sViewsWithIds.put(R.id.activity_quizzes_recyclerview_types_container, 9);
        // This id is read from a different package's R class than the others. mapBindings matches
        // views by numeric id, so it must equal the id of the refresh view in activity_quizzes.
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(R.id.activity_quizzes_recycler_view, 11);
        sViewsWithIds.put(R.id.activity_quizzes_empty_relative_layout, 12);
        sViewsWithIds.put(R.id.activity_quizzes_empty_image, 13);
        sViewsWithIds.put(R.id.activity_quizzes_empty_text, 14);
        sViewsWithIds.put(R.id.activity_groups_no_groups_found_desc_tv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQuizzesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 must be at least the highest slot plus one, or mapBindings writes past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityQuizzesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The first view argument is bindings[15], because
        // activityGroupsNoGroupsFoundDescTv sorts first by name, and a view of the wrong class
        // throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
        );
        // The layout root must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned. It replaces the all-ones start value of mDirtyFlags
        // with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the instance lock, then requestRebind runs outside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after construction the flag is 0x1, so this returns true. After
            // executeBindings it is 0, and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag completes the pass, since no view values are computed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
