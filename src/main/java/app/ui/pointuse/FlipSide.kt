/*
 * Two card faces, each with its target rotation angle and its counterpart face.
 */
package app.ui.pointuse

enum class FlipSide(val angle: Float) {
    Front(180f) {
        override fun opposite(): FlipSide = Back
    },
    Back(0f) {
        override fun opposite(): FlipSide = Front
    };

    abstract fun opposite(): FlipSide
}
