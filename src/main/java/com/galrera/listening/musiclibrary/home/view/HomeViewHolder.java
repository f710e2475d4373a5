/*
 * Row view for the home library list. It looks up the title, icon and checkbox once and applies
 * what the presenter binds through HomeRowView. The whole row and the checkbox share one onClick,
 * which forwards the current adapter position to the adapter's itemClickListener. Either tap
 * therefore reaches HomePresenter.itemClicked through HomeView, which toggles the selection in
 * edit mode and opens the category otherwise.
 */
package com.galrera.listening.musiclibrary.home.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.ResourceIds;

public final class HomeViewHolder extends RecyclerView.ViewHolder
                                    implements View.OnClickListener, HomeAdapter.HomeRowView {

    public final TextView titleView;
    public final ImageView iconView;
    public final CheckBox checkBox;
    /**
     * The adapter is kept so that onClick reads itemClickListener at click time, because HomeView
     * assigns it after the holders may already exist.
     */
    public final HomeAdapter adapter;

    public HomeViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = itemView.findViewById(ResourceIds.id.textTitle);
        iconView = itemView.findViewById(ResourceIds.id.imageIcon);
        checkBox = itemView.findViewById(ResourceIds.id.imageCheckBox);

        itemView.setOnClickListener(this);
        // Without its own listener the checkbox would take the tap and flip by itself, without the
        // presenter's selection map changing.
        checkBox.setOnClickListener(this);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    @Override
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    @Override
    public void showCheckbox() {
        checkBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCheckbox() {
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The position is NO_POSITION while the row is being removed or has not been laid out
        // since the data changed. Those clicks, and any made before a listener is set, are
        // dropped.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
