/*
 * For fourteen layouts, checks three things. First, DataBindingUtil inflates each one to exactly
 * its expected binding class. Second, after executePendingBindings every public view or nested
 * binding field is filled. Third, DataBinderMapperImpl maps the layout's root tag back to its id.
 * boundFields gathers those fields by reflection over the binding's class chain. Two bindings are
 * then inflated on their own to check which view ids their named fields hold.
 */
package com.tp.inappbilling

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import app.binding2.ButtonPanelLayoutBinding
import app.binding2.DetailPanelBindingImpl
import app.binding2.FrameCardBinding
import app.binding2.FreeTrialBinding
import app.binding2.FreeTrialBindingImpl
import app.binding2.HomeScreenLayoutBinding
import app.binding2.IapContentBindingImpl
import app.binding2.ImageTextPairLayoutBinding
import app.binding2.ListItemBindingImpl
import app.binding2.PricePanelIapBinding
import app.binding2.ProfileHeaderBinding
import app.binding2.ProfileHeaderBindingImpl
import app.binding2.SettingsRowBindingImpl
import app.binding2.SubscriptionBindingImpl
import app.binding2.TextQuadLinearBinding
import app.binding2.TextTripleLayoutBinding
import com.welmevan.funny.collections.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.Layout

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    /**
     * Maps each layout id to its binding class. assertEquals compares classes exactly, so an entry
     * naming a non-Impl binding class requires the inflated object to be that class itself, not a
     * subclass.
     */
    private val layouts = mapOf(
        Layout.ACTIVITY_IAP to SubscriptionBindingImpl::class.java,
        Layout.ACTIVITY_IAP_HOME_TRY_FREE to FreeTrialBindingImpl::class.java,
        Layout.ACTIVITY_IAP_INFO to FrameCardBinding::class.java,
        Layout.ACTIVITY_IAP_TRY_PREMIUM_FREE to PricePanelIapBinding::class.java,
        Layout.ALERT_SALEOFF to ButtonPanelLayoutBinding::class.java,
        Layout.DIALOG_CONFIRM_CANCEL_IAP to TextQuadLinearBinding::class.java,
        Layout.DIALOG_CONFIRM_IAP to TextTripleLayoutBinding::class.java,
        Layout.ITEM_VIEW_AB_TEST to ImageTextPairLayoutBinding::class.java,
        Layout.LAYOUT_AB_IAP_TEST to HomeScreenLayoutBinding::class.java,
        Layout.LAYOUT_HOME_FREE_TRIAL to DetailPanelBindingImpl::class.java,
        Layout.LAYOUT_IAP_CONTENT_VIP to ListItemBindingImpl::class.java,
        Layout.LAYOUT_MAIN_IAP to ProfileHeaderBindingImpl::class.java,
        Layout.LAYOUT_NOTIFY_SALE_OFF to SettingsRowBindingImpl::class.java,
        Layout.LAYOUT_TRY_FREE_IAP to IapContentBindingImpl::class.java,
    )

    /** Every public view and included binding of a binding class, up to ViewDataBinding. */
    private fun boundFields(binding: ViewDataBinding): Map<String, Any?> {
        val values = mutableMapOf<String, Any?>()
        // Starts at the runtime class and climbs through superclasses, so it collects fields of
        // both a generated class and its parent. It stops before ViewDataBinding's own fields.
        var type: Class<*> = binding.javaClass
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                // Keeps only public fields typed as a View or a nested ViewDataBinding. The key is
                // prefixed with the declaring class's simple name, so a same-named field in both a
                // class and its parent appears twice.
                if (java.lang.reflect.Modifier.isPublic(field.modifiers) &&
                    (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type))) {
                    values[type.simpleName + "." + field.name] = field.get(binding)
                }
            }
            type = type.superclass
        }
        return values
    }

    @Test
    fun eachLayoutInflatesThroughDataBindingUtilToItsBindingWithItsViews() {
        // Wrapping the application in AppTheme lets layouts that use theme attributes inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for ((layoutId, bindingClass) in layouts) {
            // A null parent with attachToParent false returns the binding of a root view that is
            // not attached to anything.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            val name = context.resources.getResourceEntryName(layoutId)
            assertNotNull(name, binding)
            assertEquals(name, bindingClass, binding.javaClass)
            // Runs the pending binding expressions before the fields are read.
            binding.executePendingBindings()
            for ((field, value) in boundFields(binding)) assertNotNull("$name: $field", value)
            // The root tag leads back to the layout, as DataBindingUtil.bind(view) looks it up.
            assertEquals(name, layoutId, DataBinderMapperImpl().getLayoutId("layout/${name}_0"))
        }
        // text set through these fields lands in the views of their ids
        val trial = DataBindingUtil.inflate<FreeTrialBinding>(inflater, Layout.ACTIVITY_IAP_HOME_TRY_FREE, null, false)
        // FreeTrialBinding's titleText field holds the view with id action_text, so text set
        // through titleText appears in that view.
        assertEquals(listOf(R.id.description_text, R.id.action_text), listOf(trial.descriptionText.id, trial.titleText.id))
        val header = DataBindingUtil.inflate<ProfileHeaderBinding>(inflater, Layout.LAYOUT_MAIN_IAP, null, false)
        assertEquals(R.id.footer_text, header.footerText.id)
    }
}
