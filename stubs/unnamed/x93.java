// Stands in for the shrunk ad SDK service that ServiceFactory builds from its parts.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgz;

public final class x93 {
    public final xc2 xc2;
    public final Context context;
    public final um0 um0;
    public final ml1 ml1;
    public final zzcgz versionInfo;
    public final s90 s90;
    public final na1 na1;
    public final hu2 hu2;

    public x93(xc2 xc2, Context context, um0 um0, ml1 ml1, zzcgz versionInfo, s90 s90, na1 na1, hu2 hu2) {
        this.xc2 = xc2;
        this.context = context;
        this.um0 = um0;
        this.ml1 = ml1;
        this.versionInfo = versionInfo;
        this.s90 = s90;
        this.na1 = na1;
        this.hu2 = hu2;
    }
}
