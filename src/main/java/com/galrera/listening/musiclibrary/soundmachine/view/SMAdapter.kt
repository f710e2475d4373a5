/*
 * Renders a flat list of section headers and sound items in a RecyclerView, choosing a layout per
 * row from the item's sealed subtype. Item rows take their background shape and separator from
 * their neighbours, so each section reads as one rounded card. Rows load artwork when the
 * description carries an icon URI and report taps to the supplied listener. The adapter reads the
 * list as given and never changes it.
 */
package com.galrera.listening.musiclibrary.soundmachine.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galrera.listening.ResourceIds
import com.galrera.listening.helper.ArtworkFetchHelper
import com.galrera.listening.musiclibrary.helper.ArtworkHelper

class SMAdapter(private val context: Context,
                private val listener: OnItemClickListener,
                private val itemList: List<SMListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val ITEM_VIEW_TYPE = 1
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The when is exhaustive over the sealed class, so every position maps to one of the two view
     * types without a fallback branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]) {
            is SMListItem.Header -> HEADER_VIEW_TYPE
            is SMListItem.MediaItem -> ITEM_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(
                    ResourceIds.layout.sm_header_layout,
                    parent,
                    false
                )
                HeaderViewHolder(view)
            }

            ITEM_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(
                    ResourceIds.layout.sm_item_layout,
                    parent,
                    false
                )
                MediaItemViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The casts below hold because getItemViewType picked the holder type from the same position's
     * subtype, so a header holder only ever sees a Header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = itemList[position] as SMListItem.Header
                holder.headerTitle.setText(item.title)
            }

            is MediaItemViewHolder -> {
                val item = itemList[position] as SMListItem.MediaItem
                val description = item.mediaItem.description
                // First item of a section gets rounded top corners, last one rounded bottom corners
                val isTopItemAndNoRoundedCorners = (position == 0) || (position != 0 &&
                        itemList[position - 1] is SMListItem.Header)
                // Testing the last position first keeps position + 1 from indexing past the end,
                // just as the position 0 test guards position - 1 above.
                val isBottomItemAndNoRoundedCorners =
                    (position == itemCount - 1) || (position != itemCount - 1 &&
                            itemList[position + 1] is SMListItem.Header)

                // Order matters: the top check wins. For [Header, A, B, C, Header, D], A follows a
                // header and gets rounded_top; B gets no_rounded_corners; C precedes a header and
                // gets rounded_bottom with the separator hidden. D is last but also follows a
                // header, so it takes rounded_top with a visible separator.
                if (isTopItemAndNoRoundedCorners) {
                    holder.itemView.setBackgroundResource(ResourceIds.drawable.rounded_top)
                    holder.separator.visibility = View.VISIBLE
                } else if (isBottomItemAndNoRoundedCorners) {
                    holder.itemView.setBackgroundResource(ResourceIds.drawable.rounded_bottom)
                    holder.separator.visibility = View.GONE
                } else {
                    holder.itemView.setBackgroundResource(ResourceIds.drawable.no_rounded_corners)
                    holder.separator.visibility = View.VISIBLE
                }

                holder.itemTitle.setText(description.title)
                holder.itemDescription.setText(description.subtitle)

                val uri = description.iconUri
                // The artwork resource is looked up from the media id through ArtworkHelper and
                // passed to ArtworkFetchHelper with the URI, the image view and a center-inside
                // option.
                if (uri != null) {
                    val id = item.mediaItem.mediaId.toString()
                    val options = RequestOptions.centerInsideTransform()
                    val artworkResourceId = ArtworkHelper.getArtworkResourceId(id)
                    ArtworkFetchHelper.setArtwork(context, uri, options, holder.itemImage,
                        artworkResourceId)
                } else {
                    // Holders are recycled, so any pending Glide load and the previous image are
                    // cleared; otherwise a row without an icon could show another row's artwork.
                    Glide.with(context).clear(holder.itemImage)
                    holder.itemImage.setImageDrawable(null)
                }

                // This is set again on every bind, so a tap reports the item now at this position
                // rather than one bound earlier.
                holder.itemView.setOnClickListener {
                    listener.onItemClick(item.mediaItem)
                }
            }
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerTitle: TextView = view.findViewById(ResourceIds.id.header_title)
    }

    /**
     * Child views are looked up once at creation, so binding needs no further findViewById calls.
     */
    inner class MediaItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val itemImage: ImageView = view.findViewById(ResourceIds.id.item_image)
        val itemTitle: TextView = view.findViewById(ResourceIds.id.item_title)
        val itemDescription: TextView = view.findViewById(ResourceIds.id.item_description)
        val separator: View = view.findViewById(ResourceIds.id.separator)
    }
}
