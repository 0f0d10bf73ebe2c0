/*
 * A composable body called with a Composer and change flags. It reads the collected language
 * state, turns its languages into their display names, and renders them as one option list
 * together with the current language's index. Choosing an index sends a LanguageUpdateEvent for
 * that language to the fragment's SingleOptionQuestion view model.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import app.language.LanguageState;
import app.language.LanguageUpdateEvent;
import app.model.Language;
import app.translations.SingleOptionQuestion;
import com.branelor.auth.login.ui.LanguageSelectionFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Body of the language selection screen (variant 1): the languages of the collected state, the
 * current one marked; choosing one sends it to the fragment's view model.
 */
public final class LanguageSelectionBody implements Function2 {
    public final int variant;
    public final Object state;
    public final Object target;

    public LanguageSelectionBody(int i10, Object obj, Object obj2) {
        this.variant = i10;
        this.state = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and the composer reports skipping, the
        // group is skipped and no state is read.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        LanguageState languageState = (LanguageState) ((State) this.state).getValue();
        LanguageSelectionFragment fragment = (LanguageSelectionFragment) this.target;
        // A null language list becomes empty, so labels is empty too and indexOf returns -1.
        List<Language> languages = languageState.getLanguages() == null ? Collections.emptyList() : languageState.getLanguages();
        List<String> labels = new ArrayList<>();
        for (Language language : languages) {
            labels.add(language.getLanguageName());
        }
        // labels and languages share the same order, so the callback's index maps back to the same
        // Language. indexOf returns -1 when the current language is not in the list.
        OptionColumn.render(labels, true, languages.indexOf(languageState.getCurrentLanguage()), index -> {
            ((SingleOptionQuestion) fragment.viewModelDelegate.getValue()).onAction(new LanguageUpdateEvent(languages.get(index)));
            return Unit.INSTANCE;
        }, Modifier.Companion, composer);
        return Unit.INSTANCE;
    }
}
