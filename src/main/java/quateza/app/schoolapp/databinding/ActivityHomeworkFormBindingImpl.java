/*
 * Connects the homework form layout's views to the fields that ActivityHomeworkFormBinding
 * declares; the layout binds no variables or expressions. The static table gives each of 30 view
 * ids a slot, and mapBindings fills a 31-element array from the view tree. The private constructor
 * casts those slots into the base constructor's parameters and keeps slot 0 as the root.
 * Pending-rebind state lives in one long flag guarded by the object's lock: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

public class ActivityHomeworkFormBindingImpl extends ActivityHomeworkFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included through this binding, so no include table is built.
        sIncludes = null;

        // Slots 1 to 30 follow the id order here; slot 0 is left for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.constraintLayout_container, 2);
        sViewsWithIds.put(R.id.activity_add_homework_back_button, 3);
        sViewsWithIds.put(R.id.activity_add_homework_toolbar_text_view, 4);
        sViewsWithIds.put(R.id.homework_subject_nested_scroll_view, 5);
        sViewsWithIds.put(R.id.title_text_view, 6);
        sViewsWithIds.put(R.id.homework_title_edit_text, 7);
        sViewsWithIds.put(R.id.homework_description_text_view, 8);
        sViewsWithIds.put(R.id.homeworkDescriptionScrollView, 9);
        sViewsWithIds.put(R.id.homework_description_edit_text_container, 10);
        sViewsWithIds.put(R.id.homework_description_edit_text, 11);
        sViewsWithIds.put(R.id.online_submission_switch_layout, 12);
        sViewsWithIds.put(R.id.enable_online_submission_text_view, 13);
        sViewsWithIds.put(R.id.enable_online_submission_switch, 14);
        sViewsWithIds.put(R.id.grade_text_view, 15);
        sViewsWithIds.put(R.id.homework_grade_edit_text, 16);
        sViewsWithIds.put(R.id.classrooms_text_view, 17);
        sViewsWithIds.put(R.id.classrooms_recyclerview_files, 18);
        sViewsWithIds.put(R.id.available_from_container, 19);
        sViewsWithIds.put(R.id.availability_text_view, 20);
        sViewsWithIds.put(R.id.available_from_title_text_view, 21);
        sViewsWithIds.put(R.id.available_from_time_text_view, 22);
        sViewsWithIds.put(R.id.available_from_date_text_view, 23);
        sViewsWithIds.put(R.id.add_homework_availability_due_date, 24);
        sViewsWithIds.put(R.id.availability_due_date_title_text_view, 25);
        sViewsWithIds.put(R.id.availability_due_time_text_view, 26);
        sViewsWithIds.put(R.id.availability_due_date_text_view, 27);
        sViewsWithIds.put(R.id.homework_uploading_file_container, 28);
        sViewsWithIds.put(R.id.homework_attachment_recycler_view, 29);
        sViewsWithIds.put(R.id.add_homework_submit_button, 30);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityHomeworkFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root slot plus the 30 mapped ids. An id that is in the table but absent from
        // the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityHomeworkFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor, which is alphabetical by field name, so slot
        // numbers jump around: the back button at slot 3 comes first and the title text view at
        // slot 6 comes last. For example, slot 30 (the submit button id) is cast to Button as the
        // fourth argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[24]
            , (Button) bindings[30]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (RecyclerView) bindings[18]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[2]
            , (Switch) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (RecyclerView) bindings[29]
            , (EditText) bindings[11]
            , (RelativeLayout) bindings[10]
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[8]
            , (EditText) bindings[16]
            , (NestedScrollView) bindings[5]
            , (EditText) bindings[7]
            , (ConstraintLayout) bindings[28]
            , (View) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag the root carried into mapping; setRootTag then attaches this binding to
        // the root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces an initial binding pass to be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing else is tracked, so a single bit is enough; any nonzero value means a
                // pass is pending.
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
        // With no variables declared, every id reports success and no state changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing has to be pushed into the views, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
