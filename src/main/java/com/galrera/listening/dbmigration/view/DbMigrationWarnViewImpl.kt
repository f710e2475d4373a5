package com.galrera.listening.dbmigration.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.galrera.listening.R
import com.galrera.listening.analytics.AnalyticsConsentActivity
import com.galrera.listening.dbmigration.presenter.DbMigrationWarnPresenter
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.mainscreen.PermissionRequestActivity

/**
 * Takes an AttributeSet so it can be inflated from the layout and found by id in the activity.
 */
class DbMigrationWarnViewImpl constructor(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs),
    DbMigrationWarnView {
    /**
     * These stay null until the activity sets them; calls made earlier do nothing.
     */
    private var presenter: DbMigrationWarnPresenter? = null
    private var activity: AppCompatActivity? = null
    private var sharedPreferences: SharedPreferences? = null

    /*
    * UI Actions are always delegated to presenter*/
    private val dialogListener = object : DeviceDialogHelper.DialogActionListener {
        // Both dialogs share this listener and ignore the action, so only the pressed button
        // decides: quit closes the activity.
        override fun onNegativeButtonClick(action: DialogAction) {
            presenter?.finish()
        }

        override fun onPositiveButtonClick(action: DialogAction) {
            presenter?.navigateToMainScreen()
        }
    }

    override fun setPresenter(presenter: DbMigrationWarnPresenter) {
        this.presenter = presenter
    }

    /*
    * view.setActivity(activity)  is called from Activity when it is being created
    */
    override fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
        /* Fetching shared preferences*/
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /*
    * Shows database upgrade dialog to user for confirmation
    * user can quit db migration process if needed by negative button click
    * */
    override fun showDbUpgradeDialog(existingPresetFileVersion: String, newPresetDbVersion: String) {
        // Title, description, positive and negative button texts
        val dialogStringArray = Array(4) { "" }
        dialogStringArray[0] =  context.getString(R.string.prompt_header_db_migration)
        // The placeholders are filled with the existing version first, then the new one.
        dialogStringArray[1] = String.format(context.getString(R.string.prompt_desc_db_migration_upgrade), existingPresetFileVersion, newPresetDbVersion)
        dialogStringArray[2] = context.getString(R.string.action_continue_db_migration)
        dialogStringArray[3] = context.getString(R.string.action_quite_db_migration)

        DeviceDialogHelper.showAlertDialog(context, dialogStringArray, DialogAction.UPDATE_WARNING, dialogListener, false)
    }

    /*
    * Shows database downgrade dialog to user for confirmation
    * user can quit db migration process if needed by negative button click
    * */
    override fun showDbDowngradeDialog(existingPresetFileVersion: String, newPresetDbVersion: String) {
        // Title, description, positive and negative button texts
        val dialogStringArray = Array(4) { "" }
        dialogStringArray[0] =  context.getString(R.string.prompt_header_db_migration)
        dialogStringArray[1] = String.format(context.getString(R.string.prompt_desc_db_migration_downgrade), existingPresetFileVersion, newPresetDbVersion)
        dialogStringArray[2] = context.getString(R.string.action_continue_db_migration)
        dialogStringArray[3] = context.getString(R.string.action_quite_db_migration)

        DeviceDialogHelper.showAlertDialog(context, dialogStringArray, DialogAction.UPDATE_WARNING, dialogListener, false)
    }

    override fun navigateToMainScreen() {
        /* No previous_app_version in shared preferences means a fresh install:
        * navigate to the analytics consent screen, else to the permission request screen
        * */

        val previousAppVersion = sharedPreferences?.getString("previous_app_version", null)
        // If setActivity never ran, the preferences are null and this branch runs as for a fresh
        // install.
        if(previousAppVersion == null) {
            val intent = Intent(activity, AnalyticsConsentActivity::class.java)
            activity?.startActivity(intent)
            // Finishing drops the warning screen so Back does not return to it.
            activity?.finish()
        }
        else {
            val intent = Intent(activity, PermissionRequestActivity::class.java)
            activity?.startActivity(intent)
            // Calls this view's finish, which finishes the same activity.
            finish()
        }
    }

    override fun finish() {
        activity?.finish()
    }
}
