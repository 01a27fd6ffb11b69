// Stands in for the Google Mobile Ads version info; zza is the SDK version string.
package com.google.android.gms.internal.ads;

public final class zzcgz {
    public final String zza;

    public zzcgz(String zza) {
        this.zza = zza;
    }
}
