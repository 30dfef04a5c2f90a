/*
 * Declares the composition local that gives composables the MyPage processor factory; its default
 * is a factory that throws.
 */
package app.mypage2

import e0.Composer
import e0.CompositionLocalKt
import e0.ProvidableCompositionLocal

internal object MyPageLocals {
    @JvmField
    public val LocalMyPageViewModelFactory: ProvidableCompositionLocal<Function2<Composer, Int, MyPageProcessorContract>> = CompositionLocalKt.c(null, MyPageFactoryDefaultProvider.instance, 1)

    internal class MyPageFactoryDefaultProvider : Function0<Function2<Composer, Int, MyPageProcessorContract>> {
        // Returns the shared throwing factory, so reading the local outside MyPageProvider.provide
        // fails once the factory is invoked.
        override fun invoke(): Function2<Composer, Int, MyPageProcessorContract> = LocalMyPageViewModelFactoryDefault.instance

        companion object {
            @JvmField
            internal val instance: Function0<Function2<Composer, Int, MyPageProcessorContract>> = MyPageFactoryDefaultProvider()
        }
    }
}
