package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen: the tab pager, the bottom navigation, the two frames that pushed
 * screens open in, the coordinator around them and the included ads layout.
 */
public abstract class MainBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final RelativeBaseBinding2 adsLayout;
    @NonNull
    public final FrameLayout frame1;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ViewPager2 viewPager;

    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNavigation
        , FrameLayout frame2
        , RelativeBaseBinding2 adsLayout
        , FrameLayout frame1
        , CoordinatorLayout coordinator
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.frame2 = frame2;
        this.adsLayout = adsLayout;
        this.frame1 = frame1;
        this.coordinator = coordinator;
        this.viewPager = viewPager;
    }

}
