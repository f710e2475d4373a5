/*
 * Fragment showing a two-tab pager of the library screen and the sound machine screen. Attaching
 * to a host that is not a MainCommunicator throws. Once the view exists, it creates both fragments
 * and registers them with their titles in a PlayerTabFragmentStateAdapter. It sets that adapter on
 * the ViewPager2 and attaches a TabLayoutMediator that labels each tab with the adapter's title
 * for that position.
 */
package com.galrera.listening.musiclibrary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galrera.listening.R
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.soundmachine.view.SMViewFragment

class PlayerBaseView : Fragment() {

    private lateinit var musicTabs: TabLayout
    private lateinit var playerViewPager: ViewPager2
    private lateinit var libraryView: Fragment
    private lateinit var smView: SMViewFragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails immediately rather than running without the host interface.
        if (context !is MainCommunicator) {
            throw RuntimeException("$context must implement MainCommunicator interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.player_base_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        musicTabs = view.findViewById(R.id.tab)
        playerViewPager = view.findViewById(R.id.viewPager)


        // New fragment instances are created every time the view is created.
        libraryView = HomeFragment.newInstance()
        smView = SMViewFragment()

        // Add order fixes the tabs: position 0 is the library and position 1 is the sound machine.
        val playerTabFragmentStateAdapter = PlayerTabFragmentStateAdapter(this)
        playerTabFragmentStateAdapter.addFragment(libraryView, resources.getString(R.string.library_info_title))
        playerTabFragmentStateAdapter.addFragment(smView, resources.getString(R.string.action_sound_machine))
        playerViewPager.adapter = playerTabFragmentStateAdapter

        // Tab titles come from the adapter
        val observeTabPosition = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = playerTabFragmentStateAdapter.getTitle(position)
        }
        // Attached after the adapter is set, since TabLayoutMediator needs the pager's adapter
        // when attaching.
        val tabLayoutMediator = TabLayoutMediator(musicTabs, playerViewPager, observeTabPosition)
        tabLayoutMediator.attach()


        playerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(currentTab: Int) {
                super.onPageSelected(currentTab)
            }
        })

    }


}
