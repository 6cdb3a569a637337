/*
 * Binds the change-URL dialog layout to a HiddenDialogHelper held in the dialogVm variable.
 * Setting that variable marks the binding dirty, and the next executeBindings pass asks the helper
 * for its saveNewUrl listener and puts it on the save button. One long of dirty bits, guarded by
 * synchronizing on this binding, is shared by the setter, the change callback and executeBindings.
 * Bit 0x1 means the helper changed and bit 0x2 means everything must be rebound.
 */
package quateza.app.schoolapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class DialogChangeUrlBindingImpl extends DialogChangeUrlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its index in the bindings array. The root (slot 0) and the save
        // button (slot 1) have no entry here and are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.current_url_text, 2);
        sViewsWithIds.put(R.id.urlEditText, 3);
        sViewsWithIds.put(R.id.current_urls_spinner, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button saveButton;

    public DialogChangeUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the save button, and 2 to 4 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogChangeUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot
        // used for dialogVm.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding markers that mapBindings used to locate the root and the button.
        this.rootLayout.setTag(null);
        this.saveButton = (android.widget.Button) bindings[1];
        this.saveButton.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the button gets its listener on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already makes executeBindings
                // refresh everything.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted here. Any other id returns false so the caller can
        // tell it was not stored.
        if (1 == variableId) {
            setDialogVm((quateza.app.schoolapp.ui.phoneNumber.view.HiddenDialogHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVm(@Nullable quateza.app.schoolapp.ui.phoneNumber.view.HiddenDialogHelper DialogVm) {
        // Registers the helper in local field slot 0, replacing any earlier one, so its change
        // notifications arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, DialogVm);
        this.mDialogVm = DialogVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogVm((quateza.app.schoolapp.ui.phoneNumber.view.HiddenDialogHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogVm(quateza.app.schoolapp.ui.phoneNumber.view.HiddenDialogHelper DialogVm, int fieldId) {
        // fieldId 0 stands for a change of all properties, and only that marks the binding dirty.
        // Returning true lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made while bindings run sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quateza.app.schoolapp.ui.phoneNumber.view.HiddenDialogHelper dialogVm = mDialogVm;
        android.view.View.OnClickListener dialogVmSaveNewUrlComQuatezaAppSkoolixUiPhoneNumberViewHiddenDialogHelperOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no helper the listener stays null, so the button's click listener is
                // removed. Example: after setDialogVm(helper) the flags are 0x1, 0x1 & 0x3 is
                // nonzero, and helper.saveNewUrl() is called once.
                if (dialogVm != null) {
                    // read dialogVm::saveNewUrl
                    dialogVmSaveNewUrlComQuatezaAppSkoolixUiPhoneNumberViewHiddenDialogHelperOnClickListener = dialogVm.saveNewUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.saveButton.setOnClickListener(dialogVmSaveNewUrlComQuatezaAppSkoolixUiPhoneNumberViewHiddenDialogHelperOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVm
        flag 1 (0x2L): null
    flag mapping end*/
}
