/*
 * Concrete binding for the swipeable subject row. mapBindings collects eight slots, and the
 * private constructor hands all of them to the parent, including the root SwipeLayout in slot 0.
 * Unlike the header bindings, it keeps no extra root field. As in the sibling bindings, one
 * dirty-flag long under the instance lock is the only state, set by invalidateAll and cleared by
 * executeBindings.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ItemHomeWorkSubjectBindingImpl extends ItemHomeWorkSubjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 7 hold id-mapped views, slot 0 holds the root, giving 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_homework_swipe_content_parent, 1);
        sViewsWithIds.put(R.id.item_homework_edit_text_view, 2);
        sViewsWithIds.put(R.id.item_homework_delete_text_view, 3);
        sViewsWithIds.put(R.id.item_home_work_image, 4);
        sViewsWithIds.put(R.id.title_text_view, 5);
        sViewsWithIds.put(R.id.date_text_view, 6);
        sViewsWithIds.put(R.id.status_text_view, 7);
    }

    public ItemHomeWorkSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemHomeWorkSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's alphabetical parameters. For example,
        // date_text_view is slot 6 yet is passed first as dateTextView, and the root at slot 0
        // lands sixth as itemHomeworkSwipeLayout. A slip among the five TextView slots compiles
        // and casts fine but wires the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (com.daimajia.swipe.SwipeLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        // The root is reached through the inherited field, so its mapping tag is cleared before
        // setRootTag stores the binding.
        this.itemHomeworkSwipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and its value discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
