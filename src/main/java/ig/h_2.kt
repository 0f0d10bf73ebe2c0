/*
 * h_2 is another name for a Play services TaskCompletionSource of nullable Any.
 */
package ig

typealias h_2 = com.google.android.gms.tasks.TaskCompletionSource<Any?>
