/*
 * Concrete binding for the events card. mapBindings fills a ten-slot array from the root view, and
 * the private constructor casts the slots into the ten fields of EventsCardBinding. The root is
 * itself one of those fields, the SwipeLayout in slot 0, so no separate root field is kept. There
 * are no variables or observable fields, so mDirtyFlags only records whether the scheduled rebind
 * has run yet.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class EventsCardBindingImpl extends EventsCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 9 hold id-mapped views, slot 0 holds the root, giving 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_events_swipe_content_parent, 1);
        sViewsWithIds.put(R.id.item_events_edit_text_view, 2);
        sViewsWithIds.put(R.id.item_events_delete_text_view, 3);
        sViewsWithIds.put(R.id.thumbnail, 4);
        sViewsWithIds.put(R.id.studentDetails, 5);
        sViewsWithIds.put(R.id.date, 6);
        sViewsWithIds.put(R.id.item_event_desc, 7);
        sViewsWithIds.put(R.id.go_to_link_text, 8);
        sViewsWithIds.put(R.id.events_card_event_show_desc, 9);
    }

    public EventsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EventsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: date from slot 6, then
        // eventsCardEventShowDesc from slot 9, and so on through to thumbnail from slot 4.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (com.daimajia.swipe.SwipeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
        );
        // super has already assigned the root to itemEventsSwipeLayout, so the root's tag is
        // cleared through that field.
        this.itemEventsSwipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field initializer has already set the flag to all ones; this narrows it to 1
            // before requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs and zeroes the flag.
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
        // The local field count passed to super is 0, so no observed field exists that could ask
        // for a rebind.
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
