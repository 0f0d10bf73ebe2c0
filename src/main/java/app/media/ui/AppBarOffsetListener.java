package app.media.ui;

import androidx.fragment.app.Fragment;

import app.athletics.scores.AthleticsViewModel;

import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.Pair;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final int type;
   public final Fragment fragment;

   public AppBarOffsetListener(int type, Fragment fragment) {
      this.type = type;
      this.fragment = fragment;
   }

   // Publishes a (false, false) pair once the app bar is scrolled fully out of view.
   @Override
   public final void onOffsetChanged(AppBarLayout layout, int offset) {
      Boolean state;
      // Any nonzero type treats the fragment as an AthleticsFragment; zero means EventsFragment,
      // and a mismatch throws ClassCastException.
      if(this.type != 0) {
         // A null layout is ignored, so no state is published.
         if(layout != null) {
            // Only the fully collapsed position matches; total scroll range is positive, so
            // partial scrolling publishes nothing.
            if(Math.abs(offset) == layout.getTotalScrollRange()) {
               AthleticsViewModel viewModel = ((AthleticsFragment)this.fragment).getAthleticsViewModel();
               state = Boolean.FALSE;
               viewModel.appBarState.setValue(new Pair(state, state));
            }
         }
      } else {
         if(layout != null) {
            if(Math.abs(offset) == layout.getTotalScrollRange()) {
               ((EventsFragment)this.fragment).getViewModel().appBarState.setValue(new Pair(state = Boolean.FALSE, state));
            }
         }
      }
   }
}
