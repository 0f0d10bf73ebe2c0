package chattoken

import app.state.AppPreferences

/** Keeps the chat's token in the app preferences. */
class ChatTokenStore(val preferences: AppPreferences)
