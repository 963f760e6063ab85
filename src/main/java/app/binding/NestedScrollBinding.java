/*
 * Concrete binding for the scrolling layout: mapBindings fills a six-slot array, and the private
 * constructor passes slot 0, the root, as rootLayout and slots 5, 2, 3, 1 and 4 as the container,
 * icon, scroll view, linear content and title. Unlike the sibling bindings it keeps no separate
 * root field, because the base already stores the root.
 */
package app.binding;

import android.view.View;

public class NestedScrollBinding extends NestedScrollBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.base.LayoutIds.linear_content, 1);
        sViewsWithIds.put(app.base.LayoutIds.icon_image, 2);
        sViewsWithIds.put(app.base.LayoutIds.scroll_view, 3);
        // scroll_title_text in slot 4 is the view that becomes titleText.
        sViewsWithIds.put(app.base.LayoutIds.scroll_title_text, 4);
        sViewsWithIds.put(app.base.LayoutIds.frame_container, 5);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }




    public NestedScrollBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six is the array length: the root at index 0 plus the five mapped ids, and each mapped
        // index must stay below it.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NestedScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The root is reached through the base field here, so its tag is cleared via rootLayout
        // before setRootTag ties the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }
}
