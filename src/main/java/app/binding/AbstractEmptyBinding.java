/*
 * Base for a binding with no named views: it only forwards the component, root and local field
 * count to ViewDataBinding, and SimpleBinding extends it.
 */
package app.binding;

import android.view.View;

public abstract class AbstractEmptyBinding extends androidx.databinding.ViewDataBinding {

    protected AbstractEmptyBinding(Object _bindingComponent, View _root,
            int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
