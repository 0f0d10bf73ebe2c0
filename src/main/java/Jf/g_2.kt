/*
 * Short alias for the Google Play services cloud messaging type zzd.
 */
package Jf

typealias g_2 = com.google.android.gms.cloudmessaging.zzd
