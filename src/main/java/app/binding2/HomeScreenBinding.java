package app.binding2;

import android.view.View;

import app.binding.NoVariableBinding;

/**
 * Base of the binding included in the subscription screen as its A/B test panel. No caller reads
 * a view of it.
 */
public abstract class HomeScreenBinding extends NoVariableBinding {

    protected HomeScreenBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}
