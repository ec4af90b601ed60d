/*
 * Provides the app list stored in the database, with the default SMS app and a fixed set of
 * messaging packages moved to the front in the order of a priority map. That map is rebuilt on
 * every read or insert call from Telephony and a package list, and maps each package to its
 * position. Reads return DAO results, some as flows re-sorted on each emission. Writes are cold
 * flows that call the DAO only when collected, then emit true.
 */
package com.gartevia.invis.core.data.db

import android.content.Context
import android.provider.Telephony
import com.gartevia.invis.core.data.vo.BulletApp
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class BulletRepository @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    /**
     * Resolved through getInstance on every access, so no database reference is held by the
     * repository.
     */
    private val appDataBase
        get() = InvisDatabase.getInstance(context)

    fun getAll(): Flow<List<BulletApp>> {
            // Read once per call, so a change of default SMS app is seen only by a flow
            // obtained afterwards.
            val highPriorityApps = getHighPriorityApps()
            return appDataBase
                .bulletAppDao()
                .getAll()
                .map { it.sortedBy { app -> app.appName } }
                .map { items ->
                    // High priority apps come first, in the order of the priority list
                    items.sortedWith { a, b ->
                        val indexA = highPriorityApps[a.packageName]
                        val indexB = highPriorityApps[b.packageName]

                        when {
                            // Both prioritised: lower index wins, e.g. the default SMS app (index
                            // 0) before com.whatsapp (index 1).
                            indexA != null && indexB != null -> indexA.compareTo(indexB)
                            // Only a is prioritised, so a goes first; returning 0 in the last
                            // branch leaves unlisted apps in their incoming order.
                            indexA != null -> -1
                            indexB != null -> 1
                            else -> 0
                        }
                    }
                }
        }

    fun getAllSuspend(): List<BulletApp> {
        return appDataBase
            .bulletAppDao()
            .getAllSuspend()
    }

    fun getAllActivated() = appDataBase
            .bulletAppDao()
            .getAllActivated()

    fun getAllActivatedSuspend(): List<BulletApp> {
        return appDataBase
            .bulletAppDao()
            .getAllActivatedSuspend()
    }

    fun getAllInactive(): Flow<List<BulletApp>> {
            // Unlike getAll there is no name sort, so apps outside the priority map stay in the
            // order the DAO returns them.
            val highPriorityApps = getHighPriorityApps()
            return appDataBase
                .bulletAppDao()
                .getAllInactive()
                .map { items ->
                    // High priority apps come first, in the order of the priority list
                    items.sortedWith { a, b ->
                        val indexA = highPriorityApps[a.packageName]
                        val indexB = highPriorityApps[b.packageName]

                        when {
                            indexA != null && indexB != null -> indexA.compareTo(indexB)
                            indexA != null -> -1
                            indexB != null -> 1
                            else -> 0
                        }
                    }
                }
        }

    fun insert(bulletAppList: List<BulletApp>): Flow<Boolean> {
        val highPriorityApps = getHighPriorityApps()
        // This read and the filtering below run at call time, not when the returned flow is
        // collected, so a write between the two is not seen by the filter.
        val existingApps = appDataBase
            .bulletAppDao()
            .getAllSuspend()
        val existingPackageNames = existingApps.map { it.packageName }.toSet()
        val finalList =
            if (existingApps.isEmpty()) {
                // First insert: stamp high priority apps with the current time
                bulletAppList.map { app ->
                    val isHighPriority = highPriorityApps.containsKey(app.packageName)
                    if (isHighPriority) {
                        app.copy(
                            timestamp = System.currentTimeMillis(),
                        )
                    } else {
                        app
                    }
                }
            } else {
                // Later inserts skip packages already stored, e.g. stored {a, b} and input [b, c]
                // inserts only c. Repeats inside the input itself are not removed.
                bulletAppList.filter { app ->
                    app.packageName !in existingPackageNames
                }
            }
        // Nothing is written until the flow is collected; it emits true once insertAll returns,
        // and an exception from the DAO reaches the collector instead.
        return flow {
            appDataBase
                .bulletAppDao()
                .insertAll(finalList)
            emit(true)
        }
    }

    fun update(bulletApp: BulletApp): Flow<Boolean> =
        flow {
            appDataBase
                .bulletAppDao()
                .update(bulletApp)
            emit(true)
        }

    fun updateAll(bulletAppList: List<BulletApp>): Flow<Boolean> =
        flow {
            appDataBase
                .bulletAppDao()
                .updateAll(bulletAppList)
            emit(true)
        }

    fun delete(id: Int): Flow<Boolean> =
        flow {
            appDataBase
                .bulletAppDao()
                .delete(id)
            emit(true)
        }

    private fun getHighPriorityApps(): Map<String, Int> {
        val highPriorityPackages =
            listOf(
                // SMS/MMS - Top priority
                Telephony.Sms.getDefaultSmsPackage(context),
                // Messaging
                "com.whatsapp",
                "com.facebook.orca",
                "com.instagram.android",
                // Telegram - both variants
                "org.telegram.messenger",
                "org.thunderdog.challegram",
                // Social Media
                "com.twitter.android",
                // International Communication
                "com.viber.voip",
                "com.microsoft.teams",
                // Regional Messaging
                "jp.naver.line.android", // Japan
                "com.kakao.talk", // South Korea
                "com.linkedin.android", // Professional
                // China Messaging - Both main apps
                "com.tencent.mm", // WeChat
                "com.tencent.mobileqq", // QQ
            )

        // Index is the list position, so the default SMS package gets 0. If a package appears
        // twice, associate keeps its later index.
        return highPriorityPackages.withIndex().associate { (index, packageName) ->
            packageName to index
        }
    }
}
