package app.imageeditor.ui;

import android.view.View;

import app.branelor.handlers.DelegatingHandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row view; binding stays null until it is assigned after construction.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public DelegatingHandler binding;

    public ItemViewHolder(View partial) {
        super(partial);
    }
}
