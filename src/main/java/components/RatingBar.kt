package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import lowered.composed
import ru.nortebex.app.R

/**
 * A row of [stars] stars of which the first [rating] are filled; a tap on the n-th star hands n to
 * [onRatingChanged] (the rating sheet stores it and acts on it).
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Int,
    stars: Int = 5,
    onRatingChanged: (Int) -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (star in 1..stars) {
            Icon(
                imageVector = if (star <= rating) Icons.Filled.Star else Icons.Outlined.Star,
                contentDescription = null,
                tint = if (star <= rating) colorResource(R.color.aqua) else Color.Gray,
                modifier = Modifier.size(40.dp).clickable { onRatingChanged(star) }
            )
        }
    }
}

/** The lowered form the rating sheet calls: the arguments above, then the composer, the changed and default flags. */
object RatingBar {
    @JvmStatic
    fun ratingBar(
        modifier: Modifier?,
        rating: Int,
        stars: Int,
        onRatingChanged: (Int) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        val barModifier = if (default and 1 != 0 || modifier == null) Modifier else modifier
        val count = if (default and 4 != 0) 5 else stars
        composed(composer) { RatingBar(barModifier, rating, count, onRatingChanged) }
    }
}
