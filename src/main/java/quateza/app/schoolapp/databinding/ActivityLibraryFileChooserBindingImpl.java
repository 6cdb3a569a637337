/*
 * Fills the nine library file chooser view references from a 10-entry slot array. mapBindings
 * fills that array by walking the inflated tree against the static id table. The root
 * ConstraintLayout is kept from slot 0. With no variables or observed fields, mDirtyFlags is only
 * set by invalidateAll and cleared by executeBindings.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityLibraryFileChooserBindingImpl extends ActivityLibraryFileChooserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are slot indices. For example,
     * R.id.library_files_recycler_view maps to slot 7, which is cast to RecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 9 hold id-mapped views, slot 0 holds the root, giving 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_library_files_toolbar, 2);
        sViewsWithIds.put(R.id.activity_library_files_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_library_files_title, 4);
        sViewsWithIds.put(R.id.activity_add_toolbar, 5);
        // This id is taken from the de.quateza.skoolix.home R class, not quateza.app.schoolapp.R,
        // and slot 6 is later cast to SwipeRefreshLayout.
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.library_files_recycler_view, 7);
        sViewsWithIds.put(R.id.progress_bar_loading, 8);
        sViewsWithIds.put(R.id.activity_files_empty_relative_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Called on inflation; mapBindings builds the array that the private constructor unpacks.
     */
    public ActivityLibraryFileChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLibraryFileChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 is passed first
        // and slot 1 is passed seventh, so any change to the table needs this list rechecked. The
        // 0 is the observable local field count.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[1]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        );
        // Slot 0 is the root; no superclass argument receives it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, marking the binding dirty and requesting the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single dirty bit, guarded by the same lock as the reads in hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings resets the flag.
        synchronized (this) {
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
        // Always false, because zero local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the entire pass; nothing in the views is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
