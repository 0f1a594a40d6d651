/*
 * Builds every control from stored values in onCreated, then wires each one to write its
 * preference first and call PlayerFeatureHelper second. The band rows are made at run time from
 * LocalMusicPlayer.readBands, one label and one bar each. The bars report only when released,
 * through StopTrackingListener. The reverb spinner lists the preset names from resources, and a
 * parallel ReverbBean list turns a chosen position into a preset number.
 */
package com.welvelio.youtubemusic.ui.activity;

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
import com.welvelio.youtubemusic.newplayer.players.LocalMusicPlayer;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound effects of the local player: the enable switch, one level bar per equalizer band, bass and
 * virtualizer strength (0-1000) and the reverb preset. Each change goes to the player at once and
 * is kept under LocalMusicPlayer's keys; the player applies the kept values when it is made, and
 * the screen opens with them, so what it shows is what the player plays.
 */
public class EqualizerActivity extends BaseActivity {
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
        // Off when nothing has been saved.
        enable.setChecked(SharedPreferencesUtil.getBoolean(this, LocalMusicPlayer.KEY_ENABLE, false));
        enable.setOnCheckedChangeListener((button, isChecked) -> {
            SharedPreferencesUtil.setBoolean(this, LocalMusicPlayer.KEY_ENABLE, isChecked);
            PlayerFeatureHelper.getInstance().setPlayerEqEnable(isChecked);
        });

        LinearLayout bands = findViewById(R.id.ll_bands);
        // Rows follow the order readBands returns; an empty result leaves the container empty.
        for (EqualizerBean bean : LocalMusicPlayer.readBands(this)) {
            TextView freq = new TextView(this);
            // For a band with centre 60 and limits -15 and 15 the label reads 60 (-15 ~ 15).
            freq.setText(bean.getCenterFreq() + " (" + bean.getMinDb() + " ~ " + bean.getMaxDb() + ")");
            bands.addView(freq);
            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(bean.getMax());
            seekBar.setProgress(bean.getProgress());
            seekBar.setOnSeekBarChangeListener(new StopTrackingListener(progress -> {
                // The bean is updated before the call so setEqualizerValue receives the new level.
                bean.setProgress(progress);
                // One key per band: KEY_BAND followed by the band's getBrand value.
                SharedPreferencesUtil.setUserDefaultInteger(this, LocalMusicPlayer.KEY_BAND + bean.getBrand(), progress);
                PlayerFeatureHelper.getInstance().setEqualizerValue(bean);
            }));
            bands.addView(seekBar);
        }

        SeekBar bass = findViewById(R.id.sb_bass);
        // Both bars start at 0 when nothing has been saved.
        bass.setProgress(SharedPreferencesUtil.getUserDefaultInteger(this, LocalMusicPlayer.KEY_BASS, 0));
        bass.setOnSeekBarChangeListener(new StopTrackingListener(progress -> {
            SharedPreferencesUtil.setUserDefaultInteger(this, LocalMusicPlayer.KEY_BASS, progress);
            PlayerFeatureHelper.getInstance().setHeavyBass(progress);
        }));
        SeekBar virtualizer = findViewById(R.id.sb_virtualizer);
        virtualizer.setProgress(SharedPreferencesUtil.getUserDefaultInteger(this, LocalMusicPlayer.KEY_VIRTUALIZER, 0));
        virtualizer.setOnSeekBarChangeListener(new StopTrackingListener(progress -> {
            SharedPreferencesUtil.setUserDefaultInteger(this, LocalMusicPlayer.KEY_VIRTUALIZER, progress);
            PlayerFeatureHelper.getInstance().setVirtualizedSound(progress);
        }));

        // Preset numbers follow PresetReverb: 0 none, 1 small room ... 6 plate.
        List<ReverbBean> reverbs = new ArrayList<>();
        String[] presets = getResources().getStringArray(R.array.eq_reverb_presets);
        // Each preset number is its index in the resource array, so the array order must follow
        // the numbering above.
        for (short i = 0; i < presets.length; i++) {
            reverbs.add(new ReverbBean(i, presets[i]));
        }
        Spinner reverb = findViewById(R.id.sp_reverb);
        reverb.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, presets));
        // The saved preset number is used directly as the spinner position, which holds only
        // because number and index are equal.
        reverb.setSelection(SharedPreferencesUtil.getUserDefaultInteger(this, LocalMusicPlayer.KEY_REVERB, 0), false);
        reverb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes presets and reverbs alike, since both come from the same
                // array.
                short preset = reverbs.get(position).getPreset();
                SharedPreferencesUtil.setUserDefaultInteger(EqualizerActivity.this, LocalMusicPlayer.KEY_REVERB, preset);
                PlayerFeatureHelper.getInstance().setPresetReverb(preset);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Lets each bar give its save-and-apply step as a lambda.
     */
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

        /**
         * Intermediate values are ignored, so dragging writes no preference and sends nothing to
         * the player until release.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Reads the bar's current progress, which is the value at release.
            mAction.onProgress(seekBar.getProgress());
        }
    }
}
