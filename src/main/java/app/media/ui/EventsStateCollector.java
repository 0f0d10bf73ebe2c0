package app.media.ui;

import app.navigation.NavRoute;
import app.navigation.RouteNavigation;

import com.branelor.media.events.ui.EventsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EventsStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object route;
   public final EventsFragment fragment;

   public EventsStateCollector(EventsFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A new collector per emitted route keeps each navigation call's route separate from earlier
      // emissions.
      EventsStateCollector collector = new EventsStateCollector(this.fragment, completion);
      collector.route = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The emitted value must be a NavRoute; other types fail the cast here.
      return ((EventsStateCollector)this.create((NavRoute)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume is rethrown here, so navigation is skipped.
      ResultKt.throwOnFailure(result);
      // Navigation runs once per emission and never suspends, so the call returns Unit right away.
      RouteNavigation.navigate(this.fragment, (NavRoute)this.route);
      return Unit.INSTANCE;
   }
}
