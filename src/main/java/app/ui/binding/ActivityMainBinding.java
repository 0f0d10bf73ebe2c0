/*
 * Holds the views of several layouts in one binding class, with variant recording which
 * constructor path filled it. The public constructor takes eight row views and, for variant 0,
 * casts them into typed fields; otherwise it keeps them as plain views. inflate and bind find and
 * check the required children, then call the private constructors for variants 1 and 2. Fields
 * that a constructor does not assign stay null, so callers must read only the fields of the
 * variant they built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.BranelorSwitch;
import com.branelor.core.ui.customviews.TimeAgo;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;

/**
 * Binding shared by several layouts: the main activity (variant 1), the documents screen
 * (variant 2), the flagged chat row (variant 0) and the single-choice and scale question rows
 * (variants 4 and 3, loosely typed fields first to eighth). Fields a variant does not hold stay
 * null.
 */
public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
    /**
     * inflate sets this to 1 and bind sets it to 2; the public constructor stores whatever it is
     * given, and getRoot switches on it.
     */
    public final int variant;
    /**
     * The inflated layout's root. Every constructor takes it, and getRoot returns it whatever the
     * variant.
     */
    public final ConstraintLayout rootView;

    /**
     * Assigned only when the public constructor gets a variant other than 0, so these are null in
     * variant 0 and in inflate and bind results.
     */
    public View first;
    public View second;
    public View third;
    public View fourth;
    public View fifth;
    public View sixth;
    public View seventh;
    public View eighth;

    /**
     * Assigned only when the public constructor gets variant 0. The casts there throw
     * ClassCastException if a passed view has another class.
     */
    public View container;
    public ImageView avatar;
    public ImageView participantAvatar;
    public ImageView flaggedIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TimeAgo timeAgo;
    public BadgeView badge;

    /**
     * These four are required by inflate and assigned only by the variant 1 constructor, so they
     * are null in every other variant.
     */
    public BadgeView roomsMenuBadgeView;
    public View overrideSettings;
    public View textView;
    public BranelorSwitch switchView;
    /**
     * Assigned by inflate after construction through unchecked findViewById, so each may be null
     * if activity_main lacks that id.
     */
    public ProgressBar progressUpdate;
    public View tvMenu;
    public View bottomMenuContainer;
    public ImageView updateIndicator;
    public ImageView updateIndicatorBackground;

    /**
     * Assigned only by the variant 2 constructor, after bind has found each one.
     */
    public Toolbar toolbar;
    public RecyclerView rvDocumentsList;
    public BreadCrumbView tabFolderStack;
    public View fabDocumentsBack;
    public TextView txtEmptyResults;
    public WaitProgress progress;

    public View wlpProgressList;
    public View badgePill;
    public View ivTranslatedByGoogle;
    public View rvAssignments;
    public View mtvAssignmentsNoPosts;

    public ImageView staffAvatar;
    public TextView staffFirstName;
    public TextView staffLastName;
    public TextView staffDepartment;
    public TextView staffTitle;
    public TextView staffPhone;
    public TextView staffLink;

    /**
     * Row variants. Variants 3 and 4 fill the loosely typed fields in the order named by the
     * parameters; variant 0 puts the same eight views into container, avatar, participantAvatar,
     * flaggedIcon, titleText, subtitleText, timeAgo and badge.
     */
    public ActivityMainBinding(ConstraintLayout rootView, View fourth, View first, View fifth, View sixth, View second, View third, View seventh, View eighth, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        // Any value other than 0, including 1 or 2, takes the default branch, so such a binding
        // holds plain views and none of the fields that inflate and bind fill.
        switch (variant) {
            case 0:
                this.container = fourth;
                // Parameters map by position, not by name: first becomes avatar, second becomes
                // titleText, fourth becomes container, so variant 0 callers must pass views in the
                // parameter slots.
                this.avatar = (ImageView) first;
                this.participantAvatar = (ImageView) fifth;
                this.flaggedIcon = (ImageView) sixth;
                this.titleText = (TextView) second;
                this.subtitleText = (TextView) third;
                this.timeAgo = (TimeAgo) seventh;
                this.badge = (BadgeView) eighth;
                break;
            default:
                this.fourth = fourth;
                this.first = first;
                this.fifth = fifth;
                this.sixth = sixth;
                this.second = second;
                this.third = third;
                this.seventh = seventh;
                this.eighth = eighth;
                break;
        }
    }

    /**
     * Variant 1, the main activity.
     */
    private ActivityMainBinding(ConstraintLayout rootView, View overrideSettings, BadgeView roomsMenuBadgeView, BranelorSwitch switchView, View textView) {
        // Only inflate calls this, and only after all four views were found; the optional views
        // are set on the result afterwards.
        this.variant = 1;
        this.rootView = rootView;
        this.overrideSettings = overrideSettings;
        this.roomsMenuBadgeView = roomsMenuBadgeView;
        this.switchView = switchView;
        this.textView = textView;
    }

    /**
     * Variant 2, the documents screen.
     */
    private ActivityMainBinding(ConstraintLayout rootView, View fabDocumentsBack, WaitProgress progress, RecyclerView rvDocumentsList, BreadCrumbView tabFolderStack, Toolbar toolbar, TextView txtEmptyResults) {
        // Only bind calls this, and only after all six views were found.
        this.variant = 2;
        this.rootView = rootView;
        this.fabDocumentsBack = fabDocumentsBack;
        this.progress = progress;
        this.rvDocumentsList = rvDocumentsList;
        this.tabFolderStack = tabFolderStack;
        this.toolbar = toolbar;
        this.txtEmptyResults = txtEmptyResults;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Every variant is rooted at rootView.
        switch (this.variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * The main activity's badge and organization switch, under the names the activity's helpers
     * read them by.
     */
    public BadgeView getBadgeView() {
        // Returns null unless the binding came from inflate, because only the variant 1
        // constructor assigns roomsMenuBadgeView.
        return roomsMenuBadgeView;
    }

    /**
     * Returns the same view as getBranelorSwitch; both return null outside variant 1.
     */
    public BranelorSwitch getOrganizationSwitch() {
        return switchView;
    }

    public BranelorSwitch getBranelorSwitch() {
        return switchView;
    }

    /**
     * Inflates activity_main without a parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not generated, and the view is left
        // unattached.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // id follows the child being checked, so the exception names the first one missing.
        int id = R.id.overrideSettings;
        // ViewBindings.findChildViewById searches the root's children, so the root itself never
        // matches an id.
        View overrideSettings = ViewBindings.findChildViewById(view, id);
        if (overrideSettings != null) {
            id = R.id.roomsMenuBadgeView;
            BadgeView roomsMenuBadgeView = ViewBindings.findChildViewById(view, id);
            if (roomsMenuBadgeView != null) {
                id = R.id.switchView;
                BranelorSwitch switchView = ViewBindings.findChildViewById(view, id);
                if (switchView != null) {
                    id = R.id.textView;
                    View textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The cast assumes activity_main's root is a ConstraintLayout; any other
                        // root class throws ClassCastException here.
                        ActivityMainBinding binding = new ActivityMainBinding((ConstraintLayout) view, overrideSettings, roomsMenuBadgeView, switchView, textView);
                        // The in-app update progress and the bottom menu are looked up without a check.
                        binding.progressUpdate = view.findViewById(R.id.progressUpdate);
                        binding.tvMenu = view.findViewById(R.id.tvMenu);
                        binding.bottomMenuContainer = view.findViewById(R.id.bottomMenuContainer);
                        binding.updateIndicator = view.findViewById(R.id.updateIndicator);
                        binding.updateIndicatorBackground = view.findViewById(R.id.updateIndicatorBackground);
                        return binding;
                    }
                }
            }
        }
        // Callers get either a full binding or this NullPointerException, never a partly filled
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Binds an inflated fragment_documents.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Unlike inflate, bind inflates nothing: view must already be the root of
        // fragment_documents, since the checks search its children and the constructor casts it to
        // ConstraintLayout. id is tracked here in the same way as in inflate.
        int id = R.id.fabDocumentsBack;
        View fabDocumentsBack = ViewBindings.findChildViewById(view, id);
        if (fabDocumentsBack != null) {
            id = R.id.progress;
            WaitProgress progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.rvDocumentsList;
                RecyclerView rvDocumentsList = ViewBindings.findChildViewById(view, id);
                if (rvDocumentsList != null) {
                    id = R.id.tabFolderStack;
                    BreadCrumbView tabFolderStack = ViewBindings.findChildViewById(view, id);
                    if (tabFolderStack != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.txtEmptyResults;
                            TextView txtEmptyResults = ViewBindings.findChildViewById(view, id);
                            if (txtEmptyResults != null) {
                                // All six views are required. For example, if the toolbar is
                                // missing, id still holds R.id.toolbar, and the throw below
                                // reports that name.
                                return new ActivityMainBinding((ConstraintLayout) view, fabDocumentsBack, progress, rvDocumentsList, tabFolderStack, toolbar, txtEmptyResults);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
