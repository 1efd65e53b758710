/*
 * Declares the V2 main database tables as Schema objects. Each table is built from numbered
 * options: buildValues gives the SQL for a fresh table, and buildValuesWith gives the SQL for a
 * table that already exists. The overall schema version is fixed at 3.
 */
package com.netease.nimlib.v2.msgstore;

import com.netease.nimlib.database.wrapper.Schema;

import unnamed.StringUtils;

public class TableSchema {
    /**
     * The topic names below are passed into the SQL builders, but the conversation statements
     * hard-code the name "conversation", so changing this constant alone does not rename that
     * table.
     */
    private static final String CONVERSATION = "conversation";
    private static final String U_TOPIC = "topic";
    private static final String U_TOPIC_TRUSTED_INTERVAL = "topic_trusted_interval";

    // 创建会话表 - 以conversationId作为主键
    private static Schema createConversationEntry() {
        // Option 1 holds the original table; option 2 carries the full current definition and the
        // step that adds last_read_time to a table created under option 1.
        return new Schema(CONVERSATION)
                .addColumn(new Schema.Option(1) {
                    @Override
                    public String[] buildValues() {
                        // Nothing further is needed for an existing table at option 1, so
                        // buildValuesWith returns an empty array.
                        return new String[]{"CREATE TABLE IF NOT EXISTS conversation (conversation_id TEXT PRIMARY KEY,type INTEGER,stick_top INTEGER,group_ids TEXT,local_extension TEXT,server_extension TEXT,last_message BLOB,last_message_status INTEGER,unread_count INTEGER,create_time INTEGER,sort_order INTEGER,update_time INTEGER,is_local INTEGER)", "CREATE INDEX IF NOT EXISTS idx_conversation ON conversation(conversation_id,sort_order)"};
                    }

                    @Override
                    public String[] buildValuesWith(Schema.Option exist) {
                        return new String[0];
                    }
                })
                .addColumn(new Schema.Option(2) {
                    @Override
                    public String[] buildValues() {
                        // This create statement must equal the option 1 columns plus
                        // last_read_time, so a fresh table and an altered one end up with the same
                        // columns.
                        return new String[]{"CREATE TABLE IF NOT EXISTS conversation (conversation_id TEXT PRIMARY KEY,type INTEGER,stick_top INTEGER,group_ids TEXT,local_extension TEXT,server_extension TEXT,last_message BLOB,last_message_status INTEGER,unread_count INTEGER,create_time INTEGER,sort_order INTEGER,update_time INTEGER,is_local INTEGER,last_read_time INTEGER)", "CREATE INDEX IF NOT EXISTS idx_conversation ON conversation(conversation_id,sort_order)"};
                    }

                    @Override
                    public String[] buildValuesWith(Schema.Option exist) {
                        // Adds the one column that option 1 lacks.
                        return new String[]{"ALTER TABLE conversation ADD last_read_time Integer"};
                    }
                });
    }

    /**
     * The topic table exists only from option 3. Rerunning its create statements on an existing
     * table does nothing because each one uses IF NOT EXISTS.
     */
    private static Schema createTopicEntry() {
        return new Schema(U_TOPIC)
                .addColumn(new Schema.Option(3) {

                    @Override
                    public String[] buildValues() {
                        return getTopicSql(U_TOPIC);
                    }

                    @Override
                    public String[] buildValuesWith(Schema.Option exist) {
                        return this.buildValues();
                    }
                });
    }

    /**
     * Follows the same pattern as the topic table: option 3 only, with buildValuesWith rerunning
     * the IF NOT EXISTS statements.
     */
    private static Schema createTrustedIntervalEntry() {
        return new Schema(U_TOPIC_TRUSTED_INTERVAL).addColumn(new Schema.Option(3) {
            @Override
            public String[] buildValues() {
                return getTrustedIntervalSql(U_TOPIC_TRUSTED_INTERVAL);
            }

            @Override
            public String[] buildValuesWith(Schema.Option exist) {
                return buildValues();
            }
        });
    }

    /**
     * A fresh array and fresh Schema objects are built on every call.
     */
    public static Schema[] getTables() {
        return new Schema[]{
                createConversationEntry()
                , createTopicEntry()
                , createTrustedIntervalEntry()
        };
    }

    public static int getSchemaVersion() {
        // This equals the highest option number used above (3).
        return 3;
    }

    /**
     * Each statement is built as prefix + table name + suffix. The UNIQUE constraint allows one
     * row per topic_id within a conversation (type plus target). The indexes support listing a
     * conversation's rows newest first, optionally filtered by type, and lookups by client message
     * id and by server id with time.
     */
    private static String[] getTopicSql(String topicTblName) {
        return new String[]{
                StringUtils.concatThree("CREATE TABLE IF NOT EXISTS ", topicTblName, " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "topic_id INTEGER NOT NULL," +
                        "conversation_type INTEGER NOT NULL," +
                        "target_id TEXT NOT NULL," +
                        "type INTEGER NOT NULL," +
                        "message_client_id TEXT," +
                        "message_server_id INTEGER," +
                        "message_time INTEGER NOT NULL DEFAULT 0," +
                        "data TEXT NOT NULL," +
                        "unique_id TEXT NOT NULL DEFAULT ''," +
                        "server_extension TEXT," +
                        "create_time INTEGER NOT NULL DEFAULT 0," +
                        "update_time INTEGER NOT NULL DEFAULT 0," +
                        "UNIQUE (conversation_type,target_id,topic_id)" +
                        ")"),
                StringUtils.concatThree("CREATE INDEX IF NOT EXISTS idx_topic_conversation_type_create_time ON ", topicTblName, "(conversation_type,target_id,type,create_time DESC)"),
                StringUtils.concatThree("CREATE INDEX IF NOT EXISTS idx_topic_conversation_create_time ON ", topicTblName, "(conversation_type,target_id,create_time DESC)"),
                StringUtils.concatThree("CREATE INDEX IF NOT EXISTS idx_topic_message_client_id ON ", topicTblName, "(message_client_id)"),
                StringUtils.concatThree("CREATE INDEX IF NOT EXISTS idx_topic_message_server_time ON ", topicTblName, "(message_server_id,message_time)")
        };
    }

    /**
     * The UNIQUE constraint keeps at most one interval per topic per conversation. Begin and end
     * default to time 0 and an empty client id, and the index serves lookups by conversation
     * alone.
     */
    private static String[] getTrustedIntervalSql(String tableName) {
        return new String[]{
                StringUtils.concatThree("CREATE TABLE IF NOT EXISTS ", tableName, " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "topic_id INTEGER NOT NULL," +
                        "conversation_type INTEGER NOT NULL," +
                        "target_id TEXT NOT NULL," +
                        "begin_time INTEGER NOT NULL DEFAULT 0," +
                        "begin_message_client_id TEXT NOT NULL DEFAULT ''," +
                        "end_time INTEGER NOT NULL DEFAULT 0," +
                        "end_message_client_id TEXT NOT NULL DEFAULT ''," +
                        "UNIQUE (conversation_type,target_id,topic_id)" +
                        ")"),
                StringUtils.concatThree("CREATE INDEX IF NOT EXISTS idx_topic_trusted_interval_conversation ON ", tableName, "(conversation_type,target_id)")
        };
    }
}
