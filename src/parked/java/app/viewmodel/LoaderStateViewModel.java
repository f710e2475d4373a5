/*
 * Keeps loader entries keyed by int inside a ViewModel, so they survive as long as that ViewModel
 * does. When the ViewModel is cleared, it calls f(true) on every stored LoaderInfo and then
 * empties the map.
 */
package app.viewmodel;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.loader.app.LoaderManagerImpl$LoaderInfo;

public class LoaderStateViewModel extends ViewModel {
    /**
     * A single shared factory; it builds a new instance on each request.
     */
    public static final ViewModelFactory FACTORY = new ViewModelFactory();

    public final SparseArrayCompat loaders;

    public boolean cleared;

    public LoaderStateViewModel() {
        this.loaders = new SparseArrayCompat<>();
        this.cleared = false;
    }

    @Override
    public final void onCleared() {
        int size = this.loaders.size();

        for (int i = 0; i < size; i++) {
            LoaderManagerImpl$LoaderInfo info = (LoaderManagerImpl$LoaderInfo) this.loaders.valueAt(i);
            info.f(true);
        }

        // Clearing comes after the loop, so every entry receives f(true) before it is removed.
        this.loaders.clear();
    }
}
