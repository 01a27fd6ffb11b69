// Stands in for the Google Mobile Ads cache request parcel; AdRequestParcelCreator reads it back.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.AdRequestParcelCreator;

public final class zzayn implements Parcelable {
    public static final Parcelable.Creator<zzayn> CREATOR = new AdRequestParcelCreator();

    public final String zza;
    public final long zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final Bundle zzf;
    public final boolean zzg;
    public final long zzh;
    public final String zzi;
    public final int zzj;

    public zzayn(String zza, long zzb, String zzc, String zzd, String zze, Bundle zzf, boolean zzg, long zzh, String zzi, int zzj) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
        this.zzi = zzi;
        this.zzj = zzj;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, zza, false);
        SafeParcelWriter.writeLong(parcel, 3, zzb);
        SafeParcelWriter.writeString(parcel, 4, zzc, false);
        SafeParcelWriter.writeString(parcel, 5, zzd, false);
        SafeParcelWriter.writeString(parcel, 6, zze, false);
        SafeParcelWriter.writeBundle(parcel, 7, zzf, false);
        SafeParcelWriter.writeBoolean(parcel, 8, zzg);
        SafeParcelWriter.writeLong(parcel, 9, zzh);
        SafeParcelWriter.writeString(parcel, 10, zzi, false);
        SafeParcelWriter.writeInt(parcel, 11, zzj);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
