package app.database.dao;

import androidx.room.RoomDatabase;

/**
 * Prepared statement whose SQL text is chosen by an index fixed at construction.
 */
public final class AppSqlStatement extends androidx.room.SharedSQLiteStatement {
    public final int queryIndex;

    public AppSqlStatement(RoomDatabase database, int queryIndex) {
        super(database);
        this.queryIndex = queryIndex;
    }

    // queryIndex picks which statement this instance prepares.
    @Override
    public final String createQuery() {
        // Each index maps to exactly one statement, so renumbering cases changes what every
        // existing caller runs. Any index outside 0 to 28 falls through to the flagged update, so
        // a wrong index silently runs that statement.
        switch (queryIndex) {
            case 0:
                return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
            case 1:
                return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
            case 2:
                return "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
            case 3:
                return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
            case 4:
                return "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
            case 5:
                return "UPDATE schools SET is_checked = 1 WHERE id = ?";
            case 6:
                return "UPDATE schools SET is_checked = 0 WHERE id = ?";
            case 7:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 8:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 9:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 10:
                return "DELETE FROM WorkProgress";
            case 11:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 12:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 13:
                // 9223372036854775807 is Long.MAX_VALUE; the override is only reset when the
                // stored generation matches the bound one.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 14:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 15:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 16:
                // Removes finished rows only when no unfinished row depends on them, so dependents
                // are never left pointing at a deleted prerequisite.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 17:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 18:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 19:
                return "DELETE FROM workspec WHERE id=?";
            case 20:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 21:
                // stop_reason is set before state changes, so the CASE reads the old state: 1
                // becomes 1, anything else becomes -256.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 22:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 23:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 24:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 25:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            case 26:
                return "DELETE FROM worktag WHERE work_spec_id=?";
            case 27:
                return "DELETE FROM chats WHERE class_id = ?";
            case 28:
                return "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
            default:
                return "UPDATE MessageEntity SET flagged = ? WHERE backendId == ? ";
        }
    }
}
