/*
 * Builds its view in code: each band of the equalizer gets a frequency label and a slider tinted
 * in the passed color. Color and audio session id come from arguments set by the Builder, so the
 * fragment must be made through builder() rather than the bare constructor. Each new view releases
 * any earlier equalizer and attaches a fresh one to the session. The sliders write levels straight
 * into that shared static instance.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/** One slider per band of an audiofx Equalizer on the player's audio session. */
public class EqualizerFragment extends Fragment {
    private static final String ARG_COLOR = "color";
    private static final String ARG_SESSION_ID = "sessionId";

    // Kept beyond this screen so the levels stay applied to the session; a new screen replaces it.
    static Equalizer equalizer;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int color = getArguments().getInt(ARG_COLOR);
        // Only one equalizer is held at a time; releasing the old one frees its native effect
        // before another attaches.
        if (equalizer != null) {
            equalizer.release();
        }
        // Priority 0 on the given session. Enabling it makes the set levels take effect.
        equalizer = new Equalizer(0, getArguments().getInt(ARG_SESSION_ID));
        equalizer.setEnabled(true);

        LinearLayout bands = new LinearLayout(getContext());
        bands.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        bands.setPadding(padding, padding, padding, padding);
        // Band levels are in millibels. The slider starts at 0, so progress is the level's offset
        // from the minimum: with a range of -1500 to 1500 the max is 3000, and progress 1500 is a
        // flat 0 mB.
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short thisBand = band;
            // Center frequencies come in milliHertz, so dividing by 1000 gives Hz: 60000 becomes
            // 60 Hz, and 14000000 becomes 14000 Hz, shown as 14.0 kHz.
            int hz = equalizer.getCenterFreq(band) / 1000;
            TextView label = new TextView(getContext());
            label.setText(hz >= 1000 ? String.format(Locale.US, "%.1f kHz", hz / 1000f) : hz + " Hz");
            SeekBar slider = new SeekBar(getContext());
            slider.setMax(maxLevel - minLevel);
            // The listener is attached after the starting progress is set, so setting it does not
            // write the level back.
            slider.setProgress(equalizer.getBandLevel(band) - minLevel);
            slider.setProgressTintList(ColorStateList.valueOf(color));
            slider.setThumbTintList(ColorStateList.valueOf(color));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // thisBand and minLevel are final copies that the listener captures, because
                    // the loop's band index keeps changing.
                    equalizer.setBandLevel(thisBand, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(label);
            bands.addView(slider);
        }
        return bands;
    }

    public static class Builder {
        private int color;
        private int sessionId;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setSessionId(int sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public EqualizerFragment build() {
            Bundle args = new Bundle();
            args.putInt(ARG_COLOR, color);
            args.putInt(ARG_SESSION_ID, sessionId);
            EqualizerFragment fragment = new EqualizerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
