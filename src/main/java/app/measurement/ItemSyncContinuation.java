package app.measurement;

import com.google.android.gms.internal.measurement.Q1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of a Q1_2.v call.
public final class ItemSyncContinuation extends ContinuationImpl {
   public Q1_2 savedTarget;
   /**
    * Saved integer local carried across the suspension of v.
    */
   public int savedInt;
   public Object result;
   public int label;
   public final Q1_2 target;

   public ItemSyncContinuation(Q1_2 target, Continuation completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the call is being resumed.
      this.label |= Integer.MIN_VALUE;
      // The zero argument is only a placeholder; v reads its state from this object.
      return this.target.v(0, this);
   }
}
