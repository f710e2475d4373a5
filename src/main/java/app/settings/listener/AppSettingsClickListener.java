/*
 * Forwards a click on an app settings item to one handler method of the fragment's presenter,
 * chosen by the integer id given at construction. A separate listener instance is needed for each
 * action, and the clicked view itself is ignored.
 */
package app.settings.listener;

import android.view.View;

import com.galrera.listening.settings.appSettings.presenter.AppSettingsPresenter;
import com.galrera.listening.settings.appSettings.view.AppSettingsFragment;

public final class AppSettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 each select one handler; any other value, including negatives, falls through
     * to the email sign-up handler.
     */
    public final int actionId;
    /**
     * Only the fragment is stored, and its presenter is read at click time, so a presenter set or
     * replaced after this listener is built is still the one called.
     */
    public final AppSettingsFragment fragment;

    public AppSettingsClickListener(AppSettingsFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppSettingsPresenter appSettingsPresenter;
        // Every branch reads the presenter fresh and returns without doing anything when it is
        // null, so a click arriving before the presenter is set, or after it is cleared, is
        // dropped without error.
        switch (this.actionId) {
            case 0:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onAboutTheAppClicked();
                    return;
                }
                return;
            case 1:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onAnonymousAnalyticsClicked();
                    return;
                }
                return;
            case 2:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onAppUserGuideClicked();
                    return;
                }
                return;
            case 3:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onSendFeedbackClicked();
                    return;
                }
                return;
            case 4:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onRateOurAppClicked();
                    return;
                }
                return;
            case 5:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onPrivacyPolicyClicked();
                    return;
                }
                return;
            case 6:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onEulaClicked();
                    return;
                }
                return;
            case 7:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onAttributionClicked();
                    return;
                }
                return;
            // Catches every id outside 0 to 7; for example, both 8 and 42 end up calling
            // onSignupForEmailClicked.
            default:
                appSettingsPresenter = this.fragment.presenter;
                if (appSettingsPresenter != null) {
                    appSettingsPresenter.onSignupForEmailClicked();
                    return;
                }
                return;
        }
    }
}
