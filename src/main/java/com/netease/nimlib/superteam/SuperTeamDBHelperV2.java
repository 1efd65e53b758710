/*
 * Reads and writes super-team data in two SQLite tables: super_team holds one row per team and
 * super_tuser holds one row per member of a team. Every statement goes through the wrapper
 * returned by SuperTeamDBHelper.database(), and the current account from AccountManager scopes the
 * "my" queries. Most removals are soft: they set valid_flag, member_flag or valid to 0 and keep
 * the row, and list queries filter on CAST(...)=1. A few methods delete rows outright. Large
 * inputs are split into chunks of 100, 200 or 1000 before they reach SQL. Team saves are followed
 * by a search-index notification.
 */
package com.netease.nimlib.superteam;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.database.Database;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.database.wrapper.SqlEscaper;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.search.SearchIndexManager;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.superteam.SuperTeamMember;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.team.impl.TeamMemberImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ErrorResponder;
import unnamed.LogFormatter;
import unnamed.ValueLogHelper;
import unnamed.StringUtils;
import unnamed.StringConcatUtils;

/**
 * Holds no per-instance state, so every method is static. Member rows are rebuilt by
 * memberFromCursor, and team rows by SuperTeamDBHelper.teamFromCursor and queryTeamsInternal. Each
 * member SELECT here must list the same columns in the same order that memberFromCursor reads.
 */
public class SuperTeamDBHelperV2 {
    /**
     * Log tag passed to the LogFacade and LogFormatter calls. The LogSwitch calls build their own
     * "superTeam" prefix instead.
     */
    private static final String TAG = "SuperTeamDBHelperV2";

    /**
     * A hard delete of every row in super_team. deleteSuperTeam, by contrast, only clears the
     * flags and keeps the row.
     */
    public static void clearAllSuperTeams() {
        clearAllTeams("super_team");
    }

    /**
     * The table name is concatenated into the SQL unquoted, so callers must pass a real table
     * name. A failure is logged and then rethrown to the caller.
     */
    public static void clearAllTeams(String table) {
        try {
            String sql = "DELETE FROM " + table;
            database().execSQL(sql);
            LogFacade.logVerbose(TAG, "clear all teams");
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "clearAllTeams error", th);
            // Rethrowing a caught Throwable compiles without a throws clause because the try body
            // can only throw unchecked exceptions. The caller sees the same failure, and the log
            // line only adds context.
            throw th;
        }
    }

    /**
     * Deletes the members of the given teams; the current account's own rows are kept unless includeSelf is set.
     * Returns -1 when the database belongs to another account.
     */
    public static int clearTeamMembers(boolean includeSelf, List<String> teamIds) {
        // A null or empty id list returns 0 without touching the database, the same value as a
        // successful delete.
        if (teamIds != null && !teamIds.isEmpty()) {
            StringBuilder sb = LogFormatter.newBuilder("DELETE FROM super_tuser WHERE ");
            // When includeSelf is false, the current account's own rows are excluded, so each
            // listed team keeps the local user's membership row.
            if (!includeSelf) {
                sb.append("account!='");
                sb.append(SqlEscaper.escape(AccountManager.getAccount()));
                sb.append("' AND ");
            }
            // appendEscapedValues writes each id followed by "','". For ids a and b the builder
            // ends in "tid in ('a','b','". Replacing the last two characters ",'" with ")" gives
            // "tid in ('a','b')".
            sb.append("tid in ('");
            appendEscapedValues(teamIds, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            // The delete runs only when the logged-in account equals the uid the open database
            // belongs to. A null current account also fails this test, and the method then returns
            // -1 without executing anything.
            String cacheUid = AccountManager.getAccount();
            String dbUid = database().getUid();
            if (cacheUid != null && cacheUid.equals(dbUid)) {
                LogFacade.logVerbose(TAG,
                        "clearSuperTeamMembers, account match, db uid=" + dbUid + ", cache uid=" + cacheUid);
                database().execSQL(sb.toString());
                LogFacade.logVerbose(TAG, "clear team members, tidList: " + CollectionUtils.toLogString(teamIds));
                return 0;
            }
            LogFacade.logVerbose(TAG,
                    "clearSuperTeamMembers, account not match, db uid=" + dbUid + ", cache uid=" + cacheUid);
            return -1;
        }
        return 0;
    }

    /**
     * Single access point to the super-team database. Its result is also assigned to
     * DatabaseWrapper locals in this class.
     */
    private static Database database() {
        return SuperTeamDBHelper.database();
    }

    /**
     * Escapes each value and follows it with the separator "','". The caller opens the list with
     * "('" and then replaces the final two characters with ")". The collection must hold at least
     * one value for that trim to land on the separator rather than on the prefix.
     */
    private static void appendEscapedValues(Collection<String> values, StringBuilder sb) {
        for (String value : values) {
            sb.append(SqlEscaper.escape(value)).append("','");
        }
    }

    /**
     * A soft delete of a super_team row. See deleteTeam.
     */
    public static void deleteSuperTeam(String teamId) {
        deleteTeam(teamId, "super_team");
    }

    /**
     * Sets both valid_flag and member_flag to 0 but keeps the row. isMyTeam, queryAllTeams and
     * queryTeamCount then skip the team. queryTeam, queryTeamListById and queryAllTeamId still
     * return it.
     */
    public static void deleteTeam(String teamId, String table) {
        Integer invalid = 0;
        try {
            String sql = "UPDATE " + table + " set valid_flag=?, member_flag=? where id=?";
            // The same boxed 0 fills both flag placeholders, and the id is bound as the third
            // argument, so no value is escaped by hand.
            Object[] args = {invalid, invalid, teamId};
            database().execSQLWithArgs(sql, args);
            LogFacade.logVerbose(TAG, "delete team id = " + teamId);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "deleteTeam error", th);
            throw th;
        }
    }

    /**
     * A soft delete that sets valid to 0 for one member. queryTeamMember and queryMemberByIds
     * apply no valid filter and still return the row. queryMemberList, queryMemberCount and
     * queryTeamMembers exclude it.
     */
    public static void deleteTeamMember(String teamId, String account) {
        try {
            Object[] args = {0, teamId, account};
            database().execSQLWithArgs("UPDATE super_tuser SET valid=? WHERE tid=? and account=?", args);
            LogFacade.logVerbose(TAG, "delete team member tid: " + teamId + ", account: " + account);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "deleteTeamMember error", th);
            throw th;
        }
    }

    /**
     * A hard delete. It builds "tid='x' AND ( account='a' OR account='b')", one clause per member.
     * It runs no transaction of its own; refreshAllTeamMembers provides one. An empty list
     * executes nothing and only logs.
     */
    public static void deleteTeamMemberDirect(String teamId, List<SuperTeamMemberImpl> members) {
        String prefix = "DELETE FROM super_tuser WHERE tid='" + SqlEscaper.escape(teamId) + "' AND (";
        StringBuilder sb = new StringBuilder();
        for (SuperTeamMemberImpl member : members) {
            if (sb.length() != 0) {
                sb.append(" OR account='");
            } else {
                sb.append(" account='");
            }
            sb.append(SqlEscaper.escape(member.getAccount()) + "'");
            // flush long statements in chunks
            if (sb.length() > 10000) {
                // The ")" closes the "(" that ends the prefix. Resetting the builder afterwards
                // makes the next clause start with " account='" again, without OR, so every
                // flushed statement is well formed on its own.
                sb.append(")");
                database().execSQL(prefix + sb.toString());
                sb = new StringBuilder();
            }
        }
        // Flushes whatever clauses are left after the last full chunk. When the last member
        // triggered a flush, the builder is empty and nothing more runs.
        if (sb.length() > 0) {
            sb.append(")");
            database().execSQL(prefix + sb.toString());
        }
        LogFacade.logVerbose(TAG, StringConcatUtils.builderOf("delete team member direct tid: ", teamId, ", memberList: ")
                .append(CollectionUtils.toLogString(members)).toString());
    }

    /**
     * A soft delete of several members. One parameterized UPDATE per account runs inside a single
     * transaction. A blank team id, an empty account list or a missing database returns without
     * doing anything.
     */
    public static void deleteTeamMembers(String teamId, List<String> accounts) {
        if (TextUtils.isEmpty(teamId) || CollectionUtils.isEmpty(accounts)) {
            return;
        }
        DatabaseWrapper wrapper = database();
        if (wrapper == null) {
            return;
        }

        wrapper.beginTransaction();
        try {
            for (String account : accounts) {
                String[] args = new String[]{teamId, account};
                ContentValues contentValues = new ContentValues();
                contentValues.put("valid", Integer.valueOf(0));
                wrapper.update("super_tuser", contentValues, "tid=? and account=?", args);
            }
            // Reached only if every update succeeded. When any update throws, the error is logged
            // and swallowed, the success mark is skipped, and endTransaction in the finally block
            // ends the transaction without committing.
            wrapper.setTransactionSuccessful();
        } catch (Throwable e) {
            LogSwitch.logError("superTeam deleteTeamMembers tid=" + teamId + " accounts=" + accounts, e);
        } finally {
            wrapper.endTransaction();
        }
    }

    /**
     * Returns null, not an empty list, when the team search index is not ready or anything throws.
     * Otherwise it maps each given team to its id and looks those ids up with queryTeamListById,
     * which ignores the validity flags.
     */
    public static ArrayList<SuperTeam> findExisted(List<SuperTeamImpl> teams, String table) {
        try {
            if (!SearchIndexManager.getInstance().isTeamIndexReady()) {
                return null;
            }
            return queryTeamListById(CollectionUtils.transform(teams,
                    new CollectionUtils.Transformer<SuperTeamImpl, String>() {
                        @Override
                        public String transform(SuperTeamImpl team) {
                            return team.getId();
                        }
                    }), table);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "findExisted catch Throwable", th);
            return null;
        }
    }

    /**
     * Builds a comma-separated list of SQL bind markers. For example, a count of 3 gives "?,?,?"
     * and a count of 0 gives "".
     */
    private static String generatePlaceholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Maps each team id to the current account's message mute mode, converted from the bits column
     * by TeamDBHelperV2. There is no valid filter, so teams where the account's row was
     * soft-deleted are included.
     */
    public static Map<String, V2NIMTeamMessageMuteMode> getAllMyMemberBits() {
        HashMap<String, V2NIMTeamMessageMuteMode> hashMap = new HashMap<>();
        String[] args = {AccountManager.getAccount()};
        String sql = "SELECT tid,bits from super_tuser where account = ? ";

        LogFacade.logVerbose(TAG, "getAllMyMemberBits sql = " + sql);
        try (Cursor cursor = database().rawQuery(sql, args)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    hashMap.put(cursor.getString(0), TeamDBHelperV2.getV2NIMTeamMessageMuteMode(cursor.getLong(1)));
                }
            }
        }
        return hashMap;
    }

    /**
     * Returns the current account's bits in one team, or 0 when that team has no row for the
     * account.
     */
    public static long getMemberBits(String teamId) {
        String sql = "SELECT bits FROM super_tuser where tid='" + SqlEscaper.escape(teamId)
                + "' and account='" + SqlEscaper.escape(AccountManager.getAccount()) + "'";
        Cursor cursor = database().querySql(sql);
        long bits = 0L;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                bits = cursor.getLong(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFacade.logVerbose(TAG, "get member bits, tid is " + teamId + ", bits is " + bits);
        return bits;
    }

    /**
     * Fills the caller's map rather than returning one, so the public overload can call it once
     * per chunk. The first bind argument is the account and the team ids follow in iteration
     * order. For example, two ids give "tid in (?,?)" with args [account, t1, t2].
     */
    private static void getMemberBitsByTeamIds(Collection<String> teamIds, Map<String, V2NIMTeamMessageMuteMode> map) {
        if (teamIds != null && !teamIds.isEmpty()) {
            StringBuilder sb = new StringBuilder("SELECT tid,bits from super_tuser where account = ? and tid in (");
            sb.append(generatePlaceholders(teamIds.size()));
            sb.append(")");
            String[] args = new String[teamIds.size() + 1];
            args[0] = AccountManager.getAccount();
            int index = 1;
            for (String teamId : teamIds) {
                args[index] = teamId;
                index++;
            }
            LogFacade.logVerbose(TAG, "getMemberBitsByTeamIds sql = " + sb);
            try (Cursor cursor = database().rawQuery(sb.toString(), args)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), TeamDBHelperV2.getV2NIMTeamMessageMuteMode(cursor.getLong(1)));
                    }
                }
            }
        }
    }

    /**
     * A missing member row leaves the type at 0, and that 0 is still passed to
     * TeamMemberType.typeOfValue.
     */
    public static TeamMemberType getMemberType(String teamId, String account) {
        String sql = "SELECT type FROM super_tuser where tid='" +
                SqlEscaper.escape(teamId) +
                "' and account='" +
                SqlEscaper.escape(account) +
                "'";
        Cursor cursor = database().querySql(sql);

        int type = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                type = cursor.getInt(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return TeamMemberType.typeOfValue(type);
    }

    /**
     * Writes one batch of members inside one transaction with plain insert. The ContentValues keys
     * are the same column names that memberFromCursor reads back. Any exception is printed, logged
     * and swallowed; the batch is not marked successful, and the caller goes on with its next
     * batch.
     */
    private static void insertBatchTeamMembers(List<SuperTeamMemberImpl> members) {
        try {
            database().beginTransaction();
            for (SuperTeamMemberImpl member : members) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("tid", member.getTid());
                contentValues.put("account", member.getAccount());
                contentValues.put("type", Integer.valueOf(member.getType().getValue()));
                contentValues.put("nick", member.getTeamNick());
                contentValues.put("bits", Long.valueOf(member.getBits()));
                contentValues.put("join_time", Long.valueOf(member.getJoinTime()));
                contentValues.put("valid", Integer.valueOf(member.getValid()));
                contentValues.put("custom", member.getExtension());
                contentValues.put("mute", Integer.valueOf(member.isMute() ? 1 : 0));
                contentValues.put("invitor_accid", member.getInvitorAccid());
                contentValues.put("update_time", Long.valueOf(member.getUpdateTime()));
                contentValues.put("follow_account_ids", member.getFollowAccountIds());
                database().insert("super_tuser", null, contentValues);
            }
            database().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.logErrorWithThrowable(TAG, "insertBatchTeamMembers " + CollectionUtils.toLogString(members), e);
        } finally {
            database().endTransaction();
        }
    }

    /**
     * True only if the team row exists and both valid_flag and member_flag are 1. A blank id
     * returns false without a query.
     */
    public static boolean isMyTeam(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return false;
        }
        // The CAST makes the comparison work whether the flag was stored as an integer or as text.
        String sql = "SELECT COUNT(*) FROM super_team WHERE id = ? AND CAST(valid_flag AS INTEGER)= 1 AND CAST(member_flag AS INTEGER)= 1";
        String[] args = {teamId};

        int count;
        try (Cursor cursor = database().rawQuery(sql, args)) {
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
        }
        StringUtils.logWithFlag(StringConcatUtils.builderOf("isMyTeam, teamId = ", teamId, " , result = "), count > 0, TAG);
        return count > 0;
    }

    /**
     * Checks only valid_flag; member_flag is ignored here. So after quitTeam this still returns
     * true, while isMyTeam returns false. A missing row, a missing column or a database error
     * returns false.
     */
    public static boolean isValidTeam(String teamId) {
        if (teamId != null && !teamId.isEmpty()) {
            String sql = "SELECT valid_flag FROM super_team WHERE id = ?";

            String[] args = {teamId};
            try (Cursor cursor = database().rawQuery(sql, args)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the result has no such column. That case
                    // falls through to the "not found" return.
                    int columnIndex = cursor.getColumnIndex("valid_flag");
                    if (columnIndex != -1) {
                        boolean valid = cursor.getInt(columnIndex) == 1;
                        LogFacade.logVerbose(TAG, "Is valid team, team id = " + teamId + ", result = " + valid);
                        return valid;
                    }
                }
            } catch (Throwable e) {
                LogFacade.logError(TAG, "Database error: " + e.getMessage());
            }
            LogFacade.logVerbose(TAG, "Team not found or invalid, team id = ".concat(teamId));
            return false;
        }
        LogFormatter.logJoined("Invalid team id: ", teamId, TAG);
        return false;
    }

    /**
     * Reads by position, so it relies on the column order tid, account, type, nick, bits,
     * join_time, valid, custom, mute, invitor_accid, update_time, follow_account_ids. Every query
     * that passes its cursor here, including the ones built in TeamDBHelperV2, must select in
     * exactly this order.
     */
    private static SuperTeamMemberImpl memberFromCursor(Cursor cursor) {
        SuperTeamMemberImpl member = new SuperTeamMemberImpl();
        member.setTid(cursor.getString(0));
        member.setAccount(cursor.getString(1));
        member.setType(cursor.getInt(2));
        member.setTeamNick(cursor.getString(3));
        member.setBits(cursor.getLong(4));
        member.setJoinTime(cursor.getLong(5));
        member.setValid(cursor.getInt(6));
        member.setExtension(cursor.getString(7));
        member.setMute(cursor.getInt(8));
        member.setInvitorAccid(cursor.getString(9));
        member.setUpdateTime(cursor.getLong(10));

        // An update_time of 0 falls back to the join time. For example, join_time 500 with
        // update_time 0 yields update_time 500.
        if (member.getUpdateTime() == 0L) {
            member.setUpdateTime(member.getJoinTime());
        }
        member.setFollowAccountIds(cursor.getString(11));
        return member;
    }

    /**
     * Binds mute as 1 or 0, along with the tid and account. A failure is logged and rethrown.
     */
    public static void muteTeamMember(String teamId, String account, boolean mute) {
        try {
            Object[] args = {mute ? 1 : 0, teamId, account};
            database().execSQLWithArgs("UPDATE super_tuser SET mute=? WHERE tid=? and account=?", args);
            LogFacade.logVerbose(TAG, "mute team member, tid=" + teamId + ", account=" + account + ", mute=" + mute);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "muteTeamMember error", th);
            throw th;
        }
    }

    /**
     * Builds a single UPDATE with the mute value and the escaped ids inlined. The account list
     * uses the same "('...','" opening and two-character trim as appendEscapedValues describes.
     */
    public static void muteTeamMembers(String teamId, List<String> accounts, boolean mute) {
        StringBuilder sb = new StringBuilder();
        sb.append("update super_tuser set mute=").append(mute ? 1 : 0);
        sb.append(" where tid='").append(SqlEscaper.escape(teamId));
        sb.append("' and account in ('");
        appendEscapedValues(accounts, sb);
        sb.replace(sb.length() - 2, sb.length(), ")");
        database().execSQL(sb.toString());
    }

    /**
     * Errors are logged and swallowed, so a search-index problem never fails the database write
     * that came before it. When the index is not ready, nothing is notified.
     */
    public static void notifySearchPlugin() {
        try {
            if (SearchIndexManager.getInstance().isTeamIndexReady()) {
                SearchIndexManager.getInstance().notifyTeamChanged();
            }
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "notifySearchPlugin catch Throwable", th);
        }
    }

    /**
     * Lists the current account's valid membership rows across all teams. Failures go to
     * ErrorResponder, and the rows collected before the failure are returned.
     */
    public static List<SuperTeamMemberImpl> queryAllMyTeamMember() {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>();
        String sql = "SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where account = ? " +
                " AND CAST(valid AS INTEGER)=1";
        String[] args = {AccountManager.getAccount()};

        LogFacade.logVerbose(TAG, "queryAllMyMember sql = " + sql);
        try {
            Cursor cursor = database().rawQuery(sql, args);
            // This hand-written close duplicates try-with-resources. The cursor is closed after a
            // normal loop, and on a throw it is closed with any close error added as suppressed
            // before the original is rethrown to the outer catch.
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        arrayList.add(memberFromCursor(cursor));
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Throwable e) {
            ErrorResponder.reportError(e, new StringBuilder("queryAllMyMember error: "), TAG, e);
        }
        return arrayList;
    }

    /**
     * Returns teams whose creator column equals the current account and whose valid_flag and
     * member_flag are both 1. Rows are turned into teams by SuperTeamDBHelper.queryTeamsInternal.
     */
    public static List<SuperTeam> queryAllMyTeams(String table) {
        new ArrayList<>();
        String sql = "SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute" +
                " from " + table + " where creator='" +
                SqlEscaper.escape(AccountManager.getAccount()) +
                "' AND CAST(valid_flag AS INTEGER)= 1 AND CAST(member_flag AS INTEGER)= 1 ";
        return SuperTeamDBHelper.queryTeamsInternal(database(), sql, "queryAllMyTeams super v2 size = ");
    }

    public static List<String> queryAllSuperTeamId() {
        return queryAllTeamId("super_team");
    }

    public static ArrayList<SuperTeam> queryAllSuperTeams() {
        return queryAllTeams("super_team");
    }

    /**
     * Returns every id in the table, including teams that were soft-deleted or quit. A null cursor
     * gives an empty list.
     */
    public static List<String> queryAllTeamId(String table) {
        String sql = StringConcatUtils.concat("SELECT id from ", table);
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = database().querySql(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Only teams with both flags at 1 are returned. The column list matches the one queryTeam
     * passes to SuperTeamDBHelper.teamFromCursor.
     */
    public static ArrayList<SuperTeam> queryAllTeams(String table) {
        new ArrayList<>();

        String sql = "SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute" +
                " from " + table + " where CAST(valid_flag AS INTEGER)= 1 and CAST(member_flag AS INTEGER)= 1 ";
        return SuperTeamDBHelper.queryTeamsInternal(database(), sql, "queryAllTeams super v2 size = ");
    }

    /**
     * Returns the account ids of valid members. The result is a HashSet, so the join_time ordering
     * in the SQL is not kept, and repeated accounts collapse.
     */
    public static Set<String> queryMemberAccountList(String teamId) {
        HashSet<String> hashSet = new HashSet<>();
        String sql = "SELECT account from super_tuser where tid='" + SqlEscaper.escape(teamId)
                + "' and CAST(valid AS INTEGER)=1 ORDER BY join_time ASC";
        Cursor cursor = database().querySql(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getString(0));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFacade.logVerbose(TAG, StringConcatUtils.builderOf("query member account list , tid = ", teamId,
                " , account size = ").append(hashSet.size()).toString());
        return hashSet;
    }

    /**
     * Applies no valid filter, so soft-deleted members come back too; queryTeamMembers filters
     * them out. An empty or null account list returns a new empty list.
     */
    public static List<SuperTeamMemberImpl> queryMemberByIds(String teamId, List<String> accounts) {
        if (CollectionUtils.isEmpty(accounts)) {
            return new ArrayList<>();
        }
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>(accounts.size());
        if (!CollectionUtils.isEmpty(accounts)) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='" + SqlEscaper.escape(teamId) + "' and " + "account" + " in('");
            appendEscapedValues(accounts, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            Cursor cursor = database().querySql(sb.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    arrayList.add(memberFromCursor(cursor));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return arrayList;
    }

    /**
     * Counts only rows with valid=1. No match gives 0.
     */
    public static int queryMemberCount(String teamId) {
        String sql = "SELECT COUNT(*) from super_tuser where tid='" + SqlEscaper.escape(teamId)
                + "' and CAST(valid AS INTEGER)=1";
        Cursor cursor = database().querySql(sql);
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * One page of valid members ordered by join time. limit and offset are inlined as integers;
     * for example, limit 50 with offset 100 returns the 101st to 150th members.
     */
    public static ArrayList<SuperTeamMemberImpl> queryMemberList(String teamId, int offset, int limit) {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>();
        String sql = "SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='" +
                SqlEscaper.escape(teamId) +
                "' and CAST(valid AS INTEGER)=1" +
                " ORDER BY join_time ASC" +
                " limit " + limit +
                " offset " + offset;
        Cursor cursor = database().querySql(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                arrayList.add(memberFromCursor(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFormatter.logListSize(TAG, StringConcatUtils.builderOf("query member list , tid = ", teamId, " , member size = "), arrayList);
        return arrayList;
    }

    /**
     * A paged member query with optional filters. A blank team id, a negative offset or a
     * non-positive limit returns an empty list without a query. A null onlyMuted counts as false.
     * Rows are sorted by join_time and then account, both in the same direction.
     */
    public static List<SuperTeamMemberImpl> queryMemberListByPage(String teamId, Set<TeamMemberType> types,
            Boolean onlyMuted, int offset, int limit, boolean descending) {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>();
        if (teamId != null && !teamId.isEmpty()) {
            if (offset >= 0 && limit > 0) {
                StringBuilder sb = new StringBuilder("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids FROM super_tuser WHERE tid = ? AND CAST(valid AS INTEGER)=1");
                if (Boolean.TRUE.equals(onlyMuted)) {
                    sb.append(" AND CAST(mute AS INTEGER)=1");
                }
                if (CollectionUtils.isNotEmpty(types)) {
                    sb.append(" AND type IN (");
                    sb.append(TextUtils.join(",", Collections.nCopies(types.size(), "?")));
                    sb.append(")");
                }
                String sql = StringUtils.appendTwoAndFinish(
                        sb.append(" ORDER BY join_time").append(descending ? " DESC" : " ASC").append(", account"),
                        descending ? " DESC" : " ASC", " LIMIT ? OFFSET ?");
                // Bind arguments must follow the placeholder order: the tid, then each type value,
                // then the limit and the offset. For example, two types with limit 20 and offset
                // 40 give [tid, v1, v2, "20", "40"].
                ArrayList<String> argList = new ArrayList<>();
                argList.add(teamId);
                if (CollectionUtils.isNotEmpty(types)) {
                    for (TeamMemberType type : types) {
                        argList.add(String.valueOf(type.getValue()));
                    }
                }
                argList.add(String.valueOf(limit));
                argList.add(String.valueOf(offset));
                String[] args = argList.toArray(new String[0]);
                try (Cursor cursor = database().rawQuery(sql, args)) {
                    // The moveToFirst and isAfterLast loop visits the same rows as a plain
                    // moveToNext loop, and it stops at once on an empty result.
                    if (cursor != null && cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            arrayList.add(memberFromCursor(cursor));
                            cursor.moveToNext();
                        }
                    }
                } catch (Throwable e) {
                    ErrorResponder.reportError(e, new StringBuilder("queryMemberListByPage error: "), TAG, e);
                }
                return arrayList;
            }
            LogFacade.logVerbose(TAG,
                    "queryMemberListByPage invalid offset or limit: offset=" + offset + ", limit=" + limit);
            return arrayList;
        }
        LogFormatter.logJoined("queryMemberListByPage invalid team id: ", teamId, TAG);
        return arrayList;
    }

    /**
     * Matches exact (tid, account) pairs with an OR chain, binding two arguments per member. For
     * example, 2 members give "(tid = ? AND account = ?) OR (tid = ? AND account = ?)" with 4
     * arguments. Results are appended to the caller's list and are not filtered by valid.
     */
    private static List<SuperTeamMemberImpl> queryMemberListByServerTeamMembers(List<SuperTeamMemberImpl> members,
            List<SuperTeamMemberImpl> result) {
        if (members != null && !members.isEmpty()) {
            String[] args = new String[members.size() * 2];
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < members.size(); index++) {
                if (index != 0) {
                    sb.append(" OR ");
                }
                sb.append("(tid = ? AND account = ?)");
                SuperTeamMemberImpl member = members.get(index);
                int argIndex = index * 2;
                args[argIndex] = member.getTid();
                args[argIndex + 1] = member.getAccount();
            }
            String sql = new StringBuilder("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where ")
                    .append(sb).toString();
            LogSwitch.logInfo("superTeam queryMemberListByServerTeamMembers sql = ".concat(sql));
            Cursor cursor = database().rawQuery(sql, args);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(memberFromCursor(cursor));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            LogSwitch.logFormat("superTeam queryMemberListByServerTeamMembers result", result);
        }
        return result;
    }

    /**
     * Delegates entirely to SuperTeamDBHelperV1, which returns the public SuperTeamMember type.
     */
    public static List<SuperTeamMember> queryMemberListByTypes(String teamId, Set<TeamMemberType> types, Integer offset,
            Integer limit, boolean descending) {
        return SuperTeamDBHelperV1.queryMemberListByTypes(teamId, types, offset, limit, descending);
    }

    /**
     * Maps account to member for the valid rows of one team. Accounts without a valid row are
     * absent from the map. An empty list returns an empty map without a query.
     */
    public static Map<String, SuperTeamMemberImpl> queryMemberMapByAccids(String teamId, List<String> accounts) {
        HashMap<String, SuperTeamMemberImpl> hashMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(accounts)) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='" + SqlEscaper.escape(teamId) + "' and CAST(valid AS INTEGER)=1" + " and account in('");
            appendEscapedValues(accounts, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            Cursor cursor = database().querySql(sb.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SuperTeamMemberImpl member = memberFromCursor(cursor);
                    hashMap.put(member.getAccount(), member);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return hashMap;
    }

    /**
     * Reads the team's stored member timetag, or 0 when the team row is missing.
     */
    public static long queryMemberTimetag(String teamId) {
        String sql = "SELECT member_tt from super_team where id='" + SqlEscaper.escape(teamId) + "'";
        Cursor cursor = database().querySql(sql);

        long timetag = 0L;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                timetag = cursor.getLong(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        LogFacade.logVerbose(TAG, "query member timetag tid = " + teamId + ", timetag = " + timetag);
        return timetag;
    }

    /**
     * Valid members whose mute column is 1.
     */
    public static ArrayList<SuperTeamMember> queryMutedMemberList(String teamId) {
        ArrayList<SuperTeamMember> arrayList = new ArrayList<>();
        String sql = "SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='"
                + SqlEscaper.escape(teamId)
                + "' and CAST(valid AS INTEGER)=1 and CAST(mute AS INTEGER)=1";
        Cursor cursor = database().querySql(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                arrayList.add(memberFromCursor(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public static SuperTeamImpl querySuperTeam(String teamId) {
        return queryTeam(teamId, "super_team");
    }

    public static ArrayList<SuperTeam> querySuperTeamListById(List<String> teamIds) {
        return queryTeamListById(teamIds, "super_team");
    }

    /**
     * An inclusive rowid range over teams with both flags at 1. A negative fromRowId is clamped to
     * 0, and a toRowId of 0 or less means no upper bound. For example, from -5 to 0 queries rowid
     * 0 through Long.MAX_VALUE.
     */
    public static ArrayList<SuperTeamWithRowId> querySuperTeamsByRowId(String table, long fromRowId, long toRowId) {
        long max = Math.max(0L, fromRowId);
        long end = toRowId <= 0L ? Long.MAX_VALUE : toRowId;
        // rowid comes first here, so every other column sits one position later than in queries
        // without it. That is why the result goes to queryTeamsInternalWithRowId instead of
        // queryTeamsInternal.
        String sql = "SELECT rowid,id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute" +
                " FROM " + table + " WHERE CAST(valid_flag AS INTEGER) = 1" +
                " AND CAST(member_flag AS INTEGER) = 1" +
                " AND rowid >= " + max +
                " AND rowid <= " + end;
        return SuperTeamDBHelper.queryTeamsInternalWithRowId(database(), sql, "query all teams size = ", true);
    }

    /**
     * Returns the row whatever its flags are, so a deleted or quit team is still found. It returns
     * null only when no row exists.
     */
    public static SuperTeamImpl queryTeam(String teamId, String table) {
        String sql = "SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute from "
                + table + " where id='" + SqlEscaper.escape(teamId) + "'";
        Cursor cursor = database().querySql(sql);

        SuperTeamImpl team = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                team = SuperTeamDBHelper.teamFromCursor(cursor);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        LogFacade.logVerbose(TAG, "query team id = " + teamId + ", team = " + team);
        return team;
    }

    /**
     * Counts teams with both flags at 1.
     */
    public static int queryTeamCount() {
        Cursor cursor = database()
                .querySql("SELECT COUNT(*) from super_team where CAST(valid_flag AS INTEGER)= 1 and CAST(member_flag AS INTEGER)= 1");
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFormatter.logCount(count, "query team count = ", TAG);
        return count;
    }

    /**
     * Exact name match with no flag filter, so several ids, including inactive teams, can come
     * back.
     */
    public static ArrayList<String> queryTeamIdByName(String name) {
        String sql = "SELECT id from super_team where name='" + SqlEscaper.escape(name) + "'";
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = database().querySql(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return arrayList;
    }

    /**
     * Looks up teams by id with no flag filter and no chunking, so the whole list goes into one IN
     * clause. A null or empty list returns an empty list.
     */
    public static ArrayList<SuperTeam> queryTeamListById(List<String> teamIds, String table) {
        ArrayList<SuperTeam> arrayList = new ArrayList<>();
        if (teamIds == null || teamIds.isEmpty()) {
            return arrayList;
        }
        StringBuilder sb = new StringBuilder();
        String prefix = "SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute" +
                " from " + table + " where id in (" +
                "'";
        sb.append(prefix);
        appendEscapedValues(teamIds, sb);
        sb.replace(sb.length() - 2, sb.length(), ")");
        return SuperTeamDBHelper.queryTeamsInternal(database(), sb.toString(), "query super v2 team list by id size = ");
    }

    /**
     * Keys the result by team id. The cast to SuperTeamImpl relies on queryTeamsInternal building
     * SuperTeamImpl objects. Ids with no row are simply absent.
     */
    public static Map<String, SuperTeamImpl> queryTeamMapById(Collection<String> teamIds, String table) {
        HashMap<String, SuperTeamImpl> hashMap = new HashMap<>();
        if (teamIds != null && !teamIds.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode," +
                    "all_mute from " + table + " where id in " + "(" +
                    "'");
            appendEscapedValues(teamIds, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            for (SuperTeam team : SuperTeamDBHelper.queryTeamsInternal(database(), sb.toString(), "queryTeamMapById super v2 size = ")) {
                hashMap.put(team.getId(), (SuperTeamImpl) team);
            }
        }
        return hashMap;
    }

    /**
     * Every requested id is first put in with null, and found teams then overwrite their entry.
     * Ids without a row therefore stay as keys mapped to null, so callers can tell which ids were
     * missing.
     */
    public static Map<String, SuperTeamImpl> queryTeamMapByIdWithNull(Collection<String> teamIds, String table) {
        HashMap<String, SuperTeamImpl> hashMap = new HashMap<>();
        if (teamIds != null && !teamIds.isEmpty()) {
            for (String key : teamIds) {
                hashMap.put(key, null);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode," +
                    "update_custom_mode,all_mute from " + table + " where id in " + "(" +
                    "'");
            appendEscapedValues(teamIds, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            for (SuperTeam team : SuperTeamDBHelper.queryTeamsInternal(database(), sb.toString(), "query super team list by id size = ")) {
                hashMap.put(team.getId(), (SuperTeamImpl) team);
            }
            LogFacade.logVerbose(TAG, "query super team map by id with null size = " + hashMap.size());
        }
        return hashMap;
    }

    /**
     * Returns the member row even when valid is 0, or null when no row exists for the pair.
     */
    public static SuperTeamMemberImpl queryTeamMember(String teamId, String account) {
        String sql = "SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='" +
                SqlEscaper.escape(teamId) +
                "' and account='" +
                SqlEscaper.escape(account) +
                "'";
        Cursor cursor = database().querySql(sql);
        SuperTeamMemberImpl member = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                member = memberFromCursor(cursor);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        LogFacade.logVerbose(TAG, StringConcatUtils.builderOfFive("query member , tid = ", teamId, " , account = ", account,
                " , member = ").append(member).toString());
        return member;
    }

    /**
     * Finds every row for the given accounts across all teams, with no valid filter, and groups
     * the converted members into the caller's map by team id. Query errors are reported, and the
     * map keeps whatever was added before the failure.
     */
    private static void queryTeamMemberMapByAccountIds(Collection<String> accounts,
            Map<String, List<V2NIMTeamMember>> map) {
        if (accounts != null && !accounts.isEmpty()) {
            StringBuilder sb = new StringBuilder("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where account in (");
            sb.append(generatePlaceholders(accounts.size()));
            sb.append(")");
            String[] args = new String[accounts.size()];
            int index = 0;
            for (String account : accounts) {
                args[index] = account;
                index++;
            }
            LogFacade.logVerbose(TAG, "queryTeamMemberMapByAccountIds sql = " + sb);
            try (Cursor cursor = database().rawQuery(sb.toString(), args)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        V2NIMTeamMember member = TeamMemberImpl.fromSuperTeamMember(memberFromCursor(cursor));
                        List<V2NIMTeamMember> list = map.get(member.getTeamId());
                        if (list == null) {
                            list = new ArrayList<>();
                            map.put(member.getTeamId(), list);
                        }
                        list.add(member);
                    }
                }
            } catch (Throwable e) {
                ErrorResponder.reportError(e, new StringBuilder("queryTeamMemberMapByAccountIds error: "), TAG, e);
            }
        }
    }

    /**
     * Same query and grouping as queryTeamMemberMapByAccountIds, except that the loop keeps only
     * rows whose nick is empty.
     */
    private static void queryTeamMemberMapByAccountIdsWithoutNick(Collection<String> accounts,
            Map<String, List<V2NIMTeamMember>> map) {
        if (accounts != null && !accounts.isEmpty()) {
            StringBuilder sb = new StringBuilder("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where account in (");
            sb.append(generatePlaceholders(accounts.size()));
            sb.append(")");
            String[] args = new String[accounts.size()];
            int index = 0;
            for (String account : accounts) {
                args[index] = account;
                index++;
            }
            LogFacade.logVerbose(TAG, "queryTeamMemberMapByAccountIdsWithoutNick sql = " + sb);
            try (Cursor cursor = database().rawQuery(sb.toString(), args)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        SuperTeamMemberImpl teamMember = memberFromCursor(cursor);
                        // only members without a team nick
                        if (!TextUtils.isEmpty(teamMember.getTeamNick())) {
                            continue;
                        }
                        V2NIMTeamMember member = TeamMemberImpl.fromSuperTeamMember(teamMember);
                        List<V2NIMTeamMember> list = map.get(member.getTeamId());
                        if (list == null) {
                            list = new ArrayList<>();
                            map.put(member.getTeamId(), list);
                        }
                        list.add(member);
                    }
                }
            } catch (Throwable e) {
                ErrorResponder.reportError(e, new StringBuilder("queryTeamMemberMapByAccountIdsWithoutNick error: "), TAG, e);
            }
        }
    }

    /**
     * Matches rows whose account and nick both equal a given pair, using two bind arguments per
     * pair. For example, pairs (a, x) and (b, y) give "( account = ? AND nick = ? ) OR ( account =
     * ? AND nick = ? )" with args [a, x, b, y].
     */
    private static void queryTeamMemberMapByNicks(Collection<Pair<String, String>> accountNicks,
            Map<String, List<V2NIMTeamMember>> map) {
        if (accountNicks != null && !accountNicks.isEmpty()) {
            ArrayList<String> argList = new ArrayList<>(accountNicks.size() * 2);
            StringBuilder sb = new StringBuilder("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where ");
            int index = 0;
            for (Pair<String, String> pair : accountNicks) {
                String account = pair.first;
                String nick = pair.second;
                if (index > 0) {
                    sb.append(" OR ");
                }
                sb.append("( account = ? AND nick = ? )");
                argList.add(account);
                argList.add(nick);
                index++;
            }
            String[] args = argList.toArray(new String[0]);
            LogFacade.logVerbose(TAG, "queryTeamMemberMapByNicks sql = " + sb);
            try (Cursor cursor = database().rawQuery(sb.toString(), args)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        V2NIMTeamMember member = TeamMemberImpl.fromSuperTeamMember(memberFromCursor(cursor));
                        List<V2NIMTeamMember> list = map.get(member.getTeamId());
                        if (list == null) {
                            list = new ArrayList<>();
                            map.put(member.getTeamId(), list);
                        }
                        list.add(member);
                    }
                }
            } catch (Throwable e) {
                ErrorResponder.reportError(e, new StringBuilder("queryTeamMemberMapByNicks error: "), TAG, e);
            }
        }
    }

    /**
     * Parameterized lookup of one member's nick, returning null when the row is missing.
     */
    public static String queryTeamMemberNick(String teamId, String account) {
        String nick = null;
        String[] args = {teamId, account};

        String sql = "SELECT nick from super_tuser where (tid = ? AND account = ?)";
        Cursor cursor = database().rawQuery(sql, args);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                nick = cursor.getString(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFormatter.logAppended(nick, StringConcatUtils.builderOfFive("query super team member nick , tid = ", teamId,
                " , account = ", account, " , nick = "), TAG);
        return nick;
    }

    /**
     * Only valid members of one team among the given accounts. The list's capacity is sized to the
     * request, though fewer rows may come back.
     */
    public static List<SuperTeamMemberImpl> queryTeamMembers(String teamId, List<String> accounts) {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>(accounts != null ? accounts.size() : 0);
        if (!CollectionUtils.isEmpty(accounts)) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='" + SqlEscaper.escape(teamId) + "' and CAST(valid AS INTEGER)=1" + " and account in('");
            appendEscapedValues(accounts, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            Cursor cursor = database().querySql(sb.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    arrayList.add(memberFromCursor(cursor));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null when the team row is missing. The name is returned whatever the row's flags
     * are.
     */
    public static String queryTeamName(String teamId) {
        String sql = "SELECT name from super_team where id='" + SqlEscaper.escape(teamId) + "'";
        Cursor cursor = database().querySql(sql);
        String name = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                name = cursor.getString(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFacade.logVerbose(TAG, "query team name id = " + teamId + ", name = " + name);
        return name;
    }

    /**
     * Fills the caller's map with id to timetag for one chunk of ids and returns the same map. Ids
     * without a row are left out.
     */
    private static Map<String, Long> queryTeamTimeTagMapById(Collection<String> teamIds, String table,
            Map<String, Long> map) {
        if (teamIds != null && !teamIds.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT id,timetag from ");
            sb.append(table);
            sb.append(" where id in ('");
            appendEscapedValues(teamIds, sb);
            sb.replace(sb.length() - 2, sb.length(), ")");
            Cursor cursor = database().querySql(sb.toString());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), cursor.getLong(1));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return map;
    }

    public static void quitSuperTeam(String teamId) {
        quitTeam(teamId, "super_team");
    }

    /**
     * Clears only member_flag. valid_flag is unchanged, so the team stops counting as "mine" while
     * isValidTeam still reports it valid.
     */
    public static void quitTeam(String teamId, String table) {
        try {
            String sql = "UPDATE " + table + " SET member_flag=? WHERE id=?";
            Object[] args = {0, teamId};
            database().execSQLWithArgs(sql, args);
            LogFacade.logVerbose(TAG, "quit team id = " + teamId);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "quitTeam error", th);
            throw th;
        }
    }

    /**
     * Saves the new members first, then hard-deletes the removed ones, all inside one outer
     * transaction. Errors are logged but not rethrown. insertBatchTeamMembers also swallows its
     * own failures, so a failed batch does not reach this catch.
     */
    public static void refreshAllTeamMembers(String teamId, List<SuperTeamMemberImpl> savedMembers,
            List<SuperTeamMemberImpl> removedMembers) {
        database().beginTransaction();
        try {
            saveTeamMembers(savedMembers);
            deleteTeamMemberDirect(teamId, removedMembers);
            database().setTransactionSuccessful();
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "refreshAllTeamMembers error", th);
        } finally {
            database().endTransaction();
        }
    }

    /**
     * Wraps one team in a list so it takes the same batched path as saveTeams.
     */
    public static void saveSuperTeam(SuperTeamImpl team) {
        ArrayList<SuperTeamImpl> arrayList = new ArrayList<>(1);
        arrayList.add(team);
        saveTeams(arrayList);
    }

    public static void saveTeamMember(SuperTeamMemberImpl member) {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>(1);
        arrayList.add(member);
        saveTeamMembers(arrayList);
    }

    public static void saveTeamMembers(List<SuperTeamMemberImpl> members) {
        saveTeamMembersB(members);
    }

    /**
     * Inserts in slices of 200, each with its own transaction. For example, 450 members give the
     * slices [0,200), [200,400) and [400,450). A null list returns at once; an empty list runs no
     * batch but still logs a count of 0.
     */
    public static void saveTeamMembersB(List<SuperTeamMemberImpl> members) {
        if (members == null) {
            return;
        }
        int size = members.size();
        int from = 0;
        while (from < size) {
            int to = from + 200;
            insertBatchTeamMembers(members.subList(from, Math.min(to, size)));
            from = to;
        }
        LogFacade.logVerbose(TAG, "save team members: count=" + members.size());
    }

    /**
     * An empty table name falls back to super_team. Teams are written in slices of 200, using the
     * same slice arithmetic as saveTeamsV2's caller for members. A failure in one slice propagates
     * and stops the remaining slices.
     */
    public static void saveTeams(List<SuperTeamImpl> teams, String table) {
        if (teams == null || teams.isEmpty()) {
            return;
        }

        String targetTable = TextUtils.isEmpty(table) ? "super_team" : table;

        int size = teams.size();
        int from = 0;
        while (from < size) {
            int to = from + 200;
            saveTeamsV2(teams.subList(from, Math.min(to, size)), targetTable);
            from = to;
        }
        LogFormatter.logCount(size, "save teams count = ", TAG);
    }

    /**
     * Writes each team with wrapper.replace inside one transaction. Unlike the member saves,
     * errors are rethrown. An error from endTransaction is only logged. notifySearchPlugin runs
     * only after a batch finishes without an exception and with a database present.
     */
    private static void saveTeamsV2(List<SuperTeamImpl> teams, String table) {
        if (teams == null || teams.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(table)) {
            table = "super_team";
        }
        DatabaseWrapper wrapper = null;
        try {
            wrapper = database();
            if (wrapper == null) {
                return;
            }
            wrapper.beginTransaction();
            for (SuperTeamImpl team : teams) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", team.getId());
                contentValues.put("name", team.getName());
                contentValues.put("creator", team.getCreator());
                contentValues.put("type", Integer.valueOf(team.getType().getValue()));
                contentValues.put("level", Integer.valueOf(team.getLevel()));
                contentValues.put("valid_flag", Integer.valueOf(team.getValidFlag()));
                contentValues.put("count", Integer.valueOf(team.getMemberCount()));
                contentValues.put("member_tt", Long.valueOf(team.getMemberTimetag()));
                contentValues.put("introduce", team.getIntroduce());
                contentValues.put("announcement", team.getAnnouncement());
                contentValues.put("config", team.getConfig());
                contentValues.put("timetag", Long.valueOf(team.getTimetag()));
                contentValues.put("extension", team.getExtension());
                contentValues.put("create_time", Long.valueOf(team.getCreateTime()));
                contentValues.put("join_mode", Integer.valueOf(team.getVerifyType().getValue()));
                contentValues.put("member_flag", Integer.valueOf(team.getMemberFlag()));
                contentValues.put("ext_server", team.getExtServer());
                contentValues.put("bits", Long.valueOf(team.getBits()));
                contentValues.put("icon", team.getIcon());
                contentValues.put("be_invite_mode", Integer.valueOf(team.getTeamBeInviteMode().getValue()));
                contentValues.put("invite_mode", Integer.valueOf(team.getTeamInviteMode().getValue()));
                contentValues.put("update_tinfo_mode", Integer.valueOf(team.getTeamUpdateMode().getValue()));
                contentValues.put("update_custom_mode", Integer.valueOf(team.getTeamExtensionUpdateMode().getValue()));
                contentValues.put("all_mute", Integer.valueOf(team.getMuteMode().getValue()));
                wrapper.replace(table, null, contentValues);
            }
            wrapper.setTransactionSuccessful();
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "saveTeamsV2 error" + th, th);
            throw th;
        } finally {
            if (wrapper != null) {
                try {
                    wrapper.endTransaction();
                } catch (Throwable e) {
                    LogFacade.logErrorWithThrowable(TAG, "saveTeamsV2 endTransaction error", e);
                }
            }
        }
        notifySearchPlugin();
    }

    /**
     * A LIKE match on name over teams with both flags at 1. The pattern comes from
     * SqlEscaper.likePattern and is appended as a literal.
     */
    public static List<SuperTeam> searchTeamsByKeyword(String keyword) {
        new ArrayList<>();

        String sql = "SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute from super_team where CAST(valid_flag AS INTEGER)= 1 and CAST(member_flag AS INTEGER)= 1 and name like "
                + SqlEscaper.likePattern(keyword);
        return SuperTeamDBHelper.queryTeamsInternal(database(), sql, "searchTeamsByKeyword super v2 size = ");
    }

    /**
     * The same name search as searchTeamsByKeyword, but without the valid and member flag filters.
     */
    public static List<SuperTeam> searchTeamsByKeywordIgnoreStatus(String keyword) {
        new ArrayList<>();

        String sql = "SELECT id,name,creator,type,level,valid_flag,count,member_tt,introduce,announcement,config,timetag,extension,create_time,join_mode,member_flag,ext_server,bits,icon,be_invite_mode,invite_mode,update_tinfo_mode,update_custom_mode,all_mute from super_team where name like "
                + SqlEscaper.likePattern(keyword);
        return SuperTeamDBHelper.queryTeamsInternal(database(), sql, "searchTeamsByKeywordIgnoreStatus super v2 size = ");
    }

    /**
     * The cursor comes from TeamDBHelperV2 run against super_tuser, and it must select in
     * memberFromCursor's column order. withAccount chooses which of its two searches is used.
     * Exceptions are logged, and the members read so far are returned.
     */
    public static List<TeamMemberImpl> searchTeamsMemberByKeyword(String keyword, String teamId, int offset,
            V2NIMSortOrder order, int limit, boolean withAccount) {
        ArrayList<TeamMemberImpl> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = withAccount
                    ? TeamDBHelperV2.searchTeamsMemberByKeywordWithAccount("super_tuser", keyword, teamId, offset, order, limit)
                    : TeamDBHelperV2.searchTeamsMemberByKeyword("super_tuser", keyword, teamId, offset, order, limit);
            while (cursor.moveToNext()) {
                arrayList.add(TeamMemberImpl.fromSuperTeamMember(memberFromCursor(cursor)));
            }
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(TAG, "searchTeamsMemberByKeyword", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Keys are member accounts and values are their invitor ids, applied as one UPDATE per entry
     * inside one transaction. Accounts with no row change nothing. An error is logged and
     * swallowed, and the transaction is then not marked successful.
     */
    public static void updateTeamMemberInvitor(String teamId, Map<String, String> invitors) {
        if (invitors == null || invitors.isEmpty()) {
            return;
        }
        database().beginTransaction();
        try {
            for (Map.Entry<String, String> entry : invitors.entrySet()) {
                Object[] args = new Object[3];
                StringBuilder sb = new StringBuilder();
                sb.append("UPDATE ").append("super_tuser");
                sb.append(" SET ").append("invitor_accid");
                sb.append("=? WHERE ").append("tid").append("=? and ")
                        .append("account").append("=?");
                args[0] = entry.getValue();
                args[1] = teamId;
                args[2] = entry.getKey();
                database().execSQLWithArgs(sb.toString(), args);
            }
            database().setTransactionSuccessful();
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "updateTeamMemberInvitor error", th);
        } finally {
            database().endTransaction();
        }
    }

    /**
     * Stores the member timetag on the team row. A failure is logged and rethrown.
     */
    public static void updateTeamMemberTimeTag(String table, String teamId, long timeTag) {
        try {
            String sql = "UPDATE " + table + " SET member_tt=? WHERE id=?";

            Object[] args = {timeTag, teamId};
            database().execSQLWithArgs(sql, args);
            LogFacade.logVerbose(TAG, "updateTeamMemberTimeTag team id = " + teamId + ", timeTag = " + timeTag);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "updateTeamMemberTimeTag error", th);
            throw th;
        }
    }

    public static ArrayList<SuperTeam> queryAllTeams() {
        return queryAllTeams("super_team");
    }

    public static void saveTeams(List<SuperTeamImpl> teams) {
        saveTeams(teams, "super_team");
    }

    public static List<SuperTeam> queryAllMyTeams() {
        return queryAllMyTeams("super_team");
    }

    public static void updateTeamMemberTimeTag(String teamId, long timeTag) {
        updateTeamMemberTimeTag("super_team", teamId, timeTag);
    }

    /**
     * All valid members of one team, oldest join first, with no paging.
     */
    public static ArrayList<SuperTeamMemberImpl> queryMemberList(String teamId) {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>();
        String sql = "SELECT tid,account,type,nick,bits,join_time,valid,custom,mute,invitor_accid,update_time,follow_account_ids from super_tuser where tid='"
                + SqlEscaper.escape(teamId)
                + "' and CAST(valid AS INTEGER)=1 ORDER BY join_time ASC";
        Cursor cursor = database().querySql(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                arrayList.add(memberFromCursor(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFormatter.logListSize(TAG, StringConcatUtils.builderOf("query member list , tid = ", teamId, " , member size = "), arrayList);
        return arrayList;
    }

    /**
     * Splits the ids into chunks of 200 so that each IN clause stays bounded, and merges every
     * chunk into one map.
     */
    public static Map<String, Long> queryTeamTimeTagMapById(Collection<String> teamIds, String table) {
        HashMap<String, Long> hashMap = new HashMap<>();
        if (teamIds != null && !teamIds.isEmpty()) {
            CollectionUtils.processInChunks(teamIds, 200, chunk -> queryTeamTimeTagMapById(chunk, table, hashMap));
            LogFacade.logVerbose(TAG, "query team time tag by id size = " + hashMap.size());
        }
        return hashMap;
    }

    /**
     * Splits the pairs into batches of 100, that is 200 bind arguments per query. For example, 250
     * members give batchCount 2 and remainder 50, so the queries cover [0,100), [100,200) and
     * [200,250). A list of 100 or fewer runs as a single query.
     */
    public static List<SuperTeamMemberImpl> queryMemberListByServerTeamMembers(List<SuperTeamMemberImpl> members) {
        ArrayList<SuperTeamMemberImpl> arrayList = new ArrayList<>();
        if (members != null && !members.isEmpty()) {
            int size = members.size();
            LogSwitch.logInfo("superTeam queryMemberListByServerTeamMembers memberList.size = " + size);
            if (size <= 100) {
                queryMemberListByServerTeamMembers(members, arrayList);
            } else {
                int batchCount = size / 100;
                int remainder = size % 100;
                for (int batch = 0; batch < batchCount; batch++) {
                    int fromIndex = batch * 100;
                    int toIndex = fromIndex + 100;
                    List<SuperTeamMemberImpl> subList = members.subList(fromIndex, toIndex);
                    Object[] objArr = {Integer.valueOf(batch), Integer.valueOf(fromIndex), Integer.valueOf(toIndex)};
                    LogSwitch.logFormat("superTeam queryMemberListByServerTeamMembers for i = %d,fromIndex = %d,toIndex = %d", objArr);
                    queryMemberListByServerTeamMembers(subList, arrayList);
                }
                if (remainder > 0) {
                    int fromIndex = batchCount * 100;
                    int toIndex = fromIndex + remainder;
                    List<SuperTeamMemberImpl> subList = members.subList(fromIndex, toIndex);
                    Object[] objArr2 = {Integer.valueOf(fromIndex), Integer.valueOf(toIndex)};
                    LogSwitch.logFormat("superTeam queryMemberListByServerTeamMembers lastFromIndex = %d,lastToIndex = %d", objArr2);
                    queryMemberListByServerTeamMembers(subList, arrayList);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("superTeam queryMemberListByServerTeamMembers , result size = ");
            LogFormatter.logListSize(TAG, sb, arrayList);
        }
        return arrayList;
    }

    /**
     * Splits the ids into chunks of 200. Each chunk's query binds the account plus up to 200 ids,
     * and all results go into one map.
     */
    public static Map<String, V2NIMTeamMessageMuteMode> getMemberBitsByTeamIds(List<String> teamIds) {
        HashMap<String, V2NIMTeamMessageMuteMode> hashMap = new HashMap<>();
        if (teamIds != null && !teamIds.isEmpty()) {
            CollectionUtils.processInChunks(teamIds, 200, chunk -> getMemberBitsByTeamIds(chunk, hashMap));
        }
        return hashMap;
    }

    /**
     * Splits the accounts into chunks of 1000, and all chunks merge into one team-id-keyed map.
     */
    public static Map<String, List<V2NIMTeamMember>> queryTeamMemberMapByAccountIds(List<String> accounts) {
        HashMap<String, List<V2NIMTeamMember>> hashMap = new HashMap<>();
        if (accounts != null && !accounts.isEmpty()) {
            CollectionUtils.processInChunks(accounts, 1000, chunk -> queryTeamMemberMapByAccountIds(chunk, hashMap));
        }
        return hashMap;
    }

    public static void clearTeamMembers(String teamId) {
        // The member timetag is reset to 0 before the update runs, so the reset stays in place
        // even when the UPDATE then throws.
        ResponseHandler.setMemberTimetag(teamId, 0L);
        try {
            String sql = "UPDATE super_tuser SET valid=? WHERE tid=?";

            Object[] args = {0, teamId};
            database().execSQLWithArgs(sql, args);
            LogFacade.logVerbose(TAG, "clear team  member, tid is " + teamId);
        } catch (Throwable th) {
            LogFacade.logErrorWithThrowable(TAG, "clearTeamMembers error", th);
            throw th;
        }
    }

    /**
     * Splits the input by nick. Pairs with a non-empty nick are matched on account and nick in
     * chunks of 100. Accounts with a null or empty nick go into a set, so duplicates collapse, and
     * are matched in chunks of 1000 keeping only rows with an empty nick. A row with a given nick
     * cannot satisfy both paths, so no member is added twice.
     */
    public static Map<String, List<V2NIMTeamMember>> queryTeamMemberMapByNicks(List<Pair<String, String>> accountNicks) {
        HashMap<String, List<V2NIMTeamMember>> hashMap = new HashMap<>();
        if (accountNicks != null && !accountNicks.isEmpty()) {
            List<Pair<String, String>> withNick = new ArrayList<>();
            Set<String> withoutNick = new HashSet<>();
            for (Pair<String, String> pair : accountNicks) {
                String account = pair.first;
                String nick = pair.second;
                if (nick != null && !nick.isEmpty()) {
                    withNick.add(new Pair<>(account, nick));
                } else {
                    withoutNick.add(account);
                }
            }
            if (!withNick.isEmpty()) {
                CollectionUtils.processInChunks(withNick, 100, chunk -> queryTeamMemberMapByNicks(chunk, hashMap));
            }
            if (!withoutNick.isEmpty()) {
                CollectionUtils.processInChunks(withoutNick, 1000,
                        chunk -> queryTeamMemberMapByAccountIdsWithoutNick(chunk, hashMap));
            }
        }
        return hashMap;
    }
}
