/*
 * Thin wrapper over the WORDS table that DatabaseHelper creates. open() must be called before any
 * insert, fetch, update or delete, and close() releases the helper once the caller is done. Rows
 * are addressed by their _id, and fetch returns all rows sorted by the plain word.
 */
package zenlazo.mohamed.arabiceditor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {


    private DatabaseHelper dbHelper;

    private Context context;

    /**
     * Static, so every instance and getDatabase() share the connection from the most recent
     * open().
     */
    private static SQLiteDatabase database;

    public static final String TABLE_NAME = "WORDS";
    /**
     * Must match DatabaseHelper.WORD_WITHOUT_CHAKL, which names the same column.
     */
    public static final String WORD_WITHOUT_CHAKL = "word";



    public DBManager(Context c) {
        context = c;
    }

    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    public void insert(String name, String desc) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(WORD_WITHOUT_CHAKL, name);
        contentValue.put(DatabaseHelper.WORD_WITH_CHAKL, desc);
        // SQLiteDatabase.insert returns -1 on failure, for example when a null name breaks the NOT
        // NULL column; here that result is discarded.
        database.insert(TABLE_NAME, null, contentValue);
    }

    public Cursor fetch() {
        String[] columns = new String[]{DatabaseHelper._ID, WORD_WITHOUT_CHAKL, DatabaseHelper.WORD_WITH_CHAKL };
        // The cursor is moved to its first row. On an empty table moveToFirst returns false, and
        // the cursor is still returned.
        Cursor cursor = database.query(TABLE_NAME, columns, null, null, null, null, WORD_WITHOUT_CHAKL + " ASC");
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public int update(long _id, String name, String desc) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORD_WITHOUT_CHAKL, name);
        contentValues.put(DatabaseHelper.WORD_WITH_CHAKL, desc);
        // Returns the number of rows changed: 1 for an existing id and 0 otherwise.
        return database.update(TABLE_NAME, contentValues, DatabaseHelper._ID + " = " + _id, null);
    }

    public void delete(long _id) {
        database.delete(TABLE_NAME, DatabaseHelper._ID + "=" + _id, null);
    }
    public void deleteAll(){
        database.delete(TABLE_NAME,null,null);
    }



    public static SQLiteDatabase getDatabase() {
        return database;
    }

}
