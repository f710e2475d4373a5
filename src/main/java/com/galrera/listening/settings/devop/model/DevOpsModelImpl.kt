/*
 * Carries out developer maintenance actions: it clears all app data through ActivityManager and
 * clears the recently played list through MediaLoader. At construction it registers itself as the
 * loader's delete listener. It then turns delete results into text for the single listener set
 * through setListener.
 */
package com.galrera.listening.settings.devop.model

import android.app.ActivityManager
import android.content.Context
import com.galrera.listening.musiclibrary.model.MediaLoader

class DevOpsModelImpl(
        val context: Context,
        private val mediaLoader: MediaLoader
) : DevOpsModel, MediaLoader.DeleteListener {
    /**
     * Until setListener runs, delete results are dropped by the safe calls below.
     */
    private var listener: DevOpsModel.Listener? = null

    init {
        mediaLoader.setDeleteListener(this)
    }


    /**
     * If the system service lookup returns null, nothing happens and no message is sent.
     */
    override fun clearAppData() {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.clearApplicationUserData()
    }

    override fun clearRecentlyPlayed() {
        mediaLoader.clearRecentlyPlayed()
    }

    override fun setListener(listener: DevOpsModel.Listener) {
        this.listener = listener
    }



    override fun createDeleteRequest(filesToDelete: MutableList<Any?>?) {
    }

    override fun onDeleteFailed() {
        listener?.showMessage("Delete failed")
    }

    override fun onDeleted(count: Int) {
        listener?.showMessage("$count items deleted")
    }
}
