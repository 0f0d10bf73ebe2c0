package app.imageeditor.api;

import kotlinx.coroutines.flow.Flow;

import sources.FragmentBinding;

/**
 * Resolves a binding into a flow of images; dispose releases whatever the resolver holds once it
 * is no longer used.
 */
public interface ImageSourceResolver {
    Flow resolve(FragmentBinding imageSource);

    void dispose();
}
