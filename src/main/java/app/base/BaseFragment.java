/*
 * Abstract type that merges the injector interfaces of many fragments and dialogs with Hilt's
 * fragment component and its view-model factory entry point. One implementation of this type can
 * therefore inject every screen listed. It declares no members, so every method it must supply
 * comes from the interfaces it extends.
 */
package app.base;

import account.AccountFragmentInjector;
import category.CategoryDetailFragmentInjector;
import collection.CollectionDetailFragmentInjector;
import com.welmevan.funny.collections.ui.detail.DetailFragmentComponent;
import app.mylist.FragmentInjector;
import content.ContentFragmentInjector;
import dialog.DialogFragmentInjector;
import dialog.DialogInjector;
import dialog.NotifyDialogInjector;
import dialog.PermissionDialogInjector;
import home.HomeFragmentInjector;
import listing.ListFragmentInjector;
import permission.PermissionComponent;
import permission.PermissionFragmentInjector;
import profile.ProfileFragmentInjector;
import request.RingRequestFragmentInjector;
import ringtone.RingtoneFragmentInjector;
import search.ComponentCallback;
import search.ViewInjector;
import welcome.WelcomeFragmentInjector;

/**
 * All listed interfaces are merged here. If two of them declare a method with the same signature
 * but incompatible return types, this type will not compile, so a new inject method must keep a
 * signature that is unique among them.
 */
public abstract class BaseFragment implements
        AccountFragmentInjector,
        ListFragmentInjector,
        CategoryDetailFragmentInjector,
        DetailFragmentComponent,
        DialogFragmentInjector,
        NotifyDialogInjector,
        PermissionDialogInjector,
        DialogInjector,
        PermissionFragmentInjector,
        PermissionComponent,
        HomeFragmentInjector,
        CollectionDetailFragmentInjector,
        RingtoneFragmentInjector,
        ProfileFragmentInjector,
        FragmentInjector,
        RingRequestFragmentInjector,
        ComponentCallback,
        ViewInjector,
        ContentFragmentInjector,
        WelcomeFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
