/*
 * Binds the views of the homework list screen to named fields through the Android data binding
 * library, with no variables or expressions. The static table gives each view id a slot in the
 * array that mapBindings fills. The private constructor casts those slots into the base class's
 * fields and keeps slot 0 as the root. One long dirty-flag field, guarded by the object's lock,
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import quateza.app.schoolapp.R;

public class ActivityHomeWorkBindingImpl extends ActivityHomeWorkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;

        // Each entry maps a view id to its slot in the bindings array; slot 0 is reserved for the
        // root, so the 20 ids take slots 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_homework_empty_relativeLayout, 2);
        sViewsWithIds.put(R.id.activity_homework_images_framelayout, 3);
        sViewsWithIds.put(R.id.white_circle_imv, 4);
        sViewsWithIds.put(R.id.activity_homework_empty_imv, 5);
        sViewsWithIds.put(R.id.activity_homework_empty_tv, 6);
        sViewsWithIds.put(R.id.activity_homework_empty_desc_tv, 7);
        sViewsWithIds.put(R.id.activity_home_work_student_name_header, 8);
        sViewsWithIds.put(R.id.activity_home_work_student_select_arrow, 9);
        sViewsWithIds.put(R.id.activity_home_work_name_text, 10);
        sViewsWithIds.put(R.id.activity_home_work_container, 11);
        sViewsWithIds.put(R.id.activity_home_work_back_arrow, 12);
        // This id comes from a different R class than the rest; if it does not match the refresh
        // view's id in the layout, slot 13 is left null.
        sViewsWithIds.put(de.quateza.skoolix.home.R.id.swipe_refresh_layout, 13);
        sViewsWithIds.put(R.id.activity_home_work_items_recycler, 14);
        sViewsWithIds.put(R.id.progressBar_loading, 15);
        sViewsWithIds.put(R.id.activity_home_work_recyclerview_types_container, 16);
        sViewsWithIds.put(R.id.add_homework_floating_button, 17);
        sViewsWithIds.put(R.id.progress_percentage_container, 18);
        sViewsWithIds.put(R.id.progress_uploading_files_text_view, 19);
        sViewsWithIds.put(R.id.progress_uploading_files, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityHomeWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 is one root slot plus the 20 mapped ids; mapBindings walks the tree
        // under root and places each view it finds at the slot the table gives for its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHomeWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 12 (the
        // back arrow id) comes first. Swapping two entries of the same view type would compile and
        // bind the wrong view, while a type mismatch fails the cast at runtime. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[16]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[3]
            , (FloatingActionButton) bindings[17]
            , (View) bindings[1]
            , (ProgressBar) bindings[15]
            , (ConstraintLayout) bindings[18]
            , (ProgressBar) bindings[20]
            , (TextView) bindings[19]
            , (SwipeRefreshLayout) bindings[13]
            , (ImageView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried into mapping, before setRootTag records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables or observed fields exist; any nonzero
                // value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this class, so every id reports success and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 above), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
