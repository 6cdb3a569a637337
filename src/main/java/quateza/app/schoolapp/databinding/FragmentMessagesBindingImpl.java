/*
 * Builds the concrete messages binding. mapBindings places the root and each mapped view of the
 * inflated tree into an array, the private constructor casts those slots into the superclass's
 * sixteen view fields, and the ConstraintLayout root goes into its own private field. The only
 * binding state is one dirty-flag long under the instance lock, set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentMessagesBindingImpl extends FragmentMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 16 hold id-mapped views, slot 0 holds the root, giving 17 entries.
        sViewsWithIds = new SparseIntArray();
        // For example, the toolbar container goes to bindings[1] and the floating button to
        // bindings[16]; the constructor below reads the slots back in a different order.
        sViewsWithIds.put(R.id.fragment_messages_toolbar_container, 1);
        sViewsWithIds.put(R.id.fragment_messages_title_tv, 2);
        sViewsWithIds.put(R.id.fragment_messages_inbox_container, 3);
        sViewsWithIds.put(R.id.fragment_messages_inbox_text, 4);
        sViewsWithIds.put(R.id.text_view_inbox_notification_count, 5);
        sViewsWithIds.put(R.id.fragment_messages_sent_container, 6);
        sViewsWithIds.put(R.id.fragment_messages_sent_text, 7);
        sViewsWithIds.put(R.id.fragment_messages_student_name_header, 8);
        sViewsWithIds.put(R.id.fragment_messages_student_name_text, 9);
        sViewsWithIds.put(R.id.fragment_messages_student_select_arrow, 10);
        sViewsWithIds.put(R.id.fragment_messages_frame_layout, 11);
        sViewsWithIds.put(R.id.fragment_messages_overlay_screen, 12);
        sViewsWithIds.put(R.id.fragment_messages_send_options_container, 13);
        sViewsWithIds.put(R.id.fragment_messages_send_to_parents_tv, 14);
        sViewsWithIds.put(R.id.fragment_messages_send_to_students_tv, 15);
        sViewsWithIds.put(R.id.compose_message_floating_button, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass wants the floating button first, so bindings[16] leads and bindings[1] comes
     * second to last. Each cast must match the view type the layout puts in that slot.
     */
    private FragmentMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
                , (android.widget.FrameLayout) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // Throws ClassCastException unless the layout's root is a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has walked the tree; setRootTag then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and requests a rebind, now that every field is
        // set.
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
     * True from construction or invalidateAll until a pass zeroes the flags.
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
     * No variable fields exist, so every id is reported as set and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because the base class was told there are zero observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to evaluate, so a pass only resets the flags, and hasPendingBindings then
     * turns false.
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
