package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

public abstract class SqlCursorUtils
{
    public static final IndexInfo readIndexInfo(SqliteConnection sqliteconnection, String s, boolean flag)
    {
        SqliteStatementWrapper sqlitestatement = sqliteconnection.prepare("PRAGMA index_xinfo(`" + s + "`)");
        missingColumns:
        {
            IndexInfo indexinfo;
            try
            {
                int i = fb3.c(sqlitestatement, "seqno");
                int j = fb3.c(sqlitestatement, "cid");
                int k = fb3.c(sqlitestatement, "name");
                int l = fb3.c(sqlitestatement, "desc");
                // If any of the four column lookups returns -1, control leaves the labelled block,
                // closes the statement and returns null instead of an IndexInfo.
                if (i == -1 || j == -1 || k == -1 || l == -1)
                    break missingColumns;
                LinkedHashMap linkedhashmap = new LinkedHashMap();
                LinkedHashMap linkedhashmap1 = new LinkedHashMap();
                do
                {
                    if (!sqlitestatement.step())
                        break;
                    // Rows with a negative cid are skipped, so only rows with a cid of 0 or above
                    // add a name and an order.
                    if ((int)sqlitestatement.getLong(j) >= 0)
                    {
                        int i1 = (int)sqlitestatement.getLong(i);
                        String s1 = sqlitestatement.getText(k);
                        String s2;
                        // Any desc value above 0 gives DESC; 0 or a negative value gives ASC.
                        if (sqlitestatement.getLong(l) > 0L)
                            s2 = "DESC";
                        else
                            s2 = "ASC";
                        // Both maps use seqno as the key, so a repeated seqno keeps only the last
                        // row's values.
                        linkedhashmap.put(Integer.valueOf(i1), s1);
                        linkedhashmap1.put(Integer.valueOf(i1), s2);
                    }
                } while (true);
                Set set = linkedhashmap.entrySet();
                FileComparator filecomparator2 = new FileComparator(8);
                // Each map's entries go through CollectionsKt.Q with a FileComparator, and only
                // the values are kept, in the order that call yields.
                Iterable iterable = (Iterable) CollectionsKt.Q(set, filecomparator2);
                ArrayList arraylist = new ArrayList(CollectionSizeUtils.sizeOrDefault(iterable, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) iterable)
                    arraylist.add((String) entry.getValue());
                List list = CollectionsKt.V(arraylist);
                Set set1 = linkedhashmap1.entrySet();
                FileComparator filecomparator = new FileComparator(9);
                Iterable iterable1 = (Iterable) CollectionsKt.Q(set1, filecomparator);
                ArrayList arraylist1 = new ArrayList(CollectionSizeUtils.sizeOrDefault(iterable1, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) iterable1)
                    arraylist1.add((String) entry.getValue());
                List list1 = CollectionsKt.V(arraylist1);
                indexinfo = new IndexInfo(s, flag, list, list1);
            }
            catch (Throwable throwable)
            {
                // On failure the statement is closed with the throwable passed in and the
                // throwable is rethrown; on success it is closed with null.
                try
                {
                    throw throwable;
                }
                finally
                {
                    LanguageConfig.closeFinally(sqlitestatement, throwable);
                }
            }
            LanguageConfig.closeFinally(sqlitestatement, null);
            return indexinfo;
        }
        LanguageConfig.closeFinally(sqlitestatement, null);
        return null;
    }

    public static final java.util.List readForeignKeys(SqliteStatementWrapper sqlitestatement)
    {
        int i = fb3.c(sqlitestatement, "id");
        int j = fb3.c(sqlitestatement, "seq");
        int k = fb3.c(sqlitestatement, "from");
        int l = fb3.c(sqlitestatement, "to");
        ListBuilder listBuilder = kotlin.collections.a.a();
        do
        {
            // Rows are read until step() returns false; an empty result hands an empty builder
            // list to CollectionsKt.P.
            if (!sqlitestatement.step())
            {
                break;
            }
            int i1 = (int)sqlitestatement.getLong(i);
            int j1 = (int)sqlitestatement.getLong(j);
            String s = sqlitestatement.getText(k);
            String s1 = sqlitestatement.getText(l);
            // The constructor takes from, id, seq, to, which is not the order the columns are
            // read.
            ForeignKeyWithSequence fk = new ForeignKeyWithSequence(s, i1, j1, s1);
            listBuilder.add(fk);
        } while (true);
        return CollectionsKt.P((java.lang.Iterable)listBuilder.build());
    }
}
