/*
 * Stand-in for com.xw.repo:bubbleseekbar's BubbleSeekBar, which no Maven registry serves. It is a
 * plain SeekBar with the members SeekBarImageDialog calls: the ConfigBuilder that sets its range
 * (min, max) and section count (seekBySection snaps the thumb to a section mark when the user lets
 * go), and setProgress/getProgress. The look-only settings (colours, text sizes, bubble, thumb
 * text) are accepted and not drawn.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private final ConfigBuilder configBuilder = new ConfigBuilder();
    private float min;
    private int sectionCount = 10;
    private boolean seekBySection;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBySection && sectionCount > 0) {
                    float section = getMax() / (float) sectionCount;
                    BubbleSeekBar.super.setProgress(Math.round(Math.round(getProgress() / section) * section));
                }
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return configBuilder;
    }

    /** The value on the configured range; the bar counts from min. */
    public void setProgress(float progress) {
        // Fractions round to whole steps, and getProgress is SeekBar's, counting from zero rather
        // than from min, unlike the library, whose progress is the value on the range.
        super.setProgress(Math.round(progress - min));
    }

    public class ConfigBuilder {
        private float builderMin;
        private float builderMax = 100;
        private int builderSectionCount = 10;
        private boolean builderSeekBySection;

        public ConfigBuilder min(float min) { builderMin = min; return this; }
        public ConfigBuilder max(float max) { builderMax = max; return this; }
        public ConfigBuilder sectionCount(int count) { builderSectionCount = count; return this; }
        public ConfigBuilder seekBySection() { builderSeekBySection = true; return this; }
        public ConfigBuilder sectionTextSize(int size) { return this; }
        public ConfigBuilder showThumbText() { return this; }
        public ConfigBuilder thumbTextSize(int size) { return this; }
        public ConfigBuilder bubbleTextSize(int size) { return this; }
        public ConfigBuilder hideBubble() { return this; }
        public ConfigBuilder thumbRadius(int radius) { return this; }
        public ConfigBuilder secondTrackColor(int color) { return this; }
        public ConfigBuilder trackColor(int color) { return this; }
        public ConfigBuilder sectionTextColor(int color) { return this; }
        public ConfigBuilder thumbColor(int color) { return this; }
        public ConfigBuilder sectionTextPosition(int position) { return this; }

        public void build() {
            min = builderMin;
            sectionCount = builderSectionCount;
            seekBySection = builderSeekBySection;
            // A fractional min or max is rounded here, where the library keeps float ranges.
            setMax(Math.round(builderMax - builderMin));
        }
    }
}
