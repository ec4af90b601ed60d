/*
 * Renders the two pages of the rate-us pager. Page 0 collects a rating, and any higher page shows
 * the result chosen by showGreatResult, which the rating page sets before scrolling to page 1.
 * Every closing path first sets visible to false, waits 500 ms, and then calls onDismissRequest.
 */
package com.gartevia.invis.widget

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.gartevia.invis.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class RateUsDialogPage(
	private val goodRateLimit:Int,
	private val scope:CoroutineScope,
	private val showGreatResult:MutableState<Boolean>,
	private val state:PagerState,
	private val context:Context,
	private val onDismissRequest:()->Unit,
	private val visible:MutableState<Boolean>,
):@Composable (PagerScope,Int)->Unit{
	
	@Composable override fun invoke(pagerScope:PagerScope,page:Int):Unit=when(page){
		0-> Rate(goodRateLimit){
			// Stores the Boolean from Rate so that page 1 picks GreatResult or OtherResult.
			showGreatResult.value=it
			scope.launch {
				state.animateScrollToPage(1)
			}
		}
		else-> when(showGreatResult.value){
			true-> GreatResult({
				rateUs(context)
				scope.launch {
					visible.value=false
					// Leaves 500 ms between hiding the dialog and the dismiss callback.
					delay(500L)
					onDismissRequest()
				}
			}){
				scope.launch {
					visible.value=false
					delay(500L)
					onDismissRequest()
				}
			}
			else-> OtherResult {
				scope.launch {
					visible.value=false
					delay(500L)
					onDismissRequest()
				}
				// The toast shows at once, while the dismiss still waits inside the coroutine.
				Toast.makeText(context,R.string.rate_us_toast_hint,Toast.LENGTH_SHORT).show()
			}
		}
	}
}
