/*
 * Marker interface: R3_2 supplies a T3_2 instance typed as this.
 */
package com.google.android.gms.internal.measurement

interface U3_2
