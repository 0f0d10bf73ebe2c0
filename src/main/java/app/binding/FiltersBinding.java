package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the filters bottom sheet: its root and the button that clears the selection.
 */
public final class FiltersBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View bClear;

    public FiltersBinding(@NonNull View rootView, @NonNull View bClear) {
        this.rootView = rootView;
        this.bClear = bClear;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
