/*
 * Tests the education slide screen. The first test goes from the signed-in home list to the opened
 * activity and checks that the two buttons step the seek bar and page label and stop at the first
 * and last page. The second records every seekToProgress call and checks that only user changes
 * move the label, and that a seek happens only when a drag is released on another page.
 */
package com.brivitra.patientengagement.education.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivitra.patientengagement.education.EducationSlideActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.testsupport.PortalTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationSlideControllerTest extends PortalTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeEntryOpensTheSlideWhoseButtonsTurnPages() {
        signIn();
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = home.findViewById(R.id.wp_springboard_list);
        // The loop keeps the last row whose text equals the education entry's name.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(SpringboardItem.EDUCATION.getName(home))) {
                position = i;
            }
        }
        list.performItemClick(null, position, position);
        Intent opened = shadowOf(home).getNextStartedActivity();
        EducationSlideActivity activity = Robolectric.buildActivity(EducationSlideActivity.class, opened).setup().get();
        View slide = activity.findViewById(R.id.wp_education_slide);
        // Page text is captured only after the controls become visible, so the slide has been
        // waited on first.
        waitFor(() -> slide.findViewById(R.id.wp_education_slide_controls).getVisibility() == View.VISIBLE);
        SeekBar seekBar = slide.findViewById(R.id.wp_education_slide_seekbar);
        String firstPage = text(slide, R.id.wp_education_slide_content);

        assertEquals("Managing high blood pressure", activity.getTitle().toString());
        assertEquals("Page 1 of 4", text(slide, R.id.wp_education_slide_position));
        slide.findViewById(R.id.wp_education_slide_button_one).performClick();
        // Pressing back on the first page leaves the seek bar at 0.
        assertEquals(0, seekBar.getProgress());
        // Four presses on a four-page slide: three reach the last page and the fourth is ignored,
        // so progress stops at 3.
        for (int i = 0; i < 4; i++) {
            slide.findViewById(R.id.wp_education_slide_button_two).performClick();
        }
        assertEquals(3, seekBar.getProgress());
        assertEquals("Page 4 of 4", text(slide, R.id.wp_education_slide_position));
        // Three presses back go from progress 3 to 0 and show the same content as at first.
        for (int i = 0; i < 3; i++) {
            slide.findViewById(R.id.wp_education_slide_button_one).performClick();
        }
        assertEquals(firstPage, text(slide, R.id.wp_education_slide_content));
        assertEquals(0, seekBar.getProgress());
    }

    @Test
    public void onlyUserDragsShowAndOnlyReleaseOnAnotherPageSeeks() {
        View slide = LayoutInflater.from(context).inflate(R.layout.wp_education_slide, null);
        List<Integer> seeks = new ArrayList<>();
        EducationSlideController controller = new EducationSlideController(slide, Arrays.asList("one", "two", "three")) {
            @Override
            void seekToProgress(int progress) {
                seeks.add(progress);
                super.seekToProgress(progress);
            }
        };
        // Drops any calls made while the controller was built, so only the steps below are
        // counted.
        seeks.clear();
        SeekBar seekBar = slide.findViewById(R.id.wp_education_slide_seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();

        // A programmatic change reaches the listener as not from the user, so the label stays on
        // page 1.
        seekBar.setProgress(2);
        assertEquals("Page 1 of 3", text(slide, R.id.wp_education_slide_position));
        seekBar.setProgress(0);

        seekBar.setProgress(1);
        // A user drag updates the label at once but not the content, which still shows the first
        // page until release.
        listener.onProgressChanged(seekBar, 1, true);
        assertEquals("Page 2 of 3", text(slide, R.id.wp_education_slide_position));
        assertEquals("one", text(slide, R.id.wp_education_slide_content));
        seekBar.setProgress(0);
        listener.onProgressChanged(seekBar, 0, true);
        // Releasing on the page that is already current makes no seek.
        listener.onStopTrackingTouch(seekBar);
        assertEquals(0, seeks.size());

        seekBar.setProgress(2);
        listener.onProgressChanged(seekBar, 2, true);
        listener.onStopTrackingTouch(seekBar);
        assertEquals(Arrays.asList(2), seeks);
        assertEquals(2, controller.currentProgress);
        assertEquals("three", text(slide, R.id.wp_education_slide_content));
    }
}
