/*
 * Registers the search destination and the way to reach it. navigateToSearch fills the single
 * contactId placeholder of SEARCH_ROUTE, and searchScreen declares that placeholder as a Long, so
 * the path text is read back as a number. The destination shows SearchRoute and passes both
 * callbacks through unchanged.
 */
package com.gartevia.invis.presentation.search.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartevia.invis.presentation.search.SearchRoute

/**
 * The argument name is the key SearchViewModel reads from its SavedStateHandle.
 */
const val SEARCH_ROUTE = "search/{contactId}"

/**
 * The id is written into the path as decimal text. For example, 42 gives "search/42", which
 * matches SEARCH_ROUTE with contactId = 42L.
 */
fun NavController.navigateToSearch(contactId: Long) {
    navigate("search/$contactId")
}

fun NavGraphBuilder.searchScreen(
    onItemClick: (Long, Long) -> Unit,
    onBack: () -> Unit,
) {
    // Pushing slides this screen in, and the one below it out, toward the start side. Popping
    // slides both toward the end side. All four animations take 300 ms.
    composable(
        route = SEARCH_ROUTE,
        arguments = listOf(navArgument("contactId") { type = NavType.LongType }),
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
        SearchRoute(onItemClick = onItemClick, onBack = onBack)
    }
}
