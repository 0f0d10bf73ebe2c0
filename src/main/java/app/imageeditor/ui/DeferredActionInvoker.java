package app.imageeditor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Action that passes its int argument either to the host view model's selected position
 * or to a callback.
 *
 */
public final class DeferredActionInvoker implements Function0 {
    public final int index;
    public final Object payload;
    public final int argument;

    public DeferredActionInvoker(int argument, int cause, Object obj) {
        this.index = cause;
        this.payload = obj;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                Integer num = this.argument;
                // Index 0 writes the argument into the host's selected position and does nothing
                // when the host has no view model yet; any other index passes the argument to a
                // Function1 payload.
                ImageEditorViewModel viewModel = ((ImageEditorHost) this.payload).viewModel;
                if (viewModel != null) {
                    viewModel.selectedPosition.setValue(num);
                }
                return Unit.INSTANCE;
            default:
                Integer num2 = this.argument;
                ((Function1) this.payload).invoke(num2);
                return Unit.INSTANCE;
        }
    }
}
