/*
 * Binds the free-text message layout, whose root is a NestedScrollView and which holds fifteen
 * id-mapped views: three EditTexts, three TextViews, two ImageViews, four ConstraintLayouts, a
 * RecyclerView, a Switch and a Button. mapBindings places the root at slot 0 and the others at
 * slots 1 to 15. The private constructor casts all sixteen and passes them up, so the root is
 * reached through the inherited containerNestedScrollView field instead of a local one. A single
 * dirty flag tracks only the first binding pass.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentFreeTextMessageBindingImpl extends FragmentFreeTextMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its array slot; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topic_edit_text, 1);
        sViewsWithIds.put(R.id.message_content_edit_text, 2);
        sViewsWithIds.put(R.id.add_attachment_container, 3);
        sViewsWithIds.put(R.id.add_attachment_text_view, 4);
        sViewsWithIds.put(R.id.add_attachment_arrow_image_view, 5);
        sViewsWithIds.put(R.id.message_link_text_view, 6);
        sViewsWithIds.put(R.id.link_container, 7);
        sViewsWithIds.put(R.id.message_link_edit_text, 8);
        sViewsWithIds.put(R.id.message_link_paste_image_view, 9);
        sViewsWithIds.put(R.id.message_uploading_file_container, 10);
        sViewsWithIds.put(R.id.message_attachment_recycler_view, 11);
        sViewsWithIds.put(R.id.receiver_can_reply_container, 12);
        sViewsWithIds.put(R.id.receiver_can_reply_text_view, 13);
        sViewsWithIds.put(R.id.enable_receiver_can_reply_switch, 14);
        sViewsWithIds.put(R.id.send_message_submit_button, 15);
    }

    public FragmentFreeTextMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentFreeTextMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the ImageView at slot
        // 5 goes first and the root from slot 0 appears fourth; same-typed views such as the three
        // EditTexts would still compile with swapped indexes.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (android.widget.Switch) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.Button) bindings[15]
                , (android.widget.EditText) bindings[1]
        );
        // Clears the root's layout tag through the inherited field, since no separate root field
        // exists here.
        this.containerNestedScrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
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
                // Stays true until the first executeBindings resets the flag to zero.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag is the only effect of a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
