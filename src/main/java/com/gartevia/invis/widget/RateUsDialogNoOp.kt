/*
 * A () -> Unit function object whose invocation does nothing.
 */
package com.gartevia.invis.widget

private object RateUsDialogNoOp : () -> Unit {
	override fun invoke() {}
}
