/*
 * Shows five fixed library-statistics rows once it has a SparseArray of AudioInfo keyed by type.
 * Each row's title comes from a string-array resource. The fragment hands over data through
 * updateAdapter, which swaps in the array and redraws the whole list. bindData then maps each row
 * index to a fixed key and field of that array.
 */
package com.galrera.listening.about

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.extensions.inflate
import com.galrera.listening.helper.NumberFormatterHelper
import com.galrera.listening.musiclibrary.types.AudioInfo

class AboutAdapter(context: Context) : RecyclerView.Adapter<AboutAdapter.ViewHolder>() {

    private val titles = context.resources.getStringArray(R.array.library_info_titles)
    private var audioInfos = SparseArray<AudioInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(titles[position], position, audioInfos)
    }

    override fun getItemCount(): Int {
        // There are no rows until data arrives, then always five, so the titles array must have at
        // least five entries.
        return if (audioInfos.size() == 0) 0 else 5
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textTitle: TextView = itemView.findViewById(R.id.textTitle)
        private val textSubtitle: TextView = itemView.findViewById(R.id.textSubtitle)

        fun bindData(title: String, position: Int, dataList: SparseArray<AudioInfo>) {
            textTitle.text = title
            // Key 0 feeds three rows (artist count, count and formatted size), while keys 2 and 1
            // feed rows 1 and 3. All three keys must therefore be present when binding.
            when (position) {
                0 -> textSubtitle.text = dataList[0].artistCount.toString()
                1 -> textSubtitle.text = dataList[2].count.toString()
                2 -> textSubtitle.text = dataList[0].count.toString()
                3 -> textSubtitle.text = dataList[1].count.toString()
                4 -> textSubtitle.text = NumberFormatterHelper.formatFileSize(dataList[0].size)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val context = parent.context
                val view = context.inflate(R.layout.about_item, parent)
                return ViewHolder(view)
            }
        }
    }

    /**
     * Stores the caller's array by reference, not as a copy, so later puts into it show up on the
     * next bind.
     */
    internal fun updateAdapter(audioInfoList: SparseArray<AudioInfo>) {
        audioInfos = audioInfoList
        notifyDataSetChanged()
    }
}
