/*
 * Builds the insert statement that Room prepares for one of several tables, and binds each
 * entity's fields into it. The value of type picks the table, the columns and the entity class.
 * createQuery and bind switch on the same type values, so a statement's placeholders and the
 * values bound into them line up by position. Room calls bind once for each entity it inserts. An
 * entity of a class other than the one its type expects fails the cast with ClassCastException.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

import app.chat.entity.ReadReceiptEntity;
import app.notification.entity.NotificationGroupEntity;
import app.notification.entity.SchoolEntity;
import chat.RemoteKeys;
import db.ThreadParticipantCrossRef;
import entity.MessageSender;

/**
 * Insert adapter whose table is chosen by type: 5 the WorkManager Preference table, 11 and 14
 * ParticipantEntity, 12 and 15 ParticipantChatThreadCrossRef, 13 ReadReceiptEntity, 20
 * NotificationGroupEntity, 21 schools and any other type remote_keys. A row that already exists is replaced, or left as it is when replace is false.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction. Types 11 and 14 give the same statement and binding, and so do types
     * 12 and 15.
     */
    public final int type;
    /**
     * With false, an existing row with the same key is kept and the insert does nothing. An insert
     * that returns a row id then gives -1 for that entity.
     */
    public final boolean replace;

    /**
     * Without a conflict choice, the adapter replaces existing rows.
     */
    public EntityInsertAdapter(RoomDatabase database, int type) {
        this(database, type, true);
    }

    public EntityInsertAdapter(RoomDatabase database, int type, boolean replace) {
        super(database);
        this.type = type;
        this.replace = replace;
    }

    @Override
    public String createQuery() {
        // The trailing space keeps the conflict clause apart from the table name that is appended
        // after it.
        String insert = replace ? "INSERT OR REPLACE INTO " : "INSERT OR IGNORE INTO ";
        switch (type) {
            case 5:
                return insert + "`Preference` (`key`,`long_value`) VALUES (?,?)";
            case 11:
            case 14:
                // There are ten placeholders, so bind must fill indexes 1 to 10 in exactly this
                // column order.
                return insert + "`ParticipantEntity` (`userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 12:
            case 15:
                return insert + "`ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)";
            case 20:
                return insert + "`NotificationGroupEntity` (`id`,`name`,`isChecked`,`orgId`) VALUES (?,?,?,?)";
            case 21:
                return insert + "`schools` (`id`,`name`,`org_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_valsa_lin_enabled`,`position`,`app_button_text`,`app_toggle_name`,`logo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 13:
                return insert + "`ReadReceiptEntity` (`thread_id`,`message_id`,`user_id`,`read_at_timestamp`) VALUES (?,?,?,?)";
            default:
                return insert + "`remote_keys` (`threadId`,`nextKey`,`previousKey`) VALUES (?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        switch (type) {
            case 5: {
                Preference preference = (Preference) value;
                statement.bindString(1, preference.getKey());
                // The value is a boxed Long that may be null, so it goes through the null-checking
                // helper below.
                bindLong(statement, 2, preference.getValue());
                break;
            }
            case 11:
            case 14: {
                MessageSender participant = (MessageSender) value;
                // Columns map to getters by position: userId from getSenderId, type from
                // getEmployeeCategory, wards from getAssociatedUser, and translateMessages from
                // getVisibleTranslation. Columns bound with bindString directly must not be null.
                statement.bindString(1, participant.getSenderId());
                bindText(statement, 2, participant.getThreadId());
                statement.bindString(3, participant.getParticipantId());
                statement.bindString(4, participant.getFirstName());
                statement.bindString(5, participant.getLastName());
                bindText(statement, 6, participant.getEmail());
                bindText(statement, 7, participant.getAvatarUrl());
                statement.bindString(8, participant.getEmployeeCategory());
                statement.bindString(9, participant.getAssociatedUser());
                // Booleans are stored as 1 or 0, since SQLite has no boolean type.
                statement.bindLong(10, participant.getVisibleTranslation() ? 1L : 0L);
                break;
            }
            case 12:
            case 15: {
                ThreadParticipantCrossRef crossRef = (ThreadParticipantCrossRef) value;
                statement.bindString(1, crossRef.getChatThreadId());
                statement.bindString(2, crossRef.getUserId());
                break;
            }
            case 20: {
                NotificationGroupEntity group = (NotificationGroupEntity) value;
                statement.bindLong(1, group.getId());
                bindText(statement, 2, group.getName());
                statement.bindLong(3, group.isChecked() ? 1L : 0L);
                statement.bindLong(4, group.getOrgId());
                break;
            }
            case 21: {
                SchoolEntity school = (SchoolEntity) value;
                // Eleven values are bound. The three flags at 5 to 7 become 1 or 0, so a checked
                // school with both features off binds 1, 0, 0.
                statement.bindLong(1, school.getId());
                statement.bindString(2, school.getName());
                statement.bindString(3, school.getOrgAlias());
                statement.bindString(4, school.getToken());
                statement.bindLong(5, school.getChecked() ? 1L : 0L);
                statement.bindLong(6, school.isHomeFeedEnabled() ? 1L : 0L);
                statement.bindLong(7, school.isValsaLinEnabled() ? 1L : 0L);
                statement.bindLong(8, school.getPosition());
                statement.bindString(9, school.getAppButtonText());
                statement.bindString(10, school.getAppToggleName());
                statement.bindString(11, school.getLogoUrl());
                break;
            }
            case 13: {
                ReadReceiptEntity receipt = (ReadReceiptEntity) value;
                statement.bindString(1, receipt.getThreadId());
                bindText(statement, 2, receipt.getMessageId());
                statement.bindString(3, receipt.getUserId());
                // The receipt's last read time fills the read_at_timestamp column.
                statement.bindLong(4, receipt.getLastMessageReadAt());
                break;
            }
            default: {
                // Any type not listed above lands here and expects a RemoteKeys entity.
                RemoteKeys keys = (RemoteKeys) value;
                statement.bindString(1, keys.getThreadId());
                bindText(statement, 2, keys.getNextKey());
                bindText(statement, 3, keys.getPreviousKey());
                break;
            }
        }
    }

    /**
     * Binds SQL NULL for a null string, since bindString does not accept null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Checks for null before unboxing, which would otherwise throw NullPointerException.
     */
    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
