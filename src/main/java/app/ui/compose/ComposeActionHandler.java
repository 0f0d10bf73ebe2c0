package app.ui.compose;

import android.content.Context;
import android.os.Build;
import app.media.MediaPageData;
import app.media.MediaPageItem;
import app.translations.HideDialogEvent;
import app.login.dialogs.TranslationsOnboardingState;
import app.serialization.BooleanExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Locale;

/**
 * Click action with three captured values whose types depend on variant: download, confirm
 * language, or open a media page.
 */
public final class ComposeActionHandler implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeActionHandler(Object obj, Object obj2, Object obj3, int i10) {
        this.variant = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        int i10 = this.variant;
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        switch (i10) {
            case 0:
                Context context = (Context) obj;
                SettingsItem settingsItem = (SettingsItem) obj2;
                // below API 30 writing the download needs the storage permission
                if (Build.VERSION.SDK_INT < 30) {
                    int checkSelfPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // A value of -1 means denied, so the permission is requested and no download
                    // starts now. Any other value besides 0 does nothing.
                    if (checkSelfPermission == -1) {
                        ((androidx.activity.result.ActivityResultLauncher) obj3).launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else if (checkSelfPermission == 0) {
                        BooleanExtKt.downloadFile(context, ((FileInfo) settingsItem.payload).uri, settingsItem.title);
                    }
                } else {
                    BooleanExtKt.downloadFile(context, ((FileInfo) settingsItem.payload).uri, settingsItem.title);
                }
                return Unit.INSTANCE;
            case 1:
                // The chosen locale is passed on first and the dialog is hidden after that, so the
                // selection is not lost when the dialog closes.
                Locale locale = ((TranslationsOnboardingState) obj2).selectedLocale;
                ((Function1) obj).invoke(locale);
                ((Function1) obj3).invoke(HideDialogEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                MediaPageData mediaPageData = (MediaPageData) obj2;
                // The same title and subtitle go both to the item callback and to the two-argument
                // callback.
                MediaPageItem mediaPageItem = new MediaPageItem(mediaPageData.title, mediaPageData.subtitle);
                ((Function1) obj).invoke(mediaPageItem);
                ((Function2) obj3).invoke(mediaPageData.title, mediaPageData.subtitle);
                return Unit.INSTANCE;
        }
    }
}
