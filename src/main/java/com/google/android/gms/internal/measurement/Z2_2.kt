/*
 * Marker interface: a3_2 supplies a c3_2 instance typed as this.
 */
package com.google.android.gms.internal.measurement

interface Z2_2
