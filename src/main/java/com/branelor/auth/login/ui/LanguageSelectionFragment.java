package com.branelor.auth.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.translations.SingleOptionQuestion;
import app.ui.compose.LanguageSelectionContent;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import loginui.LoginViewModel;

/**
 * Screen listing the languages to choose the app's language from; the compose content reads the
 * view model's state and sends it the chosen language.
 */
public final class LanguageSelectionFragment extends Hilt_LanguageSelectionFragment {
    public final Lazy<SingleOptionQuestion> viewModelDelegate = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(SingleOptionQuestion.class),
            this::getViewModelStore,
            this::getDefaultViewModelProviderFactory,
            this::getDefaultViewModelCreationExtras);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(requireContext(), null, 0);
        composeView.setContent(new LanguageSelectionContent(2, this));
        return composeView;
    }

    /**
     * A language set (the view model's languageSet) answers the sign-in's prompt: back to the login
     * screen, whose view model (shared through the host, as LoginFragment keeps it) goes on into the app.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModelDelegate.getValue().getLanguageSet().observe(getViewLifecycleOwner(), set -> {
            if (!set) return;
            LoginViewModel login = new ViewModelProvider(requireParentFragment().getViewModelStore(),
                    getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(LoginViewModel.class);
            NavHostFragment.findNavController(this).popBackStack();
            login.languageChosen();
        });
    }
}
