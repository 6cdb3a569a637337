/*
 * Builds the item_files binding from an inflated view tree. mapBindings fills a nineteen-slot
 * array through sViewsWithIds, and the private constructor casts those slots into the superclass
 * fields. The root SwipeLayout fills slot 0 and doubles as itemFilesSwipeLayout, so no separate
 * root field exists. One dirty-flag word under the instance lock drives the rebind cycle:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ItemFilesBindingImpl extends ItemFilesBinding {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 18 hold id-mapped views, slot 0 holds the root, giving 19 entries.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor reads for that view;
        // editing only one side binds the wrong view or fails a cast.
        sViewsWithIds.put(R.id.item_files_swipe_content_parent, 1);
        sViewsWithIds.put(R.id.item_files_edit_text_view, 2);
        sViewsWithIds.put(R.id.item_files_delete_text_view, 3);
        sViewsWithIds.put(R.id.item_files_imv, 4);
        sViewsWithIds.put(R.id.item_files_title, 5);
        sViewsWithIds.put(R.id.item_files_by, 6);
        sViewsWithIds.put(R.id.item_files_teacher_name, 7);
        sViewsWithIds.put(R.id.item_files_date, 8);
        sViewsWithIds.put(R.id.pin, 9);
        sViewsWithIds.put(R.id.file_read_icon, 10);
        sViewsWithIds.put(R.id.check_viewers_button, 11);
        sViewsWithIds.put(R.id.item_file_progress_bar, 12);
        sViewsWithIds.put(R.id.item_files_status, 13);
        sViewsWithIds.put(R.id.item_files_category, 14);
        sViewsWithIds.put(R.id.item_files_second_category_container, 15);
        sViewsWithIds.put(R.id.item_files_second_category, 16);
        sViewsWithIds.put(R.id.classrooms_lists_area, 17);
        sViewsWithIds.put(R.id.classrooms_recyclerview, 18);
    }

    public ItemFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ItemFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes jump because arguments follow the superclass's alphabetical parameters:
        // checkViewersButton comes first but reads slot 11, pin last but reads slot 9.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[11]
                , (android.widget.FrameLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (com.daimajia.swipe.SwipeLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[9]
        );
        // Clearing the root's tag through itemFilesSwipeLayout removes the marker mapBindings used
        // to put it in slot 0.
        this.itemFilesSwipeLayout.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Starts with the flag set so the first executeBindings is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since one bit represents the only flag.
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero word counts, so both the initial all-ones value (-1) and 0x1 report
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked (count 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; the views keep whatever callers have set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
