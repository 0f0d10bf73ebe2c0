package chatcache

/** In-memory cache behind the chat local data source; one instance lives for the application. */
class ChatCache
