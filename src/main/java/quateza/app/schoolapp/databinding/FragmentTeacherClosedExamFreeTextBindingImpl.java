/*
 * Maps fifteen views of one layout, plus a NestedScrollView root, into the parent binding's final
 * fields. The public constructor runs mapBindings with a sixteen-slot array. The private
 * constructor casts each slot in the parent's parameter order, tags the root and marks the binding
 * dirty. Nothing is bound to data, so setVariable, onFieldChange and executeBindings do no work
 * beyond keeping the single dirty bit.
 */
package quateza.app.schoolapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

public class FragmentTeacherClosedExamFreeTextBindingImpl extends FragmentTeacherClosedExamFreeTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so every view is resolved through the id table that
        // follows.
        sIncludes = null;
        // Slot numbers 1 to 15 are each used once, and slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_quiz_question_title, 1);
        sViewsWithIds.put(R.id.fragment_quiz_question_image_card_view, 2);
        sViewsWithIds.put(R.id.fragment_quiz_question_image_view_photo, 3);
        sViewsWithIds.put(R.id.fragment_quiz_image_progress_bar_loading, 4);
        sViewsWithIds.put(R.id.fragment_quiz_question_error_image, 5);
        sViewsWithIds.put(R.id.fragment_quiz_question_zoom_image, 6);
        sViewsWithIds.put(R.id.fragment_quiz_question_answer_text, 7);
        sViewsWithIds.put(R.id.fragment_quiz_question_attachment_progress_icon, 8);
        sViewsWithIds.put(R.id.fragment_quiz_question_attachment_uploaded_icon, 9);
        sViewsWithIds.put(R.id.edit_teacher_comment_icn, 10);
        sViewsWithIds.put(R.id.delete_teacher_comment_icn, 11);
        sViewsWithIds.put(R.id.teacher_comment_content_text_view, 12);
        sViewsWithIds.put(R.id.add_teacher_comment_layout, 13);
        sViewsWithIds.put(R.id.teacher_comment_edit_text, 14);
        sViewsWithIds.put(R.id.send_icon, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTeacherClosedExamFreeTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 16 is one more than the highest slot, 15, so every index that mapBindings
        // writes fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentTeacherClosedExamFreeTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so the slot numbers look
        // shuffled: addTeacherCommentLayout takes slot 13, then the delete and edit icons take 11
        // and 10. Each cast throws a ClassCastException if the layout places another view type
        // under that id.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.EditText) bindings[14]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones field initializer with the value 1 and requests a rebind.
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
        synchronized (this) {
            // Any nonzero value counts as pending, and only bit 0 is ever set here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id but stores nothing, because this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change reported here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire rebind. The views keep whatever values other code sets
        // on them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
