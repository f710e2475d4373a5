/*
 * Drives the swipeable album-art pager on the player screen and turns user swipes into track
 * skips. The constructor sizes the pager from the screen width and installs the adapter and itself
 * as page-change listener. onPageScrollStateChanged marks whether the current page change came
 * from a drag. onPageSelected then compares the new page with queueIndex to call skipToNextTrack
 * or skipToPreviousTrack on the listener. setQueueInfo, setQueueIndex and setCycling push queue
 * changes into the pager without counting as swipes.
 */
package com.galrera.listening.player.view.artwork;

import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galrera.listening.ResourceIds;


import java.util.List;

public class ArtworkView implements ViewPager.OnPageChangeListener {
    public final ViewPager pager;
    public final AlbumArtPagerAdapter adapter;

    public boolean cycling;
    public ArtworkListener listener;
    /**
     * The last scroll state seen, compared with each new state in onPageScrollStateChanged; it
     * starts at 0, idle.
     */
    public int scrollState = 0;
    /**
     * The page the pager last reported or was moved to; onPageSelected compares new positions
     * against it.
     */
    public int queueIndex;
    public boolean userSwiping;

    public ArtworkView(AppCompatActivity activity) {
        this.pager = activity.findViewById(ResourceIds.id.pagerAlbumArt);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = width;
        // Height is the width minus the artwork margin on both sides; for example, a width of 1080
        // px and a margin of 48 px give 984 px.
        height -= activity.getResources().getDimensionPixelSize(ResourceIds.dimen.player_artwork_margin) * 2;
        RelativeLayout.LayoutParams pagerLayout = (RelativeLayout.LayoutParams) this.pager.getLayoutParams();
        pagerLayout.width = width;
        pagerLayout.height = height;
        this.pager.setLayoutParams(pagerLayout);
        this.pager.setPageMargin(activity.getResources().getDimensionPixelSize(ResourceIds.dimen.player_artwork_side_margin));
        this.adapter = new AlbumArtPagerAdapter(activity);
        this.pager.setAdapter(this.adapter);

        this.pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no listener, the position is only recorded, so a later swipe still compares against
        // the right page.
        if (this.listener == null) {
            this.queueIndex = position;

            return;
        }

        // Only drag-driven changes skip tracks, because a programmatic move never passes through
        // the dragging state. For example, with queueIndex 3, swiping to 4 calls skipToNextTrack
        // and swiping to 2 calls skipToPreviousTrack.
        if (this.userSwiping) {
            if (position < this.queueIndex) {
                this.listener.skipToPreviousTrack();
            } else if(position > this.queueIndex){
                this.listener.skipToNextTrack();
            }
        }
        this.queueIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //Track scroll state to determine if user is swiping
        // 0 - idle, 1 - dragging, 2 - settling
        if (this.scrollState == 1 && state == 2) {
            // Dragging followed by settling means the finger released a swipe.
            this.userSwiping = true;
        }
        if (this.scrollState == 2 && state == 0) {
            // The flag stays set until settling ends at idle.
            this.userSwiping = false;
        }

        this.scrollState = state;
    }

    public void setArtworkListener(ArtworkListener listener) {
        this.listener = listener;
    }

    public void setCycling(boolean cycling) {
        if (this.cycling != cycling) {
            this.cycling = cycling;
            adapter.setCycling(cycling);
            // Setting the adapter again makes the pager rebuild its pages for the new cycling
            // mode; the current page is then restored if it is still in range.
            this.pager.setAdapter(adapter);

            if (queueIndex >= 0 && queueIndex < adapter.getCount()) {
                setQueueIndex(queueIndex);
            }
        }
    }

    public void setQueueIndex(int queueIndex) {
        this.queueIndex = queueIndex;
        // queueIndex is set before the pager moves, so the onPageSelected call this causes sees no
        // difference in position.
        pager.setCurrentItem(queueIndex);
    }

    public void setQueueInfo(List<QueueItem> queue, int queueIndex) {
        adapter.setQueueList(queue);
        pager.setAdapter(adapter);

        // queue must be non-null; an out-of-range index leaves queueIndex as it was.
        if (queueIndex >= 0 && queueIndex < queue.size()) {
            this.queueIndex = queueIndex;
            pager.setCurrentItem(queueIndex, true);
        }
    }

    public interface ArtworkListener {

        void skipToNextTrack();

        void skipToPreviousTrack();
    }
}
