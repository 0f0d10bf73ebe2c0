/*
 * Builds a Compose column that lists the device's preferred languages, each named in its own
 * language, followed by a text button. deviceLanguages reduces the locale list to one
 * language-only Locale per language code, and displayName turns each into a label. A tapped row's
 * index maps straight back into that same locale list, so labels and locales must stay in the same
 * order.
 */
package app.attachments;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.os.LocaleListCompat;
import app.ui.compose.OptionColumn;
import com.branelor.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Content of the translations onboarding dialog: the device's languages to translate into, and a
 * "more languages" button.
 */
public final class AttachmentOpener {
    private AttachmentOpener() {
    }

    /**
     * Picking a language passes its locale to onLocaleSelected; the button runs onMoreLanguages.
     * A null modifier means none.
     */
    public static void open(Function1 onLocaleSelected, Modifier modifier, Function0 onMoreLanguages, Composer composer, int changed) {
        // The click lambda below indexes this list, so labels is built from it in the same order.
        List<Locale> locales = deviceLanguages();
        List<String> labels = new ArrayList<>();
        for (Locale locale : locales) {
            labels.add(displayName(locale));
        }
        Function3<Object, Composer, Integer, Unit> content = (scope, columnComposer, columnChanged) -> {
            // The column starts with no selected row (-1). The tapped row's index picks the
            // locale; for example, index 1 of [en, es] passes Locale("es").
            OptionColumn.render(labels, false, -1, index -> {
                onLocaleSelected.invoke(locales.get(index));
                return Unit.INSTANCE;
            }, Modifier.Companion, columnComposer);
            String moreLabel = StringResources_androidKt.stringResource(R.string.translations_more_languages, columnComposer, 0);
            Function3<Object, Composer, Integer, Unit> label = (rowScope, rowComposer, rowChanged) -> {
                N.C1_2.b(moreLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, rowComposer, 0, 0, 131070);
                return Unit.INSTANCE;
            };
            // The button is always enabled and shows the label composed above as its content.
            ButtonKt.TextButton(onMoreLanguages, Modifier.Companion, true, null, null, null, null, null, null, label, columnComposer, 0, 508);
            return Unit.INSTANCE;
        };
        ColumnKt.Column(modifier == null ? Modifier.Companion : modifier, null, null, content, composer, 0, 6);
    }

    /** The device's preferred languages, in its order, each language once. */
    private static List<Locale> deviceLanguages() {
        LocaleListCompat preferred = LocaleListCompat.getAdjustedDefault();
        List<Locale> languages = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < preferred.size(); i++) {
            Locale locale = preferred.get(i);
            // Locales that differ only in region share a language code, so en-US followed by en-GB
            // gives one entry. Null entries are skipped.
            if (locale != null && !codes.contains(locale.getLanguage())) {
                codes.add(locale.getLanguage());
                // Region and script are dropped, so the stored Locale carries only the language;
                // for example, es-MX becomes es.
                languages.add(new Locale(locale.getLanguage()));
            }
        }
        return languages;
    }

    /** The language's name in itself, capitalised ("Español"). */
    public static String displayName(Locale locale) {
        String name = locale.getDisplayLanguage(locale);
        // If the display name is empty, the language tag is used instead. Otherwise only the first
        // character is upper-cased, using the locale's own case rules.
        return name.isEmpty() ? locale.toLanguageTag() : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
