/*
 * Callback that receives an open SQLite database to write into.
 */
package analytics.amplitude;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseWriter {
    void write(SQLiteDatabase database);
}
