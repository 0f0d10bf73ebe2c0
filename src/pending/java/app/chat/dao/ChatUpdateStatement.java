package app.chat.dao;

import z3.w_2;

public final class ChatUpdateStatement extends jh.e_2 {
   /**
    * Chooses the SQL that c() returns: 0 sets last_message_read_at, 1 sets show_translate_banner,
    * and any other value deletes remote_keys.
    */
   public final int type;

   public ChatUpdateStatement(w_2 database, int type) {
      this.type = type;
      super(database);
   }

   @Override
   public final String c() {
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
