package cardinfo.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ui.insets.LocalWindowInsets

// The constructor flags are not used; the padded sides are fixed.
internal class ComposedPaddingModifier(
	left: Boolean,
	top: Boolean,
	bottom: Boolean,
) : (Modifier, Composer, Int) -> Modifier {
	/**
	 * Pads with the navigation-bar insets using fixed flags true, false, true, true; the composer
	 * and int arguments are ignored.
	 */
	override fun invoke(modifyHelper: Modifier, composer: Composer, i: Int): Modifier = modifyHelper.padding(
		sideNavigationBarsPaddingSimple(
			LocalWindowInsets.current.navigationBars, true, false, true, true
		)
	)
}
