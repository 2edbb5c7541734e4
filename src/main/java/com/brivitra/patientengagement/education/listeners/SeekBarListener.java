/*
 * Relays seek bar events to the slide controller. User drags update progress as they happen, and
 * releasing the thumb asks for a seek.
 */
package com.brivitra.patientengagement.education.listeners;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EducationSlideController owner;

    SeekBarListener(EducationSlideController owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean isUser) {
        // Changes made in code are skipped, so the controller's own updates to the bar are not
        // sent back to it.
        if (isUser) {
            owner.updateProgress(seekBar.getProgress(), false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // We do not need to do anything here.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only seek when the position actually changed
        if (seekBar.getProgress() != owner.currentProgress) {
            owner.seekToProgress(seekBar.getProgress());
        }
    }
}
