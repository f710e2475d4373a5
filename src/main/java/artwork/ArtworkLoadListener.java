/*
 * A Glide request listener that puts a fixed fallback drawable on the view when a load fails and
 * leaves successful loads to Glide.
 */
package artwork;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Listens to an artwork load: when the artwork can't be loaded, the view shows the fallback drawable. */
public class ArtworkLoadListener implements RequestListener<Drawable> {
    private final ImageView imageView;
    private final int fallbackResId;

    public ArtworkLoadListener(ImageView imageView, int fallbackResId) {
        this.imageView = imageView;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target,
                                boolean isFirstResource) {
        imageView.setImageResource(fallbackResId);
        // Returning true tells Glide the failure is handled, so Glide doesn't apply its own error
        // handling to the target as well.
        return true;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                   @NonNull DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false;
    }
}
