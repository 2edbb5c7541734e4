package com.brivitra.patientengagement.education.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import epic.mychart.android.library.R;

import java.util.List;

/**
 * Pages through one education slide: button one turns back a page, button two turns forward, and
 * the seek bar follows the page shown. Dragging the seek bar shows the page number under the
 * finger; letting go on another page turns to it.
 */
public class EducationSlideController {

    private final List<String> pages;
    private final TextView contentView;
    private final TextView positionView;
    private final SeekBar seekBar;

    /** The page shown. */
    int currentProgress;

    /**
     * Takes the slide's views from slideView (content, position, both buttons and seek bar) and
     * shows the first page.
     */
    public EducationSlideController(View slideView, List<String> pages) {
        this.pages = pages;
        contentView = slideView.findViewById(R.id.wp_education_slide_content);
        positionView = slideView.findViewById(R.id.wp_education_slide_position);
        seekBar = slideView.findViewById(R.id.wp_education_slide_seekbar);
        seekBar.setMax(pages.size() - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        slideView.findViewById(R.id.wp_education_slide_button_one).setOnClickListener(new ButtonOneClickListener(this));
        slideView.findViewById(R.id.wp_education_slide_button_two).setOnClickListener(new ButtonTwoClickListener(this));
        seekToProgress(0);
    }

    /** Turns back a page. */
    void onButtonOneClicked() {
        if (currentProgress > 0) {
            seekToProgress(currentProgress - 1);
        }
    }

    /** Turns forward a page. */
    void onButtonTwoClicked() {
        if (currentProgress < pages.size() - 1) {
            seekToProgress(currentProgress + 1);
        }
    }

    /**
     * Shows progress as the position; moveSeekBar also moves the seek bar there, whose listener
     * then does not forward the change.
     */
    void updateProgress(int progress, boolean moveSeekBar) {
        positionView.setText(positionView.getContext().getString(R.string.wp_education_book_navigation_current_page_number_label, progress + 1, pages.size()));
        if (moveSeekBar) {
            seekBar.setProgress(progress);
        }
    }

    /** Turns to the page at progress. */
    void seekToProgress(int progress) {
        currentProgress = progress;
        contentView.setText(pages.get(progress));
        updateProgress(progress, true);
    }
}
