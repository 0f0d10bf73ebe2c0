package app.imageeditor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.branelor.imageeditor.ImageEditorActivity;

/**
 * Either cancels the ImageEditorActivity with an empty result intent,
 * or reloads the current image.
 *
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final ImageEditorActivity activity;

    public ConfirmDialogListener(ImageEditorActivity imageEditorActivity, int cause) {
        this.index = cause;
        this.activity = imageEditorActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageEditorActivity imageEditorActivity = activity;
        switch (index) {
            case 0:
                int i = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                dialog.dismiss();
                // Result code 0 is RESULT_CANCELED, and the empty intent carries no images back to
                // the caller.
                imageEditorActivity.setResult(0, new Intent());
                imageEditorActivity.finish();
                break;
            default:
                int i2 = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                ImageEditorViewModel topLevelView = imageEditorActivity.getViewModel();
                // With no latest value, loading falls back to position 0.
                Object latestThread = imageEditorActivity.getViewModel().latestThread.getValue();
                Integer integer = 0;
                topLevelView.loadImage(((Number) (latestThread == null ? integer : latestThread)).intValue());
                break;
        }
    }
}
