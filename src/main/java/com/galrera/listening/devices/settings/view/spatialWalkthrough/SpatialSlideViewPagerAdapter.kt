/*
 * Supplies ViewPager pages by inflating one layout resource per position from the given IntArray
 * and adding it to the container. destroyItem removes that view again. The inflated view itself
 * serves as the page key, so isViewFromObject compares by equality.
 */
package com.galrera.listening.devices.settings.view.spatialWalkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class SpatialSlideViewPagerAdapter(private val context: Context?, private val layouts: IntArray) : PagerAdapter() {
  override fun instantiateItem(container: ViewGroup, position: Int): Any {

    val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Not attached on inflation, so it can be added explicitly and returned as the key.
    val view = layoutInflater.inflate(layouts[position], container, false)
    container.addView(view)

    return view
  }

  override fun getCount(): Int {
    return layouts.size
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    val v = obj as View
    container.removeView(v)
  }
}
