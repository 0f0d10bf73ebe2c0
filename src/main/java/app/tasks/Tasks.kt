/*
 * Short names for Play services task types: a continuation, a completion listener and the task
 * itself.
 */
package app.tasks

typealias SuccessListener = com.google.android.gms.tasks.Continuation<Any?, Any?>
typealias FailureListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
typealias TaskHandle = com.google.android.gms.tasks.Task<Any?>
