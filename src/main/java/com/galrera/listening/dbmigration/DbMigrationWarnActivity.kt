/*
 * Builds the migration warning screen: inflates the layout, wires its view to a new model and
 * presenter, then has the presenter decide whether to warn or move on.
 */
package com.galrera.listening.dbmigration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrera.listening.R
import com.galrera.listening.dbmigration.model.DbMigrationWarnModelImpl
import com.galrera.listening.dbmigration.presenter.DbMigrationWarnPresenterImpl
import com.galrera.listening.dbmigration.view.DbMigrationWarnViewImpl

class DbMigrationWarnActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.db_migartion_view)
        val view: DbMigrationWarnViewImpl = findViewById(R.id.dbMigrationContainer)
        val model = DbMigrationWarnModelImpl()
        val presenter = DbMigrationWarnPresenterImpl(view , model)

        // Presenter and activity must be set before the check, since the dialogs and navigation go
        // through them.
        view.setPresenter(presenter)
        view.setActivity(this)

        presenter.checkDbMigrationType()
    }
}
