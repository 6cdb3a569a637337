/*
 * Concrete binding for the event bottom sheet. A static SparseIntArray maps fourteen view ids to
 * slots, mapBindings fills a 15-entry array from the inflated tree, and the private constructor
 * casts the slots into the parent's fields. There are no variables or observed fields, so a single
 * dirty-flag long is the only mutable state. The constructor sets that flag and requests a rebind,
 * and executeBindings just clears it.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class BottomSheetEventLayoutBindingImpl extends BottomSheetEventLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 14 hold id-mapped views, slot 0 holds the root, giving 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_event_close_button, 1);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_one_container, 2);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_one_tv, 3);
        sViewsWithIds.put(R.id.item_sheet_event_option_one_chosen_image, 4);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_two_container, 5);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_two_tv, 6);
        sViewsWithIds.put(R.id.item_sheet_event_option_two_chosen_image, 7);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_three_container, 8);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_three_tv, 9);
        sViewsWithIds.put(R.id.item_sheet_event_option_three_chosen_image, 10);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_three_divider, 11);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_four_container, 12);
        sViewsWithIds.put(R.id.bottom_sheet_event_option_four_tv, 13);
        sViewsWithIds.put(R.id.item_sheet_event_option_four_chosen_image, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomSheetEventLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private BottomSheetEventLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, which is field-name order rather than
        // slot order. For example, the second argument, the option-four container, comes from slot
        // 12 because its id maps to 12. The divider at slot 11 is cast only to View.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[7]
        );
        // Slot 0 is the root LinearLayout itself, kept so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later;
        // invalidateAll then marks the binding dirty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x1 is the only flag bit used here; any nonzero
            // value makes hasPendingBindings true.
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
        // Holds no variables, so nothing is stored and true is returned for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed up is 0 and no observable field is
        // watched.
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
