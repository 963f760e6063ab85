/*
 * Wires the catalogue fragments into Hilt by hand. onAttach gets the component from this
 * fragment's FragmentComponentManager, casts it to app.base.BaseFragment and picks the inject
 * overload by the fragment's runtime class before the base class attaches. Every ViewModel lookup
 * goes through Hilt's factory.
 */
package app.mylist

import account.InfoAccountFragment
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics2.EventTracker
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel
import app.welcome.WelcomeFragment
import collection.CollectionFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import home.HomeFragment
import policy.PolicyFragment
import profile.ProfileFragment
import telrilin.RequestRingFragment
import ui.category.detail.CategoryDetailFragment
import ui.collectiondetail.CollectionDetailFragment

/**
 * Hilt base of the catalogue fragments: injects the fragment once from the fragment component of
 * its host activity (the same steps as HiltDetailFragment), and gives ViewModels from the Hilt
 * factory. Fragments with no inject method in the component keep only that factory.
 */
abstract class HiltBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>(),
    GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Set before the inject call, so a later onAttach on the same instance skips injection.
     */
    private var injected = false

    val eventTracker: EventTracker get() = eventTrackingManager

    /**
     * requireContext throws IllegalStateException while the fragment is not attached.
     */
    val fragmentContext: Context get() = requireContext()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the component does not implement that type.
            val component = generatedComponent() as app.base.BaseFragment
            // The first matching branch wins, and a fragment class not listed here gets no field
            // injection and no error.
            when (this) {
                is HomeFragment -> component.inject(this)
                is ProfileFragment -> component.inject(this)
                is MyListFragment -> component.inject(this)
                is InfoAccountFragment -> component.inject(this)
                is CollectionDetailFragment -> component.inject(this)
                is CategoryDetailFragment -> component.inject3(this)
                is RequestRingFragment -> component.inject5(this)
                is WelcomeFragment -> component.inject2(this)
                is CollectionFragment -> component.inject3(this)
                is PolicyFragment -> component.inject2(this)
            }
        }
        // Called after injection so the fields are already set when the base onAttach runs.
        super.onAttach(context)
    }

    /**
     * Hilt's factory builds the ViewModels it knows and hands the rest to the default factory it
     * wraps.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
