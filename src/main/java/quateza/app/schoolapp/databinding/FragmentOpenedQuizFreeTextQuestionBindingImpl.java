/*
 * Builds the concrete binding for the free-text quiz question layout. mapBindings walks the
 * inflated root into a fourteen-slot array, and the private constructor casts every slot,
 * including the root in slot 0, into the base class fields. After that, mDirtyFlags is the only
 * state. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. All three hold the object's lock, and no variables or observable
 * fields exist.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentOpenedQuizFreeTextQuestionBindingImpl extends FragmentOpenedQuizFreeTextQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are mapped, so sIncludes stays null.
        sIncludes = null;
        // Slots 1 to 13 hold id-mapped views, slot 0 holds the root, giving 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_quiz_question_points, 1);
        sViewsWithIds.put(R.id.fragment_quiz_question_title, 2);
        sViewsWithIds.put(R.id.fragment_quiz_question_image_card_view, 3);
        sViewsWithIds.put(R.id.fragment_quiz_question_image_view_photo, 4);
        sViewsWithIds.put(R.id.fragment_quiz_image_progress_bar_loading, 5);
        sViewsWithIds.put(R.id.fragment_quiz_question_error_image, 6);
        sViewsWithIds.put(R.id.fragment_quiz_question_zoom_image, 7);
        sViewsWithIds.put(R.id.fragment_quiz_question_container_edit_text, 8);
        sViewsWithIds.put(R.id.fragment_quiz_question_answer_edit_text, 9);
        sViewsWithIds.put(R.id.fragment_quiz_question_attachment_container, 10);
        sViewsWithIds.put(R.id.fragment_quiz_question_attachment_progress_icon, 11);
        sViewsWithIds.put(R.id.fragment_quiz_question_attachment_uploaded_icon, 12);
        sViewsWithIds.put(R.id.fragment_quiz_question_attachment_close_icon, 13);
    }

    public FragmentOpenedQuizFreeTextQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must equal the highest slot plus one, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * mDirtyFlags starts as all ones once super returns. The invalidateAll call below resets it to
     * 0x1 before construction ends.
     */
    private FragmentOpenedQuizFreeTextQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order. For example, slot
        // 5 (the image loading bar) comes first and slot 0 (the root NestedScrollView) last, which
        // is why no separate root field exists here.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        // Clears the tag on the root, reached through the nested field, and setRootTag then
        // attaches this binding to it.
        this.nested.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. 0x1 is the only flag this class sets after
            // construction.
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
        // No variable is stored; every id returns true without affecting the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags completes the pass, because no view gets a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
