/*
 * Starts the equalizer activity under Robolectric with an audio session id of 42 and swaps in a
 * fixed equalizer so the slider arithmetic is predictable. It then checks that the layout holds
 * two views per band and that moving one band's slider changes only that band's level. The shadow
 * is registered through @Config, so every Equalizer the activity creates reads its defaults from
 * DeviceEqualizer. The test reads the same Equalizer back through EqualizerFragment's static
 * field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import videoplayer.saxplayer.saxvideoplayer.Equalizer.EquilzerActivity;
import videoplayer.saxplayer.saxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerFragmentTest.DeviceEqualizer.class)
public class EqualizerFragmentTest {
    /** The device's equalizer: levels from -15 dB to +15 dB, every band flat at first. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            // The parameter id is the first int of the request, read in native byte order to match
            // how the reply is packed.
            int param = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            if (param == Equalizer.PARAM_LEVEL_RANGE) {
                // The range reply is two shorts in millibels, minimum first and maximum second.
                value.putShort((short) -1500).putShort((short) 1500);
            } else if (param == Equalizer.PARAM_BAND_LEVEL) {
                value.putShort((short) 0);
            } else {
                return super.getDefaultParameter(parameter);
            }
            // Flipping sets the limit to the bytes written (4 for the range, 2 for a band level)
            // and rewinds to 0 so the caller reads from the start.
            value.flip();
            return Optional.of(value);
        }
    }

    @Test
    public void movingABandsSliderSetsThatBandsLevel() {
        Intent intent = new Intent().putExtra("sessionid", 42);
        EquilzerActivity activity = Robolectric.buildActivity(EquilzerActivity.class, intent).setup().get();
        ViewGroup bands = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.eqFrame)).getChildAt(0);
        Equalizer equalizer = EqualizerFragment.equalizer;
        assertEquals(equalizer.getNumberOfBands() * 2, bands.getChildCount());

        // Each band adds two children and its slider is the second of the pair, so band 2's slider
        // is child 2*2+1 = 5.
        SeekBar third = (SeekBar) bands.getChildAt(5);
        // Progress is the level minus the minimum, so a flat band reads 0 - (-1500) = 1500 and the
        // maximum is 3000.
        assertEquals(1500, third.getProgress());
        third.setProgress(third.getMax());
        assertEquals(1500, equalizer.getBandLevel((short) 2));
        // Band 1 keeps its flat level, which shows the slider reaches only its own band.
        assertEquals(0, equalizer.getBandLevel((short) 1));
        third.setProgress(0);
        assertEquals(-1500, equalizer.getBandLevel((short) 2));
    }
}
