/*
 * Checks small wiring classes: a provider list builder, factories that build new objects from
 * providers, a shared provider that makes a new executor on each get, protobuf-style setters with
 * presence bits, a list builder that copies before it adds, and a logger that records elapsed
 * time. Private proto fields are read through reflection. Each factory test checks which values
 * are passed through unchanged and which are built fresh on every get.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/** The provider lists, the factories, the proto builders and the timed logger. */
@RunWith(RobolectricTestRunner.class)
public class LibFactoryTest {

    @Test
    public void providerListBuilderKeepsBothLists() {
        Provider<String> one = () -> "a";
        Provider<Collection<String>> many = () -> Collections.singletonList("b");
        // Single providers and collection providers go into separate lists, and each keeps its own
        // entries.
        ProviderSet<CharSequence> set = new ProviderListBuilder<CharSequence>(1, 1, null)
                .addProvider(one).addCollectionProvider(many).build();
        assertEquals(Collections.singletonList(one), set.providers);
        assertEquals(Collections.singletonList(many), set.collectionProviders);
    }

    @Test
    public void factoriesBuildNewObjectsFromTheirProviders() {
        SignalData data = new SignalData() {
        };
        // Each get builds a new NamedSignal from the current provider values.
        NamedSignalFactory named = new NamedSignalFactory(() -> "sig", () -> data);
        NamedSignal signal = (NamedSignal) named.get();
        assertEquals("sig", signal.name);
        assertSame(data, signal.data);
        assertNotSame(signal, named.get());

        AdSignalSource source = new AdSignalSource() {
        };
        // The second argument is null, but the bound executor is still the shared
        // AdExecutors.background.
        ExecutorBoundSource<?> bound = (ExecutorBoundSource<?>) new AdSignalSourceFactory(() -> source, null).get();
        assertSame(source, bound.source);
        assertSame(AdExecutors.background, bound.executor);

        lb3 delegate = new lb3();
        // With a null second argument, the scheduler is the shared Schedulers.main.
        ScheduledDelegate<?> scheduled = (ScheduledDelegate<?>) new SchedulerFactory(() -> delegate, null).get();
        assertSame(delegate, scheduled.delegate);
        assertSame(Schedulers.main, scheduled.scheduler);

        Context context = RuntimeEnvironment.getApplication();
        zzcgz version = new zzcgz("1.0");
        hu2 hu = new hu2();
        // Constructor references give a fresh value on each call, while the lambdas return one
        // shared instance each.
        ServiceFactory services = new ServiceFactory(null, () -> context, um0::new, ml1::new, new VersionInfoProvider(version), null, na1::new, () -> hu);
        x93 service = (x93) services.get();
        assertSame(context, service.context);
        assertSame(version, service.versionInfo);
        assertSame(hu, service.hu2);
        // A fresh xc2 on every get shows the factory asks its providers again each time instead of
        // caching.
        assertNotSame(service.xc2, ((x93) services.get()).xc2);
    }

    @Test
    public void constantProviderMakesANewWorkingExecutorEachCall() throws Exception {
        // create returns one shared provider, yet each get on it makes a distinct executor.
        assertSame(ConstantProvider.create(), ConstantProvider.create());
        FutureExecutorService first = (FutureExecutorService) ConstantProvider.create().get();
        FutureExecutorService second = (FutureExecutorService) ConstantProvider.create().get();
        assertNotSame(first, second);
        assertEquals("done", first.submit(() -> "done").get(5, TimeUnit.SECONDS));
        // Both executors are shut down so their threads do not outlive the test.
        first.shutdown();
        second.shutdown();
    }

    /**
     * Reads a private field by name; it looks only at fields declared on the object's own class.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void keyMaterialSettersSetTheirFieldsAndBits() throws Exception {
        assertTrue(KeyMaterialProto.newBuilder() instanceof KeyMaterialProtoBuilder);
        KeyMaterialProto message = (KeyMaterialProto) KeyMaterialProto.getDefaultInstance().dynamicMethod(4, null, null);
        PrimaryKeyProto primary = new PrimaryKeyProto();
        SecondaryKeyProto secondary = new SecondaryKeyProto();
        KeyMaterialProto.setKind(message, 5);
        assertEquals(1, field(message, "zze"));
        // zzb is a presence mask: the kind sets bit 1.
        assertEquals(1, field(message, "zzb"));
        KeyMaterialProto.setSecondaryKey(message, secondary);
        assertSame(secondary, field(message, "zzg"));
        // The secondary key adds bit 4, giving 1 + 4 = 5.
        assertEquals(5, field(message, "zzb"));
        KeyMaterialProto.setPrimaryKey(message, primary);
        assertSame(primary, field(message, "zzf"));
        // The primary key adds bit 2, giving 5 + 2 = 7.
        assertEquals(7, field(message, "zzb"));
        try {
            // A null primary key is rejected with NullPointerException instead of being stored.
            KeyMaterialProto.setPrimaryKey(message, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void itemListBuilderCopiesABuiltListBeforeAdding() {
        ItemListBuilder builder = new ItemListBuilder();
        ItemMessageBuilder item = new ItemMessageBuilder();
        ItemListMessage first = builder.addItem(item).build();
        // Adding after build copies the list, so the first message keeps one item while the second
        // has two.
        ItemListMessage second = builder.addItem(item).build();
        assertEquals(1, first.items.size());
        assertEquals(2, second.items.size());
        assertNotSame(first, second);
    }

    @Test
    public void timedLoggerReportsTheElapsedTime() {
        EventLogger events = new EventLogger();
        TimedLogger timed = new TimedLogger(events);
        // Starting 5 s in the past makes the elapsed time 5000 to 5999 ms, matched by 5 and three
        // digits.
        long start = System.currentTimeMillis() - 5000;
        timed.logElapsed(3, start);
        timed.logElapsedWithMessage(4, start, "late");
        // Each entry is the event code and the elapsed milliseconds, with the message appended
        // when one is given.
        assertTrue(events.entries.get(0).matches("3 5\\d{3}"));
        assertTrue(events.entries.get(1).matches("4 5\\d{3} late"));
    }
}
