@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.localepicker

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.dialogs.LanguagePickerState
import app.login.dialogs.SelectionList
import app.login.dialogs.TranslationsOnboardingState
import app.model.Language
import app.ui.actions.CallbackAction
import app.ui.actions.LanguageListBuilder
import app.ui.compose.ComposeActionHandler
import app.ui.theme.BodyTextStyle

/**
 * Mode 0 shows the save button of the locale options, mode 1 the language picker screen.
 */
class LanguageScreen private constructor(
    private val mode: Int,
    private val onAction: (Any) -> Unit,
    private val content: Any?,
    private val item: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Picker screen form: content must be a LanguagePickerState and item the selected language,
     * which may be null.
     */
    constructor(
        content: LanguagePickerState,
        item: Language?,
        onAction: (Any) -> Unit,
    ) : this(1, onAction, content, item)

    /**
     * Save button form: content is the selection callback and item the onboarding state; both are
     * cast back in invoke.
     */
    constructor(
        onAction: (Any) -> Unit,
        item: TranslationsOnboardingState,
        content: (Any) -> Unit,
    ) : this(0, onAction, content, item)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Bit pattern 2 in the low bits means the caller reported no change, so an
                // unchanged button can be skipped entirely.
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(473429270)
                    val state = item as TranslationsOnboardingState
                    val onSelect = content as (Any) -> Unit
                    // The click handler is rebuilt only when one of its captured inputs changes,
                    // keeping the same instance across recompositions otherwise.
                    val invalid = composer.changed(onAction) or composer.changedInstance(state) or
                        composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks the first composition, when nothing has been remembered
                    // yet for this slot.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ComposeActionHandler(onAction, state, onSelect, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // The button is fixed at 140 by 56 dp with a 12 dp rounded background taken
                    // from the colour scheme.
                    com.bumptech.glide.d_2.a(
                        onClick as () -> Unit,
                        Modifier.width(140.dp).height(56.dp)
                            .background(composer.consume(LocalColorScheme).primary, RoundedCornerShape(12.dp)),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        LocaleSaveButton.content,
                        composer,
                        805306368,
                        508,
                    )
                }
            }

            else -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column filling the screen
                    val columnModifier = Modifier.padding(horizontal = 16.dp).fillMaxSize()
                    // The column stacks children from the top, left-aligned; the 16 dp horizontal
                    // padding applies to every child.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumn = composer.materializeModifier(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emitting a layout node requires a UI applier; anything else is reported
                    // through invalidApplier.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy, composition locals and modifier are pushed into the node;
                    // Updater only applies a setter when the value differs.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered so the setter runs only on insertion or when the
                    // hash changes.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materializedColumn, setModifier)

                    val title = com.bumptech.glide.d_2.q(2132017206, composer)
                    val titleStyle = composer.consume(LocalTypography).f
                    Text(
                        title,
                        modifier = Modifier.fillMaxWidth().padding(top = 22.dp),
                        fontWeight = FontWeight.L,
                        textAlign = TextAlign.Center,
                        style = titleStyle,
                        composer = composer,
                    )
                    val subtitle = com.bumptech.glide.d_2.q(2132017741, composer)
                    val context: Context = composer.consume(LocalContext)
                    val subtitleColor = Color(ContextCompat.getColor(context, 2131099799))
                    Text(
                        subtitle,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        color = subtitleColor,
                        textAlign = TextAlign.Center,
                        style = BodyTextStyle,
                        composer = composer,
                    )
                    val sectionTitle = com.bumptech.glide.d_2.q(2132017604, composer)
                    val sectionStyle = composer.consume(LocalTypography).i
                    Text(
                        sectionTitle,
                        modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 4.dp),
                        fontWeight = FontWeight.Q,
                        style = sectionStyle,
                        composer = composer,
                    )

                    // Row showing the currently selected language
                    val rowArrangement = E.e_2(10.dp, E.h_2())
                    // The selected-language row is 48 dp tall with 14 dp vertical padding, leaving
                    // 20 dp for its text.
                    val rowModifier = Modifier.fillMaxWidth().height(48.dp)
                        .background(Color(0xFFF3F3F3), RoundedCornerShape(8.dp))
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                    val rowPolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val materializedRow = composer.materializeModifier(rowModifier)
                    // The applier check from the column is reused, since both nodes are emitted
                    // through the same composer.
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
                    // With no language selected the row shows a fallback string instead of an
                    // empty label.
                    val selectedLanguage = item as Language?
                    val selectedName = selectedLanguage?.name
                    val fallbackName = com.bumptech.glide.d_2.q(2132017964, composer)
                    Text(selectedName ?: fallbackName, composer = composer)
                    // Closes the row node; the following children belong to the column again.
                    composer.endNode()

                    val listArrangement = E.e_2(10.dp, E.g_2.G)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // A weight of 1 lets the list take all height left after the header texts and
                    // the save button.
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val listModifier = weightElement.padding(top = 12.dp)
                    composer.startReplaceableGroup(-1393861629)
                    val pickerState = content as LanguagePickerState
                    // The list builder is rebuilt when the picker state, the selected language or
                    // the callback changes, so selection marks stay current.
                    val listInvalid = composer.changed(pickerState) or composer.changedInstance(selectedLanguage) or
                        composer.changed(onAction)
                    var listContent = composer.rememberedValue()
                    if (listInvalid || listContent === Composer.Empty) {
                        listContent = LanguageListBuilder(pickerState, selectedLanguage, onAction, 1)
                        composer.updateRememberedValue(listContent)
                    }
                    composer.endReplaceableGroup()
                    SelectionList(
                        listModifier,
                        null,
                        null,
                        false,
                        listArrangement,
                        null,
                        null,
                        false,
                        listContent as (LazyListScope) -> Unit,
                        composer,
                        24576,
                    )

                    // Bottom padding of 32 dp keeps the save button clear of the screen edge while
                    // it spans the full width.
                    val buttonModifier = Modifier.fillMaxWidth().padding(bottom = 32.dp)
                        .background(composer.consume(LocalColorScheme).primary, RoundedCornerShape(12.dp))
                    composer.startReplaceableGroup(-1393841973)
                    val buttonInvalid = composer.changed(onAction)
                    var onSave = composer.rememberedValue()
                    if (buttonInvalid || onSave === Composer.Empty) {
                        // The save action depends only on onAction, so it is recreated only when
                        // that callback changes.
                        onSave = CallbackAction(15, onAction)
                        composer.updateRememberedValue(onSave)
                    }
                    composer.endReplaceableGroup()
                    com.bumptech.glide.d_2.a(
                        onSave as () -> Unit,
                        buttonModifier,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        LanguageSaveButton.content,
                        composer,
                        805306368,
                        508,
                    )
                    // Closes the outer column node opened at the start of this branch.
                    composer.endNode()
                }
            }
        }
    }
}
