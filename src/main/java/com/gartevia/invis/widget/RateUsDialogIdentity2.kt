/*
 * Another (Int)->Int function object that returns its argument unchanged.
 */
package com.gartevia.invis.widget

private object RateUsDialogIdentity2:(Int)->Int{
	override fun invoke(value:Int):Int=value
}
