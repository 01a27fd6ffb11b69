/*
 * A Dagger factory that builds a new x93 from eight values on every get(), with nothing cached.
 * Most values come from the injected providers. Three are obtained differently: xc2 is constructed
 * fresh, zzcgz is read through a cast of its provider to VersionInfoProvider, and s90 comes from
 * yg2.a().
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

    public final Provider<xc2> xc2Provider;

    public final Provider<Context> contextProvider;

    public final Provider<um0> umProvider;

    public final Provider<ml1> mlProvider;

    public final Provider<zzcgz> zzcgzProvider;

    public final Provider<s90> s90Provider;

    public final Provider<na1> naProvider;

    public final Provider<hu2> huProvider;

    @Override
    public final Object get() {

        xc2 xc2 = new xc2();
        Context context = contextProvider.get();
        um0 um = umProvider.get();

        ml1 ml = mlProvider.get();

        // The cast only works if the injected zzcgzProvider is a VersionInfoProvider; any other
        // Provider makes it throw ClassCastException.
        zzcgz zzcgz = ((VersionInfoProvider) zzcgzProvider).getVersionInfo();

        s90 s90 = yg2.a();

        na1 na1 = naProvider.get();

        hu2 hu2 = huProvider.get();

        // The argument order has to match the x93 constructor: xc2, Context, um0, ml1, zzcgz, s90,
        // na1, hu2.
        return new x93(
                xc2,
                context,
                um,
                ml,
                zzcgz,
                s90,
                na1,
                hu2);
    }

    public ServiceFactory(Provider<xc2> xc2Provider, Provider<Context> contextProvider, Provider<um0> umProvider, Provider<ml1> mlProvider, Provider<zzcgz> zzcgzProvider, Provider<s90> s90Provider, Provider<na1> naProvider, Provider<hu2> huProvider) {
        this.xc2Provider = xc2Provider;
        this.contextProvider = contextProvider;
        this.umProvider = umProvider;
        this.mlProvider = mlProvider;
        this.zzcgzProvider = zzcgzProvider;
        this.s90Provider = s90Provider;
        this.naProvider = naProvider;
        this.huProvider = huProvider;
    }
}
