package app.assignments.ui;

import android.view.View;

/**
 * One listener class serves several click sources, picked by index; every index, including unknown
 * ones, currently refreshes the owner.
 */
public final class ClickDelegate implements View.OnClickListener {
    public final int index;
    public final ExpandableViewHolder owner;

    public ClickDelegate(ExpandableViewHolder expandableViewHolder, int index) {
        this.index = index;
        this.owner = expandableViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All branches behave the same, so any value of index gives the same result.
        switch (this.index) {
            case 0:
                this.owner.refresh();
                break;
            case 1:
                this.owner.refresh();
                break;
            case 2:
                this.owner.refresh();
                break;
            default:
                this.owner.refresh();
                break;
        }
    }
}
