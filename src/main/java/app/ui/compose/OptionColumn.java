package app.ui.compose;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A scrolling column of choices, one full-width text button per label; a click passes the
 * label's index to onSelect. With marks, each row also shows a radio button, checked on the
 * selected index.
 */
public final class OptionColumn {
    private OptionColumn() {
    }

    public static void render(List<String> labels, boolean marks, int selected, Function1<Integer, Unit> onSelect, Modifier modifier, Composer composer) {
        Modifier scrolling = ScrollKt.verticalScroll(modifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
        Function3<Object, Composer, Integer, Unit> rows = (scope, rowsComposer, changed) -> {
            for (int i = 0; i < labels.size(); i++) {
                int index = i;
                String label = labels.get(i);
                // Keyed by label, so a row keeps its state when the list changes around it.
                rowsComposer.startMovableGroup(-1804412730, label);
                Function0<Unit> onClick = () -> onSelect.invoke(index);
                Function3<Object, Composer, Integer, Unit> row = (rowScope, rowComposer, rowChanged) -> {
                    if (marks) {
                        // Defaults (mask 60) for modifier, enabled, colors and interaction source;
                        // the button around it takes the click.
                        RadioButtonKt.RadioButton(index == selected, null, null, true, null, null, rowComposer, 0, 60);
                    }
                    N.C1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, rowComposer, 0, 0, 131070);
                    return Unit.INSTANCE;
                };
                // Defaults (mask 508) for everything but the click, the modifier and the content.
                ButtonKt.TextButton(onClick, SizeKt.fillMaxWidth(Modifier.Companion, 1f), true, null, null, null, null, null, null, row, rowsComposer, 0, 508);
                rowsComposer.endMovableGroup();
            }
            return Unit.INSTANCE;
        };
        // Default arrangement and alignment (mask 6).
        ColumnKt.Column(scrolling, null, null, rows, composer, 0, 6);
    }
}
