/*
 * Checks that each data-binding layout of the app inflates through DataBindingUtil to the exact
 * binding class listed for it. It also checks that the generated DataBinderMapperImpl maps the
 * layout's root tag back to its id. The layouts map holds the expected pairs. boundFields
 * collects, by reflection, the public views and included bindings of a binding so that none left
 * null goes unnoticed. The single test records a failure per layout and asserts at the end, so one
 * run lists every broken layout rather than stopping at the first.
 */
package com.welmevan.funny.collections

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ActivityDetailBinding
import app.binding.CaptionBinding
import app.binding.CardBinding
import app.binding.CardBinding2
import app.binding.CardItemBinding
import app.binding.CardTransformBinding
import app.binding.CollectionFragmentBinding
import app.binding.ConstraintItemBinding
import app.binding.DetailBinding
import app.binding.DetailBinding3
import app.binding.DialogAnswerAgeBinding
import app.binding.DialogExitAppBinding
import app.binding.DialogInviteRateAppBinding
import app.binding.DialogInviteRewardedBinding
import app.binding.DialogSetRingtoneSuccessBinding
import app.binding.FormBinding
import app.binding.FragmentInfoAccountBinding
import app.binding.FragmentIntroBinding
import app.binding.FragmentWelcomeBinding
import app.binding.FrameItemBinding
import app.binding.HeaderInfoBinding
import app.binding.HomeFragmentBinding
import app.binding.ImageHolderBinding
import app.binding.ImageTextItemBinding
import app.binding.InputFormBinding
import app.binding.ItemViewpaperDetailBinding
import app.binding.KeywordsRowBinding
import app.binding.LinearTextBinding
import app.binding.ListItemBinding
import app.binding.ListItemBinding2
import app.binding.ListScreenBinding
import app.binding.LottieBinding
import app.binding.MainBinding
import app.binding.NestedScrollBinding
import app.binding.PlayerControlsItemBinding
import app.binding.PreferenceBinding
import app.binding.ProfileHeaderBinding
import app.binding.ProfileHeaderBinding2
import app.binding.ProgressItemBinding
import app.binding.ProgressRowBinding
import app.binding.RecyclerPanelBinding
import app.binding.RelativeContainerBinding
import app.binding.RelativeItemBinding
import app.binding.SearchListBinding
import app.binding.SettingsBinding
import app.binding.SimpleBinding
import app.binding.SimpleItemBinding
import app.binding.TextItemBinding
import app.binding.TextPanelBinding
import app.binding.TextPanelBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric provides the real merged resources and the application that inflation needs.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    /**
     * Binding class names here do not follow the layout names, so each pair is written out, not
     * derived. The loop below checks only the layouts listed here, so a new data-binding layout is
     * checked only once its pair is added.
     */
    private val layouts = mapOf(
        R.layout.activity_detail to ActivityDetailBinding::class.java,
        R.layout.activity_main to MainBinding::class.java,
        R.layout.activity_splash to FrameItemBinding::class.java,
        R.layout.ad_row_item to ImageHolderBinding::class.java,
        R.layout.category_row to CardTransformBinding::class.java,
        R.layout.collection_detail_fragment to ListItemBinding2::class.java,
        R.layout.collection_fragment to CollectionFragmentBinding::class.java,
        R.layout.dialog_answer_age to DialogAnswerAgeBinding::class.java,
        R.layout.dialog_base_confirm to LinearTextBinding::class.java,
        R.layout.dialog_bottom_setting_ringtone to ProfileHeaderBinding::class.java,
        R.layout.dialog_confirm_delete_account to DetailBinding3::class.java,
        R.layout.dialog_confirm_reward_interstitial to ProfileHeaderBinding2::class.java,
        R.layout.dialog_delete_ringtone to SimpleItemBinding::class.java,
        R.layout.dialog_exit_app to DialogExitAppBinding::class.java,
        R.layout.dialog_explain_permission_notify to ConstraintItemBinding::class.java,
        R.layout.dialog_feedback to PreferenceBinding::class.java,
        R.layout.dialog_feedback_v2 to InputFormBinding::class.java,
        R.layout.dialog_iap_content_vip to TextPanelBinding::class.java,
        R.layout.dialog_iap_content_vip_explain to ImageTextItemBinding::class.java,
        R.layout.dialog_invite_rate_app to DialogInviteRateAppBinding::class.java,
        R.layout.dialog_invite_rewarded to DialogInviteRewardedBinding::class.java,
        R.layout.dialog_invite_watch_ads to TextPanelBinding2::class.java,
        R.layout.dialog_loading_ad to LottieBinding::class.java,
        R.layout.dialog_permission_notify to CardBinding::class.java,
        R.layout.dialog_rating_on_store to CaptionBinding::class.java,
        R.layout.dialog_require_update to CardBinding2::class.java,
        R.layout.dialog_set_ringtone_success to DialogSetRingtoneSuccessBinding::class.java,
        R.layout.dialog_thank_you_for_feedback to RelativeItemBinding::class.java,
        R.layout.dialog_waiting_setting to ProgressItemBinding::class.java,
        R.layout.dropdown_item_line to HeaderInfoBinding::class.java,
        R.layout.fragment_detail to DetailBinding::class.java,
        R.layout.fragment_home to HomeFragmentBinding::class.java,
        R.layout.fragment_info_account to FragmentInfoAccountBinding::class.java,
        R.layout.fragment_intro to FragmentIntroBinding::class.java,
        R.layout.fragment_my_list to RecyclerPanelBinding::class.java,
        R.layout.fragment_policy to NestedScrollBinding::class.java,
        R.layout.fragment_request to FormBinding::class.java,
        R.layout.fragment_search to SearchListBinding::class.java,
        R.layout.fragment_search_result to ListScreenBinding::class.java,
        R.layout.fragment_welcome to FragmentWelcomeBinding::class.java,
        R.layout.item_collection to CardItemBinding::class.java,
        R.layout.item_collection_textview to TextItemBinding::class.java,
        R.layout.item_loading to ProgressRowBinding::class.java,
        R.layout.item_ringtone to ListItemBinding::class.java,
        R.layout.item_ringtone_test to PlayerControlsItemBinding::class.java,
        R.layout.item_viewpaper_detail to ItemViewpaperDetailBinding::class.java,
        R.layout.keywords_row to KeywordsRowBinding::class.java,
        R.layout.layout_ads to RelativeContainerBinding::class.java,
        R.layout.profile_fragment to SettingsBinding::class.java,
        R.layout.search_fragment to SimpleBinding::class.java,
    )

    /** Every public view and included binding of a binding class, up to ViewDataBinding. */
    private fun boundFields(binding: ViewDataBinding): Map<String, Any?> {
        // Keys are "SimpleClassName.field". A field hidden by a subclass's field of the same name
        // is still listed under its own declaring class.
        val values = mutableMapOf<String, Any?>()
        var type: Class<*> = binding.javaClass
        // The walk climbs from the binding's concrete class through its superclasses and stops at
        // ViewDataBinding, so ViewDataBinding's own fields are never inspected. The parameter type
        // guarantees the loop reaches ViewDataBinding.
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                // Only public fields typed as a View or as a nested binding count. Being public,
                // they can be read with field.get without setAccessible.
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
        // Wrapping the application in AppTheme lets the layouts' theme attributes resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The mapper instance is used only for the reverse lookups at the end: layout tag to id,
        // and BR id to name.
        val mapper = DataBinderMapperImpl()
        val failures = mutableListOf<String>()
        for ((layoutId, bindingClass) in layouts) {
            // The entry name, such as "activity_main", labels every assertion message and builds
            // the "layout/<name>_0" tag checked below.
            val name = context.resources.getResourceEntryName(layoutId)
            try {
                // With a null parent and attachToParent false, the layout's root is inflated on
                // its own, so no parent layout params are needed.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
                assertNotNull(name, binding)
                // Class equality is exact: a subclass or another binding class generated for the
                // same layout fails here.
                assertEquals(name, bindingClass, binding.javaClass)
                // Runs the binding expressions now rather than on the next frame, so an expression
                // that throws surfaces inside this layout's try block.
                binding.executePendingBindings()
                // A null field fails with the layout and its "Class.field" key as the message.
                for ((field, value) in boundFields(binding)) assertNotNull("$name: $field", value)
                // The root tag leads back to the layout, as DataBindingUtil.bind(view) looks it up.
                assertEquals(name, layoutId, mapper.getLayoutId("layout/${name}_0"))
            } catch (e: Throwable) {
                // Catching Throwable takes in the AssertionErrors above as well as inflation
                // exceptions. Each is recorded with its layout name, and the loop goes on.
                failures += "$name: $e"
            }
        }
        // The joined failures form the message, so a failing run prints one line per broken
        // layout.
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
        // BR id 0 is the data binding library's "_all" id, and the mapper must name it so.
        assertEquals("_all", mapper.convertBrIdToString(0))
    }
}
