/*
 * Wraps the confirm dialog. A static table maps five view ids to slots 1 to 5, and the public
 * constructor has the data-binding library fill a six-slot array. The private constructor passes
 * those five views to TextTripleBinding in slot order and keeps the root here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import res.Id;

/**
 * Binds the dialog_confirm_iap layout. It has no variables, so executeBindings only clears the flag.
 */
public class TextTripleLayoutBinding extends TextTripleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot order fixes which view becomes which field: slot 1 becomes subtitleText and
        // slot 5 becomes btnNo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.subtitle_text, 1);
        sViewsWithIds.put(Id.value_text, 2);
        sViewsWithIds.put(Id.caption_text, 3);
        sViewsWithIds.put(Id.description_text, 4);
        sViewsWithIds.put(Id.btn_no, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public TextTripleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextTripleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, found by the description id, becomes the parent's description2 field.
        super(bindingComponent, root
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]);
        // The root is read after the super call, since no statement may come before that call.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
