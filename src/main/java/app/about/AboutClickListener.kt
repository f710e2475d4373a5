/*
 * Handles about-screen clicks by index: 0 forwards the click to the fragment's test-mode helper,
 * and any other index acts as a back press.
 */
package app.about

import android.view.View
import com.galrera.listening.about.AboutFragment
import com.galrera.listening.helper.TestModeEnabler

class AboutClickListener(val fragment: AboutFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val testModeEnabler: TestModeEnabler? = fragment.testModeEnabler
                if (testModeEnabler != null) {
                    testModeEnabler.itemClicked(view.context)
                }
            }
            else -> {
                // The click is ignored when the fragment has no activity.
                fragment.activity?.onBackPressed()
            }
        }
    }
}
