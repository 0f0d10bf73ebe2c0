/*
 * Each constructor fills one layout's fields and sets the other layout's fields to null, and
 * getRoot returns whichever root it was given, so callers should check variant before reading a
 * field. Three fields of the settings layout are second names for views that other fields already
 * hold. A change made through one name is therefore seen through the other.
 */
package app.branelor.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * One binding class serving two layouts: variant 0 is the forms v2 details screen, variant 2 the
 * notification settings screen. Fields of the other layout stay null.
 */
public final class FormV2DetailsBinding implements ViewBinding {
    /**
     * This is 0 from the details constructor, and otherwise whatever int the settings constructor
     * was given.
     */
    public final int variant;
    /**
     * This is a CoordinatorLayout in variant 0 and a ConstraintLayout from the other constructor,
     * so it is typed as ViewGroup to hold either.
     */
    public final ViewGroup rootView;

    /**
     * This field and the next two are set only by the variant 0 constructor and are null
     * otherwise.
     */
    public final AppBarLayout appBarLayout;
    public final View progressIndicatorContainer;
    public final RecyclerView recyclerView;

    /**
     * The cards and texts from here through seventhText are set only by the settings constructor
     * and are null in variant 0.
     */
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView cvMissingNotifications;
    public final MaterialCardView thirdCard;
    public final MaterialCardView fourthCard;
    /** The push notification groups card, shown only to assigned users; the same view as thirdCard. */
    public final View cvPushNotificationGroups;
    public final MaterialToolbar toolbar;
    /** The screen title; the same view as firstText. */
    public final TextView titleText;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final MaterialTextView fourthText;
    public final MaterialTextView fifthText;
    public final MaterialTextView sixthText;
    public final MaterialTextView seventhText;
    /** The notification settings' summary of the subscriptions that are on; the same view as thirdText. */
    public final View summaryView;

    /**
     * Variant 0: the form details screen.
     */
    public FormV2DetailsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, View progressIndicatorContainer, RecyclerView recyclerView) {
        // The variant is fixed here, while the settings constructor takes it as an argument.
        this.variant = 0;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.progressIndicatorContainer = progressIndicatorContainer;
        this.recyclerView = recyclerView;
        // Every settings field, aliases included, is set to null, so code that skips the variant
        // check gets null rather than a view.
        this.firstCard = null;
        this.secondCard = null;
        this.cvMissingNotifications = null;
        this.thirdCard = null;
        this.fourthCard = null;
        this.cvPushNotificationGroups = null;
        this.toolbar = null;
        this.titleText = null;
        this.firstText = null;
        this.secondText = null;
        this.thirdText = null;
        this.fourthText = null;
        this.fifthText = null;
        this.sixthText = null;
        this.seventhText = null;
        this.summaryView = null;
    }

    /**
     * The notification settings screen; the caller passes its variant (2).
     */
    public FormV2DetailsBinding(ConstraintLayout rootView, MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView cvMissingNotifications, MaterialCardView thirdCard, MaterialCardView fourthCard, MaterialToolbar toolbar, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText, MaterialTextView fourthText, MaterialTextView fifthText, MaterialTextView sixthText, MaterialTextView seventhText, int variant) {
        // The value is stored as passed, and nothing here restricts it to 2.
        this.variant = variant;
        this.rootView = rootView;
        // The details screen's three fields are null in this variant.
        this.appBarLayout = null;
        this.progressIndicatorContainer = null;
        this.recyclerView = null;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.cvMissingNotifications = cvMissingNotifications;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        // Because both fields refer to the same card, hiding cvPushNotificationGroups also hides
        // thirdCard.
        this.cvPushNotificationGroups = thirdCard;
        this.toolbar = toolbar;
        // Text set through titleText appears in firstText, because both names refer to one view.
        this.titleText = firstText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        // summaryView and thirdText are one object, so updating the summary changes thirdText.
        this.summaryView = thirdText;
    }

    @Override
    public View getRoot() {
        // Returns the root of whichever layout the constructor received.
        return rootView;
    }
}
