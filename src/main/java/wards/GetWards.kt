package wards

import chat.data.ChatRepository

/**
 * The signed-in guardian's wards: [authInfo] is the auth-user use case whose user the list is read
 * for, through the rooms repository.
 */
class GetWards(val authInfo: Any?, internal val repository: ChatRepository)
