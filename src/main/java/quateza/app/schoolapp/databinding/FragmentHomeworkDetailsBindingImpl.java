/*
 * Builds the concrete homework details binding: a static table maps view ids to array slots,
 * mapBindings fills that array from the inflated tree, and the private constructor casts each slot
 * into the superclass's typed fields. The only state is one dirty-flag long, which invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears, each under the instance lock.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentHomeworkDetailsBindingImpl extends FragmentHomeworkDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 12 hold id-mapped views, slot 0 holds the root, giving 13 entries.
        sViewsWithIds = new SparseIntArray();
        // Each pair is a view id followed by its slot, so the scroll view lands in bindings[1] and
        // is cast to NestedScrollView below.
        sViewsWithIds.put(R.id.homework_subject_nested_scroll_view, 1);
        sViewsWithIds.put(R.id.homework_title_text_view, 2);
        sViewsWithIds.put(R.id.homework_date_text_view, 3);
        sViewsWithIds.put(R.id.homework_status_text_view, 4);
        sViewsWithIds.put(R.id.grade_container, 5);
        sViewsWithIds.put(R.id.student_grade_container, 6);
        sViewsWithIds.put(R.id.homework_details_grade_text_view, 7);
        sViewsWithIds.put(R.id.graded_out_text_view, 8);
        sViewsWithIds.put(R.id.teacher_grade_divider, 9);
        sViewsWithIds.put(R.id.teacher_grade_text_view, 10);
        sViewsWithIds.put(R.id.homework_description_text_view, 11);
        sViewsWithIds.put(R.id.homework_attachment_recycler_view, 12);
    }

    public FragmentHomeworkDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass's parameter order, not slot order, so bindings[5] comes
     * first. A slot holding a view of another type throws ClassCastException here, and the 0 means
     * there are no observable local fields.
     */
    private FragmentHomeworkDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        // The root is the same SwipeRefreshLayout as this field, so this clears the root's tag
        // after mapBindings has walked the tree.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this narrows it to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Right after construction mDirtyFlags is 1, so this stays true until the requested pass
     * resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variable fields, so any id and value is dropped and the result is true for
     * every input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pass only zeroes the flags.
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
