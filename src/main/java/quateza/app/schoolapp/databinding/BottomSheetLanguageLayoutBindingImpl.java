/*
 * Builds the concrete binding for bottom_sheet_language_layout. sViewsWithIds maps sixteen view
 * ids to array slots, and mapBindings fills a seventeen-entry array from the inflated tree. The
 * private constructor casts each slot to its view type and passes the views to the superclass in
 * that class's parameter order. Slot 0, the root LinearLayout, is kept privately. Because the
 * layout has no variables or observed fields, rebinding only clears a one-bit dirty flag.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class BottomSheetLanguageLayoutBindingImpl extends BottomSheetLanguageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 16 hold id-mapped views, slot 0 holds the root, giving 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_language_close_button, 1);
        sViewsWithIds.put(R.id.bottom_sheet_language_arabic_container, 2);
        sViewsWithIds.put(R.id.bottom_sheet_language_arabic_language, 3);
        sViewsWithIds.put(R.id.item_sheet_language_arabic_chosen_image, 4);
        sViewsWithIds.put(R.id.bottom_sheet_arabic_language_divider, 5);
        sViewsWithIds.put(R.id.bottom_sheet_language_english_container, 6);
        sViewsWithIds.put(R.id.bottom_sheet_language_english_language, 7);
        sViewsWithIds.put(R.id.item_sheet_language_english_chosen_image, 8);
        sViewsWithIds.put(R.id.bottom_sheet_english_language_divider, 9);
        sViewsWithIds.put(R.id.bottom_sheet_language_french_container, 10);
        sViewsWithIds.put(R.id.bottom_sheet_language_french_language, 11);
        sViewsWithIds.put(R.id.item_sheet_language_french_chosen_image, 12);
        sViewsWithIds.put(R.id.bottom_sheet_french_language_divider, 13);
        sViewsWithIds.put(R.id.bottom_sheet_language_german_container, 14);
        sViewsWithIds.put(R.id.bottom_sheet_language_german_language, 15);
        sViewsWithIds.put(R.id.item_sheet_language_german_chosen_image, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomSheetLanguageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BottomSheetLanguageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the superclass parameters, not by slot: the Arabic divider in
        // slot 5 comes first, then slots 9 and 13, then the Arabic container in slot 2. Each cast
        // throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[13]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[16]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already run, so the root's plain tag is cleared; setRootTag then records
        // this binding on root so a later lookup from the view returns it.
        this.mboundView0.setTag(null);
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
            // sIncludes is null, so there are no child bindings to ask and the dirty flag alone
            // decides whether bindings are pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, yet every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported and none triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same monitor as invalidateAll and hasPendingBindings, so every read and write
        // of mDirtyFlags happens under this instance's lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
