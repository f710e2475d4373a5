/*
 * Serves EQ tab pages from two lists filled by addFragment, where call order sets each page's
 * position and title. Only the current page is resumed; the others stay no further than started.
 */
package com.galrera.listening.equalizer2.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager Adapter to show the data of ViewPager for the EQ tabs
 */
class EqTabFragmentPagerAdapter (fm: FragmentManager)
    : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
    private val fragmentTitleList: ArrayList<String> = ArrayList<String>()
    /**
     * Position must be below getCount, which counts fragments only.
     */
    override fun getItem(position: Int): Fragment = fragmentList[position]
    override fun getCount(): Int = fragmentList.size

    fun addFragment(fragment: Fragment?, title: String) {
        fragment?.let { fragmentList.add(it) }
        fragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence? = fragmentTitleList[position]
}
