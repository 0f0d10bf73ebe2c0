package rooms.flags

import app.sync3.ContextRegistry
import com.launchdarkly.sdk.android.G_2
import flags.contract.ContextTracker
import flags.delegate.BooleanFlag
import flags.local.LocalFlagsDataSource
import flags.store.FlagStore

/**
 * Three flags are read from the remote registry with a default of false, and the rest from the
 * local data source.
 */
class RoomsFeatureFlags(
  mLocal: LocalFlagsDataSource,
  private val mRemote: ContextRegistry
) : ContextTracker {

  /**
   * Only read through mRemote when accessed; stays false until the registry provides the key.
   */
  val isRoomsMessagesSeenReceiptsEnabled: Boolean by
      BooleanFlag({ mRemote }, "rooms-messages-seen-receipts", false)

  val isRoomsBehaviorReplyNotesEnabled: Boolean by
      BooleanFlag({ mRemote }, "rooms-behavior-notes-as-messages", false)

  val isRoomsMaterialsNavEnabled: Boolean by
      BooleanFlag({ mRemote }, "rooms-materials-vue", false)

  // Flags below are read from the local data source.
  val roomsChatMaxParticipants: Int by G_2.r(mLocal).intFlag("chat_max_participants", -1)

  /**
   * Flag keys must match the names that syncFlags stores into the local source.
   */
  override val isRoomsFlaggedMessagesEnabled: Boolean by
      FlagStore.flagState(G_2.r(mLocal), "flagged_messages")
  val isRoomsBehaviorSectionEnabled: Boolean by
      FlagStore.flagState(G_2.r(mLocal), "enabled_behavior")
  val isRoomsFormsSectionEnabled: Boolean by
      FlagStore.flagState(G_2.r(mLocal), "forms_enabled")
  val isRoomsGlobalMessages: Boolean by
      FlagStore.flagState(G_2.r(mLocal), "rooms_global_messages")
  override val isRoomsSunsetAssignmentsEnabled: Boolean by
      FlagStore.flagState(G_2.r(mLocal), "rooms_sunset_assignments")

  // Read as nullable by callers that count a missing value as disabled
  val behaviorSectionEnabled: Boolean? get() = isRoomsBehaviorSectionEnabled
  val formsSectionEnabled: Boolean? get() = isRoomsFormsSectionEnabled
  val materialsVueEnabled: Boolean? get() = isRoomsMaterialsNavEnabled

  private val local = mLocal

  /** Fetches the account's flags into the registry and the local source (RoomsFlagsRepositoryImpl). */
  suspend fun sync(accountId: Int) = RoomsFlagsRepositoryImpl(local, mRemote).syncFlags(accountId)

  fun isSunsetAssignmentsEnabled(): Boolean = isRoomsSunsetAssignmentsEnabled

  fun isFlaggedMessagesEnabled(): Boolean = isRoomsFlaggedMessagesEnabled

  val seenReceiptsEnabled: Boolean get() = isRoomsMessagesSeenReceiptsEnabled

}
