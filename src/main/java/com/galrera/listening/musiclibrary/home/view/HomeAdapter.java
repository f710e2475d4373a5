/*
 * RecyclerView adapter that keeps no data of its own. The row count and each row's content come
 * from the presenter. Each HomeViewHolder it creates holds this adapter so that clicks can reach
 * itemClickListener. presenter must be set before the list is laid out, and clicks are dropped
 * while itemClickListener is null.
 */
package com.galrera.listening.musiclibrary.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.home.presenter.HomePresenter;

public class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> {

    public HomePresenter presenter;

    public HomeView itemClickListener;

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.layout.home_item, parent, false);
        return new HomeViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        // The holder is passed as a HomeRowView, so the presenter sets the title, icon and
        // checkbox without touching the widgets directly.
        presenter.bindRowViewAtPosition(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getRowCount();
    }

    /**
     * Row operations the presenter calls while binding; HomeViewHolder implements them.
     */
    public interface HomeRowView {
        void setTitle(String title);

        void setIcon(int iconRes);

        void setChecked(boolean isChecked);

        void showCheckbox();

        void hideCheckbox();
    }
}
