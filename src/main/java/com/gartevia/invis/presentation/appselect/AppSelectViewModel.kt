/*
 * Mirrors the installed apps into the bullet database, tracks which apps the user switches on, and
 * writes that choice back. loadInstalledApps syncs the database with the installed list, then
 * reloads the activated list and a baseline copy of it. activateApp and deactivateApp edit the
 * activated list and set showDone by comparing it with that baseline. onDone stores the selection
 * by stamping each row with the current time when activated and -1 otherwise. Edits made before a
 * load finishes are overwritten when the load assigns the list.
 */
package com.gartevia.invis.presentation.appselect

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.invis.core.data.db.BulletRepository
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.domain.usecase.appmanager.GetInstallAppsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

class AppSelectViewModel @Inject constructor(
    private val bulletRepository: BulletRepository,
    private val getInstallAppsUseCase: GetInstallAppsUseCase
) : ViewModel() {
    /**
     * Set right after launching the load, not when it finishes, so repeated init calls never start
     * a second load.
     */
    private var inited = false

    /**
     * Starts empty and keeps the repository flow collected for 5 seconds after the last subscriber
     * leaves, so brief gaps such as rotation don't restart it.
     */
    val allAppList: StateFlow<List<BulletApp>> =
        bulletRepository.getAll().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())

    var installedAppList by mutableStateOf(listOf<BulletApp>())
        private set

    var loadingInstalledApps by mutableStateOf(true)
        private set

    var activatedBulletAppList by mutableStateOf(listOf<BulletApp>())
        private set

    /**
     * Baseline taken from the database at load time; shouldShowDone compares edits against it.
     */
    private var originalActivatedBulletAppList by mutableStateOf(listOf<BulletApp>())

    var showDone by mutableStateOf(false)
        private set

    private val loadAppsMutex = Mutex()

    fun init() {
        if (inited) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            activatedBulletAppList = bulletRepository.getAllActivatedSuspend()
            originalActivatedBulletAppList = activatedBulletAppList
        }

        inited = true
    }

    fun loadInstalledApps() {
        viewModelScope.launch(Dispatchers.IO) {
            // Skip if another load is already running
            if (!loadAppsMutex.tryLock()) {
                return@launch
            }

            loadingInstalledApps = true

            try {
                // If this or any repository call throws, finally still releases the lock, but
                // loadingInstalledApps stays true.
                val installedApps = getInstallAppsUseCase()

                installedAppList = installedApps

                val dbApps = bulletRepository.getAllSuspend()

                // An empty table is seeded with every installed app. Otherwise rows are matched by
                // packageName: with stored {a, b} and installed {b, c}, row a is deleted and c is
                // inserted, while b keeps its stored fields. Each collectLatest with an empty body
                // drains the flow so the write runs before the next step.
                if (dbApps.isEmpty()) {
                    bulletRepository.insert(installedApps).collectLatest { }
                } else {
                    dbApps.filter { dbApp ->
                        installedApps.none { installedApp ->
                            installedApp.packageName == dbApp.packageName
                        }
                    }.forEach { uninstalledApp ->
                        bulletRepository.delete(uninstalledApp.id.toInt()).collectLatest { }
                    }

                    installedApps.filter { installedApp ->
                        dbApps.none { dbApp ->
                            dbApp.packageName == installedApp.packageName
                        }
                    }.also { newInstalledApps ->
                        if (newInstalledApps.isNotEmpty()) {
                            bulletRepository.insert(newInstalledApps).collectLatest {  }
                        }
                    }
                }

                // Reloaded after the sync so the list and baseline hold only rows that still
                // exist.
                activatedBulletAppList = bulletRepository.getAllActivatedSuspend()
                originalActivatedBulletAppList = activatedBulletAppList

                loadingInstalledApps = false
            } finally {
                loadAppsMutex.unlock()
            }
        }
    }

    fun activateApp(bulletApp: BulletApp) {
        activatedBulletAppList = activatedBulletAppList + bulletApp
        showDone = shouldShowDone()
    }

    fun deactivateApp(bulletApp: BulletApp) {
        // List minus removes only the first element equal to bulletApp.
        activatedBulletAppList = activatedBulletAppList - bulletApp
        showDone = shouldShowDone()
    }

    fun onDone() {
        viewModelScope.launch(Dispatchers.IO) {

            // Matches by packageName rather than equality, so edited list entries still mark their
            // stored rows.
            val allApps = bulletRepository.getAllSuspend()
                .map { app ->
                    if (activatedBulletAppList.any { it.packageName == app.packageName }) {
                        app.copy(timestamp = System.currentTimeMillis())
                    } else {
                        app.copy(timestamp = -1)
                    }
                }

            Timber.d("updatedApps: ${allApps.size}")

            bulletRepository.updateAll(allApps).collectLatest { }
        }
    }

    private fun shouldShowDone(): Boolean {
        // Sorting by packageName ignores toggle order: [b, a] equals [a, b], so turning an app on
        // and off again hides Done.
        return originalActivatedBulletAppList.sortedBy { it.packageName } !=
                activatedBulletAppList.sortedBy { it.packageName }
    }
}
