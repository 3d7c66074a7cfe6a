/*
 * Creates the single WORDS table in DICTIONNARY.DB, with an autoincrement _id, a required plain
 * word and an optional marked form. SQLiteOpenHelper calls onCreate on the first open and
 * onUpgrade when DB_VERSION goes up.
 */
package zenlazo.mohamed.arabiceditor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Table name: WORDS.
    public static final String TABLE_NAME = "WORDS";

    /**
     * SimpleCursorAdapter requires a column with exactly this name.
     */
    public static final String _ID = "_id";

    public static final String WORD_WITHOUT_CHAKL = "word";
    public static final String WORD_WITH_CHAKL = "chakl";


    static final String DB_NAME = "DICTIONNARY.DB";

    // Database version.
    static final int DB_VERSION = 1;

    // Creating table query.
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" + _ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ WORD_WITHOUT_CHAKL + " TEXT NOT NULL, "
            + WORD_WITH_CHAKL + " TEXT);";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with all its rows and then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
