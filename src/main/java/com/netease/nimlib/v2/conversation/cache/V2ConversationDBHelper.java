/*
 * Stores V2 conversations as rows of the conversation table in the V2 main database, and fills in
 * each conversation's display name, avatar and mute flag from user, friend, team and super-team
 * data. Every write first checks that AppContext is initialized and its database is ready, then
 * runs one statement or one transaction, logs any Throwable and reports success as a boolean. Each
 * Async twin repeats those checks and queues the matching write through executeDBTask on a lazily
 * started TaskExecutor. queryAllConversations and completeDataList group conversations by type so
 * that each lookup store is queried once per batch. The completeDataBy* methods edit conversations
 * held by ConversationCacheHelper, and they post a change notification only when a field differed
 * and isDb is true.
 */
package com.netease.nimlib.v2.conversation.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.executor.task.TaskExecutor;
import com.netease.nimlib.friend.FriendAliasHelper;
import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.friend.FriendInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLastMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageNotificationAttachment;
import com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.session.SessionCache;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamInfo;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.team.TeamInfo;
import com.netease.nimlib.user.UserInfo2;
import com.netease.nimlib.user.UserInfoDBHelper;
import com.netease.nimlib.user.UserNotifyHelper;
import com.netease.nimlib.user.UserUtil;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.impl.ConversationEntity;
import com.netease.nimlib.v2.event.ConversationNotificationCenter;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;
import com.netease.nimlib.v2.msgstore.V2MainDatabase;
import com.netease.nimlib.v2.msgstore.V2MainDatabaseManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.DispatchRunnable4;
import unnamed.DispatchRunnable5;
import unnamed.LogFormatter;

/**
 * Singleton helper. The private constructor and InstanceHolder allow only one instance, so every
 * Async method in the process posts to the same taskExecutor field. The helper keeps no
 * conversation state of its own. Rows live in the database, and in-memory conversations come from
 * ConversationCacheHelper.
 */
public class V2ConversationDBHelper {
    /**
     * Serves as both the log tag and the name given to the task executor.
     */
    private static final String TAG = "V2ConversationDBHelper";
    /**
     * Used only as the third argument of the executor configuration. Nothing else in this class
     * reads it.
     */
    private static final int TIMEOUT = 10000;
    /**
     * Template with three %s slots: table, column to set, and key column. Both the new value and
     * the key are bound as ? parameters, in that order. For example,
     * String.format(FORMAT_UPDATE_ONE_COL, "conversation", "stick_top", "conversation_id") yields
     * "UPDATE conversation SET stick_top=? WHERE conversation_id=?".
     */
    private static final String FORMAT_UPDATE_ONE_COL = "UPDATE %s SET %s=? WHERE %s=?";
    /**
     * Like FORMAT_UPDATE_ONE_COL, except the fourth slot takes a placeholder list that the caller
     * builds, such as "?,?,?" for three ids. The bind array must then hold the new value first and
     * the ids after it.
     */
    private static final String FORMAT_UPDATE_ONE_COL_IN = "UPDATE %s SET %s=? WHERE %s IN (%s)";
    /**
     * Updates one column on every row. Its single ? is the only bind argument.
     */
    private static final String FORMAT_UPDATE_ONE_COL_ALL = "UPDATE %s SET %s=?";
    /**
     * Deletes every row of the named table with no WHERE clause, so local and remote conversations
     * both go.
     */
    private static final String FORMAT_DELETE_ALL = "DELETE FROM %s";
    /**
     * WHERE fragment for a delete() call. The second slot is a "?,?" style list whose length must
     * equal the number of bind arguments.
     */
    private static final String FORMAT_IN_ONE_COL = "%s IN (%s)";
    /**
     * WHERE fragment matching one column against one bound value, as used with delete() and
     * update().
     */
    private static final String FORMAT_EQUAL_ONE_COL = "%s=?";

    /**
     * Private, so InstanceHolder.INSTANCE is the only instance ever built.
     */
    private V2ConversationDBHelper() {
    }

    /**
     * Built together with the singleton but not started here. executeDBTask starts it on first
     * use, and clearTask hands off to its clear().
     */
    private TaskExecutor taskExecutor = new TaskExecutor(TAG, new TaskExecutor.TaskExecutorConfig(1, 1, TIMEOUT, false));

    /**
     * Lazy holder. The JVM initializes this nested class, and so creates INSTANCE exactly once,
     * the first time getInstance touches it.
     */
    public static class InstanceHolder {
        private static final V2ConversationDBHelper INSTANCE = new V2ConversationDBHelper();

        private InstanceHolder() {
        }
    }

    /**
     * Returns the shared helper. The first call triggers class initialization of InstanceHolder.
     */
    public static V2ConversationDBHelper getInstance() {
        return V2ConversationDBHelper.InstanceHolder.INSTANCE;
    }

    /**
     * 获取数据库
     *
     * @return V2MainDatabase
     */
    private V2MainDatabase database() {
        // Asks V2MainDatabaseManager for the database on every call instead of caching it, so each
        // operation uses whatever database the manager holds at that moment. Some callers
        // null-check the result. Others call straight through it, where a null surfaces as an
        // exception inside their catch.
        return V2MainDatabaseManager.getInstance().getDatabase();
    }

    /**
     * 执行原生查询（仅在内部可见）
     *
     * @param sql         SQL语句
     * @param selectionArgs 查询参数
     * @return 查询结果Cursor
     */
    private Cursor rawQuery(String sql, String[] selectionArgs) {
        // Any Throwable from the query is logged at debug level and turned into a null return.
        // Callers must therefore null-check the cursor; queryAllConversations does this before
        // reading.
        try {
            return database().query(sql, selectionArgs);
        } catch (Throwable t) {
            LogSwitch.d("raw query error", t);
        }
        return null;
    }

    /**
     * 执行原生查询（仅在内部可见）
     *
     * @param sql SQL语句
     * @return 查询结果Cursor
     */
    private Cursor rawQuery(String sql) {
        // Convenience overload for SQL without bind arguments. It passes null as selectionArgs.
        return rawQuery(sql, null);
    }

    /**
     * 将JSON数组字符串转换为List
     *
     * @param jsonArray JSON数组字符串
     * @return List<String> 转换后的列表
     */
    private List<String> fromJsonArray(String jsonArray) {
        // A null or empty string yields a fresh empty list. This mirrors toJsonArray, which stores
        // an empty or null list as "", so an empty group list survives a round trip as an empty
        // list.
        if (TextUtils.isEmpty(jsonArray)) {
            return new ArrayList<>();
        }

        try {
            // For example, the stored text ["g1","g2"] parses to a two-element array and returns
            // the list [g1, g2] in the same order.
            JSONArray array = new JSONArray(jsonArray);

            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (Throwable t) {
            // Malformed JSON is not propagated. It is logged, and the method falls through to
            // return an empty list, so a corrupt group_ids column reads as no groups.
            LogSwitch.d("fromJsonArray error", t);
        }
        return new ArrayList<>();
    }

    /**
     * 将List转换为JSON数组字符串
     *
     * @param list List<String> 需要转换的列表
     * @return String JSON数组字符串
     */
    public String toJsonArray(List<String> list) {
        // A null or empty list is stored as "" rather than "[]". fromJsonArray treats "" as an
        // empty list, so either form reads back the same.
        if (list == null || list.isEmpty()) {
            return "";
        }

        try {
            JSONArray array = new JSONArray();
            for (String item : list) {
                // Items keep their list order. A list [g1, g2] becomes the text ["g1","g2"].
                array.put(item);
            }
            return array.toString();
        } catch (Throwable t) {
            LogSwitch.d("toJsonArray error", t);
        }
        return "";
    }


    /**
     * 删除所有会话
     *
     * @return boolean 是否删除成功
     */
    public boolean clear() {
        // Both gates return false before any database access. Every public write and Async method
        // in this class opens with the same pair of checks.
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        try {
            // Yields "DELETE FROM conversation". It removes remote and local rows alike, whereas
            // clearRemote keeps the local ones.
            String sql = String.format(FORMAT_DELETE_ALL, "conversation");
            database().execute(sql);
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "clear error", t);
        }
        return false;
    }


    /**
     * 清除Remote类型的所有会话
     * @return boolean 是否清除成功
     */
    public boolean clearRemote() {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        try {
            // Deletes only rows whose is_local is 0. Rows written with isLocal true are read back
            // as is_local == 1 by queryAllConversations and survive this call.
            String whereClause = String.format(FORMAT_EQUAL_ONE_COL, "is_local");
            String[] whereArgs = new String[]{"0"}; // 0代表false(Remote)

            database().delete("conversation", whereClause, whereArgs);
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "clearRemote error", t);
        }
        return false;
    }

    /**
     * 清除所有会话的未读数
     * @return 是否清除成功
     */
    public boolean clearAllUnreadCount() {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        try {
            // Produces "UPDATE conversation SET unread_count=?". The single bound 0 then resets
            // the unread count on every row.
            String sql = String.format(FORMAT_UPDATE_ONE_COL_ALL, "conversation", "unread_count");

            database().execute(sql, new Object[]{0});

            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "clearAllUnreadCount error", t);
        }
        return false;
    }

    /**
     * 通过ID清除指定会话的未读数
     * @param conversationIds  会话ID列表
     * @return 是否清除成功
     */
    public boolean clearUnreadCountByIds(List<String> conversationIds) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // A null or empty list returns false without touching the database. A false result
        // therefore does not always mean the update failed.
        if (conversationIds == null || conversationIds.isEmpty()) {
            return false;
        }

        try {
            // Builds one ? per id, separated by commas. Three ids give "?,?,?", which fills the IN
            // (...) slot of FORMAT_UPDATE_ONE_COL_IN.
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < conversationIds.size(); i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }

            String sql = String.format(FORMAT_UPDATE_ONE_COL_IN, "conversation", "unread_count", "conversation_id", placeholders.toString());

            // The bind array is one longer than the id list. Index 0 carries the new unread_count
            // for the SET clause, and the ids follow in the same order as the placeholders. For
            // ids [a, b] the array is [0, a, b].
            Object[] params = new Object[conversationIds.size() + 1];
            params[0] = 0; // unread_count
            for (int i = 0; i < conversationIds.size(); i++) {
                params[i + 1] = conversationIds.get(i);
            }

            // SQLite caps how many parameters one statement may bind. A very long id list can
            // therefore make execute throw, which is logged and returned as false.
            database().execute(sql, params);
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "clearUnreadCountByIds error", t);
        }
        return false;
    }

    /**
     * 清除所有会话的未读数（异步操作）
     */
    public void clearAllUnreadCountAsync() {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        // Returns at once without reporting the outcome. The queued task calls
        // clearAllUnreadCount, which checks both gates again on the executor and discards its
        // boolean.
        executeDBTask(new Runnable() {
            @Override
            public void run() {
                clearAllUnreadCount();
            }
        });
    }

    /**
     * 通过ID清除指定会话的未读数（异步操作）
     * @param conversationIds 会话ID列表
     */
    public void clearUnreadCountByIdsAsync(final List<String> conversationIds) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        // The list is captured by reference and not copied here, so changes the caller makes
        // before the task runs are seen by the update.
        executeDBTask(new Runnable() {
            @Override
            public void run() {
                clearUnreadCountByIds(conversationIds);
            }
        });
    }


    /**
     * 删除指定ID的会话
     *
     * @param conversationId 会话ID
     * @param clearMsg       是否清除对应的会话消息
     * @return boolean 是否删除成功
     */
    public boolean deleteConversation(String conversationId, boolean clearMsg) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // A null or empty id returns false before any SQL is built.
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        try {
            String whereClause = String.format(FORMAT_EQUAL_ONE_COL, "conversation_id");
            String[] whereArgs = new String[]{conversationId};

            // The row is deleted before any message clearing. If clearConversationMessage then
            // throws, the row is already gone but the method still returns false from the catch.
            database().delete("conversation", whereClause, whereArgs);

            // With clearMsg set, clearConversationMessage also clears messages and the recent
            // contact for this id, and it fires the deletion notifications.
            if (clearMsg) {
                clearConversationMessage(conversationId);
            }

            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "deleteConversation error", t);
        }
        return false;
    }

    /**
     * 根据会话ID列表批量删除会话
     *
     * @param conversationIds 会话ID列表
     * @param clearMsg        是否清除对应的会话消息
     * @return 是否删除成功true/false
     */
    public boolean deleteConversations(List<String> conversationIds, boolean clearMsg) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        if (conversationIds == null || conversationIds.isEmpty()) {
            return false;
        }

        try {
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < conversationIds.size(); i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }

            // Fills "%s IN (%s)". Two ids give "conversation_id IN (?,?)", and the ids themselves
            // are the bind arguments.
            String whereClause = String.format(FORMAT_IN_ONE_COL, "conversation_id", placeholders.toString());
            // Unlike the IN update in clearUnreadCountByIds, there is no leading value here. The
            // args array is exactly the id list, in order.
            String[] args = conversationIds.toArray(new String[0]);

            database().delete("conversation", whereClause, args);

            // Message clearing runs one id at a time after the single batch delete. An exception
            // thrown partway leaves the earlier ids cleared and the rest untouched, and the method
            // returns false.
            if (clearMsg) {
                for (String conversationId : conversationIds) {
                    clearConversationMessage(conversationId);
                }
            }
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "deleteConversations error", t);
        }
        return false;
    }

    /**
     * 删除指定ID的会话（异步操作）
     *
     * @param conversationId 会话ID
     * @param clearMsg       是否清除对应的会话消息
     */
    public void deleteConversationAsync(final String conversationId, final boolean clearMsg) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor. Its result is discarded, so callers of the Async form
                // learn nothing about success.
                deleteConversation(conversationId, clearMsg);
            }
        });
    }

    /**
     * 根据会话ID列表批量删除会话（异步操作）
     *
     * @param conversationIds 会话ID列表
     * @param clearMsg        是否清除对应的会话消息
     */
    public void deleteConversationsAsync(final List<String> conversationIds, final boolean clearMsg) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                deleteConversations(conversationIds, clearMsg);
            }
        });
    }

    /**
     * 更新指定ID的会话over SQLite
     *
     * @param conversationId 会话ID
     * @param values         包含要更新字段的ContentValues
     * @return 是否更新成功true/false
     */
    public boolean updateConversation(String conversationId, ContentValues values) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // Rejects an empty id, null values, or values with no entries before the database is
        // touched.
        if (TextUtils.isEmpty(conversationId) || values == null || values.size() == 0) {
            return false;
        }

        try {
            DatabaseWrapper database = database();
            // Checked explicitly here, because the update below needs a non-null database handle.
            if (database == null) {
                return false;
            }

            String whereClause = String.format(FORMAT_EQUAL_ONE_COL, "conversation_id");
            String[] whereArgs = new String[]{conversationId};
            // The return value of update is not inspected. True means no exception was thrown,
            // even when no row had this conversation_id.
            database.update("conversation", values, whereClause, whereArgs);

            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "updateConversation error", t);
        }
        return false;
    }

    /**
     * 更新指定ID的会话over SQLite（异步操作）
     *
     * @param conversationId 会话ID
     * @param values         包含要更新字段的ContentValues
     */
    public void updateConversationAsync(final String conversationId, final ContentValues values) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        // Queues a DispatchRunnable4 built from this helper, the number 27, the id and the values.
        // Unlike the other Async methods, it does not use an inline Runnable.
        executeDBTask(new DispatchRunnable4(this, 27, conversationId, values));
    }

    /**
     * Public static forwarder into the private updateConversationInBackground, which calls
     * updateConversation(String, ContentValues). Code outside this class can only reach that
     * private method through here.
     */
    public static void runUpdateConversation(V2ConversationDBHelper v2ConversationDBHelper, String conversationId, ContentValues values) {
        v2ConversationDBHelper.updateConversationInBackground(conversationId, values);
    }

    /**
     * 在后台异步更新指定ID的会话
     *
     * @param conversationId 会话ID
     * @param values         包含要更新字段的ContentValues
     */
    private void updateConversationInBackground(final String conversationId, final ContentValues values) {
        // Delegates to the synchronous ContentValues overload, gates included. The boolean result
        // is dropped.
        updateConversation(conversationId, values);
    }

    /**
     * 更新指定ID的会话
     *
     * @param conversationId   会话ID
     * @param localExtension 需要更新的localExtension字段
     */
    public boolean updateConversation(String conversationId, String localExtension) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // Only a null localExtension is rejected. An empty string passes and overwrites the stored
        // value with "".
        if (TextUtils.isEmpty(conversationId) || localExtension == null) {
            return false;
        }

        try {
            String sql = String.format(FORMAT_UPDATE_ONE_COL, "conversation", "local_extension", "conversation_id");
            // Binds localExtension to the SET slot and conversationId to the WHERE slot of
            // FORMAT_UPDATE_ONE_COL. The cast passes the String[] as the Object[] of bind
            // arguments.
            database().execute(sql, (Object[]) new String[]{localExtension, conversationId});
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "updateConversation error", t);
        }
        return false;
    }

    /**
     * 更新指定ID的会话（异步操作）
     *
     * @param conversationId   会话ID
     * @param localExtension 需要更新的localExtension字段
     */
    public void updateConversationAsync(final String conversationId, final String localExtension) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                updateConversation(conversationId, localExtension);
            }
        });
    }

    /**
     * Writes last_read_time for one conversation with a single parameterized UPDATE. True means
     * only that execute did not throw, whether or not a row matched.
     */
    public boolean updateConversationLastReadTime(String conversationId, long lastReadTime) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        try {
            String sql = String.format(FORMAT_UPDATE_ONE_COL, "conversation", "last_read_time", "conversation_id");
            // The long is bound as an object, not formatted into the SQL. It is read back with
            // cursor.getLong in queryAllConversations.
            database().execute(sql, new Object[]{lastReadTime, conversationId});
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "updateConversationLastReadTime error", t);
        }
        return false;
    }

    public void updateConversationLastReadTimeAsync(String conversationId, long lastReadTime) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        // Queues the single-row update. The parameters are effectively final, so the Runnable
        // captures them directly.
        executeDBTask(new Runnable() {
            @Override
            public void run() {
                updateConversationLastReadTime(conversationId, lastReadTime);
            }
        });
    }

    /**
     * 更新多个会话的lastReadTime
     *
     * @param conversationLastReadTimes 会话ID到lastReadTime的映射
     * @return 是否更新成功
     */
    public boolean updateConversationLastReadTimes(Map<String, Long> conversationLastReadTimes) {
        // Applies every id-to-time entry inside one transaction, so one failure discards the whole
        // batch rather than leaving part of it written.
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        if (conversationLastReadTimes == null || conversationLastReadTimes.isEmpty()) {
            return false;
        }

        // Declared outside the try so that the finally block can end the transaction on every
        // path.
        DatabaseWrapper database = null;
        try {
            database = database();
            if (database == null) {
                return false;
            }

            database.beginTransaction();

            for (Map.Entry<String, Long> entry : conversationLastReadTimes.entrySet()) {
                String conversationId = entry.getKey();
                // Unboxes the Long. A null value throws NullPointerException here, which is
                // caught, so the whole batch is rolled back and false is returned.
                long lastReadTime = entry.getValue();

                // Entries with an empty key are skipped silently. The remaining entries are still
                // written and can still commit.
                if (TextUtils.isEmpty(conversationId)) {
                    continue;
                }

                // Rebuilds the same text that FORMAT_UPDATE_ONE_COL would give, "UPDATE
                // conversation SET last_read_time=? WHERE conversation_id=?", on each loop pass.
                String sql = new StringBuilder().append("UPDATE ").append("conversation")
                        .append(" SET ").append("last_read_time")
                        .append("=? WHERE ").append("conversation_id")
                        .append("=?").toString();

                database.execute(sql, new Object[]{lastReadTime, conversationId});
            }

            // Reached only when every update ran without throwing. Marking success before
            // endTransaction in the finally block is what lets the batch commit.
            database.setTransactionSuccessful();
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "updateConversationLastReadTimes error", t);
        } finally {
            // A non-null database means beginTransaction was attempted. An error from
            // endTransaction is logged and swallowed, so the boolean already chosen stands.
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Throwable t) {
                    LogFacade.logErrorWithThrowable(TAG, "endTransaction error", t);
                }
            }
        }
        return false;
    }

    /**
     * 设置指定ID会话的置顶状态
     *
     * @param conversationId 会话ID
     * @param stickTop       是否置顶
     * @return 是否设置成功
     */
    public boolean stickTopConversation(String conversationId, boolean stickTop) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        try {
            String sql = String.format(FORMAT_UPDATE_ONE_COL, "conversation", "stick_top", "conversation_id");
            // The flag is stored as the integer 1 or 0, and queryAllConversations reads it back as
            // stick_top == 1.
            database().execute(sql, new Object[]{stickTop ? 1 : 0, conversationId});
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "stickTopConversation error", t);
        }
        return false;
    }

    /**
     * 设置指定ID会话的置顶状态（异步操作）
     *
     * @param conversationId 会话ID
     * @param stickTop       是否置顶
     */
    public void stickTopConversationAsync(final String conversationId, final boolean stickTop) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                stickTopConversation(conversationId, stickTop);
            }
        });
    }

    /**
     * 插入或替换单个会话
     *
     * @param conversation 需要插入或更新的会话实体
     * @return 是否操作成功true/false
     */
    public boolean insertOrReplaceConversation(ConversationEntity conversation) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        try {
            DatabaseWrapper database = database();
            if (database == null) {
                return false;
            }

            // A null conversation returns false, but only after the database handle has been
            // fetched.
            if (conversation == null) {
                return false;
            }

            // 把ConversationEntity作为参数传递进来并构造ContentValues
            ContentValues values = new ContentValues();
            values.put("conversation_id", conversation.getConversationId());
            // A conversation with a null type throws here. The exception is caught and reported as
            // false.
            values.put("type", conversation.getType().getValue());
            values.put("stick_top", conversation.isStickTop() ? 1 : 0);
            // Group ids are stored as JSON array text. An empty or null list is stored as "".
            values.put("group_ids", toJsonArray(conversation.getGroupIds()));
            values.put("local_extension", conversation.getLocalExtension());
            values.put("server_extension", conversation.getServerExtension());
            // The last message is saved as its serialized data plus a separate status.
            // queryAllConversations rebuilds it by passing both to setLastMessage.
            values.put("last_message", conversation.getLastMessageData());
            values.put("last_message_status", conversation.getLastMessageStatus());
            values.put("unread_count", conversation.getUnreadCount());
            values.put("create_time", conversation.getCreateTime());
            values.put("sort_order", conversation.getSortOrder());
            values.put("update_time", conversation.getUpdateTime());
            // Stored as a boolean column value. It is read back as is_local == 1 and filtered as 0
            // by clearRemote.
            values.put("is_local", conversation.isLocal());
            values.put("last_read_time", conversation.getLastReadTime());

            // The null second argument means no null-column hack. Rows that clash on a unique key
            // are replaced rather than duplicated.
            database.insertOrReplace("conversation", null, values);
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "insertOrReplaceConversation error", t);
        }
        return false;
    }

    /**
     * 插入或替换单个会话（异步操作）
     *
     * @param conversation 需要插入或更新的会话实体
     */
    public void insertOrReplaceConversationAsync(final ConversationEntity conversation) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                // Runs the single-row upsert on the executor with its gates checked again. The
                // result is dropped.
                insertOrReplaceConversation(conversation);
            }
        });
    }

    /**
     * 插入或替换会话列表
     *
     * @param conversations 需要插入或更新的会话实体列表
     * @return 操作是否成功true/false
     */
    public boolean insertOrReplaceConversations(Collection<V2NIMConversation> conversations) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // A null or empty collection returns false and opens no transaction.
        if (conversations == null || conversations.isEmpty()) {
            return false;
        }

        DatabaseWrapper database = null;
        try {
            database = database();
            if (database == null) {
                return false;
            }
            // All upserts in the loop share this one transaction.
            database.beginTransaction();

            for (V2NIMConversation conv : conversations) {
                // Every element must be a ConversationEntity. Any other V2NIMConversation
                // implementation throws ClassCastException, which rolls back the whole batch and
                // returns false.
                ConversationEntity conversation = (ConversationEntity) conv;
                ContentValues values = new ContentValues();
                values.put("conversation_id", conversation.getConversationId());
                values.put("type", conversation.getType().getValue());
                values.put("stick_top", conversation.isStickTop() ? 1 : 0);
                values.put("group_ids", toJsonArray(conversation.getGroupIds()));
                values.put("local_extension", conversation.getLocalExtension());
                values.put("server_extension", conversation.getServerExtension());
                values.put("last_message", conversation.getLastMessageData());
                values.put("last_message_status", conversation.getLastMessageStatus());
                values.put("unread_count", conversation.getUnreadCount());
                values.put("create_time", conversation.getCreateTime());
                values.put("sort_order", conversation.getSortOrder());
                values.put("update_time", conversation.getUpdateTime());
                values.put("is_local", conversation.isLocal());
                values.put("last_read_time", conversation.getLastReadTime());

                database.insertOrReplace("conversation", null, values);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "insertOrReplaceConversations error", t);
        } finally {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Throwable t) {
                    LogFacade.logErrorWithThrowable(TAG, "insertOrReplaceConversations endTransaction error", t);
                }
            }
        }
        return false;
    }

    /**
     * 插入或替换会话列表（异步操作）
     *
     * @param conversations 需要插入或更新的会话实体列表
     */
    public void insertOrReplaceConversationsAsync(final Collection<V2NIMConversation> conversations) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                // The collection is captured by reference. Its contents at the time the task runs
                // are what get written.
                insertOrReplaceConversations(conversations);
            }
        });
    }

    /**
     * 查询所有会话，并补齐会话的名称、头像和免打扰状态
     *
     * @return 会话列表，出错时返回已读取的部分
     */
    public List<V2NIMConversation> queryAllConversations() {
        // The same list is returned on every path. It is empty when the gates fail or the cursor
        // is null, and it holds the rows read so far when an exception stops the loop.
        List<V2NIMConversation> conversations = new ArrayList<>();
        if (!AppContext.isInitialized()) {
            return conversations;
        }

        if (!AppContext.isDatabaseReady()) {
            return conversations;
        }

        // Conversations are grouped by target id per type so that user, team and super-team info
        // can each be fetched with one batched query after the cursor loop.
        Map<String, ConversationEntity> userConversationMap = new HashMap<>();
        Map<String, ConversationEntity> teamConversationMap = new HashMap<>();
        Map<String, ConversationEntity> superTeamConversationMap = new HashMap<>();
        // try-with-resources closes the cursor on every exit. A null resource is permitted by
        // Java, so the null check inside still runs without an error.
        try (Cursor cursor = rawQuery("select conversation_id,type,stick_top,group_ids,local_extension,server_extension,last_message,last_message_status,unread_count,create_time,sort_order,update_time,is_local,last_read_time from conversation")) {
            if (cursor == null) {
                return conversations;
            }

            while (cursor.moveToNext()) {
                ConversationEntity conversation = new ConversationEntity();
                conversation.setConversationId(cursor.getString(cursor.getColumnIndex("conversation_id")));
                // Maps the stored integer back to the enum through typeOfValue. completeData
                // treats a null or UNKNOWN type as nothing to fill.
                conversation.setType(V2NIMConversationType.typeOfValue(cursor.getInt(cursor.getColumnIndex("type"))));
                conversation.setStickTop(cursor.getInt(cursor.getColumnIndex("stick_top")) == 1);
                conversation.setGroupIds(fromJsonArray(cursor.getString(cursor.getColumnIndex("group_ids"))));
                conversation.setLocalExtension(cursor.getString(cursor.getColumnIndex("local_extension")));
                conversation.setServerExtension(cursor.getString(cursor.getColumnIndex("server_extension")));
                // Rebuilds the last message from the serialized data and status written by the
                // insert methods.
                conversation.setLastMessage(cursor.getString(cursor.getColumnIndex("last_message")),
                        cursor.getInt(cursor.getColumnIndex("last_message_status")), true);
                conversation.setUnreadCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
                conversation.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                conversation.setSortOrder(cursor.getLong(cursor.getColumnIndex("sort_order")));
                conversation.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
                conversation.setLocal(cursor.getInt(cursor.getColumnIndex("is_local")) == 1);
                // 旧数据可能没有last_read_time
                int lastReadTimeIndex = cursor.getColumnIndex("last_read_time");
                if (!cursor.isNull(lastReadTimeIndex)) {
                    conversation.setLastReadTime(cursor.getLong(lastReadTimeIndex));
                } else {
                    conversation.setLastReadTime(0L);
                }
                // The entity is added before completion. The complete* calls below mutate these
                // same objects, so the returned list carries the filled-in names.
                conversations.add(conversation);

                // Takes the target part of the conversation id. When it is empty, the row stays in
                // the result but is never completed.
                String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversation.getConversationId());
                if (TextUtils.isEmpty(sessionId)) {
                    continue;
                }

                // Two rows of the same type with the same target id overwrite each other in the
                // map, so only the later one is completed.
                if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
                    userConversationMap.put(sessionId, conversation);
                } else if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
                    teamConversationMap.put(sessionId, conversation);
                } else if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                    superTeamConversationMap.put(sessionId, conversation);
                }
            }

            // Only accounts present as keys in the returned map get completed. The mute flag comes
            // from UserUtil.isMuted, and completeP2PConversation tolerates a null UserInfo2 by
            // keeping the existing avatar and mute.
            Map<String, UserInfo2> userInfoMap = UserInfoDBHelper.queryUserInfoMapByAccountsWithNull(userConversationMap.keySet());
            for (Map.Entry<String, UserInfo2> entry : userInfoMap.entrySet()) {
                String account = entry.getKey();
                completeP2PConversation(userConversationMap.get(account), entry.getValue(), UserUtil.isMuted(account));
            }

            Map<String, TeamInfo> teamInfoMap = TeamDBHelper.queryTeamMapByIdWithNull(teamConversationMap.keySet());
            for (Map.Entry<String, TeamInfo> entry : teamInfoMap.entrySet()) {
                // TeamInfo is passed where a Team is expected. A null value makes
                // completeTeamConversation fall back to the team info carried in the last message.
                completeTeamConversation(teamConversationMap.get(entry.getKey()), entry.getValue());
            }

            Map<String, SuperTeamInfo> superTeamInfoMap = SuperTeamDBHelper.queryTeamMapByIdWithNull(superTeamConversationMap.keySet());
            for (Map.Entry<String, SuperTeamInfo> entry : superTeamInfoMap.entrySet()) {
                completeSuperTeamConversation(superTeamConversationMap.get(entry.getKey()), entry.getValue());
            }
        } catch (Throwable t) {
            // Any failure, including one during completion, is logged. The partly filled list is
            // then returned, not an empty one.
            LogFacade.logErrorWithThrowable(TAG, "queryAllConversations error", t);
        }
        return conversations;
    }

    /**
     * 将会话实体列表重置到数据库
     *
     * @param conversations 会话实体列表
     * @return 操作是否成功true/false
     */
    public boolean resetConversations(Collection<V2NIMConversation> conversations) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // An empty collection returns false before clearRemote runs, so existing rows are left
        // alone.
        if (conversations == null || conversations.isEmpty()) {
            return false;
        }

        DatabaseWrapper database = null;
        try {
            database = database();
            if (database == null) {
                return false;
            }
            // Remote rows are removed by a separate statement before the transaction begins, and
            // its boolean is ignored. A failure later in the loop rolls back only the inserts, not
            // this delete. Local rows stay, and an incoming row with a clashing key replaces one.
            clearRemote();
            database.beginTransaction();

            for (V2NIMConversation conv : conversations) {
                // The cast and column mapping are the same as in insertOrReplaceConversations. A
                // non-ConversationEntity element aborts and rolls back the batch.
                ConversationEntity conversation = (ConversationEntity) conv;
                ContentValues values = new ContentValues();
                values.put("conversation_id", conversation.getConversationId());
                values.put("type", conversation.getType().getValue());
                values.put("stick_top", conversation.isStickTop() ? 1 : 0);
                values.put("group_ids", toJsonArray(conversation.getGroupIds()));
                values.put("local_extension", conversation.getLocalExtension());
                values.put("server_extension", conversation.getServerExtension());
                values.put("last_message", conversation.getLastMessageData());
                values.put("last_message_status", conversation.getLastMessageStatus());
                values.put("unread_count", conversation.getUnreadCount());
                values.put("create_time", conversation.getCreateTime());
                values.put("sort_order", conversation.getSortOrder());
                values.put("update_time", conversation.getUpdateTime());
                values.put("is_local", conversation.isLocal());
                values.put("last_read_time", conversation.getLastReadTime());

                database.insertOrReplace("conversation", null, values);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "resetConversations error", t);
        } finally {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Throwable t) {
                    LogFacade.logErrorWithThrowable(TAG, "resetConversations endTransaction error", t);
                }
            }
        }
        return false;
    }

    /**
     * 将会话实体列表重置到数据库（异步操作）
     *
     * @param conversations 会话实体列表
     */
    public void resetConversationsAsync(final Collection<V2NIMConversation> conversations) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        executeDBTask(new Runnable() {
            @Override
            public void run() {
                resetConversations(conversations);
            }
        });
    }

    /**
     * 批量更新会话
     *
     * @param values value是ContentValues，key是会话ID
     * @return 是否更新成功true/false
     */
    public boolean updateConversations(Map<String, ContentValues> values) {
        if (!AppContext.isInitialized()) {
            return false;
        }

        if (!AppContext.isDatabaseReady()) {
            return false;
        }

        // A null or empty map returns false before the database is touched.
        if (values == null || values.isEmpty()) {
            return false;
        }

        DatabaseWrapper database = null;
        try {
            database = database();
            if (database == null) {
                return false;
            }

            database.beginTransaction();

            for (Map.Entry<String, ContentValues> entry : values.entrySet()) {
                // Each entry updates only the columns present in its ContentValues, for the row
                // whose conversation_id equals the map key. The affected counts are not checked.
                database.update("conversation", entry.getValue(), "conversation_id" + "=?", new String[]{entry.getKey()});
            }

            database.setTransactionSuccessful();
            return true;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "updateConversations error", t);
        } finally {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Throwable t) {
                    LogFacade.logErrorWithThrowable(TAG, "updateConversations endTransaction error", t);
                }
            }
        }
        return false;
    }

    /**
     * Public static forwarder to the private updateConversationsInBackground. It takes a raw Map,
     * so the String-to-ContentValues typing is assumed, not checked.
     */
    public static void runUpdateConversations(V2ConversationDBHelper v2ConversationDBHelper, Map map) {
        v2ConversationDBHelper.updateConversationsInBackground(map);
    }

    private void updateConversationsInBackground(final Map<String, ContentValues> values) {
        // Delegates to updateConversations, gates and transaction included. The result is dropped.
        updateConversations(values);
    }

    /**
     * 异步批量更新会话
     *
     * @param values value是ContentValues，key是会话ID
     */
    public void updateConversationsAsync(final Map<String, ContentValues> values) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        // Queues a DispatchRunnable5 built from the number 5, this helper and the map, instead of
        // an inline Runnable.
        executeDBTask(new DispatchRunnable5(5, this, values));
    }

    /**
     * 完成会话数据的填充（未加载完成的数据补齐）
     *
     * @param conversation 需要填充的会话实体
     */
    public void completeData(ConversationEntity conversation) {

        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (conversation == null) {
            return;
        }

        String conversationId = conversation.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        V2NIMConversationType type = conversation.getType();
        // A null or UNKNOWN type leaves the conversation untouched.
        if (type == null || type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN) {
            return;
        }

        // Used only to log how long the lookups took. It does not affect the result.
        long start = SystemClock.elapsedRealtime();
        LogFacade.logVerbose(TAG, "completeData conversationId: " + conversationId);

        V2NIMLastMessage lastMessage;
        String alias;

        String avatar;

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        // P2P name precedence: friend alias from FriendDBHelper, then the SessionCache display
        // name, then the stored user name, then the last message's sender name, then the current
        // conversation name, and finally the account id. For example, with no alias, an empty
        // display name and user name "nick", the name becomes "nick".
        if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            UserInfo2 userInfo = UserInfoDBHelper.queryUserInfo(sessionId);
            FriendInfo friend = FriendDBHelper.queryMyFriend(sessionId);
            String name = null;
            if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
                name = friend.getAlias();
            } else {
                alias = SessionCache.getInstance().getDisplayName(sessionId, SessionTypeEnum.P2P, sessionId);
                if (TextUtils.isEmpty(alias)) {
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        alias = userInfo.getName();
                        name = alias;
                    }
                } else {
                    name = alias;
                }
            }
            // Reached when the alias, the display name and the user name are all empty. The later
            // fallbacks keep the name from ever being empty.
            if (TextUtils.isEmpty(name)) {
                lastMessage = conversation.getLastMessage();
                if (lastMessage != null && !TextUtils.isEmpty(lastMessage.getSenderName())) {
                    LogFacade.logVerbose(TAG, "completeData senderName: " + lastMessage.getSenderName());
                    name = lastMessage.getSenderName();
                } else {
                    if (!TextUtils.isEmpty(conversation.getName())) {
                        name = conversation.getName();
                    } else {
                        name = sessionId;
                    }
                }
            }
            conversation.setName(name);
            // Avatar and mute are set only when a user row exists. Without one, the conversation
            // keeps its previous avatar and mute, and only the cost is logged. Mute is the inverse
            // of UserNotifyHelper.isNotifyEnabled.
            if (userInfo != null) {
                avatar = userInfo.getAvatar();
                conversation.setAvatar(avatar);
                boolean shouldMute = !UserNotifyHelper.isNotifyEnabled(sessionId);
                conversation.setMute(shouldMute);
            } else {
                LogFacade.logVerbose(TAG, "completeData queryUserInfo is null," + "conversationId: " + conversationId + ",cost = " + (SystemClock.elapsedRealtime() - start));
            }
        } else if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            TeamInfo team = TeamDBHelper.queryTeam(sessionId);
            // With no team row, the name and avatar come from the updated team info of a
            // notification last message, and the name falls back to the target id. The method then
            // returns early, leaving mute unchanged.
            if (team == null) {
                V2NIMUpdatedTeamInfo teamInfo = getTeamNameFromLastMessage(conversation.getLastMessage());
                if (teamInfo != null) {
                    String teamName2 = teamInfo.getName();
                    LogFacade.logVerbose(TAG, "completeData teamName: " + teamName2);
                    if (TextUtils.isEmpty(teamName2)) {
                        teamName2 = sessionId;
                    }
                    conversation.setName(teamName2);
                    conversation.setAvatar(teamInfo.getAvatar());
                } else {
                    conversation.setName(sessionId);
                }
                LogFacade.logVerbose(TAG, "completeData queryTeam is null," + "conversationId: " + conversationId + ",cost = " + (SystemClock.elapsedRealtime() - start));
                return;
            }
            String updatedTeamName = team.getName();
            if (TextUtils.isEmpty(updatedTeamName)) {
                updatedTeamName = sessionId;
            }
            conversation.setName(updatedTeamName);
            String teamIcon = team.getIcon();
            conversation.setAvatar(teamIcon);
            TeamMessageNotifyTypeEnum notifyType = team.getMessageNotifyType();
            // Muted for any non-null notify type other than All. A null notify type counts as not
            // muted.
            boolean shouldMute = (notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All);
            conversation.setMute(shouldMute);
        } else if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {

            SuperTeamInfo superTeam = SuperTeamDBHelper.querySuperTeam(sessionId);
            // Same fallback as the team branch. sessionId is reused to hold the chosen name, which
            // is the notification's team name if non-empty and otherwise the target id. The
            // setName after the if/else writes that same value again.
            if (superTeam == null) {
                V2NIMUpdatedTeamInfo teamInfo = getTeamNameFromLastMessage(conversation.getLastMessage());
                if (teamInfo != null) {
                    String teamName31 = teamInfo.getName();
                    LogFacade.logVerbose(TAG, "completeData teamName: " + teamName31);
                    if (!TextUtils.isEmpty(teamName31)) {
                        sessionId = teamName31;
                    }
                    conversation.setName(sessionId);
                    conversation.setAvatar(teamInfo.getAvatar());
                } else {
                    conversation.setName(sessionId);
                }
                conversation.setName(sessionId);
                LogFacade.logVerbose(TAG, "completeData querySuperTeam is null," + "conversationId: " + conversationId + ",cost = " + (SystemClock.elapsedRealtime() - start));
                return;
            }
            String superTeamName = superTeam.getName();
            if (TextUtils.isEmpty(superTeamName)) {
                superTeamName = sessionId;
            }
            conversation.setName(superTeamName);
            String superTeamIcon = superTeam.getIcon();
            conversation.setAvatar(superTeamIcon);
            TeamMessageNotifyTypeEnum notifyType = superTeam.getMessageNotifyType();
            boolean shouldMute = (notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All);
            conversation.setMute(shouldMute);

        }
        // Logged only on paths that did not return early. Those are P2P, found teams and found
        // super teams.
        LogFacade.logVerbose(TAG, "completeData conversationId: " + conversationId + ",cost = " + (SystemClock.elapsedRealtime() - start));

    }

    /**
     * Returns the updated team info only when the last message's attachment is a notification
     * attachment. Text or other attachments, and a null message, give null, which callers check
     * before use.
     */
    private V2NIMUpdatedTeamInfo getTeamNameFromLastMessage(V2NIMLastMessage lastMessage) {
        if (lastMessage == null) {
            return null;
        }
        V2NIMMessageAttachment attachment = lastMessage.getAttachment();
        if (attachment instanceof V2NIMMessageNotificationAttachment) {
            V2NIMUpdatedTeamInfo notificationAttachment = ((V2NIMMessageNotificationAttachment) attachment).getUpdatedTeamInfo();
            return notificationAttachment;
        }
        return null;
    }

    /**
     * 根据超大群列表完成会话数据的填充
     *
     * @param teams List<SuperTeamInfo> 超大群列表
     */
    public void completeDataBySuperTeams(List<SuperTeamInfo> teams, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (CollectionUtils.isEmptyOrNull(teams)) {
            return;
        }

        // Turns each super-team id into its conversation id so that cached conversations can be
        // matched. A team whose key comes back empty is dropped, and a duplicated id keeps the
        // last team.
        Map<String, SuperTeamInfo> teamIdMap = new HashMap<>();
        for (SuperTeamInfo team : teams) {
            String key = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM);
            if (!TextUtils.isEmpty(key)) {
                teamIdMap.put(key, team);
            }
        }

        // Only conversations already in ConversationCacheHelper are considered. No conversation
        // row is read from the database here.
        List<V2NIMConversation> cachedValues = ConversationCacheHelper.getInstance().getCachedConversationsByIds(teamIdMap.keySet());

        if (CollectionUtils.isEmptyOrNull(cachedValues)) {
            return;
        }

        List<V2NIMConversation> updateList = new ArrayList<>();

        for (V2NIMConversation conversation : cachedValues) {

            ConversationEntity conv = (ConversationEntity) conversation;

            if (conv == null) {
                continue;
            }
            SuperTeamInfo team = teamIdMap.get(conv.getConversationId());
            if (team == null) {
                continue;
            }

            boolean conversationChanged = false;
            // Unlike the oldName overload, a non-empty team name replaces any differing
            // conversation name. An empty team name sets the name to the team id.
            String teamName = team.getName();

            if (!TextUtils.isEmpty(teamName)) {
                if (!teamName.equals(conv.getName())) {
                    conv.setName(teamName);
                    conversationChanged = true;
                }
            } else {
                String sessionId = team.getId();
                if (!TextUtils.equals(sessionId, conv.getName())) {
                    conv.setName(sessionId);
                    conversationChanged = true;
                }
            }
            boolean currentMute = conv.isMute();
            boolean newMute = team.getMessageNotifyType() != null && team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All;
            // TextUtils.equals treats two nulls as equal, so a null icon over a null avatar is not
            // a change.
            if (!TextUtils.equals(team.getIcon(), conv.getAvatar())) {
                conv.setAvatar(team.getIcon());
                conversationChanged = true;
            }
            if (currentMute != newMute) {
                conv.setMute(newMute);
                conversationChanged = true;
            }
            // Only conversations with at least one changed field are collected for notification.
            if (conversationChanged) {
                updateList.add(conv);
            }
            LogFacade.logVerbose(TAG, "completeDataBySuperTeams isChanged: " + conversationChanged + ",conversationId: " + conv.getConversationId() + ",name" + " = " + conv.getName());

        }

        // The entities have already been mutated whatever isDb is. isDb only decides whether
        // listeners are told through postConversationChanged.
        if (CollectionUtils.isNotEmpty(updateList) && isDb) {
            ConversationNotificationCenter.postConversationChanged(updateList);
        }
    }

    /**
     * 根据群组列表完成会话数据的填充
     *
     * @param teams List<TeamInfo> 群组列表
     */
    public void completeDataByTeams(List<TeamInfo> teams, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (CollectionUtils.isEmptyOrNull(teams)) {
            return;
        }

        Map<String, TeamInfo> teamIdMap = new HashMap<>();
        for (TeamInfo team : teams) {
            // Keys are built with the TEAM type, so a team and a super team with the same id map
            // to different conversations. The rest mirrors completeDataBySuperTeams.
            String key = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
            if (!TextUtils.isEmpty(key)) {
                teamIdMap.put(key, team);
            }
        }

        List<V2NIMConversation> cachedValues = ConversationCacheHelper.getInstance().getCachedConversationsByIds(teamIdMap.keySet());

        if (CollectionUtils.isEmptyOrNull(cachedValues)) {
            return;
        }
        List<V2NIMConversation> updateList = new ArrayList<>();
        for (V2NIMConversation conversation : cachedValues) {

            ConversationEntity conv = (ConversationEntity) conversation;

            if (conv == null) {
                continue;
            }
            TeamInfo team = teamIdMap.get(conv.getConversationId());
            if (team == null) {
                continue;
            }

            boolean conversationChanged = false;
            String teamName = team.getName();

            if (!TextUtils.isEmpty(teamName)) {
                if (!teamName.equals(conv.getName())) {
                    conv.setName(teamName);
                    conversationChanged = true;
                }
            } else {
                String sessionId = team.getId();
                if (!TextUtils.equals(sessionId, conv.getName())) {
                    conv.setName(sessionId);
                    conversationChanged = true;
                }
            }
            boolean currentMute = conv.isMute();
            boolean newMute = team.getMessageNotifyType() != null && team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All;
            if (!TextUtils.equals(team.getIcon(), conv.getAvatar())) {
                conv.setAvatar(team.getIcon());
                conversationChanged = true;
            }
            if (currentMute != newMute) {
                conv.setMute(newMute);
                conversationChanged = true;
            }
            if (conversationChanged) {
                updateList.add(conv);
            }
            LogFacade.logVerbose(TAG, "completeDataByTeams isChanged: " + conversationChanged + ",conversationId: " + conv.getConversationId() + ",name" + " = " + conv.getName());

        }

        // As in the super-team batch, the mutations stay in place even when isDb is false, and
        // only the notification is skipped.
        if (CollectionUtils.isNotEmpty(updateList) && isDb) {
            ConversationNotificationCenter.postConversationChanged(updateList);
        }
    }


    /**
     * 根据用户信息完成对应的会话数据的填充
     *
     * @param showLog     是否需要写日志
     * @param oldName     旧的用户名
     * @param newUserInfo 新的用户信息
     */
    public void completeDataByUser(boolean showLog, String oldName, UserInfo2 newUserInfo, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (newUserInfo == null) {
            if (showLog) {
                LogFacade.logVerbose(TAG, "completeDataByUser newUserInfo is null,return");
            }
            return;
        } else {
            if (showLog) {
                LogFacade.logVerbose(TAG, "completeDataByUser oldUserName: " + oldName + ",newUserName: " + newUserInfo.getName());
            }

        }

        // Only the P2P conversation for this account is considered, and only if it is already
        // cached.
        String conversationId = V2NIMConversationIdUtil.conversationId(newUserInfo.getAccount(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            if (showLog) {
                LogFacade.logVerbose(TAG, "completeDataByUser conversation is null,return");
            }
            return;
        }

        boolean isChanged = false;

        String newUserName = newUserInfo.getName();

        if (!TextUtils.isEmpty(newUserName)) {
            // && binds tighter than ||. The name is replaced when it still equals the old user
            // name and that name actually changed, or when it is still the raw account id. A name
            // set from a friend alias matches neither and is kept. For example, old "a", current
            // "a", new "b" gives "b".
            if (TextUtils.equals(oldName, conversation.getName()) && !newUserName.equals(oldName) || TextUtils.equals(newUserInfo.getAccount(), conversation.getName())) {
                isChanged = true;
                if (showLog) {
                    LogFormatter.log("completeDataByUser set newUserName: ", newUserName, TAG);
                }
                conversation.setName(newUserName);
            }
        } else if (TextUtils.equals(oldName, conversation.getName())) {
            isChanged = true;
            if (showLog) {
                LogFacade.logVerbose(TAG, "completeDataByUser set account: " + newUserInfo.getAccount());
            }
            conversation.setName(newUserInfo.getAccount());
        }


        // The avatar always follows the user's avatar, whatever the name logic decided.
        if (!TextUtils.equals(newUserInfo.getAvatar(), conversation.getAvatar())) {
            isChanged = true;
            conversation.setAvatar(newUserInfo.getAvatar());
        }

        if (showLog) {
            LogFacade.logVerbose(TAG, "completeDataByUser isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());
        }

        // Notifies with a one-element list only when something changed and isDb is true. The
        // in-place edits happen either way.
        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 根据 后台的好友备注变更通知，完成会话数据的填充
     *
     * @param accountId 通知里自带的被设置人的accountId
     * @param account   旧备注
     * @param alias     新备注 如果备注值为空，则取用户昵称或者账号
     */
    public void completeDataByFriendNick(String accountId, String account, String alias, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        LogFacade.logVerbose(TAG, "completeDataByFriendNick oldAlias: " + account + ",newAlias: " + alias);

        // The second argument acts as the previous alias here, as the log line shows. Equal old
        // and new aliases, including both null, mean nothing to do.
        if (TextUtils.equals(account, alias)) {
            LogFacade.logVerbose(TAG, "completeDataByFriendNick oldAlias equals newAlias,return");
            return;
        }

        String conversationId = V2NIMConversationIdUtil.conversationId(accountId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            LogFacade.logVerbose(TAG, "completeDataByFriendNick conversation is null,return");
            return;
        }

        LogFacade.logVerbose(TAG, "completeDataByFriendNick conversationName: " + conversation.getName());

        String conversationName = conversation.getName();
        boolean isChanged = false;

        // A non-empty new alias wins over any current name, including a user nickname.
        if (!TextUtils.isEmpty(alias)) {
            if (!alias.equals(conversationName)) {
                isChanged = true;
                conversation.setName(alias);
            }
        } else if (TextUtils.equals(account, conversationName)) {
            isChanged = true;
            UserInfo2 userInfo = UserInfoDBHelper.queryUserInfo(accountId);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                alias = userInfo.getName();
            } else {
                alias = accountId;
            }
            conversation.setName(alias);
        }

        LogFacade.logVerbose(TAG, "completeDataByFriend isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());

        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 根据好友的备注，完成会话数据的填充
     *
     * @param oldAlias 旧备注
     * @param friend   好友信息
     */
    public void completeDataByFriend(String oldAlias, FriendInfo friend, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (friend == null) {
            return;
        }

        LogFacade.logVerbose(TAG, "completeDataByFriend oldAlias: " + oldAlias + ",newAlias: " + friend.getAlias());

        String newAlias = friend.getAlias();

        // 如果昵称没有变做，不需要对会话列表中的会话进行昵称处理
        if (TextUtils.equals(oldAlias, newAlias)) {
            LogFacade.logVerbose(TAG, "completeDataByFriend oldAlias equals newAlias,return");
            return;
        }

        // The conversation id comes from the friend's account, and the cache is consulted without
        // any database read.
        String conversationId = V2NIMConversationIdUtil.conversationId(friend.getAccount(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            LogFacade.logVerbose(TAG, "completeDataByFriend conversation is null,return");
            return;
        }

        boolean isChanged = false;

        // A non-empty alias replaces any differing name. An empty alias falls back to the user
        // name or the account, and only when the name still equals the old alias.
        if (!TextUtils.isEmpty(newAlias)) {
            if (!newAlias.equals(conversation.getName())) {
                isChanged = true;
                conversation.setName(newAlias);
            }
        } else if (TextUtils.equals(oldAlias, conversation.getName())) {
            isChanged = true;
            String account = friend.getAccount();
            UserInfo2 userInfo = UserInfoDBHelper.queryUserInfo(friend.getAccount());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                account = userInfo.getName();
            }
            conversation.setName(account);
        }

        LogFacade.logVerbose(TAG, "completeDataByFriend isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());

        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 根据超大群，完成会话数据的填充
     *
     * @param oldName 旧群名
     * @param team    群组信息
     */
    public void completeDataBySuperTeam(String oldName, SuperTeamInfo team, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (team == null) {
            return;
        }
        LogFacade.logVerbose(TAG, "completeDataBySuperTeam oldName: " + oldName + ",newName: " + team.getName());

        String conversationId = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM);

        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            return;
        }

        boolean isChanged = false;

        String newName = team.getName();
        if (!TextUtils.isEmpty(newName)) {
            // Same guard as completeDataByUser. The new team name is applied only over the old
            // name or over the raw team id, so a name set another way is kept.
            if ((TextUtils.equals(oldName, conversation.getName()) && !newName.equals(oldName)) || TextUtils.equals(team.getId(), conversation.getName())) {
                isChanged = true;
                conversation.setName(newName);
            }
        } else if (TextUtils.equals(oldName, conversation.getName())) {
            isChanged = true;
            String account = team.getId();
            conversation.setName(account);
        }

        // The icon and the mute flag are synced on every call, whatever the name check decided.
        if (!TextUtils.equals(team.getIcon(), conversation.getAvatar())) {
            isChanged = true;
            conversation.setAvatar(team.getIcon());
        }

        boolean currentMute = conversation.isMute();
        boolean newMute = team.getMessageNotifyType() != null && team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All;
        if (currentMute != newMute) {
            isChanged = true;
            conversation.setMute(newMute);
        }

        LogFacade.logVerbose(TAG, "completeDataBySuperTeam 2 isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());

        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 根据超大群，完成会话数据的填充
     *
     * @param team 群组信息
     */
    public void completeDataBySuperTeam(SuperTeamInfo team, boolean isDb) {
        // This overload has no old name to compare, so the name is forced to the team name, or to
        // the team id when that name is empty.
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (team == null) {
            return;
        }

        String conversationId = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM);

        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            return;
        }

        boolean isChanged = false;

        String newName = team.getName();
        if (!TextUtils.isEmpty(newName)) {
            if (!newName.equals(conversation.getName())) {
                isChanged = true;
                conversation.setName(newName);
            }
        } else if (!TextUtils.equals(team.getId(), conversation.getName())) {
            isChanged = true;
            conversation.setName(team.getId());
        }

        if (!TextUtils.equals(team.getIcon(), conversation.getAvatar())) {
            isChanged = true;
            conversation.setAvatar(team.getIcon());
        }

        boolean currentMute = conversation.isMute();
        boolean newMute = team.getMessageNotifyType() != null && team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All;
        if (currentMute != newMute) {
            isChanged = true;
            conversation.setMute(newMute);
        }

        LogFacade.logVerbose(TAG, "completeDataBySuperTeam 1 isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());

        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 根据群组，完成会话数据的填充
     *
     * @param oldName 旧群名
     * @param team    群组信息
     */
    public void completeDataByTeam(String oldName, TeamInfo team, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (team == null) {
            return;
        }
        LogFacade.logVerbose(TAG, "completeDataByTeam oldName: " + oldName + ",newName: " + team.getName());

        String conversationId = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);

        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            LogFacade.logVerbose(TAG, "completeDataByTeam conversation is null,return");
            return;
        }

        boolean isChanged = false;

        String newName = team.getName();
        if (!TextUtils.isEmpty(newName)) {
            // Mirrors the super-team oldName overload. The name changes only when it still shows
            // the old team name, which must differ from the new one, or the raw team id.
            if ((TextUtils.equals(oldName, conversation.getName()) && !newName.equals(oldName)) || TextUtils.equals(team.getId(), conversation.getName())) {
                isChanged = true;
                conversation.setName(newName);
            }
        } else if (TextUtils.equals(oldName, conversation.getName())) {
            isChanged = true;
            String account = team.getId();
            conversation.setName(account);
        }
        if (!TextUtils.equals(team.getIcon(), conversation.getAvatar())) {
            isChanged = true;
            conversation.setAvatar(team.getIcon());
        }
        boolean currentMute = conversation.isMute();
        boolean newMute = team.getMessageNotifyType() != null && team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All;
        if (currentMute != newMute) {
            isChanged = true;
            conversation.setMute(newMute);
        }
        LogFacade.logVerbose(TAG, "completeDataByTeam 2 isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());

        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 根据群组，完成会话数据的填充
     *
     * @param team 群组信息
     */
    public void completeDataByTeam(TeamInfo team, boolean isDb) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (team == null) {
            return;
        }

        String conversationId = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);

        ConversationEntity conversation = (ConversationEntity) ConversationCacheHelper.getInstance().getConversation(conversationId);

        if (conversation == null) {
            return;
        }

        boolean isChanged = false;

        String newName = team.getName();
        // Without an old name, any mismatch is overwritten by the team name, or by the team id
        // when the name is empty.
        if (!TextUtils.isEmpty(newName)) {
            if (!newName.equals(conversation.getName())) {
                isChanged = true;
                conversation.setName(newName);
            }
        } else if (!TextUtils.equals(team.getId(), conversation.getName())) {
            isChanged = true;
            conversation.setName(team.getId());
        }

        if (!TextUtils.equals(team.getIcon(), conversation.getAvatar())) {
            isChanged = true;
            conversation.setAvatar(team.getIcon());
        }

        boolean currentMute = conversation.isMute();
        boolean newMute = team.getMessageNotifyType() != null && team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All;
        if (currentMute != newMute) {
            isChanged = true;
            conversation.setMute(newMute);
        }

        LogFacade.logVerbose(TAG, "completeDataByTeam 1 isChanged: " + isChanged + ",conversationId: " + conversation.getConversationId() + ",name" + " = " + conversation.getName());

        if (isChanged && isDb) {
            ConversationNotificationCenter.postConversationChanged(CollectionUtils.singletonArrayList(conversation));
        }
    }

    /**
     * 完成单聊会话中的会话数据填充
     *
     * @param newConversation 需要填充的会话
     * @param userInfo        当前会话的用户对象
     * @return 是否成功true/false
     */
    public boolean completeP2PConversation(boolean showLog, ConversationEntity newConversation, UserInfo2 userInfo, boolean currentMute) {
        // Returns false only for a null conversation, an empty id or a non-P2P type. Otherwise it
        // always sets a name and returns true, even without user info.
        if (newConversation == null) {
            return false;
        }

        String conversationId = newConversation.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        if (newConversation.getType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            return false;
        }

        if (showLog) {
            LogFormatter.log("completeP2PConversation start conversationId: ", conversationId, TAG);
        }

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);

        String targetName = null;

        // Unlike completeData, the alias comes from FriendAliasHelper rather than a FriendDBHelper
        // row. A non-empty alias skips every other source.
        String friendAlias = FriendAliasHelper.getAlias(sessionId);
        if (!TextUtils.isEmpty(friendAlias)) {
            targetName = friendAlias;
        } else {
            String alias = SessionCache.getInstance().getDisplayName(sessionId, SessionTypeEnum.P2P, sessionId);
            if (TextUtils.isEmpty(alias)) {
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                    alias = userInfo.getName();
                    targetName = alias;
                }
            } else {
                targetName = alias;
            }
            // Reached when the display name and the user name are both empty. The last message's
            // sender name, then the existing conversation name, then the account id fill it, so
            // the name is never empty.
            if (TextUtils.isEmpty(targetName)) {
                V2NIMLastMessage lastMessage = newConversation.getLastMessage();
                if (lastMessage != null && !TextUtils.isEmpty(lastMessage.getSenderName())) {
                    targetName = lastMessage.getSenderName();
                    if (showLog) {
                        LogFacade.logVerbose(TAG, "completeP2PConversation senderName: " + lastMessage.getSenderName());
                    }
                } else {
                    if (!TextUtils.isEmpty(newConversation.getName())) {
                        targetName = newConversation.getName();
                    } else {
                        targetName = sessionId;
                    }
                }
            }
        }

        if (showLog) {
            LogFormatter.log("completeP2PConversation name: ", targetName, TAG);
        }

        newConversation.setName(targetName);
        if (userInfo != null) {
            String avatar;
            avatar = userInfo.getAvatar();
            newConversation.setAvatar(avatar);

            // The mute value comes from the caller, for example UserUtil.isMuted. It is applied
            // only when user info exists, and otherwise the old mute stays.
            boolean shouldMute = currentMute;
            newConversation.setMute(shouldMute);
        } else if (showLog) {
            LogFormatter.log("completeP2PConversation UserInfo is null,conversationId: ", conversationId, TAG);
        }

        if (showLog) {
            LogFormatter.log("completeP2PConversation end conversationId: ", conversationId, TAG);
        }
        return true;

    }

    /**
     * 完成单聊会话中的会话数据填充
     *
     * @param newConversation 需要填充的会话
     * @param userInfo        当前会话的用户对象
     * @return 是否成功true/false
     */
    public boolean completeP2PConversation(ConversationEntity newConversation, UserInfo2 userInfo, boolean currentMute) {
        // Logging-off shortcut for the batch paths that complete many conversations at once.
        return completeP2PConversation(false, newConversation, userInfo, currentMute);
    }

    /**
     * 完成群聊会话中的会话数据填充
     *
     * @param newConversation 需要填充的会话
     * @param team            当前会话的群组对象
     * @return 是否成功true/false
     */
    public boolean completeTeamConversation(ConversationEntity newConversation, Team team) {
        // Logging-off shortcut used by queryAllConversations.
        return completeTeamConversation(false, newConversation, team);
    }

    /**
     * 完成群聊会话中的会话数据填充
     *
     * @param newConversation 需要填充的会话
     * @param team            当前会话的群组对象
     * @return 是否成功true/false
     */
    public boolean completeTeamConversation(boolean showLog, ConversationEntity newConversation, Team team) {
        if (newConversation == null) {
            return false;
        }

        String conversationId = newConversation.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {

            return false;
        }

        // A conversation of any other type is left untouched and reported as false.
        if (newConversation.getType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            return false;
        }

        if (showLog) {
            LogFormatter.log("completeTeamConversation start conversationId: ", conversationId, TAG);
        }

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);

        // With no team object, the name and avatar come from the last message's notification info,
        // falling back to the target id. It still returns true, and mute is left as it was.
        if (team == null) {
            V2NIMUpdatedTeamInfo teamInfo = getTeamNameFromLastMessage(newConversation.getLastMessage());
            if (teamInfo != null) {
                String teamName = teamInfo.getName();
                if (showLog) {
                    LogFormatter.log("completeTeamConversation teamName: ", teamName, TAG);
                }
                if (TextUtils.isEmpty(teamName)) {
                    teamName = sessionId;
                }
                String teamName2 = teamName;
                newConversation.setName(teamName2);
                newConversation.setAvatar(teamInfo.getAvatar());
            } else {
                newConversation.setName(sessionId);
            }
            if (showLog) {
                LogFormatter.log("completeTeamConversation team is null,conversationId: ", conversationId, TAG);
            }
            return true;
        }

        String teamName = team.getName();
        if (TextUtils.isEmpty(teamName)) {
            teamName = sessionId;
        }
        newConversation.setName(teamName);

        String teamIcon = team.getIcon();
        newConversation.setAvatar(teamIcon);
        TeamMessageNotifyTypeEnum notifyType = team.getMessageNotifyType();
        // Muted unless the notify type is null or All. The same rule is used in every team and
        // super-team path in this class.
        boolean shouldMute = (notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All);
        newConversation.setMute(shouldMute);

        if (showLog) {
            LogFormatter.log("completeTeamConversation end conversationId: ", conversationId, TAG);
        }
        return true;
    }

    /**
     * 完成超大群聊会话中的会话数据填充
     *
     * @param newConversation 需要填充的会话
     * @param team            当前会话的群组对象
     * @return 是否成功true/false
     */
    public boolean completeSuperTeamConversation(ConversationEntity newConversation, SuperTeam team) {
        // Logging-off shortcut used by queryAllConversations.
        return completeSuperTeamConversation(false, newConversation, team);
    }

    /**
     * 完成超大群聊会话中的会话数据填充
     *
     * @param showLog         是否需要写日志
     * @param newConversation 需要填充的会话
     * @param team            当前会话的群组对象
     * @return 是否成功true/false
     */
    public boolean completeSuperTeamConversation(boolean showLog, ConversationEntity newConversation, SuperTeam team) {
        if (newConversation == null) {
            return false;
        }

        String conversationId = newConversation.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {

            return false;
        }

        if (newConversation.getType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            return false;
        }

        if (showLog) {
            LogFormatter.log("completeSuperTeamConversation start conversationId: ", conversationId, TAG);
        }

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);

        // Same fallback as completeTeamConversation: the notification team info from the last
        // message, or else the target id. Mute is not touched when the super team is missing.
        if (team == null) {
            V2NIMUpdatedTeamInfo teamInfo = getTeamNameFromLastMessage(newConversation.getLastMessage());
            if (teamInfo != null) {
                String teamName = teamInfo.getName();
                if (showLog) {
                    LogFormatter.log("completeSuperTeamConversation teamName: ", teamName, TAG);
                }
                if (TextUtils.isEmpty(teamName)) {
                    teamName = sessionId;
                }
                String teamName2 = teamName;
                newConversation.setName(teamName2);
                newConversation.setAvatar(teamInfo.getAvatar());
            } else {
                newConversation.setName(sessionId);
            }
            if (showLog) {
                LogFormatter.log("completeSuperTeamConversation team is null,conversationId: ", conversationId, TAG);
            }
            return true;
        }

        String teamName = team.getName();
        if (TextUtils.isEmpty(teamName)) {
            teamName = sessionId;
        }
        newConversation.setName(teamName);

        String teamIcon = team.getIcon();
        newConversation.setAvatar(teamIcon);
        TeamMessageNotifyTypeEnum notifyType = team.getMessageNotifyType();
        boolean shouldMute = (notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All);
        newConversation.setMute(shouldMute);

        if (showLog) {
            LogFormatter.log("completeSuperTeamConversation end conversationId: ", conversationId, TAG);
        }
        return true;
    }

    /**
     * 完成对应的会话数据的填充
     *
     * @param conversations List<ConversationEntity> 需要填充的会话列表
     */
    public void completeDataList(boolean showLog, Collection<ConversationEntity> conversations) {
        // Does the same grouping and batched completion as queryAllConversations, but for
        // caller-supplied entities, and without reading the conversation table.
        if (!AppContext.isInitialized()) {
            return;
        }

        if (!AppContext.isDatabaseReady()) {
            return;
        }

        if (conversations == null || conversations.isEmpty()) {
            return;
        }

        Map<String, ConversationEntity> userConversationMap = new HashMap<>();
        Map<String, ConversationEntity> teamConversationMap = new HashMap<>();
        Map<String, ConversationEntity> superTeamConversationMap = new HashMap<>();
        for (ConversationEntity conversation : conversations) {
            // Elements must be non-null. Nothing in this method catches an exception, so a null
            // element's getConversationId call throws out to the caller.
            String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversation.getConversationId());
            if (TextUtils.isEmpty(sessionId)) {
                continue;
            }

            if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
                userConversationMap.put(sessionId, conversation);
            } else if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
                teamConversationMap.put(sessionId, conversation);
            } else if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                superTeamConversationMap.put(sessionId, conversation);
            }
        }

        // One query covers every P2P target. Each result is matched back to its conversation by
        // account, and mute comes from UserUtil.isMuted.
        Map<String, UserInfo2> userInfoMap = UserInfoDBHelper.queryUserInfoMapByAccountsWithNull(userConversationMap.keySet());
        for (Map.Entry<String, UserInfo2> entry : userInfoMap.entrySet()) {
            String account = entry.getKey();
            completeP2PConversation(showLog, userConversationMap.get(account), entry.getValue(), UserUtil.isMuted(account));
        }

        Map<String, TeamInfo> teamInfoMap = TeamDBHelper.queryTeamMapByIdWithNull(teamConversationMap.keySet());
        for (Map.Entry<String, TeamInfo> entry : teamInfoMap.entrySet()) {
            String teamId = entry.getKey();
            completeTeamConversation(showLog, teamConversationMap.get(teamId), entry.getValue());
        }

        Map<String, SuperTeamInfo> superTeamInfoMap = SuperTeamDBHelper.queryTeamMapByIdWithNull(superTeamConversationMap.keySet());
        for (Map.Entry<String, SuperTeamInfo> entry : superTeamInfoMap.entrySet()) {
            String teamId = entry.getKey();
            completeSuperTeamConversation(showLog, superTeamConversationMap.get(teamId), entry.getValue());
        }

    }

    /**
     * Every Async method funnels through here. The executor is started lazily on the first task,
     * and the task is then handed to execute.
     */
    public void executeDBTask(Runnable runnable) {
        if (!taskExecutor.isStarted()) {
            taskExecutor.start();
        }
        taskExecutor.execute(runnable);
    }

    /**
     * Hands off to TaskExecutor.clear. This helper itself does nothing further.
     */
    public void clearTask() {
        taskExecutor.clear();
    }

    /**
     * 清除指定会话的消息
     *
     * @param conversationId 会话ID
     */
    private static void clearConversationMessage(String conversationId) {
        // Derives the target id and the conversation type from the id. Together they pick the
        // legacy session type used by MsgDBHelper.
        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(conversationId);

        SessionTypeEnum sessionType = SessionTypeEnum.None;

        // Only P2P, team and super-team map to a session type. Any other type leaves None, and
        // nothing below runs.
        switch (type) {
            case V2NIM_CONVERSATION_TYPE_P2P:
                sessionType = SessionTypeEnum.P2P;
                break;
            case V2NIM_CONVERSATION_TYPE_TEAM:
                sessionType = SessionTypeEnum.Team;
                break;
            case V2NIM_CONVERSATION_TYPE_SUPER_TEAM:
                sessionType = SessionTypeEnum.SUPER_TEAM;
                break;
            default:
                break;
        }
        // Clears the messages, deletes the recent contact, notifies recent-contact listeners and
        // then notifies conversation-deleted listeners, in that order. The deleted conversation id
        // is rebuilt from the target id and session type.
        if (sessionType != SessionTypeEnum.None) {
            // 清除消息
            MsgDBHelper.clearMessage(sessionId, sessionType, false);

            // 删除最近联系人
            MsgDBHelper.deleteRecentContact(sessionId, sessionType);
            // A fresh RecentContact2 carrying only the contact id and session type, built solely
            // for the deletion callback.
            RecentContact2 contact = new RecentContact2();
            contact.setContactId(sessionId);
            contact.setSessionType(sessionType);
            ListenerRegistry.notifyRecentContactDeleted(contact);

            // 会话删除回调
            LocalConversationNotificationCenter.notifyConversationDeleted(Collections.singletonList(V2NIMConversationIdUtil.conversationId(sessionId, sessionType)));
        }
    }

}
