/*
 * Concrete binding for the grades detail layout: one pass over the inflated tree fills fourteen
 * slots, thirteen by id plus the root, which are cast and passed to the parent class. The layout
 * binds no variables or expressions, so after construction only a dirty flag changes:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it without writing to
 * any view.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityGradesDetailBindingImpl extends ActivityGradesDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 13 hold id-mapped views, slot 0 holds the root, giving 14 entries.
        sViewsWithIds = new SparseIntArray();
        // The private constructor depends on these exact slot numbers, so renumbering one means
        // updating its bindings index there too.
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_grades_detail_toolbar_container, 2);
        sViewsWithIds.put(R.id.activity_grades_detail_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_grades_detail_title, 4);
        sViewsWithIds.put(R.id.activity_grades_colors_information_icon, 5);
        sViewsWithIds.put(R.id.alert_message_container, 6);
        sViewsWithIds.put(R.id.alert_icon, 7);
        sViewsWithIds.put(R.id.alert_message, 8);
        sViewsWithIds.put(R.id.activity_grades_detail_filter_container, 9);
        sViewsWithIds.put(R.id.filter_title, 10);
        sViewsWithIds.put(R.id.filter_student_grades_switch, 11);
        sViewsWithIds.put(R.id.activity_grades_detail_grades_recycler, 12);
        sViewsWithIds.put(R.id.activity_grades_detail_no_students_container, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGradesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityGradesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so the indices jump about: the information
        // icon comes first from slot 5, and the switch comes from slot 11. A widget of another
        // type under one of these ids makes its cast throw while the binding is built.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Switch) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set all bits, narrowing the flag to 1 and scheduling
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked because the flag may be changed on one thread and read on another, and plain
            // long writes are not atomic in Java.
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
        // No variables exist for this layout, so the value is dropped and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
