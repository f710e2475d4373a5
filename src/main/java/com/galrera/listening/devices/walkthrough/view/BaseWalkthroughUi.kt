/*
 * Drives a bottom-sheet walkthrough that shows one screen at a time, pairing an image, a title and
 * a subtitle picked by a zero-based screen index from lists the subclass supplies. The host calls
 * inflateView, hands over the fragment, dialog and presenter, then calls loadUi; setupUi may only
 * run after that. Clicks are forwarded to the presenter, which calls back into the show, hide,
 * navigate and exit methods. The scroll listener keeps isScrolled current so
 * BottomSheetStateCallback can expand the sheet when the user drags after scrolling.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.galrera.listening.R
import com.galrera.listening.devices.utils.ShureListeningDeviceType
import com.galrera.listening.devices.walkthrough.presenter.LinkType
import com.galrera.listening.devices.walkthrough.presenter.WalkthroughPresenter
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.settings.UserGuideFragmentFactory
import walkthrough.WalkthroughShowListener

abstract class BaseWalkthroughUi(val context: Context): WalkthroughUi,
    View.OnClickListener, View.OnScrollChangeListener {
    private lateinit var presenter: WalkthroughPresenter
    /**
     * True while the content is scrolled away from the top; read by BottomSheetStateCallback on
     * each drag to decide whether to force the sheet fully expanded.
     */
    var isScrolled = false

    private lateinit var view: View
    private lateinit var fragment: BottomSheetDialogFragment
    private lateinit var dialog: BottomSheetDialog
    private lateinit var numberText: TextView
    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView
    private lateinit var subtitleLinkText: TextView
    private lateinit var nextButton: MaterialButton
    private lateinit var backButton: MaterialButton
    private lateinit var closeButton: ImageButton
    private lateinit var imageView: ImageView
    private lateinit var scrollView: ScrollView
    private lateinit var titles: Array<String>
    private lateinit var subtitles: Array<String>

    /**
     * The three lists need one entry per screen in the same order, since setupUi indexes all of
     * them with the same screen number; a shorter list throws when its screen is shown.
     */
    abstract fun getImageResources(): ArrayList<Int>
    abstract fun getTitles():Array<String>
    abstract fun getSubtitles():Array<String>
    /**
     * Runs at the start of each setupUi to show or hide the link for that screen; showing it
     * requires tagging it through setSubtitleLinkText first, because onClick casts the tag to
     * LinkType.
     */
    abstract fun setupSubtitleLink(screenNumber: Int)

    override fun inflateView(): View {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflateLayout(R.layout.device_walkthrough, null)
        return view
    }

    override fun loadUi() {
        // Requires inflateView, setDialog and setPresenter to have run first, because this reads
        // view, dialog and presenter, and an unset lateinit throws.
        titles = getTitles()
        subtitles = getSubtitles()
        // Load items for UI references.
        numberText = view.findViewById(R.id.screenNumText)
        titleText = view.findViewById(R.id.titleText)
        subtitleText = view.findViewById(R.id.subtitleText)
        subtitleLinkText = view.findViewById(R.id.subtitleLinkText)
        nextButton = view.findViewById(R.id.buttonNext)
        backButton = view.findViewById(R.id.buttonBack)
        closeButton = view.findViewById(R.id.closeButton)
        imageView = view.findViewById(R.id.imageView)
        scrollView = view.findViewById(R.id.scrollView)

        // Set underlining in subtitleLinkText
        subtitleLinkText.paintFlags = subtitleLinkText.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)

        // Setup listeners for page navigation and scrollview.
        nextButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        subtitleLinkText.setOnClickListener(this)
        scrollView.setOnScrollChangeListener(this)
        dialog.setOnShowListener(WalkthroughShowListener(this))
        // Called last so the presenter starts driving screens only once every reference and
        // listener is in place.
        presenter.onViewInflated()
    }

    override fun setFragment(fragment: BottomSheetDialogFragment) {
        this.fragment = fragment
    }

    override fun setDialog(dialog: BottomSheetDialog) {
        this.dialog = dialog
    }

    override fun setupUi(sheetNumber: Int) {
        setupSubtitleLink(sheetNumber)
        // Setup text and content based off of screen number.
        imageView.setImageResource(getImageResources()[sheetNumber])
        // The shown number is one-based: sheetNumber 0 formats the string with 1, and sheetNumber
        // 3 with 4.
        val screenNumberString = String.format(context.getString(R.string.device_walkthrough_text_screen),
            sheetNumber + 1)
        numberText.text = screenNumberString
        titleText.text = titles[sheetNumber]
        subtitleText.text = subtitles[sheetNumber]
    }

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // See if user has scrolled this view down. If they have then the BottomSheet should be
        // fully expanded vertically.
        isScrolled = scrollY != 0
    }

    override fun onClick(view: View?) {
        // Returns the content to the top on every click so the next screen starts unscrolled; when
        // the position actually changes this also reaches onScrollChange and clears isScrolled.
        scrollView.scrollTo(0,0)
        when (view?.id) {
            R.id.buttonNext -> presenter.nextClicked()
            R.id.buttonBack -> presenter.backClicked()
            R.id.closeButton -> presenter.closeClicked()
            // The tag comes from setSubtitleLinkText; if no tag was ever set, this cast throws.
            R.id.subtitleLinkText -> presenter.linkClicked(view.tag as LinkType)
        }
    }

    override fun navigateToUserGuide(deviceType: ShureListeningDeviceType){
        // fragmentManager is null while the fragment is not attached, and then nothing is opened.
        fragment.fragmentManager?.let {
            UserGuideFragmentFactory.createDeviceUserGuideFragment(it,deviceType)
        }
    }

    override fun exitScreen() {
        dialog.dismiss()
    }

    override fun setPresenter(presenter: WalkthroughPresenter) {
        this.presenter = presenter
    }

    override fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    override fun hideBackButton() {
        backButton.visibility = View.GONE
    }

    override fun showDoneButton() {
        nextButton.text = context.getString(R.string.done)
    }

    override fun navigateToBtSettings() {
        val intent = Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
        context.navigateToIntent(intent)
    }

    /**
     * Show the [subtitleLinkText].
     */
    fun showSubtitleLink() {
        subtitleLinkText.visibility = View.VISIBLE
    }

    /**
     * Hide the [subtitleLinkText].
     */
    fun hideSubtitleLink() {
        // INVISIBLE rather than GONE keeps the link's space in the layout, so the surrounding text
        // keeps its position between screens, unlike the back button, which collapses.
        subtitleLinkText.visibility = View.INVISIBLE
    }

    /**
     * Set the [subtitleLinkText] text and the corresponding [LinkType].
     */
    fun setSubtitleLinkText(text: String, linkType: LinkType) {
        subtitleLinkText.text = text
        subtitleLinkText.tag = linkType
    }
}
