/*
 * Builds the activity_event_form binding by finding its root and 23 id-mapped views in one pass,
 * then hands them to the parent constructor in that constructor's parameter order. The public
 * constructor calls mapBindings with the static table that assigns each view id a slot from 1 to
 * 23, with the root taking slot 0. The private constructor casts each slot to its field type,
 * keeps the root, tags it and calls invalidateAll. With no variables or observable fields,
 * executeBindings writes nothing to the views and only clears the dirty flag that
 * hasPendingBindings reads.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityEventFormBindingImpl extends ActivityEventFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 23 hold id-mapped views, slot 0 holds the root, giving 24 entries.
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the array index the private constructor later reads:
        // add_event_submit_button maps to 23, so bindings[23] is cast to Button and passed as the
        // eighth view argument.
        sViewsWithIds.put(R.id.no_internet_connection_layout, 1);
        sViewsWithIds.put(R.id.activity_add_new_event_toolbar_container, 2);
        sViewsWithIds.put(R.id.activity_add_new_event_back_arrow, 3);
        sViewsWithIds.put(R.id.activity_add_new_event_toolbar, 4);
        sViewsWithIds.put(R.id.event_name_edit_text, 5);
        sViewsWithIds.put(R.id.event_desc_edit_text, 6);
        sViewsWithIds.put(R.id.select_date_layout, 7);
        sViewsWithIds.put(R.id.available_date_text_view, 8);
        sViewsWithIds.put(R.id.available_time_text_view, 9);
        sViewsWithIds.put(R.id.available_time_to_text_view, 10);
        sViewsWithIds.put(R.id.repeat_spinner_layout, 11);
        sViewsWithIds.put(R.id.text_repeat, 12);
        sViewsWithIds.put(R.id.expiry_date_text_view, 13);
        sViewsWithIds.put(R.id.event_link_type_spinner, 14);
        sViewsWithIds.put(R.id.event_chosen_link_type_tv, 15);
        sViewsWithIds.put(R.id.event_link_layout, 16);
        sViewsWithIds.put(R.id.event_link_edit_text, 17);
        sViewsWithIds.put(R.id.link_paste_icon, 18);
        sViewsWithIds.put(R.id.activity_event_login_layout, 19);
        sViewsWithIds.put(R.id.activity_event_login_iv, 20);
        sViewsWithIds.put(R.id.activity_event_login_tv, 21);
        sViewsWithIds.put(R.id.activity_event_sign_out_tv, 22);
        sViewsWithIds.put(R.id.add_event_submit_button, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEventFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityEventFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots appear out of order because the arguments follow the parent's alphabetical
        // parameter list; the first, bindings[3], is the back arrow and the third, bindings[2], is
        // the toolbar container.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.Button) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[18]
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the whole layout dirty, replacing the all-ones value the field
            // starts with.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has run once.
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
        // Never triggers a rebind, since zero local fields were registered.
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
