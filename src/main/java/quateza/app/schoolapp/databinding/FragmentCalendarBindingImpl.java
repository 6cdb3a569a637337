/*
 * Concrete binding for the calendar fragment. At construction it runs mapBindings over a 17-slot
 * array to find the root and sixteen id-bearing views, casts each to its widget type, and hands
 * them to the parent in that constructor's parameter order. The layout declares no variables and
 * no expressions, so the dirty-flag cycle only records that a rebind was requested.
 * executeBindings clears that flag without touching any view.
 */
package quateza.app.schoolapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.quateza.skoolix.home.R;

/**
 * The R class imported here differs from the quateza.app.schoolapp.R used for every other
 * id in this file, so swipe_refresh_layout is resolved from a different resource class.
 */
public class FragmentCalendarBindingImpl extends FragmentCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indices: the root is 0 and the ids fill 1 through 16, which is why mapBindings is
        // given 17 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_frame_layout, 2);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_student_name_header, 3);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_student_select_arrow, 4);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_student_name_text, 5);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_messages_toolbar_container, 6);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_title_tv, 7);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_events_container, 8);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_event_text, 9);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_vacations_container, 10);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_vacations_text, 11);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_absent_container, 12);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.fragment_events_absent_text, 13);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.textView_absences_notification_count, 14);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.textView_events_notification_count, 15);
        sViewsWithIds.put(quateza.app.schoolapp.R.id.textView_vacations_notification_count, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The arguments follow the parent's parameter order, so slots are
        // read out of order: bindings[12] (the absent container) comes first and bindings[1] (the
        // swipe refresh layout) comes thirteenth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the binding tag from the root once it has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply. Clearing the flag under the lock ends the pending
            // state, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
