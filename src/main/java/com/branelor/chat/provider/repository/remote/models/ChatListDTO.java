package com.branelor.chat.provider.repository.remote.models;

import androidx.annotation.Keep;

import com.branelor.api.models.RoomsMetaResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Kept so the serialized field names survive shrinking.
 */
@Keep
public final class ChatListDTO {
    /**
     * Each field accepts both snake_case and camelCase keys when deserialized.
     */
    @SerializedName(alternate = {"chatThreads"}, value = "chat_threads")
    private final List<ChatThreadDTO> chatThreads;
    @SerializedName(alternate = {"nextPageToken"}, value = "next_page_token")
    private final String nextPageToken;
    @SerializedName(alternate = {"previousPageToken"}, value = "previous_page_token")
    private final String previousPageToken;
    @SerializedName(alternate = {"pageInfo"}, value = "page_info")
    private final RoomsMetaResponse pageInfo;

    /**
     * Values are stored as given with no null checks, so any field may be null when a key is
     * absent.
     */
    public ChatListDTO(List<ChatThreadDTO> chatThreads, String nextPageToken, String previousPageToken, RoomsMetaResponse pageInfo) {
        this.chatThreads = chatThreads;
        this.nextPageToken = nextPageToken;
        this.previousPageToken = previousPageToken;
        this.pageInfo = pageInfo;
    }

    public final List<ChatThreadDTO> getChatThreads() {
        return this.chatThreads;
    }

    public final String getNextPageToken() {
        return this.nextPageToken;
    }

    public final RoomsMetaResponse getPageInfo() {
        return this.pageInfo;
    }

    public final String getPreviousPageToken() {
        return this.previousPageToken;
    }
}
