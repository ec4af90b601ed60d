/*
 * Room DAO over three linked tables: each InvisContact row carries an appId and each InvisMessage
 * a contactId. Single queries read rows as Flow, PagingSource or one-off lists and update one
 * column at a time. The open @Transaction methods chain these queries. Storing a message creates
 * any missing app and contact, and reading or deleting messages keeps the cached unread and
 * unread-deleted counters on contacts and apps in line with the message rows. Most message lists
 * skip rows whose deleted flag is set, which updateMessageDeletedStatus uses as a soft delete,
 * while deleteMessages and the contact deletion remove rows outright.
 */
package com.gartevia.invis.core.data.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Dao
abstract class InvisMessageDao {

    @Query("select * from InvisApp where id=:id")
    abstract fun getAppById(id: Long): Flow<InvisApp>

    @Query("select * from InvisApp where id=:id")
    abstract fun getAppByIdSuspend(id: Long): InvisApp

    @Query("select * from InvisApp where pkg=:pkg")
    abstract fun getAppByPkgSuspend(pkg: String): InvisApp?

    @Query("SELECT * from InvisApp order by messageTime desc")
    abstract fun getAppListByMessageTime(): Flow<MutableList<InvisApp>>

    @Query("select * from InvisApp order by messageTime desc")
    abstract fun getAppListByMessageTimeSuspend(): MutableList<InvisApp>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertApp(app: InvisApp): Long

    @Query("UPDATE InvisApp SET messageTime = :messageTime WHERE id = :id")
    abstract fun updateAppMessageTime(id: Long, messageTime: Long)

    @Query("UPDATE InvisApp SET updateTime = :updateTime WHERE id = :id")
    abstract fun updateAppUpdateTime(id: Long, updateTime: Long)

    @Query("UPDATE InvisApp SET unreadDeletedMessageCount = :count WHERE id = :appId")
    abstract fun updateAppUnreadDeletedCount(appId: Long, count: Int)

    @Query("DELETE FROM InvisApp WHERE id = :id")
    abstract fun deleteAppById(id: Long)

    @Query("select * from InvisContact where id=:id")
    abstract fun getContactById(id: Long): Flow<InvisContact>

    @Query("select * from InvisContact where id=:id")
    abstract fun getContactByIdSuspend(id: Long): InvisContact

    @Query("SELECT * FROM InvisContact WHERE appId = :appId ORDER BY messageTime DESC")
    abstract fun getContactListByMessageTime(appId: Long): Flow<MutableList<InvisContact>>

    @Query("SELECT * FROM InvisContact WHERE appId = :appId ORDER BY messageTime DESC")
    abstract fun getContactListByMessageTimeSuspend(appId: Long): MutableList<InvisContact>

    /**
     * Returns at most the 16 most recently active contacts of the app, leaving out contacts whose
     * messageTime is 0 or less.
     */
    @Query("SELECT * FROM InvisContact WHERE appId = :appId and messageTime>0 ORDER BY messageTime DESC limit 16")
    abstract fun getContactListByMessageTimeLimit(appId: Long): MutableList<InvisContact>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContact(contact: InvisContact): Long

    @Query("UPDATE InvisContact SET messageTime = :messageTime WHERE id = :id")
    abstract fun updateContactMessageTime(id: Long, messageTime: Long)

    @Query("UPDATE InvisContact SET updateTime = :updateTime WHERE id = :id")
    abstract fun updateContactUpdateTime(id: Long, updateTime: Long)

    @Query("UPDATE InvisContact SET unreadMessageCount = :count WHERE id = :contactId")
    abstract fun updateContactUnreadCount(contactId: Long, count: Int)

    @Query("UPDATE InvisContact SET unreadDeletedMessageCount = :count WHERE id = :contactId")
    abstract fun updateContactUnreadDeletedCount(contactId: Long, count: Int)

    @Query("UPDATE InvisMessage SET `read` = 1 WHERE contactId = :contactId")
    abstract fun updateMessageReadStatusByContactId(contactId: Long)

    @Query("DELETE FROM InvisContact WHERE id = :id")
    abstract fun deleteContactById(id: Long)

    @Query("DELETE FROM InvisContact WHERE id in (:contactIdList)")
    abstract fun deleteContactByIdList(contactIdList: List<Long>)

    @Query("select * from InvisMessage where id=:id")
    abstract fun getMessageById(id: Long): Flow<InvisMessage>

    @Query("select * from InvisMessage where id=:id")
    abstract fun getMessageByIdSuspend(id: Long): InvisMessage

    /**
     * Flow queries re-emit on every change to the table. Soft-deleted rows (deleted=1) are
     * filtered out here and in the paged lists.
     */
    @Query("select * from InvisMessage where contactId=:contactId and deleted=0 order by time Desc")
    abstract fun getMessageListByContactId(contactId: Long): Flow<MutableList<InvisMessage>>

    /**
     * The limit 1 yields at most the newest message. This query does not filter on deleted, so a
     * soft-deleted newest row is still returned, and the insert and lookup transactions below
     * compare against that row.
     */
    @Query("select * from InvisMessage where contactId=:contactId order by time Desc limit 1")
    abstract fun getMessageListByContactIdLimitSuspend(contactId: Long): MutableList<InvisMessage>

    @Query("select * from InvisMessage where contactId=:contactId and deleted=0 order by time Desc")
    abstract fun getMessageListByContactIdPaged(contactId: Long): PagingSource<Int, InvisMessage>

    @Query("select * from InvisMessage where contactId=:contactId and deleted=0 order by time ASC")
    abstract fun getMessageListByContactIdPagedASC(contactId: Long): PagingSource<Int, InvisMessage>

    @Query("select * from InvisMessage where contactId=:contactId and deleted=0 order by time Desc")
    abstract fun getMessageListByContactIdSuspend(contactId: Long): MutableList<InvisMessage>

    @Query("select * from InvisMessage where time=:time and deleted=0 order by time Desc")
    abstract fun getMessagesByTime(time: Long): MutableList<InvisMessage>

    /**
     * Counts the contact's non-deleted messages that come before messageId when ordered by time
     * and then id, both descending, which gives its zero-based index in such a list. Example:
     * times 300, 200 (id 7), 200 (id 5), 100 give id 5 the position 2. If messageId does not
     * exist, both subqueries are NULL, no comparison is true and the result is 0.
     */
    @Query("""
        SELECT COUNT(*) FROM InvisMessage WHERE contactId = :contactId AND (time > (SELECT time FROM InvisMessage WHERE id = :messageId) OR (time = (SELECT time FROM InvisMessage WHERE id = :messageId) AND id > :messageId)) AND deleted=0 
    """)
    abstract fun getMessagePosition(contactId: Long, messageId: Long): Int

    /**
     * An empty keyword turns the pattern into '%%', which NULLIF replaces with NULL. LIKE NULL
     * matches nothing, so an empty search returns no rows instead of all of them. LIKE in SQLite
     * ignores ASCII case, and a % or _ in the keyword acts as a wildcard. Deleted rows are not
     * filtered here.
     */
    @Query("select * from InvisMessage where contactId=:contactId and message like NULLIF('%' || :keyword || '%', '%%') order by time desc")
    abstract fun searchMessagesByKeyword(contactId: Long, keyword: String): Flow<List<InvisMessage>>

    /**
     * Media messages are the ones with a non-empty mediaPath. Rows from before version 2 got ''
     * through the migration and are left out.
     */
    @Query("select * from InvisMessage where contactId=:contactId and mediaPath != '' and deleted=0 order by time desc")
    abstract fun getMediaMessageListByContactIdPaged(contactId: Long): PagingSource<Int, InvisMessage>

    @Query("select * from InvisMessage where contactId=:contactId and mediaPath != '' and deleted=0 order by time desc")
    abstract fun getMediaMessagesByContactId(contactId: Long): Flow<List<InvisMessage>>

    @Query("select * from InvisContact order by messageTime desc limit 100")
    abstract fun getRecentContactListSuspend(): List<InvisContact>

    @Transaction
    open suspend fun updateMessageDeletedStatus(message: InvisMessage) {
        // The deleted flag is written first so that both recounts below include this message. The
        // contact total counts its own rows, while the app total joins through every contact of
        // the app.
        updateMessage(message.copy(deleted = true))
        val contact = getContactByIdSuspend(message.contactId)
        val unreadDeletedCount = getUnreadDeletedMessagesByContactId(contact.id).size
        updateContactUnreadDeletedCount(contact.id, unreadDeletedCount)
        val appUnreadDeletedCount = getUnreadDeletedMessagesByAppId(contact.appId).size
        updateAppUnreadDeletedCount(contact.appId, appUnreadDeletedCount)
    }

    @Query("select * from InvisMessage where deleted =1 and `read` =0 and contactId =:contactId")
    abstract fun getUnreadDeletedMessagesByContactId(contactId: Long): MutableList<InvisMessage>

    @Query("""
        select m.* from InvisMessage m join InvisContact c on m.contactId = c.id where c.appId = :appId and m.deleted = 1 and m.`read` = 0
    """)
    abstract fun getUnreadDeletedMessagesByAppId(appId: Long): MutableList<InvisMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessage(message: InvisMessage): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateMessage(message: InvisMessage)

    @Query("DELETE FROM InvisMessage WHERE id = :id")
    abstract fun deleteMessageById(id: Long)

    @Query("DELETE FROM InvisMessage WHERE id in (:messageIdList)")
    abstract fun deleteMessageByIdList(messageIdList: List<Long>)

    @Query("DELETE FROM InvisMessage WHERE contactId in (:contactIdList)")
    abstract fun deleteMessageByContactIdList(contactIdList: List<Long>)

    @Query("DELETE FROM InvisMessage WHERE contactId=:contactId")
    abstract fun deleteMessageByContactId(contactId: Long)

    @Transaction
    open suspend fun updateReadStatus(contactId: Long, appId: Long) {
        // Every message of the contact becomes read, soft-deleted ones included, so the contact's
        // unread-deleted count is set to 0 rather than recounted. The app's count is recounted
        // because other contacts of the same app may still hold unread deleted messages.
        this.updateMessageReadStatusByContactId(contactId)
        this.updateContactUnreadCount(contactId, 0)
        this.updateContactUnreadDeletedCount(contactId, 0)
        this.updateContactUpdateTime(contactId, System.currentTimeMillis())
        this.updateAppUnreadDeletedCount(appId, this.getUnreadDeletedMessagesByAppId(appId).size)
        this.updateAppUpdateTime(appId, System.currentTimeMillis())
    }

    /**
     * 两条记录相同视为同一条
     */
    @Transaction
    open suspend fun getMessageByPkgContactTime(
        pkg: String,
        contactName: String,
        time: Long
    ): InvisMessage? {
        // Finds the contact by name within the app, then compares the time only against that
        // contact's newest message, so an equal time on an older message is not found. If several
        // contacts share the name, the one with the latest messageTime is used.
        val app = getAppByPkgSuspend(pkg)
        if (app == null) {
            Timber.d("getMessageByPkgContactTime: app not found")
            return null
        }
        val contact = getContactListByMessageTimeSuspend(app.id).firstOrNull { it.name == contactName }
        if (contact == null) {
            Timber.d("getMessageByPkgContactTime: contact not found")
            return null
        }
        return getMessageListByContactIdLimitSuspend(contact.id).firstOrNull {
            it.time == time
        }
    }

    @Transaction
    open suspend fun insertMessageAndUpdateTime(
        appName: String,
        pkg: String,
        iconPath: String,
        contactName: String,
        avatarPath: String,
        message: String,
        time: Long,
        groupChat: Boolean
    ): Long {
        // The app is found by pkg in the full list. When it is missing, it is inserted and an
        // in-memory copy is built with the returned row id, since later steps only need its id.
        var app = getAppListByMessageTimeSuspend().firstOrNull { it.pkg == pkg }
        if (app == null) {
            val appId = insertApp(
                InvisApp(
                    appName = appName,
                    pkg = pkg,
                    iconPath = iconPath,
                    updateTime = System.currentTimeMillis(),
                    messageTime = System.currentTimeMillis()
                )
            )
            app = InvisApp(
                id = appId,
                appName = appName,
                pkg = pkg,
                iconPath = iconPath,
                updateTime = System.currentTimeMillis(),
                messageTime = System.currentTimeMillis()
            )
        } else {
            updateAppMessageTime(app.id, System.currentTimeMillis())
        }

        // Contacts are keyed by display name within the app. For a new contact, insertContact
        // returns the new row id, which becomes contactId.
        val contact = getContactListByMessageTimeSuspend(app.id).firstOrNull { it.name == contactName }
        val contactId = if (contact == null) {
            insertContact(
                InvisContact(
                    name = contactName,
                    appId = app.id,
                    avatarPath = avatarPath,
                    updateTime = System.currentTimeMillis(),
                    messageTime = System.currentTimeMillis(),
                    groupChat = if (groupChat) 1 else 0
                )
            )
        } else {
            updateContactMessageTime(contact.id, System.currentTimeMillis())
            contact.id
        }

        val latestMessage = getMessageListByContactIdLimitSuspend(contactId).firstOrNull()
        // A message with the same time as the stored newest message is not inserted. Identical
        // text counts as a duplicate; different text soft-deletes the stored message and drops the
        // new text. Both cases return -1 so callers can tell that no row was added.
        if (latestMessage != null && time == latestMessage.time) {
            if (message == latestMessage.message) {
                Timber.d("insertMessageAndUpdateTime: message already exists,return")
                return -1L
            } else {
                updateMessage(latestMessage.copy(deleted = true))
                return -1L
            }
        }
        // showTime is true for a contact's first message or when more than one minute has passed
        // since the previous one. Example: a previous time of 1_000_000 and a new time of
        // 1_060_001 give 60_001 > 60_000, so true, while a gap of exactly 60_000 gives false.
        val showTime = if (latestMessage != null) {
            val oneMinuteInMillis = 60 * 1000
            time - latestMessage.time > oneMinuteInMillis
        } else {
            true
        }
        val messageId = insertMessage(
            InvisMessage(
                contactId = contactId,
                message = message,
                time = time,
                showTime = showTime,
                groupChat = if (groupChat) 1 else 0,
                avatarPath = avatarPath
            )
        )
        // The unread count comes from the contact row read before the insert, plus one, and a
        // brand-new contact starts at 1.
        updateContactUnreadCount(contactId, if (contact == null) 1 else contact.unreadMessageCount + 1)
        return messageId
    }

    @Transaction
    open suspend fun deleteContactsAndMessages(contactIdList: List<Long>) {
        // The early return is needed because first() throws on an empty list.
        if (contactIdList.isEmpty()) {
            return
        }
        val firstId = contactIdList.first()
        // Only the first contact's app gets its update time and unread-deleted count refreshed, so
        // every id in the list is expected to belong to that app.
        val contact = getContactByIdSuspend(firstId)
        contactIdList.forEach { id ->
            deleteMessageByContactId(id)
            deleteContactById(id)
        }
        updateAppUpdateTime(contact.appId, System.currentTimeMillis())
        val appUnreadDeletedCount = getUnreadDeletedMessagesByAppId(contact.appId).size
        updateAppUnreadDeletedCount(contact.appId, appUnreadDeletedCount)
    }

    @Transaction
    open suspend fun deleteMessages(messageIdList: List<Long>) {
        if (messageIdList.isEmpty()) {
            return
        }
        val firstId = messageIdList.first()
        // The first message is read before the delete because its row, which is needed to find the
        // contact, no longer exists afterwards. The whole list is expected to share that contact.
        val message = getMessageByIdSuspend(firstId)
        deleteMessageByIdList(messageIdList)
        val contact = getContactByIdSuspend(message.contactId)
        updateContactUpdateTime(contact.id, System.currentTimeMillis())
        // These rows are removed outright, so the contact's and the app's unread-deleted totals
        // are recounted after the delete.
        updateContactUnreadDeletedCount(contact.id, getUnreadDeletedMessagesByContactId(contact.id).size)
        val unreadDeletedCount = getUnreadDeletedMessagesByAppId(contact.appId).size
        updateAppUnreadDeletedCount(contact.appId, unreadDeletedCount)
    }
}
