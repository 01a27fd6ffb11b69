package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzayk;
import com.google.android.gms.internal.ads.zzayn;

/**
 * Client-side Binder proxy for the service descriptor passed to the base class, offering three
 * synchronous transactions. Each one writes the interface token and the request parcelable, sends
 * them with transaction code 1, 2 or 3, rethrows any remote exception and reads the reply. It
 * recycles the reply parcel before returning.
 */
public final class CacheServiceProxy extends BaseBinderProxy implements IInterface {
    public CacheServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService");
    }

    public final zzayk fetchEntry(zzayn request) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelCodec.writeParcelable(data, request);
        Parcel reply = transactAndReadException(1, data);
        // The result is read out of the reply before recycle, since a recycled parcel must not be
        // read.
        zzayk entry = ParcelCodec.createParcelable(reply, zzayk.CREATOR);
        reply.recycle();
        return entry;
    }

    public final zzayk storeEntry(zzayn request) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelCodec.writeParcelable(data, request);
        Parcel reply = transactAndReadException(2, data);
        zzayk entry = ParcelCodec.createParcelable(reply, zzayk.CREATOR);
        reply.recycle();
        return entry;
    }

    public final long getEntrySize(zzayn request) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelCodec.writeParcelable(data, request);
        Parcel reply = transactAndReadException(3, data);
        long readLong = reply.readLong();
        reply.recycle();
        return readLong;
    }
}
