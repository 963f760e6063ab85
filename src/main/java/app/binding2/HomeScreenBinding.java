package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding included in the subscription screen as its A/B test panel. No caller reads
 * a view of it.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {

    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
