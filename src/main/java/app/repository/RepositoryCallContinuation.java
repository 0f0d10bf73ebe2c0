package app.repository;

import app.branelor.handlers.NewsArticlesUseCase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of a NewsArticlesUseCase.getArticles call.
public final class RepositoryCallContinuation extends ContinuationImpl {
   /**
    * These saved fields carry the call's locals across suspension points so getArticles can
    * restore them on resume.
    */
   public NewsArticlesUseCase savedUseCase;
   public Long savedLong;
   public int firstInt;
   public int secondInt;
   public Object result;
   public int label;
   public final NewsArticlesUseCase useCase;

   public RepositoryCallContinuation(NewsArticlesUseCase useCase, Continuation completion) {
      super(completion);
      this.useCase = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the call is being resumed.
      this.label |= Integer.MIN_VALUE;
      // Placeholder arguments are ignored on resume; getArticles takes its state from this object.
      return this.useCase.getArticles(null, 0, 0, this);
   }
}
