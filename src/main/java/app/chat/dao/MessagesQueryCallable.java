package app.chat.dao;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import chat.ChatEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import entity.Association2;
import entity.ChatThreadItem;
import entity.FlagDetails2;
import entity.FlagReporter;
import entity.MessageEntity;
import entity.MessageItem;
import entity.MessageSender;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * Runs a query inside a transaction: variant 0 reads one message, variant 1 reads a list of
 * messages and any other variant reads one chat thread.
 */
public final class MessagesQueryCallable implements Callable {
   /**
    * Selects the branch of call(): 0 returns one MessageItem or null, 1 returns a list of
    * MessageItem, any other value returns one ChatThreadItem or null.
    */
   public final int variant;
   public final ChatParticipantDao dao;
   public final RoomSQLiteQuery query;

   public MessagesQueryCallable(ChatParticipantDao dao, RoomSQLiteQuery query, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.query = query;
   }

   /**
    * Variant 1. Builds one MessageItem for every row, so an empty cursor gives an empty list and
    * never null. Unlike the other branches this one does not release the query in its finally
    * block, and finalize() does that instead.
    */
   private final Object loadMessages() {
      ChatParticipantDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         Cursor cursor = DBUtil.query(database, query, true);
         try {
            // Every column index is looked up once before any row is read, so the loops only do
            // positional reads.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
            int backendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendId");
            int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
            int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
            int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_id");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
            int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
            int translatedContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translatedContent");
            int translatedLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translatedLanguage");
            int associationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
            int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_flag_status");
            int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_message_flag_id");
            int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_resolved_at");
            int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_resolution_type");
            int reporterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_id");
            int reporterFirstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_first_name");
            int reporterLastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_last_name");
            int reporterFriendlyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_friendly_id");
            int reporterUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_user_id");
            // Keys are sender ids from created_by. Each value starts as null until
            // fillParticipantsByUserId replaces it, so an id the dao cannot resolve keeps a null
            // sender.
            HashMap senders = new HashMap<>();
            // Keys are thread ids, each mapped to one shared list, so all messages of a thread
            // receive the same receipts list instance.
            HashMap readReceipts = new HashMap<>();

            // collect the keys of the related rows first, then let the dao fill them in
            while (cursor.moveToNext()) {
               String createdBy;
               // A null created_by adds no key, so such rows end up with a null sender.
               if (cursor.isNull(createdByIndex)) {
                  createdBy = null;
               } else {
                  createdBy = cursor.getString(createdByIndex);
               }
               if (createdBy != null) {
                  senders.put(createdBy, null);
               }
               String threadId = null;
               if (!cursor.isNull(chatThreadIdIndex)) {
                  threadId = cursor.getString(chatThreadIdIndex);
               }
               // The containsKey check keeps the first list for a thread when it is seen again.
               // Without it, a repeated thread id would replace the list and any later sharing
               // would break.
               if (threadId != null && !readReceipts.containsKey(threadId)) {
                  readReceipts.put(threadId, new ArrayList<>());
               }
            }

            // Rewinds to before the first row so the second pass starts at row 0. This must happen
            // before the next moveToNext(), or the second loop would find the cursor already past
            // the end.
            cursor.moveToPosition(-1);
            // The fills run only after every key is known, so each related table is read once for
            // the whole batch rather than once per row.
            dao.fetchParticipantsByUserId(senders);
            dao.fetchReadReceiptsByThreadId(readReceipts);
            ArrayList items = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
               MessageEntity message;
               // A row whose columns are all null yields a null message. A MessageItem is still
               // added for that row, so the list size always equals the row count.
               if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex)
                     && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex) && cursor.isNull(createdAtIndex)
                     && cursor.isNull(attachmentsIndex) && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex)
                     && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex) && cursor.isNull(messageTypeIndex)
                     && cursor.isNull(visibilityIndex) && cursor.isNull(translatedContentIndex)
                     && cursor.isNull(translatedLanguageIndex) && cursor.isNull(associationIdIndex)
                     && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex) && cursor.isNull(flagStatusIndex)
                     && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex)
                     && cursor.isNull(resolutionTypeIndex) && cursor.isNull(reporterIdIndex)
                     && cursor.isNull(reporterFirstNameIndex) && cursor.isNull(reporterLastNameIndex)
                     && cursor.isNull(reporterFriendlyIdIndex) && cursor.isNull(reporterUserIdIndex)) {
                  message = null;
               } else {
                  // Once any column is non-null, the other columns are read as they stand. A null
                  // id here reads as 0 through getLong, and a null flagged reads as false.
                  long id = cursor.getLong(idIndex);
                  String messageId = cursor.getString(messageIdIndex);
                  String backendId = cursor.getString(backendIdIndex);
                  String chatThreadId = cursor.getString(chatThreadIdIndex);
                  String content = cursor.getString(contentIndex);
                  String createdAt = cursor.getString(createdAtIndex);
                  String attachmentsJson = cursor.getString(attachmentsIndex);
                  // The attachments column holds serialized text that the dao's converter turns
                  // into a list.
                  List attachments = dao.messagesRequested.toAttachmentList(attachmentsJson);
                  int status = cursor.getInt(statusIndex);
                  String createdBy = cursor.getString(createdByIndex);
                  boolean flagged = cursor.getInt(flaggedIndex) != 0;
                  String flagId = cursor.getString(flagIdIndex);
                  String messageType = cursor.getString(messageTypeIndex);
                  String visibility = cursor.getString(visibilityIndex);
                  String translatedContent = cursor.getString(translatedContentIndex);
                  String translatedLanguage = cursor.getString(translatedLanguageIndex);
                  String associationId = cursor.getString(associationIdIndex);
                  String title = cursor.getString(titleIndex);
                  String associationType = cursor.getString(associationTypeIndex);
                  // An Association is always built, even when all three of its columns are null.
                  // Only the flag details and the reporter collapse to null.
                  Association2 association = new Association2(associationId, title, associationType);
                  FlagDetails2 flagDetails;
                  // The flag details are null only when all nine flag_details_ columns are null. A
                  // single non-null reporter column is enough to create them.
                  if (cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex)
                        && cursor.isNull(resolutionTypeIndex) && cursor.isNull(reporterIdIndex)
                        && cursor.isNull(reporterFirstNameIndex) && cursor.isNull(reporterLastNameIndex)
                        && cursor.isNull(reporterFriendlyIdIndex) && cursor.isNull(reporterUserIdIndex)) {
                     flagDetails = null;
                  } else {
                     String flagStatus = cursor.getString(flagStatusIndex);
                     String messageFlagId = cursor.getString(messageFlagIdIndex);
                     String resolvedAt = cursor.getString(resolvedAtIndex);
                     String resolutionType = cursor.getString(resolutionTypeIndex);
                     FlagReporter reporter;
                     // The reporter is null only when all five reporter columns are null.
                     if (cursor.isNull(reporterIdIndex) && cursor.isNull(reporterFirstNameIndex)
                           && cursor.isNull(reporterLastNameIndex) && cursor.isNull(reporterFriendlyIdIndex)
                           && cursor.isNull(reporterUserIdIndex)) {
                        reporter = null;
                     } else {
                        String reporterId = cursor.getString(reporterIdIndex);
                        String reporterFirstName = cursor.getString(reporterFirstNameIndex);
                        String reporterLastName = cursor.getString(reporterLastNameIndex);
                        String reporterFriendlyId = cursor.getString(reporterFriendlyIdIndex);
                        String reporterUserId = cursor.getString(reporterUserIdIndex);
                        reporter = new FlagReporter(reporterId, reporterFirstName, reporterLastName, reporterFriendlyId, reporterUserId);
                     }
                     flagDetails = new FlagDetails2(flagStatus, messageFlagId, resolvedAt, resolutionType, reporter);
                  }
                  message = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association,
                        status, createdBy, flagged, flagId, flagDetails, messageType, visibility, translatedContent, translatedLanguage);
               }

               // created_by is read again here instead of reusing the value from inside the else
               // branch, because a null message never sets that value.
               String senderKey;
               if (cursor.isNull(createdByIndex)) {
                  senderKey = null;
               } else {
                  senderKey = cursor.getString(createdByIndex);
               }
               MessageSender sender;
               if (senderKey != null) {
                  sender = (MessageSender) senders.get(senderKey);
               } else {
                  sender = null;
               }
               String threadKey;
               if (cursor.isNull(chatThreadIdIndex)) {
                  threadKey = null;
               } else {
                  threadKey = cursor.getString(chatThreadIdIndex);
               }
               ArrayList receipts;
               // A row with a null thread id gets a fresh empty list rather than null. A non-null
               // thread id always finds the list added in the first pass.
               if (threadKey != null) {
                  receipts = (ArrayList) readReceipts.get(threadKey);
               } else {
                  receipts = new ArrayList<>();
               }
               items.add(new MessageItem(message, sender, receipts));
            }

            // Marks the transaction successful. The j() call in finally ends it either way, so an
            // exception thrown before this line leaves it unmarked.
            database.setTransactionSuccessful();
            return items;
         } finally {
            cursor.close();
         }
      } finally {
         // This sits in the outer finally, so the transaction is ended even when opening or
         // reading the cursor throws.
         database.endTransaction();
      }
   }

   @Override
   public final Object call() {
      switch (this.variant) {
         // Variant 0 scans every row to gather keys, but only the first row becomes an item. Any
         // further rows only widen the batch fills.
         case 0: {
            RoomSQLiteQuery query = this.query;
            ChatParticipantDao dao = this.dao;
            RoomDatabase database = dao.database;
            database.beginTransaction();
            try {
               // The true argument is passed straight through to DBUtil.query. The query is released in
               // the finally below, so this callable can run only once.
               Cursor cursor = DBUtil.query(database, query, true);
               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                  int backendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendId");
                  int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
                  int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                  int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                  int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                  int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                  int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
                  int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
                  int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_id");
                  int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
                  int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                  int translatedContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translatedContent");
                  int translatedLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translatedLanguage");
                  int associationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
                  int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
                  int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_flag_status");
                  int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_message_flag_id");
                  int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_resolved_at");
                  int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_resolution_type");
                  int reporterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_id");
                  int reporterFirstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_first_name");
                  int reporterLastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_last_name");
                  int reporterFriendlyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_friendly_id");
                  int reporterUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_details_reporter_user_id");
                  HashMap senders = new HashMap<>();
                  HashMap readReceipts = new HashMap<>();

                  while (cursor.moveToNext()) {
                     String createdBy;
                     if (cursor.isNull(createdByIndex)) {
                        createdBy = null;
                     } else {
                        createdBy = cursor.getString(createdByIndex);
                     }
                     if (createdBy != null) {
                        senders.put(createdBy, null);
                     }
                     String threadId = null;
                     if (!cursor.isNull(chatThreadIdIndex)) {
                        threadId = cursor.getString(chatThreadIdIndex);
                     }
                     if (threadId != null && !readReceipts.containsKey(threadId)) {
                        readReceipts.put(threadId, new ArrayList<>());
                     }
                  }

                  // Returns to before the first row after the key pass. moveToFirst() below then
                  // moves back to row 0.
                  cursor.moveToPosition(-1);
                  dao.fetchParticipantsByUserId(senders);
                  dao.fetchReadReceiptsByThreadId(readReceipts);
                  MessageItem item;
                  // Returns null when the cursor has no rows.
                  if (cursor.moveToFirst()) {
                     MessageEntity message;
                     if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex)
                           && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex) && cursor.isNull(createdAtIndex)
                           && cursor.isNull(attachmentsIndex) && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex)
                           && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex) && cursor.isNull(messageTypeIndex)
                           && cursor.isNull(visibilityIndex) && cursor.isNull(translatedContentIndex)
                           && cursor.isNull(translatedLanguageIndex) && cursor.isNull(associationIdIndex)
                           && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex) && cursor.isNull(flagStatusIndex)
                           && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex)
                           && cursor.isNull(resolutionTypeIndex) && cursor.isNull(reporterIdIndex)
                           && cursor.isNull(reporterFirstNameIndex) && cursor.isNull(reporterLastNameIndex)
                           && cursor.isNull(reporterFriendlyIdIndex) && cursor.isNull(reporterUserIdIndex)) {
                        message = null;
                     } else {
                        long id = cursor.getLong(idIndex);
                        String messageId = cursor.getString(messageIdIndex);
                        String backendId = cursor.getString(backendIdIndex);
                        String chatThreadId = cursor.getString(chatThreadIdIndex);
                        String content = cursor.getString(contentIndex);
                        String createdAt = cursor.getString(createdAtIndex);
                        String attachmentsJson = cursor.getString(attachmentsIndex);
                        List attachments = dao.messagesRequested.toAttachmentList(attachmentsJson);
                        int status = cursor.getInt(statusIndex);
                        String createdBy = cursor.getString(createdByIndex);
                        boolean flagged = cursor.getInt(flaggedIndex) != 0;
                        String flagId = cursor.getString(flagIdIndex);
                        String messageType = cursor.getString(messageTypeIndex);
                        String visibility = cursor.getString(visibilityIndex);
                        String translatedContent = cursor.getString(translatedContentIndex);
                        String translatedLanguage = cursor.getString(translatedLanguageIndex);
                        String associationId = cursor.getString(associationIdIndex);
                        String title = cursor.getString(titleIndex);
                        String associationType = cursor.getString(associationTypeIndex);
                        Association2 association = new Association2(associationId, title, associationType);
                        FlagDetails2 flagDetails;
                        if (cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex)
                              && cursor.isNull(resolutionTypeIndex) && cursor.isNull(reporterIdIndex)
                              && cursor.isNull(reporterFirstNameIndex) && cursor.isNull(reporterLastNameIndex)
                              && cursor.isNull(reporterFriendlyIdIndex) && cursor.isNull(reporterUserIdIndex)) {
                           flagDetails = null;
                        } else {
                           String flagStatus = cursor.getString(flagStatusIndex);
                           String messageFlagId = cursor.getString(messageFlagIdIndex);
                           String resolvedAt = cursor.getString(resolvedAtIndex);
                           String resolutionType = cursor.getString(resolutionTypeIndex);
                           FlagReporter reporter;
                           if (cursor.isNull(reporterIdIndex) && cursor.isNull(reporterFirstNameIndex)
                                 && cursor.isNull(reporterLastNameIndex) && cursor.isNull(reporterFriendlyIdIndex)
                                 && cursor.isNull(reporterUserIdIndex)) {
                              reporter = null;
                           } else {
                              String reporterId = cursor.getString(reporterIdIndex);
                              String reporterFirstName = cursor.getString(reporterFirstNameIndex);
                              String reporterLastName = cursor.getString(reporterLastNameIndex);
                              String reporterFriendlyId = cursor.getString(reporterFriendlyIdIndex);
                              String reporterUserId = cursor.getString(reporterUserIdIndex);
                              reporter = new FlagReporter(reporterId, reporterFirstName, reporterLastName, reporterFriendlyId, reporterUserId);
                           }
                           flagDetails = new FlagDetails2(flagStatus, messageFlagId, resolvedAt, resolutionType, reporter);
                        }
                        message = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association,
                              status, createdBy, flagged, flagId, flagDetails, messageType, visibility, translatedContent, translatedLanguage);
                     }

                     String senderKey;
                     if (cursor.isNull(createdByIndex)) {
                        senderKey = null;
                     } else {
                        senderKey = cursor.getString(createdByIndex);
                     }
                     MessageSender sender = senderKey != null ? (MessageSender) senders.get(senderKey) : null;
                     String threadKey;
                     if (cursor.isNull(chatThreadIdIndex)) {
                        threadKey = null;
                     } else {
                        threadKey = cursor.getString(chatThreadIdIndex);
                     }
                     // A missing thread id gives an empty receipts list, the same rule as in the
                     // list variant.
                     ArrayList receipts = threadKey != null ? (ArrayList) readReceipts.get(threadKey) : new ArrayList<>();
                     item = new MessageItem(message, sender, receipts);
                  } else {
                     item = null;
                  }

                  database.setTransactionSuccessful();
                  return item;
               } finally {
                  cursor.close();
                  // Releases the query after the cursor closes. Variant 1 leaves this step to
                  // finalize().
                  query.release();
               }
            } finally {
               database.endTransaction();
            }
         }
         case 1:
            return this.loadMessages();
         // Every variant other than 0 and 1 reads a chat thread row, so a variant such as 2 lands
         // here.
         default: {
            RoomSQLiteQuery query = this.query;
            ChatParticipantDao dao = this.dao;
            RoomDatabase database = dao.database;
            database.beginTransaction();
            try {
               Cursor cursor = DBUtil.query(database, query, true);
               try {
                  // The thread id column here is named chatThreadId, not chat_thread_id as in the
                  // message queries.
                  int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatThreadId");
                  int termIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term_id");
                  int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "class_id");
                  int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                  int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int attachmentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_count");
                  int lastMessageContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content");
                  int lastMessageSendAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_send_at");
                  int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
                  int unreadMessagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages_count");
                  int totalParticipantsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_participants");
                  int flaggedMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged_message");
                  int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
                  int wardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wards");
                  int sentByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent_by");
                  int threadTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thread_type");
                  int lastMessageReadAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_read_at");
                  int showTranslateBannerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_translate_banner");
                  int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_status");
                  int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution_type");
                  int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                  HashMap participantsByThread = new HashMap<>();

                  // Unlike the message variants, there is no null check here. A null chatThreadId
                  // is stored as a null key in the HashMap.
                  while (cursor.moveToNext()) {
                     String threadId = cursor.getString(chatThreadIdIndex);
                     if (!participantsByThread.containsKey(threadId)) {
                        participantsByThread.put(threadId, new ArrayList<>());
                     }
                  }

                  cursor.moveToPosition(-1);
                  // Fills each thread's list after the first pass has collected the keys. The
                  // thread for row 0 is always among them.
                  dao.fetchParticipantsByThreadId(participantsByThread);
                  ChatThreadItem item;
                  // Only the first row becomes an item. The result is null when the cursor has no
                  // rows.
                  if (cursor.moveToFirst()) {
                     String chatThreadId = cursor.getString(chatThreadIdIndex);
                     String termId = cursor.getString(termIdIndex);
                     String classId = cursor.getString(classIdIndex);
                     String channel = cursor.getString(channelIndex);
                     String title = cursor.getString(titleIndex);
                     int attachmentCount = cursor.getInt(attachmentCountIndex);
                     String lastMessageContent = cursor.getString(lastMessageContentIndex);
                     String lastMessageSendAt = cursor.getString(lastMessageSendAtIndex);
                     boolean unreadMessages = cursor.getInt(unreadMessagesIndex) != 0;
                     int unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex);
                     int totalParticipants = cursor.getInt(totalParticipantsIndex);
                     int flaggedMessage = cursor.getInt(flaggedMessageIndex);
                     boolean flagged;
                     if (cursor.getInt(flaggedIndex) != 0) {
                        flagged = true;
                     } else {
                        flagged = false;
                     }
                     String wardsJson = cursor.getString(wardsIndex);
                     // The wards column holds serialized text that wardsConverter turns into a
                     // list.
                     List wards = dao.participantsRequested.toWardList(wardsJson);
                     String sentBy = cursor.getString(sentByIndex);
                     String threadType = cursor.getString(threadTypeIndex);
                     // A null last_message_read_at reads as 0 through getLong.
                     long lastMessageReadAt = cursor.getLong(lastMessageReadAtIndex);
                     boolean showTranslateBanner;
                     if (cursor.getInt(showTranslateBannerIndex) != 0) {
                        showTranslateBanner = true;
                     } else {
                        showTranslateBanner = false;
                     }
                     String flagStatus = cursor.getString(flagStatusIndex);
                     String resolutionType = cursor.getString(resolutionTypeIndex);
                     String visibility = cursor.getString(visibilityIndex);
                     ChatEntity chat = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount,
                           lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants,
                           flaggedMessage, flagged, wards, sentBy, threadType, lastMessageReadAt, showTranslateBanner,
                           flagStatus, resolutionType, visibility);
                     // Reuses the list created in the first pass for this thread id.
                     ArrayList participants = (ArrayList) participantsByThread.get(cursor.getString(chatThreadIdIndex));
                     item = new ChatThreadItem(chat, participants);
                  } else {
                     item = null;
                  }

                  database.setTransactionSuccessful();
                  return item;
               } finally {
                  cursor.close();
                  query.release();
               }
            } finally {
               database.endTransaction();
            }
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // Only variant 1 releases its query here, because loadMessages never calls l(). The other
      // variants have already released theirs inside call().
      switch (this.variant) {
         case 1:
            // the list query is kept open by the caller and released only here
            this.query.release();
            return;
         default:
            super.finalize();
            return;
      }
   }
}
