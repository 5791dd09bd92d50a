/*
 * Builds the language picker in Compose. The top-level LanguageScreen draws the tool bar and hands
 * the list to LanguageContentWrapper. LanguageContent watches the lifecycle and shows the list
 * only while the resume flag is set. LanguageListScreen finds the selected row and turns a tapped
 * index back into its LanguageItem. That item then moves upward through the r_2 wrapper, which
 * sets the loading flag before calling selectedLanguage. languageList and loading are remembered,
 * so they survive recomposition but start over when the screen leaves composition.
 */
package com.oblavel.commons.languages

import android.app.Activity
import androidx.activity.p_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.o_2
import androidx.lifecycle.LifecycleEventObserver
import androidx.room.r_2
import app.compose.lifecycle.LocalLifecycleOwnerHolder

/**
 * The language screen: a tool bar with the back button and title, then the list of languages.
 */
@Composable
fun LanguageScreen(languageBuilder: Language.Builder, composer: Composer? = null, changed: Int = 0) {
    // The local context must be the p_2 activity that hosts this screen, or the cast throws.
    val activity = LocalContext.current as p_2
    // The state holds the builder's own list object rather than a copy, and it is created once per
    // composition.
    val languageList = remember { mutableStateOf(languageBuilder.languages) }
    val loading = remember { mutableStateOf(false) }
    // The current composer is handed straight to the lambda classes below, because they are
    // invoked as plain functions that take a Composer argument.
    val current = currentComposer
    Column(Modifier.background(colorResource(languageBuilder.screenBuilder.backgroundColor))) {
        Row(Modifier.background(colorResource(languageBuilder.toolBarBuilder.toolBarBackground))) {
            // Invoked directly with changed 0, so its content lands in this Row ahead of the title
            // text.
            ActivityScaffoldContent(activity, languageBuilder).invoke(current, 0)
            Text(languageBuilder.toolBarBuilder.title, color = colorResource(languageBuilder.toolBarBuilder.titleColor))
        }
        // Empty PaddingValues are passed, so this call gives the list no inset.
        LanguageContentWrapper(languageBuilder, languageList, loading, activity).invoke(PaddingValues(), current, 0)
    }
}

/**
 * The list below the tool bar. It is refreshed on resume (LanguageResumeObserver); a picked
 * language turns the loading flag on and goes to selectedLanguage.
 */
@Composable
fun LanguageContent(
    paddingValues: PaddingValues,
    languageBuilder: Language.Builder,
    list: ArrayList<LanguageItem>,
    onLoadLanguage: (Boolean) -> Unit,
    reload: () -> Unit,
    selectedLanguage: r_2?,
    composer: Composer? = null,
    changed: Int = 0
) {
    // Only an Activity is needed here, unlike the p_2 cast in the top-level screen.
    val activity = LocalContext.current as Activity
    // isResumeScreen starts true, so the list shows on first composition before any lifecycle
    // event arrives. isPauseScreen starts false.
    val isPauseScreen = remember { mutableStateOf(false) }
    val isResumeScreen = remember { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwnerHolder.localLifecycleOwner.current
    // Keyed on lifecycleOwner. When the owner changes, onDispose removes the old observer before a
    // new one is added, so only one observer is registered at a time.
    DisposableEffect(lifecycleOwner) {
        val resumeObserver = LanguageResumeObserver(list, isPauseScreen, isResumeScreen)
        // The same wrapper instance is both added and removed, which removeObserver needs in order
        // to find it.
        val observer = LifecycleEventObserver { owner, event -> resumeObserver(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The item lambda sets loading to true before selectedLanguage runs. When selectedLanguage is
    // null, only the loading flag changes.
    LanguageScreen(activity, paddingValues, languageBuilder, list, isResumeScreen.value, reload,
        r_2({ item: Any? -> onLoadLanguage(true); selectedLanguage?.invoke(item) }, 6))
}

/** Shows the list while the screen is resumed, so a list refilled on resume is shown anew. */
@Composable
fun LanguageScreen(
    activity: Activity,
    paddingValues: PaddingValues,
    languageBuilder: Language.Builder,
    languageList: ArrayList<LanguageItem>,
    flag: Boolean,
    onLoadLanguage: () -> Unit,
    action: r_2,
    composer: Composer? = null,
    changed: Int = 0
) {
    // While flag is false nothing is composed, so LanguageListScreen leaves composition. Its
    // LaunchedEffect starts again once flag turns true.
    if (flag) {
        LanguageListScreen(languageBuilder, languageList, activity, onLoadLanguage, { action(it) })
    }
}

/** The languages, starting at the selected one; onLoadLanguage runs once the list is shown. */
@Composable
fun LanguageListScreen(
    languageBuilder: Language.Builder,
    languageList: ArrayList<LanguageItem>,
    activity: Activity,
    onLoadLanguage: () -> Unit,
    onLanguageChange: (LanguageItem) -> Unit,
    composer: Composer? = null,
    changed: Int = 0
) {
    // Runs when the list enters composition. It runs again only when a list unequal to the
    // previous key is passed, and ArrayList equality compares contents, so a list changed in place
    // does not trigger it.
    LaunchedEffect(languageList) { onLoadLanguage() }
    // Gives -1 when no item has isSelected set, and that -1 is passed on as the selected index.
    val selectedIndex = languageList.indexOfFirst { it.isSelected }
    // The row index is turned back into its LanguageItem here, so callers above receive items
    // rather than indices.
    AnimatedLanguageSelection(languageBuilder, languageList, selectedIndex, { index -> onLanguageChange(languageList[index]) })
}

/** One row: the language's own name in color, its English name, and the icon when given. */
@Composable
fun LanguageItemRow(
    modifier: androidx.compose.ui.Modifier,
    color: Long,
    item: LanguageItem,
    fontSize: Float,
    fontFamily: o_2?,
    icon: Int?,
    dividerColor: Long,
    dividerHeight: Int,
    languageItemBuilder: Language.LanguageItemBuilder,
    composer: Composer? = null,
    changed: Int = 0
) {
    // color is a packed colour value. Only the language's own name takes it, while the English
    // name uses the default text colour.
    Row(modifier) {
        Text(item.languageName, color = Color(color))
        Text(item.englishName)
        // A null icon draws nothing, and the icon has no content description.
        if (icon != null) Icon(painterResource(icon), null)
    }
}
