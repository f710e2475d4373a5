/*
 * Forwards a Privacy Policy click to the view, passing along the fixed intent action string that
 * getPolicyAction returns.
 */
package com.galrera.listening.settings.privacy.presenter

import com.galrera.listening.settings.privacy.view.PrivacyView

class PrivacyPresenterImpl(
    val view: PrivacyView,
) : PrivacyPresenter {

    override fun onPrivacyPolicyClicked() {
        view.showPrivacyPolicyScreen(getPolicyAction())
    }

    override fun getPolicyAction(): String {
        return "MainActivity.UNSOLICITED_IDEAS"
    }

}
