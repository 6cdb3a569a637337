/*
 * Builds ActivityFilesBinding's 23 view fields from an inflated activity_files tree in one pass.
 * The static table gives each view id a slot, mapBindings fills the array from the root, and the
 * private constructor casts each slot into the superclass argument at the same position. A single
 * dirty-flag long, guarded by synchronizing on the instance, is raised by invalidateAll and
 * cleared by executeBindings. Nothing else is bound, so a pass changes no view.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityFilesBindingImpl extends ActivityFilesBinding {

    /**
     * Null means there are no included layouts for mapBindings to turn into child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index; ids missing from this table produce no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 23 hold id-mapped views, slot 0 holds the root, giving 24 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_files_toolbar_container, 2);
        sViewsWithIds.put(R.id.activity_files_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_files_toolbar_title, 4);
        sViewsWithIds.put(R.id.activity_files_filter_text_view, 5);
        sViewsWithIds.put(R.id.activity_files_student_name_header, 6);
        sViewsWithIds.put(R.id.activity_files_student_name_text, 7);
        sViewsWithIds.put(R.id.activity_files_student_select_arrow, 8);
        sViewsWithIds.put(R.id.activity_files_recyclerview_types_container, 9);
        // This key comes from a separate R class. It must equal the id on the swipe-refresh view
        // in the inflated tree, or slot 10 stays null and the field receives null.
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(R.id.activity_files_recycler_view, 11);
        sViewsWithIds.put(R.id.progress_bar_loading, 12);
        sViewsWithIds.put(R.id.activity_files_empty_relative_layout, 13);
        sViewsWithIds.put(R.id.activity_files_empty_image, 14);
        sViewsWithIds.put(R.id.activity_files_empty_text, 15);
        sViewsWithIds.put(R.id.activity_files_overlay_screen, 16);
        sViewsWithIds.put(R.id.activity_files_add_options_container, 17);
        sViewsWithIds.put(R.id.activity_files_upload_file_text_view, 18);
        sViewsWithIds.put(R.id.activity_files_add_from_library_text_view, 19);
        sViewsWithIds.put(R.id.add_files_floating_button, 20);
        sViewsWithIds.put(R.id.progress_percentage_container, 21);
        sViewsWithIds.put(R.id.progress_uploading_files_text_view, 22);
        sViewsWithIds.put(R.id.progress_uploading_files, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The only public route in: the tree walk happens here before delegating.
     */
    public ActivityFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ActivityFilesBinding's alphabetical parameter order. For example,
        // bindings[19] goes first as activityFilesAddFromLibraryTextView, and bindings[10] goes
        // last as the SwipeRefreshLayout. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[20]
                , (android.view.View) bindings[1]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.ProgressBar) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
        );
        // Slot 0 is the root, kept privately rather than exposed through the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view returns it.
        setRootTag(root);
        // Raises the flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit in use, under the lock that executeBindings also takes.
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, so the scheduled pass can take the monitor itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings, since both the start
            // value and 0x1 count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only zeroes the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
