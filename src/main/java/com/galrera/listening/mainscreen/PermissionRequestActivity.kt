/*
 * Launch screen that plays an animation while runtime permissions are requested, then opens
 * MainActivity once they are granted. onCreate starts the animation, then starts the permission
 * request with this activity as its listener. Permission results are forwarded to the
 * RuntimePermission object. onResume calls checkResultFromSettings whenever a rationale is
 * showing. onDestroy stops the animation, which releases its player.
 */
package com.galrera.listening.mainscreen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrera.listening.R
import com.galrera.listening.helper.ui.AnimationView
import com.galrera.listening.mainscreen.permission.PermissionsFactory
import com.galrera.listening.mainscreen.permission.RuntimePermission

/**
 * Animation played on the launch screen.
 */

private val  launchScreen = R.raw.launch_screen


class PermissionRequestActivity : AppCompatActivity(), RuntimePermission.Listener {
    private var runtimePermission: RuntimePermission? = null
    private var animationView: AnimationView? = null;

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         setContentView(R.layout.activity_permissions)

         animationView = AnimationView(findViewById(R.id.animationView),
                 launchScreen)
         animationView!!.start()

         runtimePermission = PermissionsFactory.getRuntimePermissions(this);
         runtimePermission?.setListener(this);
         runtimePermission?.requestPermissions();
     }

    override fun onDestroy() {
        super.onDestroy()
        animationView?.stop();
    }

    override fun onPermissionsGranted() {
         startActivity(Intent(this@PermissionRequestActivity, MainActivity::class.java))
         // finish() removes this screen, so going back from MainActivity does not return here.
         finish()
     }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        runtimePermission!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (runtimePermission!!.isRationaleShowing) {
            runtimePermission!!.checkResultFromSettings()
        }
    }
}
