/*
 * One click listener serves two feedback buttons: whichButton 0 calls onReportProblemClicked, and
 * any other value calls onGeneralFeedbackClicked on the fragment's presenter.
 */
package feedback

import android.view.View
import com.galrera.listening.settings.feedback.view.FeedbackFragment

class FeedbackClickListener(private val feedbackFragment: FeedbackFragment, private val whichButton: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (whichButton == 0) {
            feedbackFragment.presenter.onReportProblemClicked()
        } else {
            feedbackFragment.presenter.onGeneralFeedbackClicked()
        }
    }
}
