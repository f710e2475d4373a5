package com.galrera.listening.welcome

import android.os.Bundle
import android.view.View

import com.galrera.listening.BaseActivity
import com.galrera.listening.R
import com.galrera.listening.welcome.model.WelcomeModelImpl
import com.galrera.listening.welcome.presenter.WelcomePresenterImpl
import com.galrera.listening.welcome.view.WelcomeView

/**
 * Welcomes user to app for first time
 */
class WelcomeActivity : BaseActivity() {
    /**
     * Interface for functions specific to WelcomeActivity
     */
    private lateinit var welcomeView: WelcomeView
    
    /**
     * Inflate the WelcomeContainer. WelcomeContainer inflates animationView if screen index is 0
     * and else it loads the welcome screen.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_main)
        
        val rootView = findViewById<View>(R.id.welcomeContainer)
        setupEdgeToEdge(rootView)

        // The container itself must implement WelcomeView. The cast throws at startup if the
        // layout declares another view type.
        welcomeView = findViewById<View>(R.id.welcomeContainer) as WelcomeView
        val presenter = WelcomePresenterImpl(welcomeView, WelcomeModelImpl(applicationContext))
        // The presenter and activity are set before inflateView. inflateView wires click listeners
        // that call the presenter, and navigation needs the activity.
        welcomeView.setPresenter(presenter)
        welcomeView.setActivity(this)
        presenter.inflateView()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including configuration changes. Each destroy writes the
        // welcome flag through the presenter and model.
        welcomeView.onDestroy()
    }
}
