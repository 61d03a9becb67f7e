// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had; it wrapped
// LitePal, which is not served either. Written from its callers: one database per name
// (useNewXmlDb, e.g. one per account), queries, deletes and inserts of DbSupport models. Storage is
// Android's SQLite; asynchronous calls run one after another on a database thread.
package com.ci123.dbmodule.litepalmannager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbManager {
    private static final DbManager INSTANCE = new DbManager();
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();
    private final Map<SQLiteDatabase, Set<String>> createdTables = new HashMap<>();
    private Context context;
    private String dbName = "litepal";

    public static DbManager getInstance() {
        return INSTANCE;
    }

    /** With another application context than before, databases are opened anew from it. */
    public synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (application != this.context) {
            databases.clear();
            createdTables.clear();
        }
        this.context = application;
    }

    /** From now on, reads and writes go to the database of this name. */
    public synchronized void useNewXmlDb(String name) {
        dbName = name;
    }

    public QueryHandle getDbQuery() {
        return new QueryHandle();
    }

    public DeleteHandle getDelete() {
        return new DeleteHandle();
    }

    public InsertHandle getInsert() {
        return new InsertHandle();
    }

    synchronized SQLiteDatabase database() {
        if (context == null) throw new IllegalStateException("DbManager.init(context) has not run");
        SQLiteDatabase db = databases.get(dbName);
        if (db == null) {
            db = context.openOrCreateDatabase(dbName + ".db", Context.MODE_PRIVATE, null);
            databases.put(dbName, db);
            createdTables.put(db, new HashSet<>());
        }
        return db;
    }

    /** The current database, with the model's table made if it is not there yet. */
    synchronized SQLiteDatabase database(Table table) {
        SQLiteDatabase db = database();
        if (createdTables.get(db).add(table.name)) table.create(db);
        return db;
    }

    void async(Runnable job) {
        dbThread.execute(job);
    }
}
