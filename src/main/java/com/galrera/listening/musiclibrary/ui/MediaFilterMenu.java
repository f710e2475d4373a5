/*
 * Builds and shows a popup of sort options for a media list. inflateMenu inflates a base layout
 * holding a RadioGroup and picks a row of sort radio buttons by MediaCategory. It gives each
 * button a FeatureItemClickListener through bindSortClick and checks the button that matches
 * checkId. It then shows the popup as a dropdown under the anchor view. The SORT_ constants are
 * shared by all categories, so one value can select different buttons depending on the row.
 * Nothing is built or shown when no layout inflater is returned.
 */
package com.galrera.listening.musiclibrary.ui;

import app.search.FeatureItemClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrera.listening.ResourceIds;

import java.util.Locale;

/**
 * The InflateParams lint check is suppressed because every layout here is inflated with a null
 * root.
 */
@SuppressLint("InflateParams")
public class MediaFilterMenu {
    /**
     * Values for checkId; SORT_DATE (1) checks the date button for tracks but the year button for
     * albums, playlists and the three shared album categories.
     */
    public static final int SORT_ARTIST = 2;
    public static final int SORT_DATE = 1;
    public static final int SORT_NAME = 0;
    public static final int SORT_RECENTLY_ADDED = 4;
    public static final int SORT_RECENTLY_MODIFIED = 3;

    public interface MenuClickListener {
        void onMenuItemClick(int id, MediaCategory mediaCategory);
    }

    /**
     * Reads the default locale, not a view's resolved direction.
     */
    public static boolean isLayoutRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Each button gets the same arguments: the popup, the callback, the constant 1 and the
     * category. Nothing passed here tells one button from another, apart from the view the click
     * arrives on.
     */
    public static void bindSortClick(RadioButton rb, MediaCategory mediaCategory, MenuClickListener menuClickListener, PopupWindow menu) {
        rb.setOnClickListener(new FeatureItemClickListener(menu, menuClickListener, 1, mediaCategory));
    }

    public static void inflateMenu(Context context, View parent, MediaCategory mediaCategory,
        View anchorView, int checkId, MenuClickListener menuClickListener) {
        // Stays null for any category the switch does not list.
        View rowSort = null;
        // Made before the rows so every button's listener can hold this same popup.
        PopupWindow menu = new PopupWindow(context);
        // The literal is the value of Context.LAYOUT_INFLATER_SERVICE; if the lookup gives null,
        // the method returns without showing anything.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        if (layoutInflater != null) {
            View filterAlbum = layoutInflater.inflate(ResourceIds.layout.filter_base, null);
            RadioGroup radioGroup = (RadioGroup) filterAlbum.findViewById(ResourceIds.id.radioGroupSort);
            // Each case inflates its own row layout but looks its views up by shared ids such as
            // containerSortOptions and radioButtonName.
            switch (mediaCategory) {
                case TRACK:
                    rowSort = layoutInflater.inflate(ResourceIds.layout.sort_track, null);
                    LinearLayout sortOptionsContainer = (LinearLayout) rowSort.findViewById(ResourceIds.id.containerSortOptions);
                    // This is inverted against the locale: an LTR locale lays the options out
                    // right to left, and an RTL locale left to right. Every category does
                    // the same.
                    sortOptionsContainer.setLayoutDirection(!isLayoutRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                    RadioButton sortName = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonName);
                    RadioButton sortDate = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonDate);
                    RadioButton sortArtist = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonArtist);
                    bindSortClick(sortName, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortDate, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortArtist, mediaCategory, menuClickListener, menu);
                    // Only SORT_NAME, SORT_DATE and SORT_ARTIST match a track button; other
                    // values, such as SORT_RECENTLY_ADDED, leave all three unchecked.
                    switch (checkId) {
                        case SORT_NAME:
                            sortName.setChecked(true);
                            break;
                        case SORT_DATE:
                            sortDate.setChecked(true);
                            break;
                        case SORT_ARTIST:
                            sortArtist.setChecked(true);
                            break;
                    }
                    break;
                case ALBUM:
                    rowSort = layoutInflater.inflate(ResourceIds.layout.sort_album, null);
                    LinearLayout sortOptionsContainerAlbum = (LinearLayout) rowSort.findViewById(ResourceIds.id.containerSortOptions);
                    sortOptionsContainerAlbum.setLayoutDirection(!isLayoutRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                    RadioButton sortName2 = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonName);
                    // For albums SORT_DATE checks this year button, because in this layout the
                    // date button id belongs to the recently-added option.
                    RadioButton sortYear = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonYear);
                    RadioButton sortArtist2 = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonArtist);
                    // In the album layout the recently-added option uses the date button id and is
                    // checked for SORT_RECENTLY_ADDED.
                    RadioButton sortRecentlyAdded = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonDate);
                    bindSortClick(sortName2, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortYear, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortArtist2, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortRecentlyAdded, mediaCategory, menuClickListener, menu);
                    switch (checkId) {
                        case SORT_NAME:
                            sortName2.setChecked(true);
                            break;
                        case SORT_DATE:
                            sortYear.setChecked(true);
                            break;
                        case SORT_ARTIST:
                            sortArtist2.setChecked(true);
                            break;
                        case SORT_RECENTLY_ADDED:
                            sortRecentlyAdded.setChecked(true);
                            break;
                    }
                    break;
                case PLAYLIST:
                    rowSort = layoutInflater.inflate(ResourceIds.layout.sort_playlist, null);
                    LinearLayout sortOptionsContainerPlaylist = (LinearLayout) rowSort.findViewById(ResourceIds.id.containerSortOptions);
                    sortOptionsContainerPlaylist.setLayoutDirection(!isLayoutRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                    RadioButton sortName3 = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonName);
                    RadioButton sortYear2 = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonYear);
                    RadioButton sortRecentlyModified = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonUpdated);
                    bindSortClick(sortName3, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortYear2, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortRecentlyModified, mediaCategory, menuClickListener, menu);
                    // SORT_ARTIST and SORT_RECENTLY_ADDED match nothing for playlists and leave
                    // every button unchecked.
                    switch (checkId) {
                        case SORT_NAME:
                            sortName3.setChecked(true);
                            break;
                        case SORT_DATE:
                            sortYear2.setChecked(true);
                            break;
                        case SORT_RECENTLY_MODIFIED:
                            sortRecentlyModified.setChecked(true);
                            break;
                    }
                    // The option is hidden after it may already have been
                    // checked. For this reason a checkId of SORT_RECENTLY_MODIFIED is moved to the
                    // year button, so the selection is never an invisible button.
                    sortRecentlyModified.setVisibility(View.GONE);
                    if (checkId == SORT_RECENTLY_MODIFIED) {
                        // Only logged; the menu is still shown, with the year button selected.
                        Log.w("MediaFilterMenu", "checkId should not be SORT_RECENTLY_MODIFIED");
                        sortRecentlyModified.setChecked(false);
                        sortYear2.setChecked(true);
                        break;
                    }
                    break;
                // These three categories share one layout with only name and year; SORT_DATE maps
                // to year, and any other checkId except SORT_NAME leaves both unchecked.
                case ARTIST_ALBUM:
                case COMPOSER_ALBUM:
                case GENRE_ALBUM:
                    rowSort = layoutInflater.inflate(ResourceIds.layout.sort_artist_album, null);
                    LinearLayout sortOptionsContainerArtistAlbum = (LinearLayout) rowSort.findViewById(ResourceIds.id.containerSortOptions);
                    sortOptionsContainerArtistAlbum.setLayoutDirection(!isLayoutRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                    RadioButton sortName4 = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonName);
                    RadioButton sortYear3 = (RadioButton) rowSort.findViewById(ResourceIds.id.radioButtonYear);
                    bindSortClick(sortName4, mediaCategory, menuClickListener, menu);
                    bindSortClick(sortYear3, mediaCategory, menuClickListener, menu);
                    switch (checkId) {
                        case SORT_NAME:
                            sortName4.setChecked(true);
                            break;
                        case SORT_DATE:
                            sortYear3.setChecked(true);
                            break;
                    }
                    break;
            }
            // The chosen row becomes a child of the base layout's RadioGroup.
            radioGroup.addView(rowSort);
            // Focusable so the popup takes focus while it is open.
            menu.setFocusable(true);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is sized to its content in
            // both directions.
            menu.setWidth(-2);
            menu.setHeight(-2);
            menu.setContentView(filterAlbum);
            // In RTL the offset is the negative of parent width minus anchor width; for example, a
            // parent of 1080 px and an anchor of 200 px give offsetX -880. In LTR it is 0.
            int offsetX = isLayoutRtl() ? (-(parent.getWidth() - anchorView.getWidth())) : 0;
            Resources resources = context.getResources();
            int marginBottom = resources.getDimensionPixelSize(ResourceIds.dimen.margin_24);
            // The negative y offset raises the popup by margin_24 so it overlaps the anchor's
            // bottom by that much, and Gravity.START aligns it to the anchor's start edge.
            menu.showAsDropDown(anchorView, offsetX, -marginBottom, Gravity.START);
        }
    }
}
