package com.branelor.chat.provider.repository.local;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatDao2;
import app.chat.dao.ChatParticipantDao;

import androidx.room.RoomDatabase;

/**
 * Chat database exposing the DAOs for messages, participants and chats; the implementations come
 * from subclasses.
 */
public abstract class MessagesListDB extends RoomDatabase {
    public abstract ChatDao2 chatMessageDao();
    public abstract ChatParticipantDao chatParticipantDao();

    public abstract ChatDao chatDao();
}
