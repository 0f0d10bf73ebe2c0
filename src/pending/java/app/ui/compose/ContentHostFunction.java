package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.events.EventChannel;
import app.media.MediaPage;
import app.serialization.BooleanExtKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes a composable with the same arguments. Variant 0 renders a dining
 * menu holder, any other value a media page.
 */
public final class ContentHostFunction implements Function2 {
    public final int variant;
    public final EventChannel target;
    public final Function callback;
    public final int changedFlags;

    public ContentHostFunction(EventChannel eventChannel, Function function, int i10, int i11) {
        this.variant = i11;
        this.target = eventChannel;
        this.callback = function;
        this.changedFlags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i10) {
            case 0:
                Function0 function0 = (Function0) this.callback;
                // Setting bit 0 forces the restarted call to recompose instead of skipping; Q then
                // adjusts the flags for the callee.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DiningMenuViewHolder diningMenuViewHolder = (DiningMenuViewHolder) this.target;
                BooleanExtKt.renderContent(diningMenuViewHolder, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Function2 function2 = (Function2) this.callback;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaPage mediaPage = (MediaPage) this.target;
                android.support.v4.media.session.b_2.b(mediaPage, function2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
