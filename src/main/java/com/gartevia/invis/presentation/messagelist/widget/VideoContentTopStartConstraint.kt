/*
 * Constraint object that anchors the element to the top-start corner of its parent layout.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * It holds no state, so one shared instance serves every use.
 */
internal object VideoContentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
