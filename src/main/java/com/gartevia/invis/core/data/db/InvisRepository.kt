/*
 * Gives Hilt-injected callers one entry point to stored apps, contacts and messages, forwarding
 * every call unchanged to the DAO from InvisDatabase.getInstance(context).invisMessageDao(). Reads
 * come in two shapes: Flow-returning methods for callers that collect, and methods that return a
 * value or list directly on the calling thread or coroutine. Message history can also be read page
 * by page through Pager flows built per call. Writes and deletions pass ids, id lists or entities
 * straight through.
 */
package com.gartevia.invis.core.data.db

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The application context qualifier means the repository keeps no reference to an Activity or
 * other short-lived context.
 */
class InvisRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * A getter rather than a stored field, so getInstance is called again on every DAO access.
     */
    private val appDataBase: InvisDatabase get() = InvisDatabase.getInstance(context)
    fun getAppById(id: Long): Flow<InvisApp> =
        appDataBase.invisMessageDao().getAppById(id)

    /**
     * Unlike the id lookups, the result type is nullable, so callers must handle a missing app.
     */
    fun getAppByPkgSuspend(pkg: String): InvisApp? =
        appDataBase.invisMessageDao().getAppByPkgSuspend(pkg)

    fun getAppByIdSuspend(id: Long): InvisApp =
        appDataBase.invisMessageDao().getAppByIdSuspend(id)

    fun getContactById(id: Long): Flow<InvisContact> =
        appDataBase.invisMessageDao().getContactById(id)

    fun getContactByIdSuspend(id: Long): InvisContact =
        appDataBase.invisMessageDao().getContactByIdSuspend(id)

    fun getMessageById(id: Long): Flow<InvisMessage> =
        appDataBase.invisMessageDao().getMessageById(id)

    fun getMessageByIdSuspend(id: Long): InvisMessage =
        appDataBase.invisMessageDao().getMessageByIdSuspend(id)

    fun getAppListByMessageTime(): Flow<List<InvisApp>> =
        appDataBase.invisMessageDao().getAppListByMessageTime()

    fun getRecentContactListSuspend(): List<InvisContact> =
        appDataBase.invisMessageDao().getRecentContactListSuspend()

    fun getContactListByMessageTimeSuspend(appId: Long): List<InvisContact> =
        appDataBase.invisMessageDao().getContactListByMessageTimeSuspend(appId)

    /**
     * Flow form of the call above, for callers that collect rather than read once.
     */
    fun getContactListByMessageTime(appId: Long): Flow<List<InvisContact>> =
        appDataBase.invisMessageDao().getContactListByMessageTime(appId)

    fun getContactListByMessageTimeLimit(appId: Long): List<InvisContact> =
        appDataBase.invisMessageDao().getContactListByMessageTimeLimit(appId)

    fun getMessageListByContactId(contactId: Long): Flow<List<InvisMessage>> =
        appDataBase.invisMessageDao().getMessageListByContactId(contactId)

    fun updateMessageReadStatusByContactId(contactId: Long) = appDataBase.invisMessageDao()
        .updateMessageReadStatusByContactId(contactId)

    fun getMessageListByContactIdSuspend(contactId: Long): List<InvisMessage> =
        appDataBase.invisMessageDao().getMessageListByContactIdSuspend(contactId)

    /**
     * Each call builds a new Pager, so each caller gets its own stream; a non-null initialKey is
     * handed to the first load, while null leaves the start to the source.
     */
    fun getMessageListByContactIdPaged(
        contactId: Long,
        initialKey: Int? = null
    ): Flow<PagingData<InvisMessage>> {
        // Loads 10 items per page and requests more once access comes within 10 items of a loaded
        // edge. The factory runs again whenever the Paging library needs a fresh source after
        // invalidation, so it must create a new DAO source each time.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10
            ),
            initialKey = initialKey,
            pagingSourceFactory = {
                appDataBase.invisMessageDao().getMessageListByContactIdPaged(contactId)
            }
        ).flow
    }

    /**
     * Same paging setup and key handling as the method above; only the DAO query behind it
     * differs.
     */
    fun getMessageListByContactIdPagedASC(
        contactId: Long,
        initialKey: Int? = null
    ): Flow<PagingData<InvisMessage>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10
            ),
            initialKey = initialKey,
            pagingSourceFactory = {
                appDataBase.invisMessageDao().getMessageListByContactIdPagedASC(contactId)
            }
        ).flow
    }

    fun getMessageListByContactIdLimitSuspend(contactId: Long): List<InvisMessage> =
        appDataBase.invisMessageDao().getMessageListByContactIdLimitSuspend(contactId)

    fun deleteAppById(id: Long) = appDataBase.invisMessageDao().deleteAppById(id)

    fun deleteContactById(id: Long) = appDataBase.invisMessageDao().deleteContactById(id)

    fun deleteMessageByContactId(contactId: Long) =
        appDataBase.invisMessageDao().deleteMessageByContactId(contactId)

    fun deleteMessageByContactIdList(contactIdList: List<Long>) =
        appDataBase.invisMessageDao().deleteMessageByContactIdList(contactIdList)

    fun deleteMessageById(id: Long) = appDataBase.invisMessageDao().deleteMessageById(id)

    /**
     * Arguments go to the DAO positionally in the same order, so reordering these parameters must
     * be matched there, or same-typed strings like appName and pkg would silently swap.
     */
    suspend fun insertMessageAndUpdateTime(
        appName: String, pkg: String, iconPath: String,
        contactName: String, avatarPath: String, message: String,
        time: Long, groupChat: Boolean
    ) = appDataBase.invisMessageDao().insertMessageAndUpdateTime(
        appName, pkg, iconPath,
        contactName, avatarPath, message,
        time, groupChat
    )

    suspend fun updateReadStatus(contactId: Long, appId: Long) = appDataBase.invisMessageDao()
        .updateReadStatus(contactId, appId)

    fun updateMessage(message: InvisMessage) = appDataBase.invisMessageDao().updateMessage(message)

    /**
     * Nullable, so callers must handle the case where no message matches all three values.
     */
    suspend fun getMessageByPkgContactTime(
        pkg: String,
        contactName: String,
        time: Long
    ): InvisMessage? =
        appDataBase.invisMessageDao().getMessageByPkgContactTime(pkg, contactName, time)

    fun getMediaMessagesByContactId(contactId: Long): Flow<List<InvisMessage>> =
        appDataBase.invisMessageDao().getMediaMessagesByContactId(contactId)

    fun getMessagesByTime(time: Long): List<InvisMessage> =
        appDataBase.invisMessageDao().getMessagesByTime(time)

    suspend fun updateMessageDeletedStatus(message: InvisMessage) =
        appDataBase.invisMessageDao().updateMessageDeletedStatus(message)

    suspend fun deleteContactsAndMessages(contactIdList: List<Long>) =
        appDataBase.invisMessageDao().deleteContactsAndMessages(contactIdList)

    fun searchMessagesByKeyword(contactId: Long, keyword: String): Flow<List<InvisMessage>> =
        appDataBase.invisMessageDao().searchMessagesByKeyword(contactId, keyword)

    suspend fun getMessagePosition(contactId: Long, messageId: Long): Int =
        appDataBase.invisMessageDao().getMessagePosition(contactId, messageId)

    /**
     * The id list is passed unchanged; how an empty list behaves is left to the DAO.
     */
    suspend fun deleteMessages(messageIdList: List<Long>) =
        appDataBase.invisMessageDao().deleteMessages(messageIdList)
}
