package com.gartevia.invis.presentation.appmessagelist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.invis.core.data.vo.ContactMessage
import com.gartevia.invis.presentation.appmessagelist.widget.AppMessageItem
import com.gartevia.invis.presentation.appmessagelist.widget.AppMessagePermissionHint

/**
 * 应用消息列表
 *
 * @param modifier 列表会填充宽度
 * @param selectedContactIds 选中的对话ids
 * @param showPermissionHint 是否需要显示提示开启通知权限
 * @param onPermissionHintClick 提示开启通知权限时的点击回调
 * @param contactMessageList 对话列表
 * @param onMessageClick 对话点击回调
 * @param onSelect 选中某个对话
 * @param onDeselect 取消选中某个对话
 */
@Composable
fun AppMessageListPage(
    modifier: Modifier = Modifier,
    selectedContactIds: List<Long>,
    showPermissionHint: Boolean,
    onPermissionHintClick: () -> Unit,
    contactMessageList: List<ContactMessage>,
    onMessageClick: (Long) -> Unit,
    onSelect: (Long) -> Unit,
    onDeselect: (Long) -> Unit,
) {
    // Width is always filled, whatever modifier the caller passes.
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // The hint is its own first item, so it scrolls away with the list; when hidden, the first
        // message row is at the top.
        if (showPermissionHint) item {
            AppMessagePermissionHint(onPermissionHintClick)
        }

        // A row counts as selected when selectedContactIds holds its invisContact.id, so those are
        // the ids the selection list must carry.
        items(contactMessageList) { contactMessage ->
            AppMessageItem(
                contactMessage = contactMessage,
                selected = selectedContactIds.contains(contactMessage.invisContact.id),
                onMessageClick = onMessageClick,
                onSelect = onSelect,
                onDeselect = onDeselect,
            )
        }
    }
}
