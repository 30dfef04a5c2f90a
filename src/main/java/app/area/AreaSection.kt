/*
 * Lists the countries of one named area inside an animated-visibility scope. The area name is
 * matched against the first six entries of areas to pick a string-array resource. Each array item
 * is split into a country and a number and shown as a CountryRow, whose lambda passes the number
 * and the country to callback in that order.
 */
package app.area

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import jp.co.jaldevik.my.R

@Composable
@ExperimentalAnimationApi
fun AnimatedVisibilityScope.AreaSection(
    areaName : String,
    areas : List<String>,
    callback: (resourceId: String, areaNo: String) -> Unit
) {

    val resId : Int?
    when (areaName) {
        // Branches are tested in order and stop at the first equal entry. For example, a name
        // equal to areas[2] picks europeArea. A name that reaches an index past the end of areas
        // throws.
        areas[0] -> {
            resId = R.array.ktmArea
        }
        areas[1] -> {
            resId = R.array.laArea
        }
        areas[2] -> {
            resId = R.array.europeArea
        }
        areas[3] -> {
            resId = R.array.meArea
        }
        areas[4] -> {
            resId = R.array.asiaArea
        }
        areas[5] -> {
            resId = R.array.oceaniaArea
        }
        else -> resId = null
    }
    // A name matching none of the six leaves resId null, so the column stays empty.
    Column {
        resId?.let { resId ->
            stringArrayResource(id = resId).forEach {
                // Items are expected as "country,number": "X,12" gives country X and number 12. An
                // item with no comma makes list[1] throw, and any text after a second comma is
                // dropped.
                val list = it.split(",")
                val country = list[0]
                val number = list[1]
                CountryRow(
                    country, number, { number -> callback(number, country) }
                )
            }
        }
    }
}
