@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.localepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.login.dialogs.ComposeSwitchItem
import app.login.dialogs.TranslationsOnboardingState
import app.ui.compose.NullaryWrapperAction

/**
 * Compose content for Locale options
 */
class LocaleOptions(
    private val state: TranslationsOnboardingState,
    private val firstLabel: String,
    private val onLocaleChanged: (Any) -> Unit,
    private val secondLabel: String,
    private val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * Renders a column with a title, one or two locale switches and a close row below them.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when the caller reports no change and the composer allows skipping.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column holding the choices
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materializeModifier(Modifier)
            val nodeFactory = ComposeUiNode.Constructor
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materializedColumn, setModifier)

            Text(
                com.bumptech.glide.d_2.q(2132018097, composer),
                modifier = Modifier.padding(bottom = 32.dp),
                composer = composer,
            )

            val selectedLocale = state.selectedLocale
            val appLocale = state.appLocale
            // The first switch is checked when the chosen locale equals the app locale.
            val appLocaleSelected = selectedLocale == appLocale
            val remoteLabel = com.bumptech.glide.d_2.q(R.string.locale_remote_users_label, composer)
            composer.startReplaceableGroup(887106751)
            val invalid = composer.changed(onLocaleChanged) or composer.changedInstance(state)
            var selectAppLocale = composer.rememberedValue()
            if (invalid || selectAppLocale === Composer.Empty) {
                // Choice index 0 selects the app locale; the second switch uses index 1.
                selectAppLocale = LocaleChoiceAction(onLocaleChanged, state, 0)
                composer.updateRememberedValue(selectAppLocale)
            }
            composer.endReplaceableGroup()
            ComposeSwitchItem(
                checked = appLocaleSelected,
                label = remoteLabel,
                helper = firstLabel,
                toggleableState = null,
                onToggleChange = selectAppLocale as () -> Unit,
                composer = composer,
                changed = 0,
            )

            // The conditional switch sits in its own group so its remembered slots stay aligned
            // when it appears or disappears.
            composer.startReplaceableGroup(887115538)
            val userLocale = state.userLocale
            // The second choice is only offered when the user's locale differs from the app's
            if (userLocale != appLocale) {
                // Both switches can never be checked together, because this branch only runs when
                // the user and app locales differ.
                val userLocaleSelected = userLocale == state.selectedLocale
                val myselfLabel = com.bumptech.glide.d_2.q(R.string.locale_myself_label, composer)
                composer.startReplaceableGroup(887127076)
                // Same invalidation inputs as the first switch, held in a separate slot so the two
                // handlers never overwrite each other.
                val invalid2 = composer.changed(onLocaleChanged) or composer.changedInstance(state)
                var selectUserLocale = composer.rememberedValue()
                if (invalid2 || selectUserLocale === Composer.Empty) {
                    selectUserLocale = LocaleChoiceAction(onLocaleChanged, state, 1)
                    composer.updateRememberedValue(selectUserLocale)
                }
                composer.endReplaceableGroup()
                ComposeSwitchItem(
                    checked = userLocaleSelected,
                    label = myselfLabel,
                    helper = secondLabel,
                    toggleableState = null,
                    onToggleChange = selectUserLocale as () -> Unit,
                    composer = composer,
                    changed = 0,
                )
            }
            composer.endReplaceableGroup()

            // Row holding the close action
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRow = composer.materializeModifier(Modifier)
            if (!hasApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedRow, setModifier)

            val closeLabel = com.bumptech.glide.d_2.q(R.string.close_label, composer)
            val closeColor = composer.consume(LocalColorScheme).primary
            val closeModifier = Modifier.padding(vertical = 24.dp)
            // The close handler wraps onDismiss and is recreated only when onDismiss changes.
            composer.startReplaceableGroup(460466773)
            val dismissChanged = composer.changed(onDismiss)
            var onClose = composer.rememberedValue()
            if (dismissChanged || onClose === Composer.Empty) {
                onClose = NullaryWrapperAction(onDismiss, 1)
                composer.updateRememberedValue(onClose)
            }
            composer.endReplaceableGroup()
            Text(
                closeLabel,
                modifier = closeModifier.clickable(onClick = onClose as () -> Unit),
                color = closeColor,
                fontWeight = FontWeight.Q,
                composer = composer,
            )
            // Ends the row node first, then the enclosing column node; this order must mirror the
            // starts.
            composer.endNode()
            composer.endNode()
        }
    }
}
