/*
 * Copies the source client's device id, user id, opt-out flag, previous session id and last event
 * time into the store and long_store tables, using the target client's dbHelper on the given
 * database. Each key is inserted or replaced, so repeated writes keep one row per key.
 */
package analytics.amplitude;

import android.database.sqlite.SQLiteDatabase;

class StoreWriter implements DatabaseWriter {
    final AmplitudeClient client;
    final AmplitudeClient source;

    StoreWriter(AmplitudeClient client, AmplitudeClient source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void write(SQLiteDatabase database) {
        this.client.dbHelper.insertOrReplaceKeyValue(database, "store", "device_id", this.source.deviceId);
        this.client.dbHelper.insertOrReplaceKeyValue(database, "store", "user_id", this.source.userId);
        // long_store holds longs, so the boolean is saved as 1 or 0.
        this.client.dbHelper.insertOrReplaceKeyValue(database, "long_store", "opt_out", this.source.optOut ? 1L : 0L);
        this.client.dbHelper.insertOrReplaceKeyValue(database, "long_store", "previous_session_id", this.source.previousSessionId);
        this.client.dbHelper.insertOrReplaceKeyValue(database, "long_store", "last_event_time", this.source.lastEventTime);
    }
}
