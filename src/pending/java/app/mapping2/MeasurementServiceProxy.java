package app.mapping2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.RemoteProxy;
import com.google.android.gms.internal.measurement.G_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method packs its arguments into a parcel and sends it under a fixed transaction code. The
 * code and the order of the writes must match what the remote side reads for that code, or the
 * service will misread the call.
 */
public final class MeasurementServiceProxy extends RemoteProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string must equal the interface token the remote service checks, so it
        // must not be changed on this side alone.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 2);
    }

    @Override // app.mapping2.MeasurementService
    public final List queryBundleEntries(Bundle bundle, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        // Here the listener is written before the bundle, which is the reverse of submitBundle and
        // authorizeNetworkOperation. Keep this order, because it is what the remote side reads for
        // code 24.
        G_2.c(obtainParcel, listenerCallback);
        G_2.c(obtainParcel, bundle);
        Parcel transactForResult = transactForResult(obtainParcel, 24);
        // createTypedArrayList returns null, not an empty list, when the reply carries a negative
        // length, so callers must allow for null.
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(BundleEntry.CREATOR);
        // The reply parcel is recycled only after its contents have been read out; reading it
        // after recycle would touch a pooled parcel.
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override // app.mapping2.MeasurementService
    public final void submitBundle(Bundle bundle, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, bundle);
        G_2.c(obtainParcel, listenerCallback);
        // No reply is read for this call, so nothing comes back to the caller.
        transact(obtainParcel, 19);
    }

    @Override // app.mapping2.MeasurementService
    public final void refreshChafaAnimoji(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 4);
    }

    @Override // app.mapping2.MeasurementService
    public final void authorizeNetworkOperation(Bundle bundle, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, bundle);
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 28);
    }

    @Override // app.mapping2.MeasurementService
    public final void recordNetworkEvent(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 27);
    }

    @Override // app.mapping2.MeasurementService
    public final void recordDeviceAttributes(EventParcelable eventParcelable, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, eventParcelable);
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 1);
    }

    @Override // app.mapping2.MeasurementService
    public final void recordSecurityEvent(MessageOptionType messageOptionType, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, messageOptionType);
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 12);
    }

    @Override // app.mapping2.MeasurementService
    public final String requestAnimojiImageUrl(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        Parcel transactForResult = transactForResult(obtainParcel, 11);
        // readString can yield null if the service wrote a null string.
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override // app.mapping2.MeasurementService
    public final void rebuildPacketStack(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 25);
    }

    @Override // app.mapping2.MeasurementService
    public final List storeSecurityEntry(String str, String str2, String str3, boolean z) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        obtainParcel.writeString(str3);
        ClassLoader classLoader = G_2.a;
        // The boolean travels as an int: 1 for true and 0 for false.
        obtainParcel.writeInt(z ? 1 : 0);
        Parcel transactForResult = transactForResult(obtainParcel, 15);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserAttribute.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override // app.mapping2.MeasurementService
    public final byte[] extractSnapshotBytes(EventParcelable eventParcelable, String str) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, eventParcelable);
        obtainParcel.writeString(str);
        Parcel transactForResult = transactForResult(obtainParcel, 9);
        // createByteArray yields null when the reply marks the array as absent.
        byte[] createByteArray = transactForResult.createByteArray();
        transactForResult.recycle();
        return createByteArray;
    }

    @Override // app.mapping2.MeasurementService
    public final List fetchAnalyticsArtifacts(String str, String str2, boolean z, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ClassLoader classLoader = G_2.a;
        obtainParcel.writeInt(z ? 1 : 0);
        // The listener is written after the flag, so it is the last argument read for code 14.
        G_2.c(obtainParcel, listenerCallback);
        Parcel transactForResult = transactForResult(obtainParcel, 14);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserAttribute.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override // app.mapping2.MeasurementService
    public final AppInstanceInfo captureRemoteParameters(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        Parcel transactForResult = transactForResult(obtainParcel, 21);
        AppInstanceInfo appInstanceInfo = (AppInstanceInfo) G_2.a(transactForResult, AppInstanceInfo.CREATOR);
        transactForResult.recycle();
        return appInstanceInfo;
    }

    @Override // app.mapping2.MeasurementService
    public final void releaseMetricSession(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 6);
    }

    @Override // app.mapping2.MeasurementService
    public final void purgeAnalyticsArtifacts(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 26);
    }

    @Override // app.mapping2.MeasurementService
    public final void recordActionEventWithTimestamp(long j, String str, String str2, String str3) {
        Parcel obtainParcel = obtainParcel();
        // The timestamp goes first as a long, followed by the three strings in order; this
        // sequence is the whole payload for code 10.
        obtainParcel.writeLong(j);
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        obtainParcel.writeString(str3);
        transact(obtainParcel, 10);
    }

    @Override // app.mapping2.MeasurementService
    public final List iterateSecurityEntries(String str, String str2, String str3) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        obtainParcel.writeString(str3);
        Parcel transactForResult = transactForResult(obtainParcel, 17);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(MessageOptionType.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override // app.mapping2.MeasurementService
    public final void recordBehaviorMetrics(UserAttribute userAttribute, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, userAttribute);
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 2);
    }

    @Override // app.mapping2.MeasurementService
    public final void queryCoreStrings(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 20);
    }

    @Override // app.mapping2.MeasurementService
    public final void forceClearSnapshotEntries(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        G_2.c(obtainParcel, listenerCallback);
        transact(obtainParcel, 18);
    }

    @Override // app.mapping2.MeasurementService
    public final List scanAnalyticsArtifacts(String str, String str2, ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        G_2.c(obtainParcel, listenerCallback);
        Parcel transactForResult = transactForResult(obtainParcel, 16);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(MessageOptionType.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }
}
