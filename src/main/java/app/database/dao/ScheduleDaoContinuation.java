package app.database.dao;

import app.notification.entity.NotificationDeviceEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended AnnouncementUseCase.execute call between resumptions.
 */
public final class ScheduleDaoContinuation extends ContinuationImpl {
    public Object result;

    public AnnouncementUseCase dao;

    public NotificationDeviceEntity entity;

    public int label;

    public final AnnouncementUseCase owner;

    public ScheduleDaoContinuation(AnnouncementUseCase dao, Continuation continuation) {
        super(continuation);
        this.owner = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags re-entry into the suspended execute call.
        this.label |= Integer.MIN_VALUE;
        return AnnouncementUseCase.execute(this.owner, null, this);
    }
}
