/*
 * Drives the box iterator over a two-box byte source, round-trips SafeParcel objects, sends
 * requests through the cache service proxy to a fake Binder, and reads a stream back through a
 * pipe. The box tests share a counting BoxFactory, which shows when BoxIterator and LazyBoxList
 * actually parse. The parcel tests check field values and also that the whole parcel is consumed.
 * The proxy test records the transaction codes in call order.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.zzayk;
import com.google.android.gms.internal.ads.zzayn;
import com.google.android.gms.internal.ads.zzfcj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Boxes from a byte source, SafeParcels, the cache service proxy and the stream pipe. */
@RunWith(RobolectricTestRunner.class)
public class LibBoxParcelTest {

    /** A SeekableBufferReader over bytes in memory. */
    static final class Bytes implements SeekableBufferReader {
        final ByteBuffer buf;

        Bytes(byte[] data) {
            buf = ByteBuffer.wrap(data);
        }

        public long position() {
            return buf.position();
        }

        public void seek(long seek) {
            buf.position((int) seek);
        }

        public long size() {
            return buf.limit();
        }

        /**
         * Copies at most what both buffers have left, taking the bytes straight from the backing
         * array at the current position, then advances; at the end of the data it returns 0.
         */
        public int read(ByteBuffer dst) {
            int n = Math.min(dst.remaining(), buf.remaining());
            dst.put(buf.array(), buf.position(), n);
            buf.position(buf.position() + n);
            return n;
        }

        public ByteBuffer map(long start, long size) {
            return null;
        }

        public void close() {
        }
    }

    // Two boxes, each a 4-byte size, a 4-byte type and its payload.
    private static final byte[] TWO_BOXES = ByteBuffer.allocate(20)
            .putInt(12).put("moov".getBytes()).putInt(7).putInt(8).put("free".getBytes()).array();

    /**
     * Held in a one-element array so the factory lambda can increment it; each increment is one
     * box parsed.
     */
    private final int[] parses = {0};
    /**
     * Reads the 8-byte header and seeks past the payload: for moov, position 8 - 8 + 12 = 12; for
     * free, 20 - 8 + 8 = 20.
     */
    private final BoxFactory factory = (source, parent) -> {
        parses[0]++;
        ByteBuffer header = ByteBuffer.allocate(8);
        source.read(header);
        source.seek(source.position() - 8 + header.getInt(0));
        // The box is named by the four type bytes, which is what the assertions compare against
        // toString.
        return new AbstractBox(new String(header.array(), 4, 4)) {
            @Override
            public void parseDetails(ByteBuffer byteBuffer) {
            }
        };
    };

    @Test
    public void boxIteratorYieldsBothBoxesThenStops() throws Exception {
        Bytes source = new Bytes(TWO_BOXES);
        BoxIterator it = new BoxIterator();
        it.init(source, TWO_BOXES.length, factory);
        // init leaves the source at its end, 20 bytes in.
        assertEquals(TWO_BOXES.length, source.position());

        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        // Two hasNext calls parse only one box, so the look-ahead box is kept until next takes it.
        assertEquals(1, parses[0]);
        assertEquals("moov", it.next().toString());
        assertEquals("free", it.next().toString());
        assertFalse(it.hasNext());
        assertEquals(2, parses[0]);
        try {
            // Once both boxes are taken, next throws NoSuchElementException instead of returning
            // null.
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void getBoxesIsLazyUntilParsingEnds() throws Exception {
        BoxIterator it = new BoxIterator();
        it.init(new Bytes(TWO_BOXES), TWO_BOXES.length, factory);
        // Before parsing ends, getBoxes hands back a LazyBoxList and parses nothing yet.
        List<MediaBox> boxes = it.getBoxes();
        assertTrue(boxes instanceof LazyBoxList);
        assertEquals(0, parses[0]);
        // Reading index 0 parses exactly one box.
        assertEquals("moov", boxes.get(0).toString());
        assertEquals(1, parses[0]);
        assertEquals(2, boxes.size());

        // After every box is parsed, getBoxes returns a plain list.
        List<MediaBox> done = it.getBoxes();
        assertFalse(done instanceof LazyBoxList);
        assertEquals("[moov, free]", done.toString());
    }

    @Test
    public void packetCreatorReadsEveryFieldAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 42 comes first and has no matching field, so the creator must skip it by its
        // length.
        SafeParcelWriter.writeString(parcel, 42, "unknown", false);
        for (int id = 1; id <= 7; id++) {
            if (id == 5) {
                SafeParcelWriter.writeString(parcel, 5, "five", false);
            } else {
                // Every field except 5 holds its id times ten, so 10 to 70 in order.
                SafeParcelWriter.writeInt(parcel, id, id * 10);
            }
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        zzfcj packet = (zzfcj) new PacketParcelCreator().createFromParcel(parcel);
        // The read stops exactly at the end of the object, which includes the skipped field.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(10, packet.zza);
        assertEquals(20, packet.zzb);
        assertEquals(30, packet.zzc);
        assertEquals(40, packet.zzd);
        assertEquals("five", packet.zze);
        assertEquals(60, packet.zzf);
        assertEquals(70, packet.zzg);
    }

    private static zzayn request(long size) {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The null fifth argument and the Bundle check that null and nested values survive the
        // round trip.
        return new zzayn("url", size, "s4", "s5", null, extras, true, 99L, "s10", 11);
    }

    @Test
    public void adRequestCreatorReadsBackEveryField() {
        Parcel parcel = Parcel.obtain();
        request(3L).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        zzayn read = zzayn.CREATOR.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals("url", read.zza);
        assertEquals(3L, read.zzb);
        assertEquals("s4", read.zzc);
        assertEquals("s5", read.zzd);
        assertNull(read.zze);
        assertEquals("v", read.zzf.getString("k"));
        assertTrue(read.zzg);
        assertEquals(99L, read.zzh);
        assertEquals("s10", read.zzi);
        assertEquals(11, read.zzj);
    }

    @Test
    public void cacheServiceProxySendsTokenCodeAndRequest() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the proxy wrote this interface token ahead of the request.
                data.enforceInterface("com.google.android.gms.ads.internal.cache.ICacheService");
                codes.add(code);
                zzayn request = ParcelCodec.createParcelable(data, zzayn.CREATOR);
                reply.writeNoException();
                if (code == 3) {
                    // Code 3 replies with twice the request size, so getEntrySize(123) returns
                    // 246.
                    reply.writeLong(request.zzb * 2);
                } else {
                    // Code 1 replies with an object and any other code with null, which separates
                    // fetchEntry from storeEntry.
                    ParcelCodec.writeParcelable(reply, code == 1 ? new zzayk() : null);
                }
                return true;
            }
        };
        CacheServiceProxy proxy = new CacheServiceProxy(service);

        assertEquals(246L, proxy.getEntrySize(request(123L)));
        assertNotNull(proxy.fetchEntry(request(1L)));
        assertNull(proxy.storeEntry(request(1L)));
        // The calls map to codes 3, 1 and 2, in the order they were made.
        assertEquals("[3, 1, 2]", codes.toString());
    }

    @Test
    public void pipeFromStreamYieldsTheStreamBytes() throws Exception {
        byte[] data = new byte[20000];
        // A run of nonzero bytes in the middle makes a misplaced or dropped chunk show up in the
        // comparison.
        Arrays.fill(data, 5000, 9000, (byte) 7);
        final CountDownLatch copied = new CountDownLatch(1);
        InputStream stream = new ByteArrayInputStream(data) {
            @Override
            public void close() {
                // The copier closes the source stream when it finishes, so this countdown marks
                // the end of the copy.
                copied.countDown();
            }
        };
        ParcelFileDescriptor readEnd = StreamPipes.createPipeFromStream(stream);
        // The emulated pipe is a file: read once the copier is done. (Closing a descriptor
        // under Robolectric needs --add-opens java.base/java.io, so it stays open.)
        assertTrue(copied.await(5, TimeUnit.SECONDS));
        assertArrayEquals(data, new ParcelFileDescriptor.AutoCloseInputStream(readEnd).readAllBytes());
    }
}
