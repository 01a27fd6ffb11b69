// Stands in for the ad SDK provider of the version info.
package unnamed;

import com.google.android.gms.internal.ads.zzcgz;

import javax.inject.Provider;

public final class VersionInfoProvider implements Provider<zzcgz> {
    private final zzcgz versionInfo;

    public VersionInfoProvider(zzcgz versionInfo) {
        this.versionInfo = versionInfo;
    }

    public zzcgz getVersionInfo() {
        return versionInfo;
    }

    @Override
    public zzcgz get() {
        return getVersionInfo();
    }
}
