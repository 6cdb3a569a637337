/*
 * Binds the settings screen layout: a static table gives each of 15 view ids a slot in an array
 * that mapBindings fills from the inflated tree, with the root ScrollView in slot 0. The
 * constructor hands those slots to the base class as typed view references. No variables or
 * observable fields are bound, so the only state is mDirtyFlags: invalidateAll marks it dirty and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether a pass is
 * still due.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are mapped, so mapBindings builds no nested bindings.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots start at 1 because
        // slot 0 is the root, so the highest slot, 15, sets the array size of 16 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.children_recycler_view, 1);
        sViewsWithIds.put(R.id.fragment_settings_header_profile_tv, 2);
        sViewsWithIds.put(R.id.fragment_settings_student_name_tv, 3);
        sViewsWithIds.put(R.id.fragment_settings_student_phone_tv, 4);
        sViewsWithIds.put(R.id.fragment_settings_school_name_tv, 5);
        sViewsWithIds.put(R.id.text_view2, 6);
        sViewsWithIds.put(R.id.fragment_settings_library_tv, 7);
        sViewsWithIds.put(R.id.fragment_settings_change_language_tv, 8);
        sViewsWithIds.put(R.id.fragment_settings_change_password_tv, 9);
        sViewsWithIds.put(R.id.fragment_settings_logout_tv, 10);
        sViewsWithIds.put(R.id.fragment_settings_header_about_tv, 11);
        sViewsWithIds.put(R.id.fragment_settings_privacy_policy_tv, 12);
        sViewsWithIds.put(R.id.text_view4, 13);
        sViewsWithIds.put(R.id.fragment_settings_version_name_text, 14);
        sViewsWithIds.put(R.id.fragment_settings_skoolix_logo, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an Object[16] with the root at index 0
        // and each id-mapped view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so nothing observable is tracked. Each cast picks a slot
        // from the table above; for example, bindings[8] is the view with id
        // fragment_settings_change_language_tv. The argument order follows the base constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag the root carried from inflation, then setRootTag stores this binding on
        // root so later lookups of that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first scheduled rebind pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings does no per-flag work and only resets
            // the value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the all-ones start value, means a pass is still owed;
            // the read takes the same lock as executeBindings.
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
        // With zero local fields nothing is observed, so this always returns false and never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view values are written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
