/*
 * Shows the sound machine list, where each row plays its media item, and a "learn more" prompt
 * whose link text opens another screen. An SMPresenterImpl built over SMModelImpl pushes the list
 * in through setItems and toggles the spinner through showProgress and hideProgress. A tap on the
 * link calls the presenter, which answers through openSMLearnMoreScreen. A tap on a row skips the
 * presenter and asks the activity's media controller to play that item. The fragment passes its
 * resume, pause and destroy events on to the presenter in that order.
 */
package com.galrera.listening.musiclibrary.soundmachine.view

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.R
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.musiclibrary.soundmachine.model.SMModelImpl
import com.galrera.listening.musiclibrary.soundmachine.presenter.SMPresenterImpl
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

class SMViewFragment : MainBaseFragment(), SMView, OnItemClickListener {

    /**
     * Nullable so onDestroyView can drop it, and the safe calls in showProgress and hideProgress
     * then do nothing.
     */
    private var progressBar: ProgressBar? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var smAdapter: SMAdapter
    private lateinit var separatorBottom: View
    private lateinit var presenter: SMPresenterImpl
    private lateinit var learnMore: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_sm_view, container, false)

        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        progressBar = rootView.findViewById(R.id.progress_bar)

        val model = SMModelImpl(requireContext())
        // The presenter is created here, and the lifecycle methods below call it, so they rely on
        // onCreateView having run first.
        presenter = SMPresenterImpl(this, model)

        separatorBottom = rootView.findViewById(R.id.separatorBottom)
        learnMore = rootView.findViewById(R.id.learnMore)

        // The host must be an AppCompatActivity, or this cast throws.
        MiniPlayerMarginHelper.addBottomMargin(context as AppCompatActivity, separatorBottom)

        val txt = resources.getString(R.string.prompt_sound_machine_learn_more_desc)
        val link = resources.getString(R.string.action_sound_machine_learn_more)

        val spannableString = SpannableString(txt)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.learnMoreClicked()
            }
        }

        val linkColor = ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.colorAccent))

        // The link string must appear inside txt, and only its first occurrence is styled. For
        // example, a 10-character link found at index 20 gives the span 20 to 30.
        val startLink = txt.indexOf(link)
        val endLink = startLink + link.length

        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the link does not widen the
        // clickable range.
        spannableString.setSpan(clickableSpan, startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(linkColor, startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        learnMore.text = spannableString
        learnMore.movementMethod = LinkMovementMethod.getInstance() // Makes it clickable

        return rootView
    }

    fun addBottomMargin(view: View) {
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity, view)
    }

    override fun onItemClick(item: MediaBrowserCompat.MediaItem) {
        // The activity must already have a MediaControllerCompat attached, and the tapped item's
        // mediaId is sent with an empty extras bundle.
        val controller = MediaControllerCompat.getMediaController(requireActivity())
        val playBackParams = Bundle()

        controller
                .transportControls
                .playFromMediaId(item.mediaId, playBackParams)
    }

    override fun openSMLearnMoreScreen(destination: String) {
        navigateToScreen(destination)
    }

    override fun setItems(itemList: List<SMListItem>) {
        // Results that arrive after the fragment is detached are dropped, since requireContext
        // would throw.
        if (isAdded) {
            // Each call builds a new adapter, so the whole list is replaced rather than merged.
            smAdapter = SMAdapter(requireContext(), this, itemList)
            recyclerView.adapter = smAdapter
        }
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the progress bar reference is cleared; the lateinit views stay set until
        // onCreateView runs again.
        progressBar = null
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }
}
