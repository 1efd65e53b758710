/*
 * Stores an account's friend list and its friend-add applications in two local tables, friend and
 * friend_add_application, using whatever database DatabaseManager holds. Friend rows are written
 * with INSERT OR REPLACE. They are removed either by setting flag and beflag to '0' or by deleting
 * the row, and most friend read paths then hide rows whose flag is '0'. Every friend write also
 * updates FriendAliasHelper so its alias cache follows the table. Friend rows are read back by
 * column position, in friendColumnStr order, while application rows are read by column name. Bulk
 * application writes join an open transaction or start their own, split large inputs into batches
 * of 100, 200 or 500, and log failures instead of rethrowing them.
 */
package com.netease.nimlib.friend;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.AbTestHelper;
import com.netease.nimlib.database.Database;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.database.wrapper.AbstractDatabase;
import com.netease.nimlib.database.wrapper.SqlEscaper;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.log.cache.facade.LogHelper;
import com.netease.nimlib.log.config.LogSwitch;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.friend.constant.FriendRelationship;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionLogger;
import unnamed.ValueLogHelper;
import unnamed.StringBuilderUtils;
import unnamed.StringUtils;
import unnamed.StringConcatUtils;

public class FriendDBHelper {
    private static final String TAG = "FriendDBHelper";
    /**
     * Used only for the friend table; every application statement names friend_add_application
     * literally.
     */
    private static final String TABLE_NAME = "friend";

    /**
     * The database is looked up again on every call, so each statement goes to whichever database
     * DatabaseManager holds at that moment.
     */
    private static Database database() {
        return DatabaseManager.getInstance().getDatabase();
    }

    /**
     * Removes every friend row, not just flagging it as deleteFriend does. It then empties the
     * alias cache, so no cached alias outlives its row.
     */
    public static void clearAll() {
        LogHelper.log(TAG, "clearAll");
        FriendDBHelper.database().execute("DELETE from " + TABLE_NAME);
        LogHelper.log(TAG, "clearAll done.");
        FriendAliasHelper.clearAll();
    }

    /**
     * Soft delete: the row stays, but flag and beflag become '0'. After that, getFriends,
     * getFriendAccounts, getFriendNicks and queryFriendsBatch stop returning it, while queryFriend
     * and searchFriends still find it. When all is true the stored alias is also blanked; in both
     * cases the cached alias is removed.
     */
    public static void deleteFriend(String account, boolean all) {
        LogHelper.log(TAG, "deleteFriend, account=" + account + ", deleteAlias=" + all);
        String sql = all ?
                StringUtils.concat("UPDATE friend SET flag='0',beflag='0',alias='' where account='", SqlEscaper.escape(account), "'")
                : StringUtils.concat("UPDATE friend SET flag='0',beflag='0' where account='", SqlEscaper.escape(account), "'");
        FriendDBHelper.database().execute(sql);
        LogHelper.log(TAG, "deleteFriend done.");

        FriendAliasHelper.removeAlias(account);
    }

    /**
     * Hard delete of the whole row, so afterwards even queryFriend and searchAccountByAlias no
     * longer see the account, and its cached alias is dropped as well.
     */
    public static void deleteFriendInfo(String account) {
        LogHelper.log(TAG, "deleteFriendInfo, account=" + account);
        String sql = "DELETE from " + TABLE_NAME + " where account='" + SqlEscaper.escape(account) + "'";
        FriendDBHelper.database().execute(sql);
        LogHelper.log(TAG, "deleteFriendInfo done.");

        FriendAliasHelper.removeAlias(account);
    }

    /**
     * Goes through queryFriend, which ignores flag, so a soft-deleted row still reaches the
     * relationship check. The result is true only when a single row is found and its
     * getRelationship is anything other than NOT_FRIEND.
     */
    public static boolean isMyFriend(String account) {
        FriendInfo friend = queryFriend(account);
        NimLog.logMessage(StringBuilderUtils.startWith("isMyFriend, account=", account, ", friend=").append(FriendInfo.describe(friend)).toString());
        return friend != null && friend.getRelationship() != FriendRelationship.NOT_FRIEND;
    }

    /**
     * Wraps the friend in a one-element list so both bulk writers can be reused. optimize chooses
     * the per-row ContentValues path instead of the single generated SQL string. The chosen writer
     * already updates the aliases for the list, and updateAlias then runs once more for this
     * friend.
     */
    public static void saveFriend(FriendInfo friend, boolean optimize) {
        LogHelper.log(TAG, "saveFriend, friend=" + FriendInfo.describe(friend));
        List<FriendInfo> list = new ArrayList<>(1);
        list.add(friend);
        if (optimize) {
            saveFriendsV2(list);
        } else {
            saveFriends(list);
        }
        LogHelper.log(TAG, "saveFriend, friend done.");

        FriendAliasHelper.updateAlias(friend);
    }

    /**
     * Writes the list as one or more INSERT OR REPLACE INTO friend (...) SELECT ... UNION SELECT
     * ... statements, one SELECT per friend, with values in friendColumnStr order. An empty list
     * runs no SQL but still reaches the alias update at the end.
     */
    public static void saveFriends(List<FriendInfo> list) {
        LogHelper.log(TAG, "saveFriends, friends.size() =" + (list == null ? 0 : list.size()));
        FriendInfo friend;
        // The same prefix is reused for every chunk that gets flushed, so each statement carries
        // the full column list.
        String sqlStart = StringUtils.buildString(new StringBuilder("INSERT OR REPLACE INTO friend ("), friendColumnStr(), ")");
        StringBuilder sqlMid = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            friend = list.get(i);
            // The first row of a chunk opens with select and later rows with union select. UNION,
            // unlike UNION ALL, also collapses rows that are identical in every column.
            if (sqlMid.length() == 0) {
                sqlMid.append(" select '");
            } else {
                sqlMid.append(" union select '");
            }
            // Text fields pass through SqlEscaper.escape before being placed between single
            // quotes. Numeric fields are appended as they are, yet they are quoted as well, so
            // every value enters the SELECT as a quoted literal.
            sqlMid.append(SqlEscaper.escape(friend.getAccount()))
                    .append("','").append(friend.getFlag()).append("'")
                    .append(",'").append(friend.getBeFlag()).append("'")
                    .append(",'").append(friend.getSource().getValue()).append("'")
                    .append(",'").append(SqlEscaper.escape(friend.getAlias())).append("'")
                    .append(",'").append(friend.getBits()).append("'")
                    .append(",'").append(SqlEscaper.escape(friend.getEx())).append("'")
                    .append(",'").append(friend.getCreateTime()).append("'")
                    .append(",'").append(friend.getUpdateTime()).append("'")
                    .append(",'").append(SqlEscaper.escape(friend.getServerExtension())).append("'");
            // Flushes once the accumulated SELECT text exceeds 10000 characters, then starts a new
            // chunk so the next row begins with plain select. For example, rows of 400 characters
            // each reach 10000 after 25 rows, which is not over the limit, and flush after the
            // 26th row at 10400.
            if (sqlMid.length() > 10000) {
                FriendDBHelper.database().execute(new StringBuilder(sqlStart).append(sqlMid).toString());
                sqlMid = new StringBuilder();
            }
        }
        // Writes the rows left below the threshold. This is skipped when the last row has just
        // triggered a flush, because sqlMid is then empty.
        if (sqlMid.length() > 0) {
            FriendDBHelper.database().execute(new StringBuilder(sqlStart).append(sqlMid).toString());
        }
        LogHelper.log(TAG, "saveFriends, done.");

        FriendAliasHelper.updateAliases(list);
    }

    /**
     * Writes each friend with its own insertOrReplace call, using the same ten columns as
     * saveFriends but passing values as ContentValues instead of building SQL text. No transaction
     * is opened here.
     */
    public static void saveFriendsV2(List<FriendInfo> list) {
        for (FriendInfo friend : list) {
            ContentValues values = new ContentValues();
            values.put("account", friend.getAccount());
            values.put("flag", friend.getFlag());
            values.put("beflag", friend.getBeFlag());
            values.put("source", friend.getSource().getValue());
            values.put("alias", friend.getAlias());
            values.put("bits", friend.getBits());
            values.put("ex", friend.getEx());
            values.put("createtime", friend.getCreateTime());
            values.put("updatetime", friend.getUpdateTime());
            values.put("serverex", friend.getServerExtension());
            database().insertOrReplace(TABLE_NAME, null, values);
        }

        FriendAliasHelper.updateAliases(list);
    }

    /**
     * A null or empty account returns null without querying. Otherwise the AB test flag picks
     * queryFriendB, which binds the account to ?, or queryFriendA, which embeds the escaped
     * account in the SQL. Neither filters on flag.
     */
    public static FriendInfo queryFriend(String account) {
        if (TextUtils.isEmpty(account)) {
            NimLog.logMessage("queryFriend canceled, account is " + account);
            return null;
        }
        // Writes to the Android log only when LogSwitch is enabled.
        if (LogSwitch.isEnabled()) {
            Log.i(TAG, "queryFriend abTestSelected: " + MsgDBHelper.abTestSelected);
        }
        FriendInfo result;
        if (AbTestHelper.isAbTestSelected()) {
            result = queryFriendB(account);
            NimLog.logMessage("queryFriend queryFriendB, hit=" + (result != null));
        } else {
            result = queryFriendA(account);
            NimLog.logMessage("queryFriend queryFriendA, hit=" + (result != null));
        }
        return result;
    }

    /**
     * Returns null when no row matches and also when more than one does, so only a unique match is
     * returned.
     */
    public static FriendInfo queryFriendA(String account) {
        List<FriendInfo> list = queryFriends(StringConcatUtils.concatToBuilder(new StringBuilder("SELECT "), friendColumnStr(), " FROM " + TABLE_NAME + " where account='", SqlEscaper.escape(account), "'"));
        if (list == null || list.size() != 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Same query as queryFriendA, but the account is bound as a parameter. sizeOrZero treats a
     * null list as size 0, so a null result and a multi-row result both give null.
     */
    public static FriendInfo queryFriendB(String account) {
        List<FriendInfo> list = queryFriends(StringUtils.buildString(new StringBuilder("SELECT "), friendColumnStr(), " FROM " + TABLE_NAME + " where account=?"), new String[]{account});
        if (CollectionUtils.sizeOrZero(list) != 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Unlike queryFriend, this goes through queryFriendsBatch, which requires flag != '0', so a
     * soft-deleted friend gives null here. If several rows match, the first one in database order
     * is returned.
     */
    public static FriendInfo queryMyFriend(String account) {
        if (TextUtils.isEmpty(account)) {
            NimLog.logMessage("queryMyFriend canceled, account is " + account);
            return null;
        }
        List<FriendInfo> list = FriendDBHelper.queryFriendsBatch(Collections.singletonList(account));
        if (CollectionUtils.isEmptyOrNull(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Builds one ? per account, so the number of bound values equals accounts.size(). Only rows
     * whose flag is not '0' come back, in database order. Because IN ignores repeated values, a
     * duplicate account in the input does not duplicate its row. A null or empty list returns an
     * empty list without querying.
     */
    public static List<FriendInfo> queryFriendsBatch(List<String> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            NimLog.logMessage("queryFriendsBatch canceled, accounts list is empty or null");
            return new ArrayList<>(0);
        }
        String args = ValueLogHelper.joinWithComma(Collections.nCopies(accounts.size(), "?"));
        return queryFriends(StringConcatUtils.concatToBuilder(new StringBuilder("SELECT "), friendColumnStr(), " FROM " + TABLE_NAME + " WHERE account IN (", args, ") and flag!='0'"), accounts.toArray(new String[0]));
    }

    /**
     * Queries in slices of at most 500 accounts and indexes the rows by account. A null or empty
     * input returns an empty map without touching the database.
     */
    public static Map<String, FriendInfo> queryFriendsMap(List<String> accounts) {
        if (CollectionUtils.isEmptyOrNull(accounts)) {
            return new HashMap<>(0);
        }
        List<FriendInfo> resultList;
        int total = accounts.size();
        // Example: 1203 accounts give batchCount 2 and remainder 203, so the slices [0,500),
        // [500,1000) and [1000,1203) are queried one after another, and their rows are appended in
        // that order.
        if (total <= 500) {
            resultList = queryFriendsBatch(accounts);
        } else {
            resultList = new ArrayList<>(total);
            int batchCount = total / 500;
            int remainder = total % 500;
            for (int i = 0; i < batchCount; i++) {
                List<String> batch = accounts.subList(i * 500, (i + 1) * 500);
                List<FriendInfo> batchResult = queryFriendsBatch(batch);
                if (CollectionUtils.isNotEmpty(batchResult)) {
                    resultList.addAll(batchResult);
                }
            }
            if (remainder > 0) {
                List<String> remainderBatch = accounts.subList(batchCount * 500, batchCount * 500 + remainder);
                List<FriendInfo> remainderResult = queryFriendsBatch(remainderBatch);
                if (CollectionUtils.isNotEmpty(remainderResult)) {
                    resultList.addAll(remainderResult);
                }
            }
        }
        // A capacity of twice the row count stays under the default 0.75 load factor, so filling
        // the map never rehashes. If two rows carry the same account, the later one overwrites the
        // earlier.
        Map<String, FriendInfo> resultMap = new HashMap<>(resultList.size() * 2);
        for (FriendInfo friend : resultList) {
            if (friend != null) {
                resultMap.put(friend.getAccount(), friend);
            }
        }
        return resultMap;
    }

    /**
     * Hides soft-deleted rows and compares alias with LIKE against SqlEscaper.quote(keyword). This
     * method adds no % wildcards of its own, and it returns whatever queryFriends yields,
     * including an empty list.
     */
    public static List<FriendInfo> searchFriendsByKeyword(String keyword) {
        LogHelper.log(TAG, "searchFriendsByKeyword, keyword=" + keyword);
        List<FriendInfo> friends = queryFriends("SELECT * FROM " + TABLE_NAME + " where flag!='0' and alias like " + SqlEscaper.quote(keyword));
        CollectionLogger.logSize(TAG, new StringBuilder("searchFriendsByKeyword, friends.size()="), friends);
        return friends;
    }

    /**
     * Substring search: the keyword is wrapped as %keyword%, so "li" becomes "%li%" and matches
     * any alias or account containing li. Unlike getFriends, there is no flag filter, so
     * soft-deleted rows are returned too. With both switches false it returns an empty list
     * without running a query.
     */
    public static List<FriendInfo> searchFriends(String keyword, boolean searchAlias, boolean searchAccount) {
        List<FriendInfo> result = new ArrayList<>();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME).append(" WHERE ");

        List<String> params = new ArrayList<>();

        // When both columns are searched, the same pattern is added twice, once for each ? in the
        // OR, so the placeholders and values line up in order.
        if (searchAlias && searchAccount) {
            sql.append("(alias LIKE ? OR account LIKE ?)");
            params.add("%" + keyword + "%");
            params.add("%" + keyword + "%");
        } else if (searchAlias) {
            sql.append("alias LIKE ?");
            params.add("%" + keyword + "%");
        } else if (searchAccount) {
            sql.append("account LIKE ?");
            params.add("%" + keyword + "%");
        } else {
            return new ArrayList<>();
        }
        String[] paramArray = params.toArray(new String[0]);
        Cursor cursor = null;
        // Any exception is logged and the rows mapped so far are returned. The cursor is closed in
        // finally on every path, including the exception path.
        try {
            cursor = database().query(sql.toString(), paramArray);
            if (cursor.moveToFirst()) {
                do {
                    result.add(fromCursorToFriend(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "searchFriends " + keyword + " " + searchAlias + " " + searchAccount);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Overload for statements with no ? placeholders; the null selection args reach the database
     * query unchanged.
     */
    private static ArrayList<FriendInfo> queryFriends(String sql) {
        return queryFriends(sql, null);
    }

    /**
     * Shared reader for friend rows: each row goes through fromCursorToFriend, so the statement
     * must return the ten columns in friendColumnStr order. A null cursor gives an empty list. The
     * size of the result is logged before it is returned.
     */
    private static ArrayList<FriendInfo> queryFriends(String sql, String[] selectionArgs) {
        Cursor cursor = FriendDBHelper.database().query(sql, selectionArgs);
        if (cursor == null) {
            LogHelper.log(TAG, "queryFriends2, cursor is null");
            return new ArrayList<>();
        }
        ArrayList<FriendInfo> list = new ArrayList<>(cursor.getCount());
        // The cursor starts before the first row, so the first moveToNext lands on row 0 and an
        // empty result skips the loop entirely.
        while (cursor.moveToNext()) {
            list.add(fromCursorToFriend(cursor));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        CollectionLogger.logSize(TAG, new StringBuilder("queryFriends2, friends.size()="), list);
        return list;
    }

    /**
     * Exact alias equality, not LIKE, and no flag filter, so soft-deleted rows that still carry
     * the alias are included. A null cursor or no match yields an empty list.
     */
    public static ArrayList<String> searchAccountByAlias(String alias) {
        LogHelper.log(TAG, "searchAccountByAlias, alias=" + alias);
        ArrayList<String> strings = new ArrayList<>();
        String sql = "SELECT account FROM " + TABLE_NAME + " where alias='" + SqlEscaper.escape(alias) + "'";
        Cursor cursor = FriendDBHelper.database().rawQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String account = cursor.getString(0);
                strings.add(account);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        CollectionLogger.logSize(TAG, new StringBuilder("searchAccountByAlias, accountList.size()="), strings);
        return strings;
    }

    /**
     * Returns the accounts of rows whose flag is not '0', in database order. A null cursor returns
     * an empty list.
     */
    public static ArrayList<String> getFriendAccounts() {
        LogHelper.log(TAG, "getFriendAccounts");
        String sql = "SELECT account FROM " + TABLE_NAME + " where flag!='0'";
        Cursor cursor = FriendDBHelper.database().rawQuery(sql);
        if (cursor == null) {
            LogHelper.log(TAG, "getFriendAccounts, cursor is null");
            return new ArrayList<>();
        }
        ArrayList<String> accounts = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String account = cursor.getString(0);
            accounts.add(account);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        CollectionLogger.logSize(TAG, new StringBuilder("getFriendAccounts, accounts.size()="), accounts);
        return accounts;
    }

    /**
     * Maps account to alias for rows whose flag is not '0'. Rows with an empty account are
     * skipped, and a null alias is stored as "", so every value in the map is non-null. A null
     * cursor gives an empty map.
     */
    public static Map<String, String> getFriendNicks() {
        String sql = "SELECT account,alias FROM " + TABLE_NAME + " where flag!='0'";
        Cursor cursor = FriendDBHelper.database().rawQuery(sql);
        if (cursor == null) {
            return new HashMap<>(0);
        }
        Map<String, String> map = new HashMap<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String account = cursor.getString(0);
            String alias = cursor.getString(1);
            if (TextUtils.isEmpty(account)) {
                continue;
            }
            if (alias == null) {
                alias = "";
            }
            map.put(account, alias);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return map;
    }

    /**
     * SELECT * is read by position in fromCursorToFriend, so rows map correctly only when the
     * table's column order matches friendColumnStr.
     */
    public static ArrayList<FriendInfo> getFriends() {
        LogHelper.log(TAG, "getFriends");
        ArrayList<FriendInfo> friends = queryFriends("SELECT * FROM " + TABLE_NAME + " where flag!='0'");
        CollectionLogger.logSize(TAG, new StringBuilder("getFriends, friends.size()="), friends);
        return friends;
    }

    /**
     * Reads indexes 0 to 9 in friendColumnStr order. source is narrowed to a byte, so values
     * outside -128..127 wrap; for example, 200 becomes -56.
     */
    private static FriendInfo fromCursorToFriend(Cursor cursor) {
        FriendInfo friend = new FriendInfo();
        friend.setAccount(cursor.getString(0));
        friend.setFlag(cursor.getInt(1));
        friend.setBeFlag(cursor.getInt(2));
        friend.setSource((byte) cursor.getInt(3));
        friend.setAlias(cursor.getString(4));
        friend.setBits(cursor.getLong(5));
        friend.setEx(cursor.getString(6));
        friend.setCreateTime(cursor.getLong(7));
        friend.setUpdateTime(cursor.getLong(8));
        friend.setServerExtension(cursor.getString(9));
        return friend;
    }

    /**
     * The single column list shared by the insert and select statements. Its order is what the
     * fixed indexes in fromCursorToFriend rely on, so the two must change together.
     */
    private static String friendColumnStr() {
        return "account,flag,beflag,source,alias,bits,ex,createtime,updatetime,serverex";
    }

    /**
     * These column names must stay in step with the names read in
     * fromCursorToFriendAddApplication. A null status is stored as 0, read is stored as 1 or 0,
     * and the postscript history is stored as its JSON string.
     */
    private static ContentValues toValues(FriendAddApplicationImpl result) {
        ContentValues values = new ContentValues();
        values.put("server_id", result.getServerId());
        values.put("applicant_account", result.getApplicantAccountId());
        values.put("recipient_account", result.getRecipientAccountId());
        values.put("operator_account", result.getOperatorAccountId());
        values.put("postscript", result.getPostscript());
        values.put("create_time", result.getTimestamp());
        values.put("update_time", result.getUpdateTimestamp());
        values.put("status", result.getStatus() != null ? result.getStatus().getValue() : 0);
        values.put("read", result.isRead() ? 1 : 0);
        String postscriptHistoryJson = result.getPostscriptHistoryJson();
        values.put("postscript_history", postscriptHistoryJson);
        return values;
    }

    /**
     * Reads columns by name, so SELECT * works whatever the column order. applicant_account,
     * recipient_account and status are required: if any is missing, or reading throws, the method
     * returns null and callers skip the row. Other missing columns fall back to null, 0 or false.
     */
    private static FriendAddApplicationImpl fromCursorToFriendAddApplication(Cursor cursor) {
        try {
            int serverIdIndex = cursor.getColumnIndex("server_id");
            int applicantAccountIndex = cursor.getColumnIndex("applicant_account");
            int recipientAccountIndex = cursor.getColumnIndex("recipient_account");
            int operatorAccountIndex = cursor.getColumnIndex("operator_account");
            int postscriptIndex = cursor.getColumnIndex("postscript");
            int createTimeIndex = cursor.getColumnIndex("create_time");
            int updateTimeIndex = cursor.getColumnIndex("update_time");
            int statusIndex = cursor.getColumnIndex("status");
            int readIndex = cursor.getColumnIndex("read");
            int postscriptHistoryIndex = cursor.getColumnIndex("postscript_history");
            
            if (applicantAccountIndex == -1 || recipientAccountIndex == -1 || statusIndex == -1) {
                LogHelper.logError(TAG, "fromCursorToFriendAddApplication: missing required columns");
                return null;
            }

            String serverId = serverIdIndex != -1 ? cursor.getString(serverIdIndex) : null;
            String applicantAccount = cursor.getString(applicantAccountIndex);
            String recipientAccount = cursor.getString(recipientAccountIndex);
            String operatorAccount = operatorAccountIndex != -1 ? cursor.getString(operatorAccountIndex) : null;
            String postscript = postscriptIndex != -1 ? cursor.getString(postscriptIndex) : null;
            long createTime = createTimeIndex != -1 ? cursor.getLong(createTimeIndex) : 0;
            long updateTime = updateTimeIndex != -1 ? cursor.getLong(updateTimeIndex) : 0;
            int statusValue = cursor.getInt(statusIndex);
            boolean read = readIndex != -1 ? cursor.getInt(readIndex) == 1 : false;
            String postscriptHistoryJson = postscriptHistoryIndex != -1 ? cursor.getString(postscriptHistoryIndex) : null;

            // A stored status that typeOfValue does not recognise, so that it returns null, is
            // treated as INIT, which means a row is never returned without a status.
            V2NIMFriendAddApplicationStatus status = V2NIMFriendAddApplicationStatus.typeOfValue(statusValue);
            if (status == null) {
                status = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
            }

            // The last constructor argument is always -1 for rows loaded here.
            FriendAddApplicationImpl result = new FriendAddApplicationImpl(
                    applicantAccount, recipientAccount, operatorAccount, postscript, status,
                    createTime, read, serverId, -1
            );
            // The update time and postscript history are set after construction, because the
            // constructor call above takes only the creation time.
            result.setUpdateTimestamp(updateTime);
            result.setPostscriptHistoryJson(postscriptHistoryJson);
            return result;
        } catch (Exception e) {
            LogHelper.logError(TAG, "fromCursorToFriendAddApplication failed", e);
            return null;
        }
    }

    public static void updateFriendAddApplicationReadStatus(String applicantAccountId, String recipientAccountId, long timestamp, boolean read) {
        // Uses the current database. The overload below takes the database as a parameter instead.
        updateFriendAddApplicationReadStatus(database(), applicantAccountId, recipientAccountId, timestamp, read);
    }

    /**
     * An application without a server id is identified here by applicant, recipient and
     * create_time. The timestamp is bound as text and must equal the stored create_time exactly,
     * or no row changes.
     */
    private static void updateFriendAddApplicationReadStatus(AbstractDatabase database, String applicantAccountId, String recipientAccountId, long timestamp, boolean read) {
        // Null or empty account ids are logged, and no update is attempted.
        if (TextUtils.isEmpty(applicantAccountId) || TextUtils.isEmpty(recipientAccountId)) {
            LogHelper.logError(TAG, "updateFriendAddApplicationReadStatus: invalid parameters");
            return;
        }
        
        try {
            StringBuilder whereClause = new StringBuilder();
            List<String> whereArgs = new ArrayList<>();
            
            whereClause.append("(applicant_account=? AND recipient_account=? AND create_time=?)");
            whereArgs.add(applicantAccountId);
            whereArgs.add(recipientAccountId);
            whereArgs.add(String.valueOf(timestamp));
            
            ContentValues values = new ContentValues();
            values.put("read", read ? 1 : 0);

            database.update("friend_add_application", values, whereClause.toString(), whereArgs.toArray(new String[0]));
        } catch (Exception e) {
            LogHelper.logError(TAG, "updateFriendAddApplicationReadStatus failed", e);
        }
    }

    public static void updateAllFriendAddApplicationReadStatus(boolean read) {
        updateAllFriendAddApplicationReadStatus(database(), read);
    }

    /**
     * Passing a null where clause and null args updates every row in the table, so all
     * applications get the same read value.
     */
    private static void updateAllFriendAddApplicationReadStatus(AbstractDatabase database, boolean read) {
        try {
            ContentValues values = new ContentValues();
            values.put("read", read ? 1 : 0);
            database.update("friend_add_application", values, null, null);
        } catch (Exception e) {
            LogHelper.logError(TAG, "updateAllFriendAddApplicationReadStatus failed", e);
        }
    }

    public static void clearAllFriendAddApplications() {
        clearAllFriendAddApplications(database());
    }

    /**
     * Unconditional delete of every application row. Failures are logged, not thrown, so callers
     * cannot tell whether rows remain.
     */
    public static void clearAllFriendAddApplications(AbstractDatabase database) {
        try {
            database.execute("DELETE FROM friend_add_application");
            LogHelper.logWarn(TAG, "clearAllFriendAddApplications: successfully cleared all friend add application records");
        } catch (Exception e) {
            LogHelper.logError(TAG, "clearAllFriendAddApplications failed", e);
        }
    }

    public static void deleteFriendAddApplication(String applicantAccountId, String recipientAccountId, long timestamp) {
        deleteFriendAddApplication(database(), applicantAccountId, recipientAccountId, timestamp);
    }

    /**
     * Deletes rows whose applicant, recipient and create_time all match, regardless of server_id
     * or status. Empty account ids are logged and ignored.
     */
    public static void deleteFriendAddApplication(AbstractDatabase database, String applicantAccountId, String recipientAccountId, long timestamp) {
        if (TextUtils.isEmpty(applicantAccountId) || TextUtils.isEmpty(recipientAccountId)) {
            LogHelper.logError(TAG, "deleteFriendAddApplication: invalid parameters");
            return;
        }
        
        try {
            StringBuilder whereClause = new StringBuilder();
            List<String> whereArgs = new ArrayList<>();
            
            whereClause.append("applicant_account=? AND recipient_account=? AND create_time=?");
            whereArgs.add(applicantAccountId);
            whereArgs.add(recipientAccountId);
            whereArgs.add(String.valueOf(timestamp));

            database.execute("DELETE FROM friend_add_application WHERE " + whereClause.toString(), whereArgs.toArray(new String[0]));
            LogHelper.log(TAG, "deleteFriendAddApplication: deleted record for " + applicantAccountId + "_" + recipientAccountId);
        } catch (Exception e) {
            LogHelper.logError(TAG, "deleteFriendAddApplication failed", e);
        }
    }

    public static void deleteFriendAddApplications(List<FriendAddApplicationImpl> applications) {
        deleteFriendAddApplications(database(), applications);
    }

    /**
     * Opens a transaction only when none is active, so a caller's open transaction is joined and
     * left for the caller to finish. Input is handled 200 applications at a time by
     * deleteBatchFriendAddApplications. That method catches its own exceptions, so a failing batch
     * is logged, later batches still run, and the transaction is still marked successful.
     */
    public static void deleteFriendAddApplications(AbstractDatabase database, List<FriendAddApplicationImpl> applications) {
        if (CollectionUtils.isEmptyOrNull(applications)) {
            LogHelper.logWarn(TAG, "deleteFriendAddApplications: applications list is empty");
            return;
        }
        
        boolean inTransaction = database.isInTransaction();
        try {
            // 如果不在事务中，开启事务
            if (!inTransaction) {
                database.beginTransaction();
            }
            // 分批处理，每批200条
            CollectionUtils.processInChunks(applications, 200,
                batch -> deleteBatchFriendAddApplications(database, batch)
            );
            if (!inTransaction) {
                database.setTransactionSuccessful();
            }
            // The logged count is the input size, which includes any null entries skipped later.
            LogHelper.logWarn(TAG, "deleteFriendAddApplications: successfully processed " + applications.size() + " applications");
        } catch (Exception e) {
            LogHelper.logError(TAG, "deleteFriendAddApplications failed", e);
        } finally {
            // 如果不在事务中，结束事务
            if (!inTransaction) {
                database.endTransaction();
            }
        }
    }

    /**
     * Splits one batch into applications with a server id and those without, and deletes each
     * group with one statement. Null entries are skipped, and exceptions are logged rather than
     * passed up.
     */
    public static void deleteBatchFriendAddApplications(AbstractDatabase database, Collection<FriendAddApplicationImpl> applications) {
        if (CollectionUtils.isEmptyOrNull(applications)) {
            LogHelper.logWarn(TAG, "deleteBatchFriendAddApplications: applications list is empty");
            return;
        }
        try {
            // 分离有serverId和无serverId的申请记录
            List<FriendAddApplicationImpl> withServerId = new ArrayList<>();
            List<FriendAddApplicationImpl> withoutServerId = new ArrayList<>();
            for (FriendAddApplicationImpl app : applications) {
                if (app == null) {
                    continue;
                }
                if (TextUtils.isEmpty(app.getServerId())) {
                    withoutServerId.add(app);
                } else {
                    withServerId.add(app);
                }
            }
            // 处理有serverId的记录
            if (!withServerId.isEmpty()) {
                deleteApplicationsWithServerId(database, withServerId);
            }
            // 处理无serverId的记录
            if (!withoutServerId.isEmpty()) {
                deleteApplicationsWithoutServerId(database, withoutServerId);
            }
            LogHelper.logWarn(TAG, "deleteBatchFriendAddApplications: successfully processed " + applications.size() + " applications");
        } catch (Exception e) {
            LogHelper.logError(TAG, "deleteBatchFriendAddApplications failed", e);
        }
    }
    
    /**
     * Adds one OR term per application. Two applications give ((server_id=?) OR (server_id=?))
     * with both ids bound in order, and every matching row is deleted whatever its status.
     */
    private static void deleteApplicationsWithServerId(AbstractDatabase database, List<FriendAddApplicationImpl> applications) {
        if (applications.isEmpty()) {
            return;
        }
        // 使用serverId作为主要条件构建SQL语句
        StringBuilder sqlBuilder = new StringBuilder("(");
        List<String> sqlArgs = new ArrayList<>();
        boolean isFirst = true;
        
        for (FriendAddApplicationImpl app : applications) {
            if (!isFirst) {
                sqlBuilder.append(" OR ");
            }
            sqlBuilder.append("(server_id=?)");
            sqlArgs.add(app.getServerId());
            isFirst = false;
        }
        sqlBuilder.append(")");
        // 构建完整的DELETE语句
        String sql = "DELETE FROM friend_add_application WHERE " + sqlBuilder.toString();
        // 执行批量删除
        database.execute(sql, sqlArgs.toArray(new String[0]));
        LogHelper.logWarn(TAG, "deleteApplicationsWithServerId: rows for " + applications.size() + " applications");
    }
    
    /**
     * Without a server id, a row is matched by applicant and recipient, and only if its server_id
     * IS NULL and its status is INIT. Rows already handled, or known by a server id, between the
     * same pair are kept. Each application adds three values, with the INIT status bound as its
     * numeric value in text form.
     */
    private static void deleteApplicationsWithoutServerId(AbstractDatabase database, List<FriendAddApplicationImpl> applications) {
        if (applications.isEmpty()) {
            return;
        }
        // 使用applicant_account、recipient_account、server_id和status作为组合条件构建SQL语句
        StringBuilder sqlBuilder = new StringBuilder("(");
        List<String> sqlArgs = new ArrayList<>();
        boolean isFirst = true;
        // 无serverId时只匹配INIT状态的记录
        for (FriendAddApplicationImpl app : applications) {
            if (!isFirst) {
                sqlBuilder.append(" OR ");
            }
            sqlBuilder.append("(applicant_account=? AND recipient_account=? AND server_id IS NULL AND status=?)");
            sqlArgs.add(app.getApplicantAccountId());
            sqlArgs.add(app.getRecipientAccountId());
            sqlArgs.add(String.valueOf(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT.getValue()));
            isFirst = false;
        }
        sqlBuilder.append(")");
        // 构建完整的DELETE语句
        String sql = "DELETE FROM friend_add_application WHERE " + sqlBuilder.toString();
        // 执行批量删除
        database.execute(sql, sqlArgs.toArray(new String[0]));
        LogHelper.logWarn(TAG, "deleteApplicationsWithoutServerId: deleted for " + applications.size() + " applications");
    }

    /**
     * 根据服务器ID列表删除申请记录，支持大批量数据处理
     *
     * @param serverIds 服务器ID列表
     */
    public static void deleteFriendAddApplicationsByServerIds(List<String> serverIds) {
        deleteFriendAddApplicationsByServerIds(database(), serverIds);
    }

    /**
     * 根据服务器ID删除单个申请记录
     *
     * @param serverId 服务器ID
     */
    public static void deleteFriendAddApplicationByServerId(String serverId) {
        deleteFriendAddApplicationByServerId(database(), serverId);
    }

    public static int queryUnreadFriendAddApplicationCount() {
        return queryUnreadFriendAddApplicationCount(database());
    }

    /**
     * Counts rows whose read column is 0. It returns -1 when the query throws or returns no row,
     * so -1 is distinct from a real count of 0.
     */
    private static int queryUnreadFriendAddApplicationCount(AbstractDatabase database) {
        String countSql = "SELECT COUNT(*) FROM friend_add_application WHERE read = ?";
        String[] selectionArgs = {"0"};
        try (Cursor cursor = database.query(countSql, selectionArgs)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "queryUnreadFriendAddApplicationCount failed", e);
        }
        return -1;
    }

    public static boolean hasFriendAddApplicationRecords() {
        return hasFriendAddApplicationRecords(database());
    }

    /**
     * COUNT(1) always returns exactly one row, so LIMIT 1 does not cut the count, and the result
     * is true when that count is above 0. A null cursor or an exception gives false, and the
     * cursor is closed in finally.
     */
    public static boolean hasFriendAddApplicationRecords(AbstractDatabase database) {
        String sql = "SELECT COUNT(1) FROM friend_add_application LIMIT 1";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                return count > 0;
            }
            return false;
        } catch (Exception e) {
            LogHelper.logError(TAG, "hasFriendAddApplicationRecords failed", e);
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public static void insertFriendAddApplication(List<FriendAddApplicationImpl> applications) {
        insertFriendAddApplication(database(), applications);
    }

    /**
     * Writes each non-null application with insertOrReplace, inside a transaction opened here only
     * when none is active. An exception ends the loop before setTransactionSuccessful runs, so a
     * transaction opened here ends without being marked successful. When a caller's transaction is
     * joined instead, the exception is logged and swallowed.
     */
    public static void insertFriendAddApplication(AbstractDatabase database, List<FriendAddApplicationImpl> applications) {
        if (CollectionUtils.isEmptyOrNull(applications)) {
            LogHelper.logWarn(TAG, "insertFriendAddApplication: result list is empty");
            return;
        }
        boolean inTransaction = database.isInTransaction();
        try {
            // 如果不在事务中，开启事务
            if (!inTransaction) {
                database.beginTransaction();
            }
            for (FriendAddApplicationImpl result : applications) {
                if (result == null) {
                    continue;
                }
                database.insertOrReplace("friend_add_application", null, toValues(result));
            }
            if (!inTransaction) {
                database.setTransactionSuccessful();
            }
            LogHelper.logWarn(TAG, "insertFriendAddApplication: successfully inserted " + applications.size() + " records");
        } catch (Exception e) {
            LogHelper.logError(TAG, "insertFriendAddApplication: failed to insert records", e);
        } finally {
            // 如果不在事务中，结束事务
            if (!inTransaction) {
                database.endTransaction();
            }
        }
    }

    /**
     * 查询指定申请人和接收人的所有INIT状态的申请记录
     *
     * @param app 申请记录，包含applicant和recipient信息
     * @return Map<applicant + "_" + recipient, List<FriendAddApplicationImpl>>
     */
    public static Map<String, List<FriendAddApplicationImpl>> queryInitFriendAddApplication(FriendAddApplicationImpl app) {
        return queryInitFriendAddApplication(database(), app);
    }

    /**
     * Returns the INIT applications between the single applicant and recipient in app, grouped
     * under the key applicant_recipient; for example, "a1" and "b2" give "a1_b2". A null app or an
     * empty account id returns an empty map without querying. Rows that fail to map are skipped,
     * and an exception returns whatever was gathered.
     */
    public static Map<String, List<FriendAddApplicationImpl>> queryInitFriendAddApplication(AbstractDatabase database, FriendAddApplicationImpl app) {
        Map<String, List<FriendAddApplicationImpl>> resultMap = new HashMap<>();
        if (app == null) {
            return resultMap;
        }
        String applicantId = app.getApplicantAccountId();
        String recipientId = app.getRecipientAccountId();
        if (TextUtils.isEmpty(applicantId) || TextUtils.isEmpty(recipientId)) {
            return resultMap;
        }
        StringBuilder whereClause = new StringBuilder();
        List<String> whereArgs = new ArrayList<>();
        whereClause.append("applicant_account=? AND recipient_account=?");
        whereClause.append(" AND ").append("status").append("=?");
        whereArgs.add(applicantId);
        whereArgs.add(recipientId);
        whereArgs.add(String.valueOf(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT.getValue()));
        String selection = "SELECT * FROM friend_add_application WHERE " + whereClause.toString();
        try (Cursor cursor = database.query(selection, whereArgs.toArray(new String[0]))) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FriendAddApplicationImpl record = fromCursorToFriendAddApplication(cursor);
                    if (record == null) {
                        continue;
                    }
                    String key = record.getApplicantAccountId() + "_" + record.getRecipientAccountId();
                    List<FriendAddApplicationImpl> records = resultMap.get(key);
                    if (records == null) {
                        records = new ArrayList<>();
                        resultMap.put(key, records);
                    }
                    records.add(record);
                }
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "queryInitFriendAddApplicationsBatch failed", e);
        }
        return resultMap;
    }

    /**
     * 批量查询指定申请人和接收人的所有INIT状态的申请记录
     * 支持大量数据的分批处理
     *
     * @param applications 申请处理结果列表
     * @return Map<applicant + "_" + recipient, List<FriendAddApplicationImpl>>
     */
    public static Map<String, List<FriendAddApplicationImpl>> queryInitFriendAddApplications(List<FriendAddApplicationImpl> applications) {
        return queryInitFriendAddApplications(database(), applications);
    }

    /**
     * Drops null entries and entries missing either account id, then queries the rest 200 at a
     * time and merges the maps from each batch into one. If no valid entry remains, it returns an
     * empty map without any query.
     */
    public static Map<String, List<FriendAddApplicationImpl>> queryInitFriendAddApplications(AbstractDatabase database, List<FriendAddApplicationImpl> applications) {
        Map<String, List<FriendAddApplicationImpl>> resultMap = new HashMap<>();

        if (CollectionUtils.isEmptyOrNull(applications)) {
            LogHelper.logWarn(TAG, "queryInitFriendAddApplications: applications list is empty");
            return resultMap;
        }

        // 过滤掉无效数据
        List<FriendAddApplicationImpl> validApplications = new ArrayList<>();
        for (FriendAddApplicationImpl app : applications) {
            if (app == null) {
                continue;
            }
            String applicantId = app.getApplicantAccountId();
            String recipientId = app.getRecipientAccountId();

            if (TextUtils.isEmpty(applicantId) || TextUtils.isEmpty(recipientId)) {
                continue;
            }

            validApplications.add(app);
        }

        if (validApplications.isEmpty()) {
            LogHelper.logWarn(TAG, "queryInitFriendAddApplications: no valid applications");
            return resultMap;
        }

        // 分批处理大量数据
        int batchSize = 200;
        // Ceiling division: 450 valid applications give (450 + 199) / 200 = 3 batches, covering
        // [0,200), [200,400) and [400,450).
        int batchCount = (validApplications.size() + batchSize - 1) / batchSize;

        // If one pair appears in two batches, both queries return every INIT row for that pair, so
        // when putAll replaces the earlier list with the later one nothing is lost.
        for (int i = 0; i < batchCount; i++) {
            int fromIndex = i * batchSize;
            int toIndex = Math.min(fromIndex + batchSize, validApplications.size());
            List<FriendAddApplicationImpl> batchApplications = validApplications.subList(fromIndex, toIndex);

            // 每批数据单独查询
            Map<String, List<FriendAddApplicationImpl>> batchResult = queryInitFriendAddApplicationsBatch(database, batchApplications);

            // 合并结果
            resultMap.putAll(batchResult);
        }

        LogHelper.logWarn(TAG, "queryInitFriendAddApplications: processed " +
                validApplications.size() + " applications in " + batchCount +
                " batches, found " + resultMap.size() + " local records");

        return resultMap;
    }

    /**
     * 内部方法：批量查询指定批次的申请记录
     */
    private static Map<String, List<FriendAddApplicationImpl>> queryInitFriendAddApplicationsBatch(AbstractDatabase database, List<FriendAddApplicationImpl> applications) {
        Map<String, List<FriendAddApplicationImpl>> resultMap = new HashMap<>();

        StringBuilder whereClause = new StringBuilder();
        List<String> whereArgs = new ArrayList<>();
        // Produces status=? AND ((applicant_account=? AND recipient_account=?) OR ...). The INIT
        // value is bound first, then each pair's applicant and recipient in input order, so 200
        // applications bind 401 values.
        whereClause.append("status=? AND (");

        whereArgs.add(String.valueOf(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT.getValue()));
        boolean isFirst = true;
        for (V2NIMFriendAddApplication app : applications) {
            if (!isFirst) {
                whereClause.append(" OR ");
            }
            whereClause.append("(applicant_account=? AND recipient_account=?)");
            whereArgs.add(app.getApplicantAccountId());
            whereArgs.add(app.getRecipientAccountId());
            isFirst = false;
        }
        whereClause.append(")");

        String selection = "SELECT * FROM friend_add_application WHERE " + whereClause.toString();
        try (Cursor cursor = database.query(selection, whereArgs.toArray(new String[0]))) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FriendAddApplicationImpl record = fromCursorToFriendAddApplication(cursor);
                    if (record == null) {
                        continue;
                    }
                    String key = record.getApplicantAccountId() + "_" + record.getRecipientAccountId();
                    List<FriendAddApplicationImpl> records = resultMap.get(key);
                    if (records == null) {
                        records = new ArrayList<>();
                        resultMap.put(key, records);
                    }

                    records.add(record);
                }
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "queryInitFriendAddApplicationsBatch failed", e);
        }

        return resultMap;
    }

    public static void updateFriendAddApplicationStatus(List<FriendAddApplicationImpl> applicationList, V2NIMFriendAddApplicationStatus status) {
        updateFriendAddApplicationStatus(database(), applicationList, status);
    }

    /**
     * Uses the same transaction handling as deleteFriendAddApplications: join an open transaction
     * or open one, process 200 applications per batch, and mark success unless an exception
     * escapes. An empty list or a null status is rejected before any transaction starts.
     */
    public static void updateFriendAddApplicationStatus(AbstractDatabase database, Collection<FriendAddApplicationImpl> applicationList, V2NIMFriendAddApplicationStatus status) {
        if (CollectionUtils.isEmptyOrNull(applicationList)) {
            LogHelper.logWarn(TAG, "updateFriendAddApplicationStatus: applications list is empty");
            return;
        }
        if (status == null) {
            LogHelper.logError(TAG, "updateFriendAddApplicationStatus: status cannot be null");
            return;
        }
        boolean inTransaction = database.isInTransaction();
        try {
            // 如果不在事务中，开启事务
            if (!inTransaction) {
                database.beginTransaction();
            }
            // 分批处理
            CollectionUtils.processInChunks(applicationList, 200,  // 每批处理200条
                batch -> updateBatchFriendAddApplicationStatus(database, batch, status)
            );
            if (!inTransaction) {
                database.setTransactionSuccessful();
            }
            LogHelper.logWarn(TAG, "updateFriendAddApplicationStatus: successfully updated status to " + status + " for " + applicationList.size() + " applications");
        } catch (Exception e) {
            LogHelper.logError(TAG, "updateFriendAddApplicationStatus failed", e);
        } finally {
            // 如果不在事务中，结束事务
            if (!inTransaction) {
                database.endTransaction();
            }
        }
    }

    /**
     * Skips null entries and entries missing an account id, then updates rows with a server id and
     * rows without one through separate statements. Exceptions are logged here, so one bad batch
     * does not stop the others or the commit.
     */
    private static void updateBatchFriendAddApplicationStatus(AbstractDatabase database, Collection<FriendAddApplicationImpl> applications, V2NIMFriendAddApplicationStatus status) {
        if (CollectionUtils.isEmptyOrNull(applications)) {
            return;
        }
        try {
            // 分离有serverId和无serverId的申请记录，跳过账号信息不全的记录
            List<FriendAddApplicationImpl> withServerId = new ArrayList<>();
            List<FriendAddApplicationImpl> withoutServerId = new ArrayList<>();
            for (FriendAddApplicationImpl app : applications) {
                if (app == null) {
                    continue;
                }
                if (TextUtils.isEmpty(app.getApplicantAccountId()) || TextUtils.isEmpty(app.getRecipientAccountId())) {
                    LogHelper.logErrorMessage(TAG, "Invalid application data, skipping: " + app);
                    continue;
                }
                if (TextUtils.isEmpty(app.getServerId())) {
                    withoutServerId.add(app);
                } else {
                    withServerId.add(app);
                }
            }
            if (!withServerId.isEmpty()) {
                updateApplicationsWithServerId(database, withServerId, status);
            }
            if (!withoutServerId.isEmpty()) {
                updateApplicationsWithoutServerId(database, withoutServerId, status);
            }
            LogHelper.logWarn(TAG, "updateBatchFriendAddApplicationStatus: processed " + applications.size() +
                    " applications, target status: " + status);
        } catch (Exception e) {
            LogHelper.logError(TAG, "updateBatchFriendAddApplicationStatus failed for batch size " + applications.size(), e);
        }
    }

    /**
     * Matches rows by server_id alone, for example (server_id=? OR server_id=?), sets the new
     * status, and sets update_time to the current clock. The logged figure is the number of rows
     * the update reports.
     */
    private static void updateApplicationsWithServerId(AbstractDatabase database, List<FriendAddApplicationImpl> applications, V2NIMFriendAddApplicationStatus status) {
        if (applications.isEmpty()) {
            return;
        }
        StringBuilder whereClause = new StringBuilder("(");
        List<String> whereArgs = new ArrayList<>();
        boolean isFirst = true;
        for (FriendAddApplicationImpl app : applications) {
            if (!isFirst) {
                whereClause.append(" OR ");
            }
            whereClause.append("server_id=?");
            whereArgs.add(app.getServerId());
            isFirst = false;
        }
        whereClause.append(")");
        ContentValues values = new ContentValues();
        values.put("status", status.getValue());
        values.put("update_time", System.currentTimeMillis());
        LogHelper.logWarn(TAG, StringBuilderUtils.wrapNumber(
                database.update("friend_add_application", values, whereClause.toString(), whereArgs.toArray(new String[0])),
                "updateApplicationsWithServerId: updated ", " rows for ")
                .append(applications.size()).append(" applications").toString());
    }

    /**
     * Matches by applicant, recipient and create_time, with no condition on status or server_id.
     * This differs from the delete path, which also requires INIT and a NULL server_id.
     */
    private static void updateApplicationsWithoutServerId(AbstractDatabase database, List<FriendAddApplicationImpl> applications, V2NIMFriendAddApplicationStatus status) {
        if (applications.isEmpty()) {
            return;
        }
        // 无serverId时按申请人、接收人和创建时间匹配
        StringBuilder whereClause = new StringBuilder("(");
        List<String> whereArgs = new ArrayList<>();
        boolean isFirst = true;
        for (FriendAddApplicationImpl app : applications) {
            // A create_time of 0 or less cannot identify a row, so that application is skipped.
            // isFirst stays unchanged, so no stray OR is written for it.
            if (app.getTimestamp() <= 0) {
                LogHelper.logErrorMessage(TAG, "Invalid timestamp for application without serverId, skipping: " + app);
                continue;
            }
            if (!isFirst) {
                whereClause.append(" OR ");
            }
            whereClause.append("(applicant_account=? AND recipient_account=? AND create_time=?)");
            whereArgs.add(app.getApplicantAccountId());
            whereArgs.add(app.getRecipientAccountId());
            whereArgs.add(String.valueOf(app.getTimestamp()));
            isFirst = false;
        }
        whereClause.append(")");
        // If every application was skipped, the clause is just "()", and returning here keeps it
        // from reaching the database.
        if (whereArgs.isEmpty()) {
            LogHelper.logErrorMessage(TAG, "No valid applications without serverId to update");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", status.getValue());
        values.put("update_time", System.currentTimeMillis());
        // 每条申请对应3个参数
        LogHelper.logWarn(TAG, StringBuilderUtils.wrapNumber(
                database.update("friend_add_application", values, whereClause.toString(), whereArgs.toArray(new String[0])),
                "updateApplicationsWithoutServerId: updated ", " rows for ")
                .append(whereArgs.size() / 3).append(" valid applications").toString());
    }

    /**
     * 批量更新当前用户和指定好友账号之间处于INIT状态的申请记录为已过期
     *
     * @param currentAccountId 当前用户账号ID
     * @param friendAccountIds 好友账号ID列表
     */
    public static void updateFriendAddApplicationStatusToExpired(String currentAccountId, Collection<String> friendAccountIds, long endTime) {
        updateFriendAddApplicationStatusToExpired(database(), currentAccountId, friendAccountIds, endTime);
    }

    /**
     * For each friend account, sets INIT applications to EXPIRED in both directions between the
     * current account and that friend, and sets update_time to now. Friends are copied into a list
     * and handled 100 per statement. An empty current account or an empty collection does nothing,
     * and any exception is logged together with the friend count.
     */
    private static void updateFriendAddApplicationStatusToExpired(AbstractDatabase database, String currentAccountId, Collection<String> friendAccountIds, long endTime) {
        if (TextUtils.isEmpty(currentAccountId) || CollectionUtils.isEmptyOrNull(friendAccountIds)) {
            LogHelper.log(TAG, "updateFriendAddApplicationStatusToExpired: invalid parameters");
            return;
        }
        try {
            List<String> friendAccounts = new ArrayList<>(friendAccountIds);
            // 使用分批处理方式，每批处理100个好友账号
            int batchSize = 100;
            // Example: 250 friends give (250 + 99) / 100 = 3 batches of 100, 100 and 50. Each
            // friend binds four values, plus one status value per statement, so a full batch binds
            // 401.
            int batchCount = (friendAccounts.size() + batchSize - 1) / batchSize;
            long totalUpdated = 0;
            for (int i = 0; i < batchCount; i++) {
                int fromIndex = i * batchSize;
                int toIndex = Math.min(fromIndex + batchSize, friendAccounts.size());
                List<String> batchFriendAccounts = friendAccounts.subList(fromIndex, toIndex);
                StringBuilder whereClause = new StringBuilder();
                List<String> whereArgs = new ArrayList<>();
                // 添加状态条件
                whereClause.append("status").append("=?");
                whereArgs.add(String.valueOf(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT.getValue()));
                // 添加好友账号条件（当前用户与好友之间的申请记录）
                whereClause.append(" AND (");
                boolean isFirst = true;
                for (String friendAccountId : batchFriendAccounts) {
                    if (!isFirst) {
                        whereClause.append(" OR ");
                    }
                    // 当前用户作为申请人，好友作为接收人
                    whereClause.append("(").append("applicant_account").append("=? AND ")
                            .append("recipient_account").append("=?").append(")");
                    whereArgs.add(currentAccountId);
                    whereArgs.add(friendAccountId);
                    // 或者好友作为申请人，当前用户作为接收人
                    whereClause.append(" OR (").append("applicant_account").append("=? AND ")
                            .append("recipient_account").append("=?").append(")");
                    whereArgs.add(friendAccountId);
                    whereArgs.add(currentAccountId);
                    isFirst = false;
                }
                whereClause.append(")");
                // 构造更新数据
                ContentValues values = new ContentValues();
                values.put("status", V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_EXPIRED.getValue());
                values.put("update_time", System.currentTimeMillis());
                // 执行更新操作
                long updatedRows = database.update("friend_add_application", values, whereClause.toString(), whereArgs.toArray(new String[0]));
                // The per-batch counts are added up only for the final log line; the method
                // returns nothing.
                totalUpdated += updatedRows;
                LogHelper.logWarn(TAG, "updateFriendAddApplicationStatusToExpired: batch " +
                        (i + 1) + "/" + batchCount + " updated " + updatedRows + " records");
            }
            LogHelper.log(TAG, "updateFriendAddApplicationStatusToExpired: successfully updated " +
                    totalUpdated + " applications to EXPIRED status for " + friendAccountIds.size() +
                    " friend accounts, processed in " + batchCount + " batches");
        } catch (Exception e) {
            LogHelper.logError(TAG, StringBuilderUtils.startWith("updateFriendAddApplicationStatusToExpired failed for currentAccount=",
                    currentAccountId, ", friendAccountsCount=").append(friendAccountIds.size()).toString(), e);
        }
    }

    /**
     * 根据服务器ID列表删除申请记录，支持大批量数据处理
     *
     * @param database  数据库连接
     * @param serverIds 服务器ID列表
     */
    public static void deleteFriendAddApplicationsByServerIds(AbstractDatabase database, List<String> serverIds) {
        // Null and empty ids are filtered out before batching, so a list holding only empty ids
        // returns without opening a transaction.
        if (CollectionUtils.isEmptyOrNull(serverIds)) {
            LogHelper.logWarn(TAG, "deleteFriendAddApplicationsByServerIds: serverIds list is empty");
            return;
        }

        // 过滤空值
        List<String> validServerIds = new ArrayList<>();
        for (String serverId : serverIds) {
            if (!TextUtils.isEmpty(serverId)) {
                validServerIds.add(serverId);
            }
        }

        if (validServerIds.isEmpty()) {
            LogHelper.logWarn(TAG, "deleteFriendAddApplicationsByServerIds: no valid serverIds");
            return;
        }

        // Same join-or-open transaction handling as the other bulk methods. deleteBatchByServerIds
        // catches its own exceptions, so the transaction is marked successful even when a batch
        // failed.
        boolean inTransaction = database.isInTransaction();
        try {
            // 如果不在事务中，开启事务
            if (!inTransaction) {
                database.beginTransaction();
            }

            // 分批处理，每批200条
            int batchSize = 200;
            // Ceiling division: 450 ids run as batches of 200, 200 and 50.
            int batchCount = (validServerIds.size() + batchSize - 1) / batchSize;

            for (int i = 0; i < batchCount; i++) {
                int fromIndex = i * batchSize;
                int toIndex = Math.min(fromIndex + batchSize, validServerIds.size());
                List<String> batchServerIds = validServerIds.subList(fromIndex, toIndex);

                // 为每批数据执行删除
                deleteBatchByServerIds(database, batchServerIds);
            }

            if (!inTransaction) {
                database.setTransactionSuccessful();
            }

            LogHelper.logWarn(TAG, "deleteFriendAddApplicationsByServerIds: successfully deleted records " +
                    "for " + validServerIds.size() + " serverIds in " + batchCount + " batches");
        } catch (Exception e) {
            LogHelper.logError(TAG, "deleteFriendAddApplicationsByServerIds failed", e);
        } finally {
            // 如果不在事务中，结束事务
            if (!inTransaction) {
                database.endTransaction();
            }
        }
    }

    /**
     * 批量删除指定serverId的记录
     * 使用IN语句一次性删除多条记录
     */
    private static void deleteBatchByServerIds(AbstractDatabase database, List<String> serverIds) {
        // Deletes with server_id IN (...), holding one ? per id, so 200 ids bind 200 values. The
        // logged number is the count of ids in the batch, not the number of rows actually removed.
        if (CollectionUtils.isEmptyOrNull(serverIds)) {
            return;
        }
        try {
            // 构建IN语句的占位符
            StringBuilder sqlBuilder = new StringBuilder();
            // 为每个serverId创建一个占位符
            String placeholders = ValueLogHelper.joinWithComma(Collections.nCopies(serverIds.size(), "?"));
            sqlBuilder.append("server_id").append(" IN (").append(placeholders).append(")");
            // 构建完整的DELETE语句
            String sql = "DELETE FROM friend_add_application WHERE " + sqlBuilder.toString();
            // 执行批量删除
            String[] args = serverIds.toArray(new String[0]);
            database.execute(sql, args);
            LogHelper.logWarn(TAG, "deleteBatchByServerIds: deleted " + serverIds.size() + " records in current batch");
        } catch (Exception e) {
            LogHelper.logError(TAG, "deleteBatchByServerIds failed for batch size " + serverIds.size(), e);
        }
    }

    /**
     * 查询好友申请列表
     *
     * @param applicationType 申请类型
     * @param statusList      申请状态列表
     * @param timeStamp       查询偏移量
     * @param limit           查询限制数量
     */
    public static List<V2NIMFriendAddApplication> queryFriendAddApplications(V2NIMFriendAddApplicationType applicationType, List<V2NIMFriendAddApplicationStatus> statusList, long timeStamp, int limit) {
        return queryFriendAddApplications(database(), applicationType, statusList, timeStamp, limit);
    }

    private static List<V2NIMFriendAddApplication> queryFriendAddApplications(AbstractDatabase database, V2NIMFriendAddApplicationType applicationType, List<V2NIMFriendAddApplicationStatus> statusList, long timeStamp, int limit) {
        // Builds SELECT * FROM friend_add_application with optional filters joined by AND, sorted
        // by update_time newest first, then LIMIT limit OFFSET timeStamp. timeStamp is therefore
        // the number of rows skipped: limit 20 with timeStamp 40 returns the 41st to 60th rows in
        // that order.
        List<V2NIMFriendAddApplication> resultList = new ArrayList<>();
        StringBuilder sqlBuilder = new StringBuilder();
        List<String> sqlArgs = new ArrayList<>();
        boolean hasWhere = false;

        sqlBuilder.append("SELECT * FROM friend_add_application");
        
        // 添加状态过滤条件
        if (statusList != null && !statusList.isEmpty()) {
            sqlBuilder.append(" WHERE ");
            sqlBuilder.append("status").append(" IN (");
            String placeholders = TextUtils.join(",", Collections.nCopies(statusList.size(), "?"));
            sqlBuilder.append(placeholders).append(")");
            hasWhere = true;
            
            for (V2NIMFriendAddApplicationStatus status : statusList) {
                sqlArgs.add(String.valueOf(status.getValue()));
            }
        }

        // LEGACY hides applications whose operator is the current account. A NULL operator_account
        // also fails != in SQL, so those rows are left out as well. Any type other than LEGACY,
        // FROM_SELF and TO_SELF adds no account filter.
        if (applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY) {
            // 排除自己操作的申请记录
            if (hasWhere) {
                sqlBuilder.append(" AND ");
            } else {
                sqlBuilder.append(" WHERE ");
            }
            sqlBuilder.append("operator_account !=?");
            sqlArgs.add(String.valueOf(AccountManager.getCurrentAccountId()));
        } else if (applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF) {
            // 只查询自己发出的好友申请
            if (hasWhere) {
                sqlBuilder.append(" AND ");
            } else {
                sqlBuilder.append(" WHERE ");
            }
            sqlBuilder.append("applicant_account =?");
            sqlArgs.add(String.valueOf(AccountManager.getCurrentAccountId()));
        } else if (applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF) {
            // 只查询别人发给自己的申请记录
            if (hasWhere) {
                sqlBuilder.append(" AND ");
            } else {
                sqlBuilder.append(" WHERE ");
            }
            sqlBuilder.append("recipient_account =?");
            sqlArgs.add(String.valueOf(AccountManager.getCurrentAccountId()));
        }

        // 添加排序
        sqlBuilder.append(" ORDER BY update_time DESC");
        
        // 添加分页
        sqlBuilder.append(" LIMIT ? OFFSET ?");
        // LIMIT and OFFSET are bound last, matching the order of their two placeholders at the end
        // of the statement.
        sqlArgs.add(String.valueOf(limit));
        sqlArgs.add(String.valueOf(timeStamp));

        String sql = sqlBuilder.toString();
        String[] selectionArgs = sqlArgs.toArray(new String[0]);

        // Rows that fail to map are skipped. An exception is logged and the rows read so far are
        // returned.
        try (Cursor cursor = database.query(sql, selectionArgs)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FriendAddApplicationImpl application = fromCursorToFriendAddApplication(cursor);
                    if (application != null) {
                        resultList.add(application);
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "queryFriendAddApplications failed", e);
        }
        return resultList;
    }

    /**
     * 清除符合条件的好友申请记录
     *
     * @param timeStamp         时间戳，删除此时间之前的记录，为空或不大于0时不按时间过滤
     * @param applicationType   申请类型，指定删除类型的申请记录
     * @param currentAccountId 当前用户账号，当申请类型为发送/接收时，删除与此账号相关的申请记录
     */
    public static void clearFriendAddApplicationsByConditions(Long timeStamp, V2NIMFriendAddApplicationType applicationType, String currentAccountId) {
        clearFriendAddApplicationsByConditions(database(), timeStamp, applicationType, currentAccountId);
    }

    /**
     * A null type is rejected, and FROM_SELF or TO_SELF also need a non-empty current account. The
     * time filter applies only when timeStamp is non-null and positive, and it keeps rows whose
     * update_time is at or below that value. FROM_SELF then limits the delete to that applicant,
     * TO_SELF to that recipient, and any other type adds nothing.
     */
    public static void clearFriendAddApplicationsByConditions(AbstractDatabase database, Long timeStamp, V2NIMFriendAddApplicationType applicationType, String currentAccountId) {
        if (applicationType == null) {
            LogHelper.logError(TAG, "clearFriendAddApplicationsByConditions: applicationType cannot be null");
            return;
        }
        
        if ((applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF || 
             applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF) && 
             TextUtils.isEmpty(currentAccountId)) {
            LogHelper.logError(TAG, "clearFriendAddApplicationsByConditions: currentAccountId is required for FROM_SELF/TO_SELF type");
            return;
        }
        
        try {
            StringBuilder whereClause = new StringBuilder();
            List<String> selectionArgs = new ArrayList<>();
            boolean hasWhere = false;
            
            // 添加时间戳条件
            if (timeStamp != null && timeStamp > 0) {
                whereClause.append("update_time").append("<=?");
                selectionArgs.add(String.valueOf(timeStamp));
                hasWhere = true;
            }
            
            // 添加申请类型条件
            if (applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF) {
                // 只删除指定账号发送的申请记录
                if (hasWhere) {
                    whereClause.append(" AND ");
                }
                whereClause.append("applicant_account").append("=?");
                selectionArgs.add(currentAccountId);
            } else if (applicationType == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF) {
                // 只删除指定账号接收的申请记录
                if (hasWhere) {
                    whereClause.append(" AND ");
                }
                whereClause.append("recipient_account").append("=?");
                selectionArgs.add(currentAccountId);
            }
            
            // 构建完整的SQL语句
            String sql;
            // With no condition at all, for example type ALL with a null or non-positive
            // timeStamp, every application row is deleted.
            if (whereClause.length() > 0) {
                sql = "DELETE FROM friend_add_application WHERE " + whereClause.toString();
                String[] args = selectionArgs.toArray(new String[0]);
                database.execute(sql, args);
            } else {
                // 没有任何条件，直接删除所有记录
                sql = "DELETE FROM friend_add_application";
                database.execute(sql);
            }
            
            LogHelper.log(TAG, "clearFriendAddApplicationsByConditions: successfully cleared records with conditions - " +
                    "beforeTimestamp=" + timeStamp + ", applicationType=" + applicationType + 
                    ", currentAccountId=" + currentAccountId);
        } catch (Exception e) {
            LogHelper.logError(TAG, "clearFriendAddApplicationsByConditions failed", e);
        }
    }

    /**
     * 清除指定账号接收的所有好友申请记录
     *
     * @param currentAccountId 当前用户账号，清除此账号接收的所有申请记录
     */
    public static void clearReceivedFriendAddApplications(String currentAccountId) {
        // A null timeStamp means no time filter, so every application received by that account is
        // removed.
        clearFriendAddApplicationsByConditions(null, V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF, currentAccountId);
    }

    /**
     * 清除指定账号接收的指定时间之前的好友申请记录
     *
     * @param timeStamp        时间戳，删除此时间之前的记录
     * @param currentAccountId 当前用户账号，清除此账号接收的指定时间之前的申请记录
     */
    public static void clearReceivedFriendAddApplicationsBeforeTime(long timeStamp, String currentAccountId) {
        // The long is autoboxed, so a value of 0 or less drops the time filter and clears
        // everything the account received.
        clearFriendAddApplicationsByConditions(timeStamp, V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF, currentAccountId);
    }

    /**
     * 清除指定账号发送的所有申请记录
     *
     * @param currentAccountId 当前用户账号
     */
    public static void clearSentFriendAddApplications(String currentAccountId) {
        // A null timeStamp means every application sent by that account is removed, in any status.
        clearFriendAddApplicationsByConditions(null, V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF, currentAccountId);
    }

    /**
     * 清除指定账号发送的指定时间之前的申请记录
     *
     * @param timeStamp        时间戳，删除此时间之前的记录
     * @param currentAccountId 当前用户账号
     */
    public static void clearSentFriendAddApplicationsBeforeTime(long timeStamp, String currentAccountId) {
        // A timeStamp of 0 or less drops the time filter, so everything the account sent is
        // cleared.
        clearFriendAddApplicationsByConditions(timeStamp, V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF, currentAccountId);
    }

    /**
     * 清除指定时间之前的所有好友申请记录
     */
    public static void clearFriendAddApplicationsBeforeTime(long timeStamp) {
        // Type ALL adds no account filter, so a timeStamp of 0 or less deletes every application
        // row in the table.
        clearFriendAddApplicationsByConditions(timeStamp, V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL, null);
    }

    /**
     * 删除指定服务器ID的好友申请记录
     */
    public static void deleteFriendAddApplicationByServerId(AbstractDatabase db, String serverId) {
        // Deletes every row carrying this server id, whatever its status or accounts. An empty id
        // is logged, and nothing is run.
        if (TextUtils.isEmpty(serverId)) {
            LogHelper.logError(TAG, "deleteFriendAddApplicationByServerId: serverId is empty");
            return;
        }
        try {
            String whereClause = "server_id=?";
            String[] whereArgs = new String[]{serverId};
            db.execute("DELETE FROM friend_add_application WHERE " + whereClause, whereArgs);
            LogHelper.log(TAG, "deleteFriendAddApplicationByServerId: deleted record with serverId=" + serverId);
        } catch (Exception e) {
            LogHelper.logError(TAG, "deleteFriendAddApplicationByServerId failed", e);
        }
    }
}
