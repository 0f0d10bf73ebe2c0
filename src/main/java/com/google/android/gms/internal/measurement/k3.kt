/*
 * Marker interface: h3_2 supplies a j3_2 instance typed as this.
 */
package com.google.android.gms.internal.measurement

interface k3
