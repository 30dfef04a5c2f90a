/*
 * Wraps CardInfoScreen in a Compose runtime lambda object with a fixed key and no tracking, and
 * the Composer and Int arguments are ignored.
 */
package cardinfo.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object CardInfoComposables {
	object PreviewComposable : (Composer, Int) -> Unit {
		override fun invoke(composer: Composer, i: Int) {
			CardInfoScreen()
		}
	}

	val composableLambda = composableLambdaInstance(-985532959, false, PreviewComposable)
}
