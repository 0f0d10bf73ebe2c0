package com.branelor.chat.provider.repository.local;

import app.chat.dao.ChatDao;
import dao.ChatMessageDao;
import app.chat.dao.ChatParticipantDao;

import database.ChatDatabase;

/**
 * Chat database exposing the DAOs for messages, participants and chats; the implementations come
 * from subclasses.
 */
public abstract class MessagesListDB extends ChatDatabase {
    public abstract ChatMessageDao chatMessageDao();
    public abstract ChatParticipantDao chatParticipantDao();

    public abstract ChatDao chatDao();
}
