package com.gartevia.invis.widget

// Number of pages in the rate-us pager: the rating page and the result page.
private object RateUsDialogPageCount:()->Int{
	/**
	 * Pages are indexed 0 for rating and 1 for the result.
	 */
	override fun invoke():Int=2
}
