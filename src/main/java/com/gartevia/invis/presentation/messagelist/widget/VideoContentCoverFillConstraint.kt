/*
 * Constraint block that pins the element to the bottom of the cover and stretches it across the
 * cover's width.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VideoContentCoverFillConstraint(
    private val cover: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(cover.bottom)
        scope.start.linkTo(cover.start)
        scope.end.linkTo(cover.end)
        // The width fills the space between the start and end links, so it matches the cover's
        // width exactly. The height is left unchanged.
        scope.width = Dimension.fillToConstraints
    }
}
