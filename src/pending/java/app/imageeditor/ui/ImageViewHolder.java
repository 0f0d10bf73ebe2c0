package app.imageeditor.ui;

import android.view.View;

import app.branelor.handlers.GalleryBinding;

import recycler.ViewHolderBase;

/**
 * Holds the gallery row view; binding stays null until it is assigned after construction.
 */
public final class ImageViewHolder extends ViewHolderBase {
    public GalleryBinding binding;

    public ImageViewHolder(View partial) {
        super(partial);
    }
}
