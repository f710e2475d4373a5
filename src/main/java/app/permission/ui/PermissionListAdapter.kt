/*
 * Fills a list with permission rows, each showing a title and a description taken from the same
 * index of two parallel lists, and reuses row views passed back by the list widget.
 */
package app.permission.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galrera.listening.R

class PermissionListAdapter(context: Context?,
                            private val titles: List<*>,
                            private val descriptions: List<*>) : ArrayAdapter<Any>(context!!, R.layout.permission_item) {


    override fun getCount(): Int {
        // The count comes from titles alone, so descriptions must be at least as long or getView
        // throws when it indexes past its end.
        return titles.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        if(rowView==null) {
            val inflater = LayoutInflater.from(this.context)
            rowView = inflater.inflate(R.layout.permission_item, parent, false)
        }

        val txtTitle = rowView!!.findViewById<TextView>(R.id.textPermissionTitle)
        val txtDesc = rowView.findViewById<TextView>(R.id.textPermissionDesc)

        // Each element must be a CharSequence or null, or the cast throws ClassCastException.
        txtTitle.text = titles[position] as CharSequence?
        txtDesc.text = descriptions[position] as CharSequence?

        return rowView
    }
}
