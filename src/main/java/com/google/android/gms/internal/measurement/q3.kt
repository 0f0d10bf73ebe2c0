/*
 * Marker interface: n3_2 supplies a p3_2 instance typed as this.
 */
package com.google.android.gms.internal.measurement

interface q3
