package app.imageeditor.ui;

import android.view.View;

import app.branelor.handlers.GalleryBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the gallery row view; binding stays null until it is assigned after construction.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public GalleryBinding binding;

    public ImageViewHolder(View partial) {
        super(partial);
    }
}
