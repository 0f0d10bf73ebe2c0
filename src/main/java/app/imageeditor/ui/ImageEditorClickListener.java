package app.imageeditor.ui;

import android.content.Intent;
import android.view.View;

import com.branelor.imageeditor.ImageEditorActivity;

import java.io.Serializable;

/**
 * Click handlers of the image editor: clears a view model flag, shows the discard dialog,
 * or returns the images to the caller with RESULT_OK.
 *
 */
public final class ImageEditorClickListener implements View.OnClickListener {
    public final int index;
    public final ImageEditorActivity activity;

    public ImageEditorClickListener(ImageEditorActivity activity, int cause) {
        this.index = cause;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageEditorActivity imageEditorActivity = activity;
        switch (index) {
            case 0:
                int i = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                final ImageEditorViewModel viewModel = imageEditorActivity.getViewModel();
                // Sets the clientId flag to false; the flag is named this way although it holds a
                // Boolean.
                viewModel.clientId.setValue(Boolean.FALSE);
                break;
            case 1:
                int i2 = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                imageEditorActivity.showDiscardDialog();
                break;
            default:
                int i3 = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                Intent intent = new Intent();
                // The images list is put under the "images" key, so the value has to be
                // Serializable or the cast throws.
                intent.putExtra("images", (Serializable) imageEditorActivity.getViewModel().remoteKeysDao.getValue());
                // Result code -1 is RESULT_OK.
                imageEditorActivity.setResult(-1, intent);
                imageEditorActivity.finish();
        }
    }
}
