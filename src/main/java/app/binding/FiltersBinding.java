package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the filters bottom sheet: its root, the button that clears the selection and the
 * chip group holding one chip per filter.
 */
public final class FiltersBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View bClear;

    @NonNull
    public final View content;

    public FiltersBinding(@NonNull View rootView, @NonNull View bClear, @NonNull View content) {
        this.rootView = rootView;
        this.bClear = bClear;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
