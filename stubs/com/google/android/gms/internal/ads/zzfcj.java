// Stands in for the Google Mobile Ads parcel that PacketParcelCreator reads.
package com.google.android.gms.internal.ads;

public final class zzfcj {
    public final int zza;
    public final int zzb;
    public final int zzc;
    public final int zzd;
    public final String zze;
    public final int zzf;
    public final int zzg;

    public zzfcj(int zza, int zzb, int zzc, int zzd, String zze, int zzf, int zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }
}
