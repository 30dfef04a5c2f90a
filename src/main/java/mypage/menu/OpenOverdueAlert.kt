/*
 * Click handler that opens ElreDorActivity from the given activity via startActivitySlideInRight.
 */
package mypage.menu

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.navigation.startActivitySlideInRight
import jp.co.jaldevik.my.ui.mypage.elredor.ElreDorActivity

internal class OpenOverdueAlert(private val activity: NetworkErrorActivity?): () -> Unit {
    override fun invoke() {
        // A null activity makes the click do nothing.
        val from = activity ?: return
        val toIntent = Intent(from, ElreDorActivity::class.java)

        from.startActivitySlideInRight(toIntent)
    }
}
