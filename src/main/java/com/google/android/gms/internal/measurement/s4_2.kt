/*
 * Marker interface: p4_2 supplies an r4_2 instance typed as this.
 */
package com.google.android.gms.internal.measurement

interface s4_2
