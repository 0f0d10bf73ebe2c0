/*
 * Builds the messages tab binding. inflate inflates the layout with the parent's params, attaches
 * it only if asked, and hands the root to bind. bind looks up the list, the empty-state include
 * and the progress by id. No lookup is checked, so each field may be null, and loadingLayout wraps
 * whatever its lookup returned, even null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * Binding for the notification center's messages tab: the message list, the empty-state layout
 * and the list progress.
 */
public final class NotificationCenterMessagesBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvMessages;
    public final LoadingLayout loadingLayout;
    public final WaitListProgress wlpProgressList;

    /** The empty-state layout included in the tab; its root is shown when there are no messages. */
    public static final class LoadingLayout {
        public final View rootView;

        public LoadingLayout(View rootView) {
            this.rootView = rootView;
        }
    }

    public NotificationCenterMessagesBinding(ConstraintLayout rootView, RecyclerView rvMessages, LoadingLayout loadingLayout, WaitListProgress wlpProgressList) {
        this.rootView = rootView;
        this.rvMessages = rvMessages;
        this.loadingLayout = loadingLayout;
        this.wlpProgressList = wlpProgressList;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null.
     */
    public static NotificationCenterMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_center_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationCenterMessagesBinding bind(View view) {
        // view must be a ConstraintLayout, and the list and progress lookups must return a
        // RecyclerView and a WaitListProgress, or construction fails with ClassCastException.
        return new NotificationCenterMessagesBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.rv_messages),
                new LoadingLayout(view.findViewById(R.id.loading_layout)),
                view.findViewById(R.id.wlp_progress_list));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
