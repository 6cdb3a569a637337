/*
 * Concrete binding for activity_verification. It maps the view tree into ten slots, casts nine of
 * them into the parent's fields and keeps slot 0 as the FrameLayout root. A single dirty bit, set
 * in the constructor and cleared in executeBindings, is its only state. No variables or observable
 * fields are bound, so a rebind changes no views.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class ActivityVerificationBindingArImpl extends ActivityVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 9 hold id-mapped views, slot 0 holds the root, giving 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_verification_background_image_view, 1);
        sViewsWithIds.put(R.id.activity_verification_scroll_view, 2);
        sViewsWithIds.put(R.id.activity_verification_number_tv, 3);
        sViewsWithIds.put(R.id.activity_verification_icon_edit_number, 4);
        sViewsWithIds.put(R.id.actvity_verification_code_edit_text, 5);
        sViewsWithIds.put(R.id.activity_verification_img_image_view, 6);
        sViewsWithIds.put(R.id.activity_verification_next_btn, 7);
        sViewsWithIds.put(R.id.activity_verification_dont_receive_code_tv, 8);
        sViewsWithIds.put(R.id.no_internet_connection_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVerificationBindingArImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityVerificationBindingArImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's alphabetical parameters, not slots. Slot 8 is the second
        // argument (activityVerificationDontReceiveCodeTv), slot 3 is the sixth
        // (activityVerificationNumberTv), and slot 9, the last, becomes
        // noInternetConnectionLayout.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ScrollView) bindings[2]
                , (android.widget.EditText) bindings[5]
                , (android.view.View) bindings[9]
        );
        // Throws ClassCastException unless the top view of this layout is a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules a rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces whatever flags were set; 0x1 is the only bit in use.
            mDirtyFlags = 0x1L;
        }
        // Requests an executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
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
        // Nothing is observed, since the constructor passes 0 as the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
