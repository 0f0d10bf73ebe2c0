package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the wrapped action; both variants behave the same.
 */
public final class NullaryWrapperAction implements Function0 {
    public final int variant;
    public final Function0 action;

    public NullaryWrapperAction(Function0 function0, int i10) {
        this.variant = i10;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
