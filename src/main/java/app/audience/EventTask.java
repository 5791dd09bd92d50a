/*
 * Writes or clears the stored parameters for one app id through the owning service's EventStore,
 * with the path chosen by mode. Mode 0 clears when the bundle is empty; otherwise it stores the
 * bundle and then backfills. Any other mode checks two feature flags and backfills only when a
 * '_f' raw event less than 15 seconds old exists and no stored event has a name outside the '_'
 * prefix. task and params must be set before run, and eventName is used as the app id.
 */
package app.audience;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class EventTask implements Runnable {
    public String eventName;
    public EventTaskArgs task;
    public Bundle params;
    public final int mode;

    public EventTask(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                EventTaskArgs args = this.task;
                // getClass() throws NullPointerException here if task was never set, before any
                // store is touched.
                args.getClass();
                Bundle bundle = params;
                boolean empty = bundle.isEmpty();
                String appId = eventName;
                com.google.android.gms.measurement.internal.b_2 service = args.service;
                if (empty) {
                    EventStore store = service.y;
                    com.google.android.gms.measurement.internal.b_2.z(store);
                    store.clearParameters(appId);
                } else {
                    EventStore store = service.y;
                    com.google.android.gms.measurement.internal.b_2.z(store);
                    store.storeParameters(bundle, appId);
                    EventStore backfillStore = service.y;
                    com.google.android.gms.measurement.internal.b_2.z(backfillStore);
                    backfillStore.backfillParameters(bundle, appId);
                }
                return;
            }
            default: {
                com.google.android.gms.measurement.internal.b_2 service = this.task.service;
                ConfigSettings settings = service.S();
                FlagKey feature = FeatureFlags.parameterClearing;
                Cursor rawQuery = null;
                boolean clearingEnabled = settings.isEnabled((String) null, feature);
                boolean backfillEnabled = service.S().isEnabled((String) null, FeatureFlags.parameterBackfill);
                Bundle bundle = params;
                boolean empty = bundle.isEmpty();
                String appId = eventName;
                // Clearing needs both flags on; with either flag off, an empty bundle is stored
                // like any other.
                if (empty && clearingEnabled && backfillEnabled) {
                    EventStore store = service.y;
                    com.google.android.gms.measurement.internal.b_2.z(store);
                    store.clearParameters(appId);
                } else {
                    EventStore store = service.y;
                    com.google.android.gms.measurement.internal.b_2.z(store);
                    store.storeParameters(bundle, appId);
                    if (backfillEnabled) {
                        EventStore checkStore = service.y;
                        com.google.android.gms.measurement.internal.b_2.z(checkStore);
                        boolean hasOtherEvents = false;
                        boolean recent = false;
                        try {
                            try {
                                // Looks for the '_f' raw event. If none exists, run returns here
                                // after the finally block closes the cursor, so no backfill
                                // happens.
                                rawQuery = checkStore.getDatabase().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{appId});
                                if (!rawQuery.moveToFirst()) {
                                    return;
                                }
                                long timestamp = rawQuery.getLong(0);
                                ((AppHost) checkStore.host).clock.getClass();
                                // The event counts as recent while now is earlier than its
                                // timestamp plus 15000 ms. An event stored at time t and checked
                                // at t+14999 ms is recent; checked at t+15000 ms, it is not.
                                recent = System.currentTimeMillis() < timestamp + 15000L;
                                // The escape character '!' makes '!_' a literal underscore, so
                                // this counts events whose names do not start with '_'.
                                if (checkStore.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{appId}, 0L) > 0L) {
                                    hasOtherEvents = true;
                                }
                            } catch (SQLiteException e) {
                                // On a database error, recent and hasOtherEvents keep the values
                                // they had, both false if the first query failed, so the error is
                                // logged and backfill is skipped.
                                checkStore.getLog().errors.log("Error checking backfill conditions", e);
                            }
                        } finally {
                            if (rawQuery != null) {
                                rawQuery.close();
                            }
                        }
                        // Backfill only when the '_f' event is less than 15 seconds old and no other events are stored.
                        if (recent && !hasOtherEvents) {
                            EventStore backfillStore = service.y;
                            com.google.android.gms.measurement.internal.b_2.z(backfillStore);
                            backfillStore.backfillParameters(bundle, appId);
                        }
                    }
                }
                return;
            }
        }
    }
}
