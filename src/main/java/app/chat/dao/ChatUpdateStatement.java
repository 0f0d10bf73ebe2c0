package app.chat.dao;

import androidx.room.RoomDatabase;

public final class ChatUpdateStatement extends androidx.room.SharedSQLiteStatement {
   /**
    * Chooses the SQL that c() returns: 0 sets last_message_read_at, 1 sets show_translate_banner,
    * and any other value deletes remote_keys.
    */
   public final int type;

   public ChatUpdateStatement(RoomDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      switch(this.type) {
      case 0:
         return "UPDATE chats SET last_message_read_at = ? WHERE chatThreadId = ?";
      case 1:
         return "UPDATE chats set show_translate_banner = ? where chatThreadId = ?";
      default:
         return "DELETE FROM remote_keys WHERE threadId = ?";
      }
   }
}
