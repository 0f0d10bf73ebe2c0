/*
 * Android's CancellationSignal cancel listener, under the name ConnectionListener.
 */
package app.signal

typealias ConnectionListener = android.os.CancellationSignal.OnCancelListener
