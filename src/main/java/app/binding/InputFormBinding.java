/*
 * Binds an input form layout made of a RelativeLayout root plus seven views mapped by id, which
 * the constructor hands to EditTextBinding. There are no variables, so executeBindings only clears
 * the dirty flags. The class mostly tracks whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputFormBinding extends EditTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids fill slots 1 to 7 and the root takes slot 0, matching the 8 slots passed to
        // mapBindings.
        viewIdMap.put(LayoutIds.input_form_container, 1);
        viewIdMap.put(LayoutIds.input_form_icon, 2);
        viewIdMap.put(LayoutIds.input_form_title, 3);
        viewIdMap.put(LayoutIds.input_form_edit, 4);
        viewIdMap.put(LayoutIds.input_form_layout, 5);
        viewIdMap.put(LayoutIds.input_form_field, 6);
        viewIdMap.put(LayoutIds.input_form_label, 7);
    }

    /**
     * The root view, kept so its mapping tag can be cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout rootLayout2;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public InputFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1 instead of ORing. With no selective bindings, any non-zero value just
            // means a full pass is due.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int state) {
        // No fields are observed, since the base constructor receives a local field count of 0.
        return false;
    }

    private InputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindObjects) {
        // Casts follow EditTextBinding's parameter order, not slot order: icon (2), label (7),
        // edit (4), field (6), layout (5), container (1), title (3). Reordering either side
        // without the other assigns views to the wrong fields or throws ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindObjects[2]
                , (TextView) bindObjects[7]
                , (AppCompatEditText) bindObjects[4]
                , (TextInputEditText) bindObjects[6]
                , (TextInputLayout) bindObjects[5]
                , (ConstraintLayout) bindObjects[1]
                , (TextView) bindObjects[3]
        );
        this.rootLayout2 = (RelativeLayout) bindObjects[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // invalidateAll() sets dirtyFlags to 1, so construction always ends with work pending.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
