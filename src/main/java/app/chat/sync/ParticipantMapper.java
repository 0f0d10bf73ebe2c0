package app.chat.sync;

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import repository.ChatRepository;
import chat.mapper.ChatMapper;
import model.ChatParticipants;
import transform.AbstractTransform;

import java.util.ArrayList;
import java.util.List;

/** Maps the remote participant list into {@link ChatParticipants}. */
public final class ParticipantMapper extends AbstractTransform {

    /**
     * Repository supplying both the mapper and the api used by this transform.
     */
    public final ChatRepository type;

    public ParticipantMapper(ChatRepository chatRepository) {
        // The field is assigned before super() so it is already set while the superclass
        // constructor runs.
        super();
        this.type = chatRepository;
    }

    /**
     * A null input, or any null group, becomes an empty group, so the result is never null. For
     * example, 2 teachers and 1 student with 2 guardians map to 5 participants in that order.
     */
    @Override
    public final Object transform(Object obj) {
        ParticipantListDTO participantListDTO = (ParticipantListDTO) obj;
        ChatMapper chatMapper = this.type.mapper;
        List<ParticipantDTO> students = null;
        List<ParticipantDTO> teachers;
        if (participantListDTO != null) {
            teachers = participantListDTO.getTeachers();
        } else {
            teachers = null;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        // One list per group: teachers, students, then each student's guardians
        List groups = CollectionsKt.mutableListOf(new List[]{teachers == null ? emptyList : teachers});
        if (participantListDTO != null) {
            students = participantListDTO.getStudents();
        }
        groups.add(students == null ? emptyList : students);
        if (participantListDTO != null) {
            List<ParticipantDTO> students2 = participantListDTO.getStudents();
            if (students2 != null) {
                Iterable<ParticipantDTO> iterable = students2;
                // The Boolean results are collected but never read; only the side effect of adding
                // each guardian group counts.
                ArrayList addResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ParticipantDTO participantDTO : iterable) {
                    List guardians = participantDTO.getGuardians();
                    if (guardians == null) {
                        guardians = emptyList;
                    }
                    addResults.add(Boolean.valueOf(groups.add(guardians)));
                }
            }
        }
        ArrayList arrayList = (ArrayList) CollectionsKt.flatten(groups);
        ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        // The full flattened list is passed with each participant so the mapper can relate it to
        // the others.
        for (ParticipantDTO participantDTO : (ArrayList<ParticipantDTO>) arrayList) {
            arrayList2.add(chatMapper.toParticipant(participantDTO, arrayList));
        }

        return new ChatParticipants(arrayList2);
    }

    @Override
    public final Object restore(Object obj) {
        ChatParticipants chatParticipants = (ChatParticipants) obj;
        ChatParticipants chatParticipants2 = new ChatParticipants(EmptyList.INSTANCE);
        if (chatParticipants != null) {
            chatParticipants2 = chatParticipants;
        }
        return chatParticipants2;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        return this.type.api.getParticipants(continuation);
    }
}
