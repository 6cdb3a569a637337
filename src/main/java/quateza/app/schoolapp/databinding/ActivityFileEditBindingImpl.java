/*
 * Turns an inflated layout into typed view references in one pass. The static table gives each of
 * 20 view ids a slot, mapBindings walks the view tree from the root to fill an array, and the
 * private constructor casts each slot into the matching superclass constructor argument. One long
 * of dirty flags, touched only inside blocks synchronized on the instance, is raised by
 * invalidateAll and cleared by executeBindings. Because setVariable keeps nothing and
 * onFieldChange never reports a change, a rebind pass only resets that flag and writes nothing to
 * the views.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityFileEditBindingImpl extends ActivityFileEditBinding {

    /**
     * Null tells mapBindings that there are no included sub-layouts to build child bindings for,
     * so only the id table drives the walk.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are indexes into the array that mapBindings returns. A
     * view whose id is not in the table gets no slot and is not kept.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 20 hold id-mapped views, slot 0 holds the root, giving 21 entries.
        sViewsWithIds = new SparseIntArray();
        // Example: the view carrying this id lands in bindings[1], which the private constructor
        // passes as the last superclass argument, cast to a plain View.
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_edit_file_toolbar_container, 2);
        sViewsWithIds.put(R.id.activity_edit_file_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_edit_file_toolbar, 4);
        sViewsWithIds.put(R.id.activity_edit_file_recyclerview_files, 5);
        sViewsWithIds.put(R.id.activity_edit_new_file_link_of_file_container, 6);
        sViewsWithIds.put(R.id.activity_edit_file_link_file_name_edit_text, 7);
        sViewsWithIds.put(R.id.activity_edit_file_link_of_file_edit_text, 8);
        sViewsWithIds.put(R.id.add_file_category_text_view, 9);
        sViewsWithIds.put(R.id.arrow_choose_category, 10);
        sViewsWithIds.put(R.id.activity_edit_file_category_name_edit_text, 11);
        sViewsWithIds.put(R.id.activity_edit_file_category_name_edit_image_view, 12);
        sViewsWithIds.put(R.id.activity_edit_file_sharing_container, 13);
        sViewsWithIds.put(R.id.activity_edit_file_sharing_class_subject_label_text_view, 14);
        sViewsWithIds.put(R.id.activity_edit_file_sharing_class_subject_text_view, 15);
        sViewsWithIds.put(R.id.activity_edit_file_sharing_arrow_image_view, 16);
        sViewsWithIds.put(R.id.availability_container, 17);
        sViewsWithIds.put(R.id.available_date_text_view, 18);
        sViewsWithIds.put(R.id.available_time_text_view, 19);
        sViewsWithIds.put(R.id.activity_edit_file_submit_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityFileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // bindings[3] goes first as an ImageView. A slot whose view is of another widget type
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.Button) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[1]
        );
        // Slot 0 holds the root itself, which mapBindings places there rather than through the id
        // table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root. setRootTag then ties the
        // root view to this binding, so a later lookup on the same view returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the flag raised, so hasPendingBindings reports true until the first
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this class uses, so a plain assignment marks everything
            // dirty.
            mDirtyFlags = 0x1L;
        }
        // Runs after the monitor is released, so scheduling the pass never happens while holding
        // the lock.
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

    /**
     * Accepts every variableId and stores nothing, so callers are always told the variable was
     * set, yet no view changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false means no observed-field event can set a dirty bit or start a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pass only zeroes the flags and turns
     * hasPendingBindings false.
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
