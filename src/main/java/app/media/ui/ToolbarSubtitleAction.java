package app.media.ui;

import app.model.School;
import app.ui.binding.ActivityMainBinding;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToolbarSubtitleAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object school;
   public final ActivityMainBinding binding;

   public ToolbarSubtitleAction(ActivityMainBinding binding, Continuation completion) {
      super(2, completion);
      this.binding = binding;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each invocation gets a fresh instance so the School argument is not shared between
      // concurrent runs.
      ToolbarSubtitleAction action = new ToolbarSubtitleAction(this.binding, completion);
      action.school = value;
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The raw value must be a School; anything else fails the cast here.
      return ((ToolbarSubtitleAction)this.create((School)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before the toolbar is touched.
      ResultKt.throwOnFailure(result);
      result = (School)this.school;
      ((MaterialToolbar)this.binding.toolbar).setSubtitle(((School)result).getName());
      return Unit.INSTANCE;
   }
}
