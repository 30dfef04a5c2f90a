/*
 * Acts as the fallback for LocalMyPageViewModelFactory: invoking it opens a replaceable group and
 * then throws, so it never returns a processor.
 */
package app.mypage2

import e0.Composer

// Default value of LocalMyPageViewModelFactory; fails when no factory has been provided.
internal class LocalMyPageViewModelFactoryDefault : Function2<Composer, Int, MyPageProcessorContract> {
    override fun invoke(composer: Composer, changed: Int): MyPageProcessorContract {
        composer.startReplaceableGroup(-1649902957)
        throw IllegalStateException("not LocalMyPageViewModelFactory provided".toString())
    }

    companion object {
        /**
         * One shared instance, which MyPageLocals installs as the local's default.
         */
        @JvmField
        internal val instance: Function2<Composer, Int, MyPageProcessorContract> = LocalMyPageViewModelFactoryDefault()
    }
}
