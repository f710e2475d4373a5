/*
 * Ignores modelClass and returns a new LoaderStateViewModel whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public final ViewModel create(final Class modelClass) {
        return new LoaderStateViewModel();
    }
}
