/*
 * Binds the home layout to its views. A static table assigns twenty-three view ids to slots 1
 * through 23, and `mapBindings` walks the root to fill a twenty-four-entry array. The private
 * constructor casts each slot and passes them to `FragmentHomeBinding` in that class's
 * alphabetical parameter order. No variables or observable fields are declared, so the lifecycle
 * reduces to one dirty flag: `invalidateAll` sets it and requests a rebind, `hasPendingBindings`
 * reports it, and `executeBindings` clears it without touching any view.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers rise from the toolbar at 1 to the events list at 23. Every index the
        // constructor reads must match one that is put here.
        sIncludes = null;
        // Slots 1 to 23 hold id-mapped views, slot 0 holds the root, giving 24 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_home_toolbar_container, 1);
        sViewsWithIds.put(R.id.fragment_home_title_tv, 2);
        sViewsWithIds.put(R.id.fragment_home_notifications_icon, 3);
        sViewsWithIds.put(R.id.fragment_home_notifications_count, 4);
        sViewsWithIds.put(R.id.fragment_home_student_name_header, 5);
        sViewsWithIds.put(R.id.fragment_home_student_name_text, 6);
        sViewsWithIds.put(R.id.fragment_home_student_select_arrow, 7);
        // Resolved from `de.quateza.skoolix.home.R` rather than this package's `R`, yet still
        // mapped to slot 8 and cast to `SwipeRefreshLayout`.
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(R.id.fragment_home_nested_scroll_view, 9);
        sViewsWithIds.put(R.id.fragment_home_tabs_recycler_view, 10);
        sViewsWithIds.put(R.id.fragment_home_no_data_text_view, 11);
        sViewsWithIds.put(R.id.fragment_home_announcement_container, 12);
        sViewsWithIds.put(R.id.fragment_home_announcement_title_tv, 13);
        sViewsWithIds.put(R.id.fragment_home_announcement_message_tv, 14);
        sViewsWithIds.put(R.id.fragment_home_announcement_date_tv, 15);
        sViewsWithIds.put(R.id.fragment_home_homework_title_tv, 16);
        sViewsWithIds.put(R.id.fragment_home_homework_recycler_view, 17);
        sViewsWithIds.put(R.id.fragment_home_assessments_title_tv, 18);
        sViewsWithIds.put(R.id.fragment_home_assessments_recycler_view, 19);
        sViewsWithIds.put(R.id.fragment_home_files_title_tv, 20);
        sViewsWithIds.put(R.id.fragment_home_files_recycler_view, 21);
        sViewsWithIds.put(R.id.fragment_home_events_title_tv, 22);
        sViewsWithIds.put(R.id.fragment_home_events_recycler_view, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * The first parameter, `fragmentHomeAnnouncementContainer`, reads `bindings[12]` because
     * `R.id.fragment_home_announcement_container` was put at 12. The last, `swipeRefreshLayout`,
     * reads `bindings[8]`. A view whose class differs from its cast makes construction throw
     * `ClassCastException`.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        );
        // Slot 0 is the root. It is kept privately rather than exposed through the base class, and
        // its tag is cleared after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // When super returned, the field initializer set `mDirtyFlags` to all ones. This call
        // replaces that with `0x1` and requests a rebind.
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
        // Reads the flag under the same lock that `invalidateAll` and `executeBindings` use to
        // write it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, because the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, which matches the local field count of 0 passed to
        // super, so every change notification is ignored.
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
