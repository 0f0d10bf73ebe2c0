package com.branelor.auth.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import app.ui.compose.LanguageSelectionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Onboarding dialog offering the translation languages. Picking a locale passes it to
 * onLocaleSelected (the caller's save action); the other action runs onDismiss (the caller's
 * "more languages" action). Both close the dialog.
 */
public final class TranslationsOnboardingDialogFragment extends Hilt_TranslationsOnboardingDialogFragment {
    public Function1<Object, Unit> onLocaleSelected = locale -> Unit.INSTANCE;

    public Function0<Unit> onDismiss = () -> Unit.INSTANCE;

    public Function1<Object, Unit> getOnSaveClick() {
        return onLocaleSelected;
    }

    public void setOnSaveClick(Function1<Object, Unit> onSaveClick) {
        this.onLocaleSelected = onSaveClick;
    }

    public Function0<Unit> getOnMoreLanguagesClick() {
        return onDismiss;
    }

    public void setOnMoreLanguagesClick(Function0<Unit> onMoreLanguagesClick) {
        this.onDismiss = onMoreLanguagesClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(requireContext(), null, 0);
        composeView.setContent(new LanguageSelectionContent(3, this));
        return composeView;
    }
}
