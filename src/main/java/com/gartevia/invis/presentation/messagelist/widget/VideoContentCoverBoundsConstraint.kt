/*
 * Constraint block that links every edge of the element to the matching edge of the cover
 * reference passed in.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VideoContentCoverBoundsConstraint(
    private val cover: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * No size is set, so the element keeps its own dimensions and is centred inside the cover's
     * bounds.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(cover.top)
        scope.bottom.linkTo(cover.bottom)
        scope.start.linkTo(cover.start)
        scope.end.linkTo(cover.end)
    }
}
