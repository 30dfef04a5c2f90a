/*
 * Builds the Step 2 screen body: a background painter on the caller's modifier, a column, and
 * inside it a card holding a label, a contents title, a divider and two rows, each row followed by
 * an image. Every container (column, card box, each row) is emitted the same way. A layout policy
 * is made and density, layout direction and view configuration are read. A node is started through
 * A or E, an updater is built from those values, and the container's content function runs with
 * that updater. The spacing constants declared early are reused across several elements, so
 * changing one moves every element that shares it.
 */
package ekyc2

import androidx.compose.ui.platform.v0_2
import androidx.compose.ui.platform.w1_2
import c0.i3_2
import d.d_2
import e0.o2_2
import e0.s_2
import jp.co.jaldevik.my.R
import jq.p_2
import app.ui.q0_2
import app.ui.t0_2
import o.t_2
import q.r0_2
import t.d1_2
import t.k1_2
import t.n_2
import z.h_2

object Step2Screen {
    @JvmStatic
    fun Content(modifier: p0.g_2, composer: e0.g_2, changed: Int) {
        val currentComposer = composer.q(-1731942985)
        s_2.a_5
        // O(modifier) is consulted only when bits 0xe of changed are all zero. Worked cases: with
        // changed 0, a true O gives dirty 4 and a false one gives 2. With changed 1 from a
        // restart, they give 5 and 3.
        val dirty = if ((changed and 0xe) == 0) (if (currentComposer.O(modifier)) 4 else 2) or changed else changed
        // (dirty and 0xb) xor 2 is zero only when the masked bits equal 2. From the cases above,
        // only dirty 2 can reach z(), and even then only if t() is true. Dirty 4, 5 and 3 all run
        // the body.
        if ((dirty and 0xb xor 2) == 0 && currentComposer.t()) {
            currentComposer.z()
        } else {
            // background wraps the caller's modifier and columnModifier wraps background. The
            // painter and the caller's modifier therefore apply to the whole column.
            val background = p7.a_2.s(
                k1_2.h(modifier, 0.0f, 1),
                PainterResources.painter(currentComposer, R.drawable.img_fllow_bg_bottom, currentComposer),
                false, null, g1.d_2.a_2.g, 0.0f, null, 54
            )
            // largeGap (20f) feeds three places: the first padding argument of d_2.P, the second
            // argument of k1_2.n for the card, and the last gap given to the face image. Changing
            // it moves all three.
            val largeGap = 20f
            val columnModifier = d_2.P(background, largeGap, 0.0f, 2)
            val horizontalAlignment = p0.a_2.a_3.o
            currentComposer.f(-1113030915)
            t.b_2.a
            // horizontalAlignment is shared by the column policy, the card modifier and the
            // contents title modifier.
            val columnPolicy = n_2.a(t.b_2.d, horizontalAlignment, currentComposer, 0)
            currentComposer.f(1376089394)
            // The same three locals are read again for the box and for each row, so each container
            // receives the value current at the point where it is emitted.
            val localDensity = v0_2.e_4
            val density = currentComposer.M(localDensity)
            val localLayoutDirection = v0_2.j_3
            val layoutDirection = currentComposer.M(localLayoutDirection)
            val localViewConfiguration = v0_2.n_3
            val viewConfiguration = currentComposer.M(localViewConfiguration)
            val nodeCompanion = i1.a_2.e0_3
            val nodeFactory = i1.a_2.a_3.b_4
            val columnContent = g1.q_2.b(columnModifier)
            // Emission stops with NullPointerException when v() is not an e0.d_2. The same guard
            // precedes the box and both rows, so no container is started past it.
            if (currentComposer.v() !is e0.d_2) {
                p7.a_2.o()
                throw NullPointerException()
            }
            currentComposer.s()
            // n() chooses between A(nodeFactory) and E(). One nodeFactory serves the column, the
            // box and both rows.
            if (currentComposer.n()) {
                currentComposer.A(nodeFactory)
            } else {
                currentComposer.E()
            }
            // The updater pairs values and setters in a fixed order: measure policy, density,
            // layout direction, then view configuration. The resulting updater is the one handed
            // to the content function.
            t_2.a(currentComposer, currentComposer, "composer", nodeCompanion)
            val setMeasurePolicy = i1.a_2.a_3.e_4
            o2_2.b(currentComposer, columnPolicy, setMeasurePolicy)
            val setDensity = i1.a_2.a_3.d_5
            o2_2.b(currentComposer, density, setDensity)
            val setLayoutDirection = i1.a_2.a_3.f
            o2_2.b(currentComposer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = i1.a_2.a_3.g
            val columnUpdater = a0.p_2.a(
                currentComposer, viewConfiguration, setViewConfiguration, currentComposer, "composer", currentComposer
            )
            (columnContent as l0.b_2).A(columnUpdater, currentComposer, 0)
            currentComposer.f(2058660585)
            currentComposer.f(276693625)
            val emptyModifier = p0.g_2.a_2.d
            // The card starts from emptyModifier, not from the column's modifier. It gets 40f
            // through d_2.R, horizontalAlignment through k1_2.s, and 73f with largeGap through
            // k1_2.n.
            val cardModifier = k1_2.n(
                k1_2.s(k1_2.h(d_2.R(emptyModifier, 0.0f, 40f, 0.0f, 0.0f, 13), 0.0f, 1), horizontalAlignment, false, 2),
                73f, largeGap
            )
            // cardColor is also passed as the text color of both bullet lines, so the bullets and
            // the card share one color value.
            val cardColor = uf.b_2.r
            // smallGap (12f) is passed to h_2.a for the card, used as the last gap of the contents
            // title, and used as the first gap of both images.
            val smallGap = 12f
            val card = p7.a_2.g(cardModifier, cardColor, h_2.a(smallGap))
            val boxAlignment = p0.a_2.a_3.f
            currentComposer.f(-1990474327)
            val boxPolicy = t.f_2.d(boxAlignment, false, currentComposer, 0)
            currentComposer.f(1376089394)
            val boxDensity = currentComposer.M(localDensity)
            val boxLayoutDirection = currentComposer.M(localLayoutDirection)
            val boxViewConfiguration = currentComposer.M(localViewConfiguration)
            val boxContent = g1.q_2.b(card)
            if (currentComposer.v() !is e0.d_2) {
                p7.a_2.o()
                throw NullPointerException()
            }
            currentComposer.s()
            if (currentComposer.n()) {
                currentComposer.A(nodeFactory)
            } else {
                currentComposer.E()
            }
            val boxUpdater = ae.d_2.a(
                currentComposer, currentComposer, "composer", nodeCompanion, currentComposer, boxPolicy,
                setMeasurePolicy, nodeCompanion, currentComposer, boxDensity, setDensity, nodeCompanion,
                currentComposer, boxLayoutDirection, setLayoutDirection, nodeCompanion, currentComposer,
                boxViewConfiguration, setViewConfiguration, currentComposer, "composer", currentComposer
            )
            (boxContent as l0.b_2).A(boxUpdater, currentComposer, 0)
            // The quoted strings (step_2_label, step_2_contents_title and the later step_2 ones)
            // are literal keys attached to elements. Renaming one changes the key that element
            // carries.
            val labelModifier = t0_2.a(currentComposer, 2058660585, -1253629305, emptyModifier, "step_2_label")
            val label = y0.g_2.s(R.string.myjcbUsageS2, currentComposer)
            // Every text style uses the same uf.c_2.a argument pattern, ending with mask 16381;
            // only size and color vary. The label uses 12 with uf.b_2.e, the titles use 14 or 12
            // with titleColor, and the bullets use 16 with cardColor.
            val size12 = uf.c_2.SIZE_12
            i3_2.c(
                label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                uf.c_2.a(size12, 0, uf.b_2.e, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 16381, null),
                currentComposer, 48, 64, 32764
            )
            val contentsTitle = StringResources.string(currentComposer, R.string.eKYCStep2ContentsTitle, currentComposer)
            val size14 = uf.c_2.SIZE_14
            val titleColor = uf.b_2.a
            val contentsTitleStyle = uf.c_2.a(
                size14, 0, titleColor, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 16381, null
            )
            // The contents title passes x1.c_2(3) and trailing masks 1073741824 and 32252. The two
            // row titles pass x1.c_2(5) with the same masks.
            i3_2.c(
                contentsTitle,
                d_2.R(
                    k1_2.s(k1_2.h(w1_2.a(emptyModifier, "step_2_contents_title"), 0.0f, 1), horizontalAlignment, false, 2),
                    0.0f, 8f, 0.0f, smallGap, 5
                ),
                0L, 0L, null, null, null, 0L, null, x1.c_2(3), 0L, 0, false, 0, null, contentsTitleStyle,
                currentComposer, 1073741824, 64, 32252
            )
            val dividerColor = uf.b_2.g
            // The same divider call, with identical arguments, is repeated before the second row.
            q0_2.a(null, 0.0f, dividerColor, false, currentComposer, 0, 11)
            val mediumGap = 16f
            // Each row gets mediumGap (16f) through d_2.R, and both rows share rowArrangement and
            // verticalAlignment.
            val firstRowModifier = d_2.R(emptyModifier, 0.0f, mediumGap, 0.0f, 0.0f, 13)
            val verticalAlignment = p0.a_2.a_3.l
            currentComposer.f(-1989997165)
            val rowArrangement = t.b_2.b
            val firstRowPolicy = d1_2.a(rowArrangement, verticalAlignment, currentComposer, 0)
            currentComposer.f(1376089394)
            val firstRowDensity = currentComposer.M(localDensity)
            val firstRowLayoutDirection = currentComposer.M(localLayoutDirection)
            val firstRowViewConfiguration = currentComposer.M(localViewConfiguration)
            val firstRowContent = g1.q_2.b(firstRowModifier)
            if (currentComposer.v() !is e0.d_2) {
                p7.a_2.o()
                throw NullPointerException()
            }
            currentComposer.s()
            if (currentComposer.n()) {
                currentComposer.A(nodeFactory)
            } else {
                currentComposer.E()
            }
            val firstRowUpdater = ae.d_2.a(
                currentComposer, currentComposer, "composer", nodeCompanion, currentComposer, firstRowPolicy,
                setMeasurePolicy, nodeCompanion, currentComposer, firstRowDensity, setDensity, nodeCompanion,
                currentComposer, firstRowLayoutDirection, setLayoutDirection, nodeCompanion, currentComposer,
                firstRowViewConfiguration, setViewConfiguration, currentComposer, "composer", currentComposer
            )
            (firstRowContent as l0.b_2).A(firstRowUpdater, currentComposer, 0)
            // de.b_2.a receives the composer, two integer keys and the resource id, and returns
            // bulletOne. The second row repeats the call with bulletListTwo.
            val bulletOne = de.b_2.a(currentComposer, 2058660585, -326682362, R.string.bulletListOne, currentComposer)
            val size16 = uf.c_2.SIZE_16
            i3_2.c(
                bulletOne, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                uf.c_2.a(size16, 0, cardColor, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 16381, null),
                currentComposer, 0, 64, 32766
            )
            val documentsTitle = y0.g_2.s(R.string.eKYCStep2IdentityDocumentsTitle, currentComposer)
            val documentsTitleStyle = uf.c_2.a(
                size12, 0, titleColor, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 16381, null
            )
            i3_2.c(
                documentsTitle, d_2.R(w1_2.a(modifier, "step_2_identity_document_title"), 4f, 0.0f, 0.0f, 0.0f, 14),
                0L, 0L, null, null, null, 0L, null, x1.c_2(5), 0L, 0, false, 0, null, documentsTitleStyle,
                currentComposer, 1073741824, 64, 32252
            )
            // These five calls follow the first row's title and precede the document image. They
            // mirror the calls opened for the row: f(-1989997165), f(1376089394), the node start,
            // and the keys given to de.b_2.a. The second row ends with the same sequence, so any
            // element meant for a row must be placed above these calls.
            currentComposer.K()
            currentComposer.K()
            currentComposer.L()
            currentComposer.K()
            currentComposer.K()
            // Both images use imageWidth by imageHeight (120f by 60f) and trailing values 440 and
            // 120. The document image gets smallGap then mediumGap; the face image gets smallGap
            // then largeGap.
            val documentShot = c1.f_2.y(R.drawable.img_ekyc_start_shot_document_middle, currentComposer, 0)
            val documentShotModifier = d_2.R(
                w1_2.a(emptyModifier, "step_2_img_document_shot"), 0.0f, smallGap, 0.0f, mediumGap, 5
            )
            val imageWidth = 120f
            val imageHeight = 60f
            // The second argument is a fixed literal string, not a resource lookup, so it does not
            // change with the text resources.
            r0_2.a(
                documentShot, "img_ekyc_start_shot_document", k1_2.n(documentShotModifier, imageWidth, imageHeight),
                null, null, 0.0f, null, currentComposer, 440, 120
            )
            q0_2.a(null, 0.0f, dividerColor, false, currentComposer, 0, 11)
            val secondRowModifier = d_2.R(emptyModifier, 0.0f, mediumGap, 0.0f, 0.0f, 13)
            currentComposer.f(-1989997165)
            // The second row is built exactly like the first and re-reads density, layout
            // direction and view configuration instead of reusing the first row's values.
            val secondRowPolicy = d1_2.a(rowArrangement, verticalAlignment, currentComposer, 0)
            currentComposer.f(1376089394)
            val secondRowDensity = currentComposer.M(localDensity)
            val secondRowLayoutDirection = currentComposer.M(localLayoutDirection)
            val secondRowViewConfiguration = currentComposer.M(localViewConfiguration)
            val secondRowContent = g1.q_2.b(secondRowModifier)
            if (currentComposer.v() !is e0.d_2) {
                p7.a_2.o()
                throw NullPointerException()
            }
            currentComposer.s()
            if (currentComposer.n()) {
                currentComposer.A(nodeFactory)
            } else {
                currentComposer.E()
            }
            val secondRowUpdater = ae.d_2.a(
                currentComposer, currentComposer, "composer", nodeCompanion, currentComposer, secondRowPolicy,
                setMeasurePolicy, nodeCompanion, currentComposer, secondRowDensity, setDensity, nodeCompanion,
                currentComposer, secondRowLayoutDirection, setLayoutDirection, nodeCompanion, currentComposer,
                secondRowViewConfiguration, setViewConfiguration, currentComposer, "composer", currentComposer
            )
            (secondRowContent as l0.b_2).A(secondRowUpdater, currentComposer, 0)
            i3_2.c(
                de.b_2.a(currentComposer, 2058660585, -326682362, R.string.bulletListTwo, currentComposer), null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                uf.c_2.a(size16, 0, cardColor, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 16381, null),
                currentComposer, 0, 64, 32766
            )
            val selfPhotoText = y0.g_2.s(R.string.eKYCStep2SelfPhotoText, currentComposer)
            val selfPhotoStyle = uf.c_2.a(
                size12, 0, titleColor, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 16381, null
            )
            i3_2.c(
                selfPhotoText, d_2.R(w1_2.a(modifier, "step_2_self_face"), 4f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null,
                null, null, 0L, null, x1.c_2(5), 0L, 0, false, 0, null, selfPhotoStyle, currentComposer,
                1073741824, 64, 32252
            )
            currentComposer.K()
            currentComposer.K()
            currentComposer.L()
            currentComposer.K()
            currentComposer.K()
            r0_2.a(
                c1.f_2.y(R.drawable.img_ekyc_start_shot_face_bottom, currentComposer, 0),
                "img_ekyc_start_shot_face",
                k1_2.n(
                    d_2.R(w1_2.a(emptyModifier, "step_2_img_self_face"), 0.0f, smallGap, 0.0f, largeGap, 5),
                    imageWidth, imageHeight
                ),
                null, null, 0.0f, null, currentComposer, 440, 120
            )
            // o.p_2.a runs once, after the face image, as the final step of the body.
            o.p_2.a(currentComposer)
        }
        // When x() returns null, no restart lambda is registered.
        val restartScope = currentComposer.x()
        if (restartScope != null) {
            // Recomposes this screen with the same arguments when invalidated.
            restartScope.a(object : kq.n_2(2), p_2<e0.g_2, Int, xp.q_2> {
                override fun c0(p1: e0.g_2, p2: Int): xp.q_2 {
                    Content(modifier, p1, changed or 1)
                    return xp.q_2.a
                }
            })
        }
    }
}
