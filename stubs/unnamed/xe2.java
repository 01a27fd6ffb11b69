// Stands in for the shrunk ad SDK provider of the version info.
package unnamed;

import com.google.android.gms.internal.ads.zzcgz;

import javax.inject.Provider;

public final class xe2 implements Provider<zzcgz> {
    private final zzcgz versionInfo;

    public xe2(zzcgz versionInfo) {
        this.versionInfo = versionInfo;
    }

    public zzcgz a() {
        return versionInfo;
    }

    @Override
    public zzcgz get() {
        return a();
    }
}
