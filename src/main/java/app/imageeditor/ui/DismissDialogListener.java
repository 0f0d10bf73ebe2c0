package app.imageeditor.ui;

import android.content.DialogInterface;

import com.branelor.imageeditor.ImageEditorActivity;

/**
 * Dismisses current dialog box.
 *
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int index;

    public DismissDialogListener(int cause) {
        this.index = cause;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches only dismiss the dialog; the thumbnail constant read beforehand is not
        // used.
        switch (index) {
            case 0:
                int i = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                dialog.dismiss();
                break;
            default:
                int i2 = ImageEditorActivity.DEFAULT_MAX_THUMBNAILS;
                dialog.dismiss();
        }
    }
}
