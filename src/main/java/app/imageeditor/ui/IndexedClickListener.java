package app.imageeditor.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that invokes the given action; the index only identifies the call site.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Function0 action;

    public IndexedClickListener(Function0 callback, int index) {
        this.index = index;
        this.action = callback;
    }

    @Override
    public final void onClick(View v) {
        // Every branch runs the same action, so a new index needs no new case; unknown indexes
        // reach the default branch.
        switch (index) {
            case 0:
                final Function0 function0 = action;
                function0.invoke();
                break;
            case 1:
                final Function0 function1 = action;
                function1.invoke();
                break;
            case 2:
                final Function0 function2 = action;
                function2.invoke();
                break;
            default:
                final Function0 function = action;
                function.invoke();
        }
    }
}
