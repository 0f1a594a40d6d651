package com.welvelio.youtubemusic.ui.activity;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.bean.ReverbBean;
import com.welvelio.youtubemusic.bean.music.EqualizerBean;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound effects of the local player: the enable switch, one level bar per equalizer band, bass and
 * virtualizer strength (0-1000) and the reverb preset. Each change goes to the player at once and
 * is kept; the screen opens with the last values and hands them to the player again, so what it
 * shows is what the player plays.
 */
public class EqualizerActivity extends BaseActivity {
    private static final String KEY_ENABLE = "eq_enable";
    private static final String KEY_BAND = "eq_band_";
    private static final String KEY_BASS = "eq_heavy_bass";
    private static final String KEY_VIRTUALIZER = "eq_virtualizer";
    private static final String KEY_REVERB = "eq_preset_reverb";

    @Override
    public int getLayout() {
        return R.layout.activity_equalizer;
    }

    @Override
    public void initializeInjector() {
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        CompoundButton enable = findViewById(R.id.sw_eq_enable);
        enable.setChecked(SharedPreferencesUtil.getBoolean(this, KEY_ENABLE, false));
        PlayerFeatureHelper.getInstance().setPlayerEqEnable(enable.isChecked());
        enable.setOnCheckedChangeListener((button, isChecked) -> {
            SharedPreferencesUtil.setBoolean(this, KEY_ENABLE, isChecked);
            PlayerFeatureHelper.getInstance().setPlayerEqEnable(isChecked);
        });

        LinearLayout bands = findViewById(R.id.ll_bands);
        for (EqualizerBean bean : readBands()) {
            TextView freq = new TextView(this);
            freq.setText(bean.getCenterFreq() + " (" + bean.getMinDb() + " ~ " + bean.getMaxDb() + ")");
            bands.addView(freq);
            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(bean.getMax());
            seekBar.setProgress(bean.getProgress());
            PlayerFeatureHelper.getInstance().setEqualizerValue(bean);
            seekBar.setOnSeekBarChangeListener(new StopTrackingListener(progress -> {
                bean.setProgress(progress);
                SharedPreferencesUtil.setUserDefaultInteger(this, KEY_BAND + bean.getBrand(), progress);
                PlayerFeatureHelper.getInstance().setEqualizerValue(bean);
            }));
            bands.addView(seekBar);
        }

        SeekBar bass = findViewById(R.id.sb_bass);
        bass.setProgress(SharedPreferencesUtil.getUserDefaultInteger(this, KEY_BASS, 0));
        PlayerFeatureHelper.getInstance().setHeavyBass(bass.getProgress());
        bass.setOnSeekBarChangeListener(new StopTrackingListener(progress -> {
            SharedPreferencesUtil.setUserDefaultInteger(this, KEY_BASS, progress);
            PlayerFeatureHelper.getInstance().setHeavyBass(progress);
        }));
        SeekBar virtualizer = findViewById(R.id.sb_virtualizer);
        virtualizer.setProgress(SharedPreferencesUtil.getUserDefaultInteger(this, KEY_VIRTUALIZER, 0));
        PlayerFeatureHelper.getInstance().setVirtualizedSound(virtualizer.getProgress());
        virtualizer.setOnSeekBarChangeListener(new StopTrackingListener(progress -> {
            SharedPreferencesUtil.setUserDefaultInteger(this, KEY_VIRTUALIZER, progress);
            PlayerFeatureHelper.getInstance().setVirtualizedSound(progress);
        }));

        // Preset numbers follow PresetReverb: 0 none, 1 small room ... 6 plate.
        List<ReverbBean> reverbs = new ArrayList<>();
        String[] presets = getResources().getStringArray(R.array.eq_reverb_presets);
        for (short i = 0; i < presets.length; i++) {
            reverbs.add(new ReverbBean(i, presets[i]));
        }
        Spinner reverb = findViewById(R.id.sp_reverb);
        reverb.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, presets));
        reverb.setSelection(SharedPreferencesUtil.getUserDefaultInteger(this, KEY_REVERB, 0), false);
        PlayerFeatureHelper.getInstance().setPresetReverb(reverb.getSelectedItemPosition());
        reverb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                short preset = reverbs.get(position).getReverbName();
                SharedPreferencesUtil.setUserDefaultInteger(EqualizerActivity.this, KEY_REVERB, preset);
                PlayerFeatureHelper.getInstance().setPresetReverb(preset);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The bands this device's equalizer offers, with the saved progress of each (the middle, 0 dB,
     * when none is saved). A device without an equalizer gives none.
     */
    private List<EqualizerBean> readBands() {
        List<EqualizerBean> beans = new ArrayList<>();
        Equalizer equalizer = null;
        try {
            equalizer = new Equalizer(0, 0);
            short min = equalizer.getBandLevelRange()[0];
            short max = equalizer.getBandLevelRange()[1];
            for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
                int hz = equalizer.getCenterFreq(band) / 1000;
                String centerFreq = hz >= 1000 ? hz / 1000 + "kHz" : hz + "Hz";
                int progress = SharedPreferencesUtil.getUserDefaultInteger(this, KEY_BAND + band, -min);
                beans.add(new EqualizerBean(centerFreq, min, max, max / 100 + "dB", min / 100 + "dB",
                        max - min, progress, band));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (equalizer != null) {
                equalizer.release();
            }
        }
        return beans;
    }

    private interface ProgressAction {
        void onProgress(int progress);
    }

    /**
     * Hands the bar's progress on when the user lets go of it.
     */
    private static class StopTrackingListener implements SeekBar.OnSeekBarChangeListener {
        private final ProgressAction mAction;

        StopTrackingListener(ProgressAction action) {
            mAction = action;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mAction.onProgress(seekBar.getProgress());
        }
    }
}
