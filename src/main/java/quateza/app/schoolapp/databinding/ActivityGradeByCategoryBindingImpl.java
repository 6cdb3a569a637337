/*
 * Fills the abstract activity_grade_by_category binding by finding its views in one pass over the
 * inflated tree. A static table gives each view id a fixed slot in the array that mapBindings
 * fills; slot 0 is the root. The private constructor reads each slot back with a cast and passes
 * the views to the parent constructor. The layout declares no variables or expressions, so a
 * rebind only clears the dirty flag.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityGradeByCategoryBindingImpl extends ActivityGradeByCategoryBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root ConstraintLayout, and the ids take slots 1 to 13. Each number here
        // must match the index the private constructor reads for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activityGradesDetailContainer, 2);
        sViewsWithIds.put(R.id.backArrow, 3);
        sViewsWithIds.put(R.id.studentNameTextView, 4);
        sViewsWithIds.put(R.id.saveTextView, 5);
        sViewsWithIds.put(R.id.totalGradeCardContainer, 6);
        sViewsWithIds.put(R.id.listItemStartRectangle, 7);
        sViewsWithIds.put(R.id.gradeDetailsContainer, 8);
        sViewsWithIds.put(R.id.overallGradeTextView, 9);
        sViewsWithIds.put(R.id.statusTextView, 10);
        sViewsWithIds.put(R.id.gradeTextView, 11);
        sViewsWithIds.put(R.id.gradeColorImageView, 12);
        sViewsWithIds.put(R.id.gradeCategoriesRecyclerView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGradeByCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root at slot 0 plus thirteen id slots. A smaller value would
        // leave slot 13, the gradeCategoriesRecyclerView, out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityGradeByCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched. Each cast reads the slot
        // assigned in the table; for example, bindings[2] is the activityGradesDetailContainer
        // because that id was put at 2.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings read from the root view while it walked the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // the same view returns this instance instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. Here the rebind only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since the layout has no variables that need their own bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, because invalidateAll leaves
            // the flag at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change; with zero local fields no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step; no view values depend on variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
