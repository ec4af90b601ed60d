/*
 * Registers the search-result destination, which carries two Long arguments in its path.
 * navigateToSearchResult writes contactId and messageId into the path in the same order as the
 * placeholders of SEARCH_RESULT_ROUTE. searchResultScreen declares both as Long and shows
 * SearchResultRoute, passing the click and back callbacks through unchanged.
 */
package com.gartevia.invis.presentation.searchresult.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.searchresult.SearchResultRoute

/**
 * The argument names are the keys SearchResultViewModel reads from its SavedStateHandle.
 */
const val SEARCH_RESULT_ROUTE = "search_result/{contactId}/{messageId}"

/**
 * The argument order matters: (7, 123) gives "search_result/7/123", so 7 is read as contactId and
 * 123 as messageId. Swapping the arguments would swap the ids.
 */
fun NavController.navigateToSearchResult(contactId: Long, messageId: Long) {
    navigate("search_result/$contactId/$messageId")
}

fun NavGraphBuilder.searchResultScreen(
    onMessageClicked: (InvisMessage) -> Unit,
    onBack: () -> Unit
) {
    // Both placeholders are typed LongType. Pushing slides toward the start side, popping toward
    // the end side, and each animation takes 300 ms.
    composable(
        route = SEARCH_RESULT_ROUTE,
        arguments = listOf(
            navArgument("contactId") { type = NavType.LongType },
            navArgument("messageId") { type = NavType.LongType }
        ),
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300)
            )
        },
        exitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300)
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(300)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(300)
            )
        }
    ) {
        SearchResultRoute(onMessageClicked = onMessageClicked, onBack = onBack)
    }
}
