/*
 * Runs the two-page welcome flow by tracking the page index and telling the view what to show. Get
 * Started swaps in the page layout and advances from -1 to page 0. Next then advances to page 1
 * and labels its button Done, and on page 1 it leaves for the main screen. Skip also leaves,
 * recording a different tutorial-view value than Get Started. Destroying the activity calls the
 * model's onExit.
 */
package com.galrera.listening.welcome.presenter

import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.analytics.TutorialView
import com.galrera.listening.welcome.model.WelcomeModel
import com.galrera.listening.welcome.view.WelcomeView

class WelcomePresenterImpl(
    private val welcomeView: WelcomeView,
    private val welcomeModel: WelcomeModel
) : WelcomePresenter {

    // Current welcome page index; -1 until the first page is shown.
    private var index: Int = -1

    override fun inflateView() {
        welcomeView.inflateView()
    }

    override fun nextClicked() {
        // Page 1 is the last page, so Next there navigates away instead of advancing.
        if (index == 1) {
            welcomeView.navigateToMainScreen()
        } else {
            setIndex(index + 1)
            welcomeView.loadUI(getIndex())
            if (index == 1) {
                welcomeView.setupDoneButton()
            }
        }
    }

    override fun skipClicked() {
        AnalyticsHelper.setInitialTutorialViewValue(TutorialView.YES)
        welcomeView.navigateToMainScreen()
    }

    override fun getStartedClicked() {
        welcomeView.setupWelcomePage()
        AnalyticsHelper.setInitialTutorialViewValue(TutorialView.NO)
        setIndex(index + 1)
        welcomeView.loadUI(getIndex())
        if (index == 1) {
            welcomeView.setupDoneButton()
        }
    }

    override fun getIndex(): Int {
        return index
    }

    override fun setIndex(index: Int) {
        this.index = index
    }

    override fun onDestroy() {
        welcomeModel.onExit()
    }
}
