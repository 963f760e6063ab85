package com.welmevan.funny.collections.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import collection.CollectionFragment
import home.HomeFragment
import profile.ProfileFragment
import search.SearchFragment

/**
 * Feeds ViewPager2 four fragment pages: home at 0, collection at 1, search at 2 and profile at 3.
 */
class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    companion object {

    }

    val firstPosition: Int
        get() = 0
    val secondPosition: Int
        get() = 1
    val thirdPosition: Int
        get() = 2
    val fourthPosition: Int
        get() = 3

    /**
     * Every call builds a new fragment, and any position the branches don't match falls back to
     * HomeFragment, including negative ones or those above 3.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == thirdPosition) {
            return SearchFragment()
        } else if (position == fourthPosition) {
            return ProfileFragment()
        } else if(position == secondPosition) {
            return CollectionFragment()
        } else {
            HomeFragment()
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * This count must stay in step with the positions handled in createFragment.
     */
    override fun getItemCount(): Int {
        return 4
    }

}
