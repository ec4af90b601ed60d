/*
 * Returns its Int argument unchanged, as an (Int)->Int function object.
 */
package com.gartevia.invis.widget

private object RateUsDialogIdentity1:(Int)->Int{
	override fun invoke(value:Int):Int=value
}
