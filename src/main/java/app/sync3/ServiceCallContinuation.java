package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of a ContextRegistry.load call.
public final class ServiceCallContinuation extends ContinuationImpl {
   /**
    * Holds the value or failure handed back when the suspended load call resumes; the call reads
    * it on re-entry.
    */
   public Object result;
   public int label;
   public final ContextRegistry registry;

   public ServiceCallContinuation(ContextRegistry registry, Continuation completion) {
      super(completion);
      this.registry = registry;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the call is being resumed.
      this.label |= Integer.MIN_VALUE;
      // Re-enters load with this object so it can restore its place from label rather than
      // starting over.
      return this.registry.load(0, this);
   }
}
