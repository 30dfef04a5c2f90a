package app.talvelix

import e0.Composer
import p7.ComposableLambdaKt

internal object MyPageComposables {
    @JvmField
    public var content: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985533596, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SeltaNorScreen.ShowScreen(composer, 0)
        }
    }) as Function2<Composer, Int, Unit>
}
