/*
 * Opens the readings screen on click, passing the shouldSync value the fragment holds at the
 * moment of the click.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.View;

class ReadingsButtonClickListener implements View.OnClickListener {
    final FlowsheetListFragment fragment;

    ReadingsButtonClickListener(FlowsheetListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openReadings(fragment.shouldSync);
    }
}
