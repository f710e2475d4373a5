/*
 * Shows one album artwork image as a fragment page. newInstance stores the artwork Uri as a string
 * argument. onCreate parses it back and builds the Glide options. onCreateView inflates the layout
 * into rootView, and onActivityCreated loads the image into it. The fragment lifecycle runs these
 * in that order, so each step can rely on the fields the earlier one set.
 */
package com.galrera.listening.player.view.artwork;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.ResourceIds;

@SuppressLint("InflateParams")
public class AlbumArtFragment extends Fragment {
    public Uri artworkUri;
    public View rootView;
    public RequestOptions requestOptions;

    public static AlbumArtFragment newInstance(Uri artworkUri) {
        AlbumArtFragment fragment = new AlbumArtFragment();

        Bundle args = new Bundle();
        // A null Uri is stored as a null string under the "uri" key, and onCreate parses it back
        // to null.
        args.putString("uri", artworkUri != null ? artworkUri.toString() : null);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView artworkView = rootView.findViewById(ResourceIds.id.imageArtwork);

        Context context = getContext();
        // Glide.with needs a context, so nothing is loaded while the fragment has no context.
        if (context != null) {
            Glide.with(context)
                    .load(this.artworkUri)
                    .apply(requestOptions)
                    .into(artworkView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, both artworkUri and requestOptions stay null.
        if (args == null) {
            return;
        }

        String artworkUriStr = args.getString("uri", null);
        this.artworkUri = artworkUriStr != null ? Uri.parse(artworkUriStr) : null;
        // The corner radius comes from the round_corners_radius dimension in pixels, and
        // dontAnimate shows the loaded image without a transition.
        this.requestOptions = new RequestOptions()
                .placeholder(ResourceIds.drawable.ic_default_artwork_big)
                .transform(new RoundedCorners(getResources().getDimensionPixelSize(ResourceIds.dimen.round_corners_radius)))
                .dontAnimate();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        this.rootView = inflater.inflate(ResourceIds.layout.player_album_art, null);
        return this.rootView;
    }
}
