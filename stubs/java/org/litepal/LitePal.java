// Stand-in for LitePal's org.litepal.LitePal (LitePal is not on Maven Central): entry point of a small
// object store on Android's SQLite. The database name, version and model classes come from
// assets/litepal.xml (<litepal><dbname value=".."/><version value=".."/><list><mapping class=".."/>
// </list></litepal>); the listed classes get their tables when the database is opened, any other model
// class on first use. Conditions are (clause with '?', value, value...) and the values are bound.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.crud.ModelTable;
import org.litepal.crud.async.FindMultiExecutor;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static final String TAG = "LitePal";

    private static Context context;
    private static SQLiteOpenHelper helper;

    /** Remembers the application context; the database opens on first use. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context && helper != null) {
            helper.close();
            helper = null;
        }
        context = app;
    }

    /** Opens (creating or upgrading when needed) the app's database, with the tables of the listed models. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null) {
            String dbName = "litepal.db";
            int version = 1;
            final List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String tag = parser.getName();
                    if ("dbname".equals(tag)) {
                        dbName = parser.getAttributeValue(null, "value").trim();
                    } else if ("version".equals(tag)) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(tag)) {
                        mappings.add(parser.getAttributeValue(null, "class").trim());
                    }
                }
            } catch (Exception e) {
                // If litepal.xml is missing or unreadable, the database is litepal.db at version
                // 1, and values read before a failure are kept; LitePal itself throws when it
                // cannot read the file.
                Log.w(TAG, "assets/litepal.xml not read, using litepal.db version 1", e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            helper = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are made in onOpen, for new and upgraded databases alike
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // new columns are added when each table is checked
                }

                // Every open only creates missing tables and columns, whatever the version.
                // LitePal, when the version rises, also drops the tables of models taken out of
                // the mapping list.
                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (String name : mappings) {
                        try {
                            ModelTable.of(Class.forName(name, true, LitePal.class.getClassLoader())).prepare(db);
                        } catch (ClassNotFoundException e) {
                            Log.w(TAG, "mapped class not found: " + name);
                        }
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static FluentQuery offset(int value) {
        return new FluentQuery().offset(value);
    }

    /** The row with the given id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = ModelTable.of(modelClass).query("id = ?", new String[]{String.valueOf(id)}, null, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows, or only those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return ModelTable.of(modelClass).query(null, new String[0], null, null, null);
        }
        StringBuilder where = new StringBuilder("id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return ModelTable.of(modelClass).query(where.append(')').toString(), args, null, null, null);
    }

    /** Runs findAll; the rows reach the listener on the main thread. */
    public static <T> FindMultiExecutor<T> findAllAsync(Class<T> modelClass, long... ids) {
        return new FindMultiExecutor<>(findAll(modelClass, ids));
    }

    /** Deletes the row with the given id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return ModelTable.of(modelClass).delete("id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the conditions, or every row without conditions. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.of(modelClass).delete(ModelTable.clause(conditions), ModelTable.args(conditions));
    }
}
