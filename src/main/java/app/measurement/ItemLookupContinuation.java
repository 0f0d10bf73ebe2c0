package app.measurement;

import com.google.android.gms.internal.measurement.Q1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of a Q1_2.n call.
public final class ItemLookupContinuation extends ContinuationImpl {
   /**
    * Keeps the receiver across suspension so n can restore it when resumed.
    */
   public Q1_2 savedTarget;
   public Object result;
   public int label;
   public final Q1_2 target;

   public ItemLookupContinuation(Q1_2 target, Continuation completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the call is being resumed.
      this.label |= Integer.MIN_VALUE;
      // The null argument is only a placeholder; n reads its state from this object.
      return this.target.n(null, this);
   }
}
