/*
 * Binds one search result into a row. It sets the title, then picks a subtitle formatter based on
 * tags found in the media id. Playlist items get a grid of artworks built into a container. All
 * other items get a single Glide-loaded image, circle-cropped for artist views and center-cropped
 * otherwise. Because rows are recycled, every bind sets the visibility of both artwork views and
 * re-anchors the title and subtitle to whichever one is shown. A tap anywhere on the row hands the
 * media item to the supplied callback.
 */
package com.galrera.listening.musiclibrary.search.view

import android.support.v4.media.MediaBrowserCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galrera.listening.R
import com.galrera.listening.extensions.inflate
import com.galrera.listening.helper.MediaItemFormatter
import com.galrera.listening.helper.StringParser
import com.galrera.listening.musiclibrary.helper.ArtworkHelper
import com.galrera.listening.musiclibrary.helper.ArtworkType

class SearchContentViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun from(parent: ViewGroup): SearchContentViewHolder {
            val view =
                parent.context.inflate(R.layout.search_item_content, parent)
            return SearchContentViewHolder(view)
        }

        // Sets the anchors to the appropriate alignment
        private fun alignTextToAnchor(
            anchor: Int,
            text1: TextView,
            text2: TextView
        ) {
            // Clears each text view's END_OF rule and points it at the anchor id. The params are
            // then assigned back so the layout picks up the change. Both views must sit in a
            // RelativeLayout, or the casts throw.
            val param1 = text1.layoutParams as RelativeLayout.LayoutParams
            param1.removeRule(RelativeLayout.END_OF)
            param1.addRule(RelativeLayout.END_OF, anchor)
            text1.layoutParams = param1
            val param2 = text2.layoutParams as RelativeLayout.LayoutParams
            param2.removeRule(RelativeLayout.END_OF)
            param2.addRule(RelativeLayout.END_OF, anchor)
            text2.layoutParams = param2
        }
    }

    private val titleView = itemView.findViewById<TextView>(R.id.textTitle)
    private val subtitleView = itemView.findViewById<TextView>(R.id.textSubtitle)
    private val artworkView = itemView.findViewById<ImageView>(R.id.imageArtwork)
    private val artworkContainer = itemView.findViewById<LinearLayout>(R.id.multiArtworkContainer)
    private val context = itemView.context
    /**
     * Kept across binds. Each non-playlist bind reassigns it with the crop chosen for that item
     * before the placeholder is applied at load time.
     */
    private var requestOptions = RequestOptions()

    init {
        // Clips the loaded image to the view's outline shape.
        artworkView.clipToOutline = true
    }

    /**
     * Each bind replaces the row's click listener with one that captures the current item, so a
     * recycled row never reports a previous item.
     */
    fun bindData(mediaItem: MediaBrowserCompat.MediaItem, contentClickListener: (MediaBrowserCompat.MediaItem) -> Unit) {
        val itemTitle = mediaItem.description.title
        titleView.text = itemTitle
        val itemId = mediaItem.mediaId
        val itemSubtitle: CharSequence? = mediaItem.description.subtitle
        val artworkIconUri = mediaItem.description.iconUri

        // The playlist tag is tested before the artist tag, so an id that contains both is treated
        // as a playlist. A null id fails both checks and reaches the else branch as null.
        when {
            // For playlists, the subtitle text carries the artwork ids that the grid needs. It is
            // parsed before the same subtitle is passed to the formatter.
            itemId?.contains("_PLAYLIST_") == true -> {
                // Artwork
                val artworkIds = StringParser.parse(itemSubtitle.toString())

                MediaItemFormatter.setSubtitle(context, "_PLAYLIST_", subtitleView, itemSubtitle)

                //Switch content views, align text to the anchor
                artworkView.visibility = View.GONE
                alignTextToAnchor(artworkContainer.id, titleView, subtitleView)
                artworkContainer.visibility = View.VISIBLE
                // Empties the container before adding a new grid. Without this, a recycled row
                // would pile up the artwork from every earlier playlist it showed.
                artworkContainer.removeAllViews()
                // Adding the artwork grid to the container
                val listTrackData: ArrayList<MediaBrowserCompat.MediaItem> = ArrayList()
                // The grid helper takes a list of items, so this single item is wrapped in a
                // one-element list.
                listTrackData.add(mediaItem)
                ArtworkHelper.addGridArtwork(
                    context,
                    ArtworkType.TRACK,
                    mediaItem.mediaId,
                    listTrackData,
                    artworkIds,
                    0,
                    artworkContainer
                )
            }
            itemId?.contains("_ARTIST_") == true -> {
                // Reads the album count as a Long and narrows it to Int. Missing extras give 0
                // through the elvis, and a missing key gives Bundle's default of 0. This branch
                // only sets the subtitle; the artwork is loaded in the block below.
                val numAlbums = mediaItem.description.extras?.getLong("num_albums")?.toInt() ?: 0
                MediaItemFormatter.setArtistSubtitle(context, subtitleView, numAlbums)
            }
            else -> MediaItemFormatter.setSubtitle(context, itemId, subtitleView, itemSubtitle)
        }

        // Artists, other items and a null id all take this path, since "!= true" also admits null.
        if (itemId?.contains("_PLAYLIST_") != true) {
            // Makes artist images circular, others square
            if (ArtworkHelper.isArtistView(itemId)) requestOptions = requestOptions.circleCrop()
            else requestOptions = requestOptions.centerCrop()

            //Switch content views, align text to the anchor
            artworkContainer.visibility = View.GONE
            // Re-anchors the text to the single image view, undoing the grid anchoring a recycled
            // playlist row may still carry.
            alignTextToAnchor(artworkView.id, titleView, subtitleView)
            artworkView.visibility = View.VISIBLE
            // Load the artwork
            Glide.with(context)
                .load(artworkIconUri)
                .apply(requestOptions.placeholder(ArtworkHelper.getArtworkResourceId(itemId)))
                .into(artworkView)
        }
        //Click listener for the whole item
        itemView.setOnClickListener { contentClickListener(mediaItem) }
    }


}
