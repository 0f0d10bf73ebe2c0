@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.tabs

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.material3.ColorScheme
import N.I_2
import N.q1_2
import N.y1_2
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import indicators.IndicatorLambda
import theme.AppColors

@JvmField
val TabMinHeight: Float = 48f

/**
 * Bit 2 of defaults marks an omitted modifier and 0x20 an omitted indicators argument. Colors,
 * indicator height and divider get no comparison and always take theme values when defaults apply.
 */
fun TabRow(
    selectedTabIndex: Int,
    modifier: g0.l?,
    containerColor: Long,
    contentColor: Long,
    indicatorHeight: Float,
    indicators: Qk.o_2?,
    divider: Qk.n_2?,
    tabs: c0.a_2,
    composer: U.p_2,
    changed: Int,
    defaults: Int,
) {
    var usedContainerColor = containerColor
    var usedContentColor = contentColor
    var usedIndicatorHeight = indicatorHeight
    composer.W(1797322246)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.e(selectedTabIndex)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var usedModifier: g0.l?
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        usedModifier = modifier
    } else if ((changed and 0x30) == 0) {
        usedModifier = modifier
        dirty = dirty or (if (composer.g(modifier)) 32 else 16)
    } else {
        usedModifier = modifier
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or 0x400
    }
    var dirty2 = dirty or 0x6000
    val indicatorsDefault = defaults and 0x20
    var usedIndicators: Qk.o_2?
    if (indicatorsDefault != 0) {
        dirty2 = 0x36000 or dirty
        usedIndicators = indicators
    } else if ((0x30000 and changed) == 0) {
        usedIndicators = indicators
        dirty2 = dirty2 or (if (composer.i(indicators)) 131072 else 65536)
    } else {
        usedIndicators = indicators
    }
    var dirty3 = dirty2 or 0x180000
    if ((0xc00000 and changed) == 0) {
        dirty3 = dirty3 or (if (composer.i(tabs)) 8388608 else 4194304)
    }
    val usedDivider: Qk.n_2?
    if ((0x492493 and dirty3) == 4793490 && composer.A()) {
        composer.P()
        usedDivider = divider
    } else {
        composer.R()
        val innerDirty: Int
        // Outside a default-recomposition pass, caller values are kept. 0x1f80 drops the color
        // flags, because those values may have been substituted.
        if ((changed and 1) != 0 && !composer.z()) {
            composer.P()
            innerDirty = dirty3 and 0x1f80.inv()
            usedDivider = divider
        } else {
            usedModifier = if (modifierDefault != 0) g0.i_2.b else usedModifier
            val colorScheme: ProvidableCompositionLocal<ColorScheme> = I_2.a
            usedContainerColor = (composer.consume(colorScheme) as ColorScheme).surface.value.toLong()
            usedContentColor = I_2.c(composer.consume(colorScheme) as ColorScheme)
            innerDirty = dirty3 and 0x1f80.inv()
            // Indicator height is always replaced by IndicatorPadding on this path, whatever the
            // caller passed.
            usedIndicatorHeight = TabRowLayout.IndicatorPadding
            usedIndicators = if (indicatorsDefault != 0) {
                // The default indicator is keyed to selectedTabIndex, so it tracks the selected
                // tab.
                c0.f_2.b(341811211, TabIndicatorAt(selectedTabIndex), composer)
            } else {
                usedIndicators
            }
            usedDivider = TabComposables.divider
        }
        composer.s()
        y1_2.a(
            selectedTabIndex,
            usedModifier,
            usedContainerColor,
            usedContentColor,
            usedIndicatorHeight,
            usedIndicators,
            usedDivider,
            tabs,
            composer,
            innerDirty and 0x1fffffe,
        )
    }
    val scope: ScopeUpdateScope? = composer.t()
    if (scope != null) {
        // The restart lambda keeps the resolved values but the original flags and defaults.
        scope.updateScope(TabRowRestart(
            selectedTabIndex,
            usedModifier,
            usedContainerColor,
            usedContentColor,
            usedIndicatorHeight,
            usedIndicators,
            usedDivider,
            tabs,
            changed,
            defaults,
        ))
    }
}

/**
 * Bit 0x10 of defaults marks an omitted edgePadding. Bit 8 of changed selects identity comparison
 * for tabsData instead of equality.
 */
fun ScrollableTabRow(
    tabsData: Zk.b_2,
    selectedTabIndex: Int,
    onTabClick: Qk.k_2,
    modifier: g0.l?,
    edgePadding: Float,
    indicator: Qk.p_2?,
    tabContent: c0.a_2,
    composer: U.p_2,
    changed: Int,
    defaults: Int,
) {
    var usedEdgePadding = edgePadding
    composer.W(1280369934)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.g(tabsData) else composer.i(tabsData)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(selectedTabIndex)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onTabClick)) 256 else 128)
    }
    var dirty2 = dirty or 0xc00
    val paddingDefault = defaults and 0x10
    if (paddingDefault != 0) {
        dirty2 = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.d(edgePadding)) 16384 else 8192)
    }
    val dirty3 = dirty2 or 0x30000
    val dirty4 = if ((0x180000 and changed) == 0) {
        dirty3 or (if (composer.i(tabContent)) 1048576 else 524288)
    } else {
        dirty3
    }
    val usedModifier: g0.l?
    val usedIndicator: Qk.p_2?
    if ((0x92493 and dirty4) == 599186 && composer.A()) {
        composer.P()
        usedModifier = modifier
        usedIndicator = indicator
    } else {
        val defaultModifier = g0.i_2.b
        // An omitted edge padding falls back to TabDefaults.horizontalPadding.
        usedEdgePadding = if (paddingDefault != 0) TabDefaults.horizontalPadding else usedEdgePadding
        val indicatorContent = c0.f_2.b(-341022021, TabContentIndicators(selectedTabIndex), composer)
        val density = composer.l(LocalDensity) as X0.b_2
        val size = tabsData.size
        composer.U(-740587080)
        composer.U(-1516746911)
        // one remembered width entry per tab
        var remembered = composer.K()
        // The width list is built only once, with one zero width per tab in tabsData at that
        // moment. Later passes reuse it unchanged.
        if (remembered === U.l.a) {
            val created = e0.p_2<TabWidth>()
            remembered = created
            for (i in 0 until size) {
                created.add(TabWidth(0f))
            }
            composer.e0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val widths = remembered as e0.p_2<TabWidth>
        composer.r(false)
        composer.r(false)
        // TabRow receives 92 as its defaults, so colors, height, divider and modifier resolve
        // inside it. The indicator and tabs lambdas share widths.
        TabRow(
            selectedTabIndex,
            defaultModifier,
            0L,
            0L,
            0.0f,
            c0.f_2.b(976520778, IndicatorLambda(1, indicatorContent, widths), composer),
            null,
            c0.f_2.b(
                -422692790,
                ScrollableTabsContent(tabsData, selectedTabIndex, onTabClick, usedEdgePadding, widths, density, tabContent),
                composer,
            ),
            composer,
            ((dirty4 shr 3) and 0xe) or 0xc30000 or ((dirty4 shr 6) and 0x70),
            92,
        )
        usedIndicator = indicatorContent
        usedModifier = defaultModifier
    }
    val scope: ScopeUpdateScope? = composer.t()
    if (scope != null) {
        scope.updateScope(ScrollableTabRowRestart(
            tabsData,
            selectedTabIndex,
            onTabClick,
            usedModifier,
            usedEdgePadding,
            usedIndicator,
            tabContent,
            changed,
            defaults,
        ))
    }
}

/**
 * Bit 0x10 of defaults marks an omitted padding. Enabled, minHeight and both colors are always
 * overwritten on the compose path.
 */
fun Tab(
    selected: Boolean,
    onClick: Qk.a_2,
    modifier: g0.l?,
    enabled: Boolean,
    padding: Float,
    minHeight: Float,
    selectedContentColor: Long,
    unselectedContentColor: Long,
    content: c0.a_2,
    composer: U.p_2,
    changed: Int,
    defaults: Int,
) {
    var usedEnabled = enabled
    var usedPadding = padding
    var usedMinHeight = minHeight
    var usedSelectedColor = selectedContentColor
    var usedUnselectedColor = unselectedContentColor
    composer.W(125727378)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(selected)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onClick)) 32 else 16)
    }
    var dirty2 = dirty or 0xd80
    val paddingDefault = defaults and 0x10
    if (paddingDefault != 0) {
        dirty2 = dirty or 0x6d80
    } else if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.d(padding)) 16384 else 8192)
    }
    var dirty3 = dirty2 or 0xdb0000
    if ((0x6000000 and changed) == 0) {
        dirty3 = dirty3 or (if (composer.i(content)) 67108864 else 33554432)
    }
    val usedModifier: g0.l?
    if ((0x2492493 and dirty3) == 38347922 && composer.A()) {
        composer.P()
        usedModifier = modifier
    } else {
        val defaultModifier = g0.i_2.b
        usedModifier = defaultModifier
        if (paddingDefault != 0) {
            usedPadding = TabDefaults.horizontalPadding
        }
        usedSelectedColor = AppColors.selectedTabContent
        usedUnselectedColor = AppColors.unselectedTabContent
        usedMinHeight = TabMinHeight
        // NaN leaves the minimum width unconstrained, so only the minimum height, TabMinHeight,
        // applies.
        val sizedModifier = androidx.compose.foundation.layout.c_2.a(defaultModifier, Float.NaN, usedMinHeight)
        val paddedContent = c0.f_2.b(-1863360123, TabBox(usedPadding, content), composer)
        val shifted = dirty3 shr 3
        // The tab is always composed as enabled, and the restart records true as well.
        usedEnabled = true
        // The flags forward selected, onClick and the content's change bits, shifted into the
        // callee's slots.
        q1_2.a(
            selected,
            onClick,
            sizedModifier,
            true,
            null,
            usedSelectedColor,
            usedUnselectedColor,
            paddedContent,
            composer,
            (dirty3 and 0xe) or 0xc00000 or (dirty3 and 0x70) or (dirty3 and 0x1c00) or
                (0x70000 and shifted) or (shifted and 0x380000),
        )
    }
    val scope: ScopeUpdateScope? = composer.t()
    if (scope != null) {
        // The restart lambda keeps the resolved values with the original flags, so defaults are
        // re-applied on restart.
        scope.updateScope(TabRestart(
            selected,
            onClick,
            usedModifier,
            usedEnabled,
            usedPadding,
            usedMinHeight,
            usedSelectedColor,
            usedUnselectedColor,
            content,
            changed,
            defaults,
        ))
    }
}
