package app.mapping2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.x2_2;
import events.EventHolder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs one of two jobs chosen by mode: 0 stores new parameters and re-encodes the app's raw events
 * with them; any other mode only stores or deletes the parameters.
 */
public final class EventUploadTask implements Runnable {
    public UploadOwner owner;
    public Bundle bundle;
    public String appId;
    public final int mode;

    public EventUploadTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                ServiceContainer s = owner.container;
                String a = appId;
                Bundle b = bundle;
                // Both flags must be on for an empty bundle to delete the stored parameters; with
                // either flag off, the empty bundle is stored as it is.
                boolean flag1 = s.getConfig().isFeatureEnabled(null, Flags.clearEmptyParams);
                boolean flag2 = s.getConfig().isFeatureEnabled(null, Flags.clearEmptyParamsRollout);
                if (b.isEmpty() && flag1 && flag2) {
                    MultipleOptionQuestion db = s.database;
                    ServiceContainer.initialized(db);
                    db.deleteParams(a);
                } else {
                    MultipleOptionQuestion db = s.database;
                    ServiceContainer.initialized(db);
                    db.storeParams(a, b);
                }
                break;
        case 0:
                // Stores the new parameters, then re-encodes the app's raw events with them in batches ordered by row id.
                ServiceContainer container = owner.container;
                MultipleOptionQuestion d = container.database;
                ServiceContainer.initialized(d);
                String targetAppId = appId;
                Bundle extras = bundle;
                // An empty bundle skips the store and the rewrite and goes straight to
                // deleteParams below.
                if (!extras.isEmpty()) {
                    d.storeParams(targetAppId, extras);
                    long previousRowId = -1L;  // Highest row id already rewritten; the next query starts after it.
                    MultipleOptionQuestion dbHelper = d;
                    dbHelper.checkOnWorkerThread();
                    dbHelper.checkInitialized();
                    // This loop ends only through a return, when a query finds no more rows or
                    // fails, so with a non-empty bundle the deleteParams call after the loop is not reached.
                    while (true) {
                        ArrayList<RawEventRecord> events = new ArrayList<>();
                        String app_id = targetAppId;
                        String[] strings = new String[]{
                                app_id, String.valueOf(previousRowId)
                        };
                        Cursor cursor = null;
                        try {
                            cursor = dbHelper.getSqliteDatabase().query(
                                    "raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data",
                                            "realtime"}, "app_id = ? and rowid > ?", strings, null, null, "rowid",
                                    // at most 1000 rows per query
                                    "1000");
                            // No rows beyond previousRowId means every raw event has been
                            // rewritten, and this return ends the whole task.
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            do {
                                long rowId = cursor.getLong(0);
                                long metadataFingerprint = cursor.getLong(3);
                                boolean realtime;
                                byte[] data;
                                realtime = cursor.getLong(5) == 1;
                                data = cursor.getBlob(4);
                                try {
                                    // If a blob cannot be parsed, the IOException handler logs it
                                    // and skips that row, which is then not rewritten but is
                                    // counted in previousRowId.
                                    j1_2 builder = (j1_2) EventCodec.mergeFrom(k1_2.E(), data);
                                    String eventName = cursor.getString(1);
                                    // A null event name is stored as an empty string.
                                    if (eventName == null) {
                                        eventName = "";
                                    }
                                    builder.d();
                                    k1_2.z((k1_2) builder.H, eventName);
                                    long eventTimestamp = cursor.getLong(2);
                                    builder.d();
                                    k1_2.B(eventTimestamp, (k1_2) builder.H);
                                    EventCodec codec = dbHelper.getAppMeasurement();
                                    k1_2 pbEvent = (k1_2) builder.b();
                                    Bundle bundle = new Bundle();
                                    // Parameter types are tried in a fixed order: double, float,
                                    // long, string, then nested bundle array. Any other kind is
                                    // logged and left out of the bundle.
                                    for (n1_2 param : pbEvent.G()) {
                                        if (param.J()) {
                                            bundle.putDouble(param.G(), param.r());
                                        } else if (param.K()) {
                                            bundle.putFloat(param.G(), param.y());
                                        } else if (param.L()) {
                                            bundle.putLong(param.G(), param.D());
                                        } else if (param.N()) {
                                            bundle.putString(param.G(), param.H());
                                        } else if (!param.I().isEmpty()) {
                                            bundle.putParcelableArray(param.G(), EventCodec.toBundleArray((x2_2) param.I()));
                                        } else {
                                            codec.getLogSink().error.logWithArg(param, "Unexpected parameter type for parameter");
                                        }
                                    }
                                    // "_o" carries the origin. It is taken out of the parameters
                                    // and passed separately, and an empty string is used when it
                                    // is missing.
                                    String origin = bundle.getString("_o");
                                    bundle.remove("_o");
                                    EventHolder event = new EventHolder(pbEvent.D(), bundle, pbEvent.F(), origin == null ? "" : origin);
                                    dbHelper.getParamsHelper().mergeParams((Bundle) event.params, extras);
                                    // The configured limit is clamped to 25..100. For example, 10
                                    // becomes 25, 500 becomes 100, and 40 stays 40.
                                    dbHelper.getParamsHelper().limitParams(event, Math.max(Math.min(
                                                    ((MeasurementRuntime) dbHelper.host).config.getInt(app_id, Flags.maxParamsPerEvent), 100),
                                            25));

                                    events.add(new RawEventRecord(rowId, metadataFingerprint, realtime, ((k1_2) builder.H).C(), event));
                                } catch (IOException e) {
                                    d.getLogSink().error.logWithArgs(LogSink.safeAppId(app_id),
                                            e, "Data loss. Failed to merge raw event. appId");
                                    if (previousRowId < rowId) {
                                        previousRowId = rowId;
                                    }
                                }
                            } while (cursor.moveToNext());
                        } catch (SQLiteException e) {
                            dbHelper.getLogSink().error.logWithArgs(LogSink.safeAppId(app_id),
                                    e, "Data loss. Error querying raw events. appId");
                            return;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }


                        // Updates run only after the cursor is closed, so no cursor is open on
                        // raw_events while its rows are written.
                        int size = events.size();
                        for (int i = 0; i < size; i++) {
                            RawEventRecord record = events.get(i);
                            long id = record.rowId;
                            EventHolder event = record.event;
                            StoredEvent storedEvent = new StoredEvent((MeasurementRuntime) dbHelper.host, (String) event.origin,
                                    targetAppId, (String) event.name, event.timestamp, record.previousTimestamp, (Bundle) event.params);
                            dbHelper.checkOnWorkerThread();
                            dbHelper.checkInitialized();
                            String appIdX = storedEvent.appId;
                            // The update key uses this app id, so an empty one is rejected before
                            // any encoding is done.
                            Preconditions.checkNotEmpty(appIdX);
                            byte[] data = dbHelper.getAppMeasurement().encode(storedEvent).c();
                            ContentValues values = new ContentValues();
                            values.put("app_id", appIdX);
                            values.put("name", storedEvent.name);
                            values.put("timestamp", storedEvent.timestamp);
                            // The fingerprint and realtime flag are copied unchanged. Realtime is
                            // written as 1 or 0, which matches the "== 1" check used when the row
                            // was read.
                            values.put("metadata_fingerprint", record.metadataFingerprint);
                            values.put("data", data);
                            values.put("realtime", record.realtime ? 1 : 0);

                            try {
                                long c = dbHelper.getSqliteDatabase().update(
                                        "raw_events", values, "rowid = ?", new String[]{String.valueOf(id)});
                                // A count other than one is only logged, and the batch goes on
                                // with the next record.
                                if (c != 1) {
                                    dbHelper.getLogSink().error.logWithArgs(LogSink.safeAppId(appIdX),
                                            Long.valueOf(c), "Failed to update raw event. appId, updatedRows");
                                }
                            } catch (SQLiteException e) {
                                dbHelper.getLogSink().error.logWithArgs(LogSink.safeAppId(appIdX),
                                        e, "Error updating raw event. appId");
                            }
                            // previousRowId advances even when the update failed, so a failed row
                            // is not picked up again in this run.
                            long rowId = record.rowId;
                            if (previousRowId < rowId) {
                                previousRowId = rowId;
                            }
                        }
                    }
                }

                d.deleteParams(targetAppId);
                break;

        }

    }
}
