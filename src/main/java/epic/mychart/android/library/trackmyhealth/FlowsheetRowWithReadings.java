/*
 * Pairs one row with the readings that belong to it and picks the latest reading in a time window.
 */
package epic.mychart.android.library.trackmyhealth;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A row together with its readings that are not removed, oldest first.
 */
class FlowsheetRowWithReadings {

    private final FlowsheetRow row;
    private final List<FlowsheetReading> readings = new ArrayList<>();

    FlowsheetRowWithReadings(FlowsheetRow row, List<FlowsheetReading> flowsheetReadings) {
        this.row = row;
        // A null list leaves no readings.
        if (flowsheetReadings != null) {
            for (FlowsheetReading reading : flowsheetReadings) {
                if (!reading.isRemoved() && reading.getRowId().equals(row.getId())) {
                    readings.add(reading);
                }
            }
        }
    }

    String getRowId() {
        return row.getId();
    }

    String getName() {
        return row.getName();
    }

    /**
     * The latest reading taken at or after start, or null.
     */
    FlowsheetReading getLatestReading(Date start) {
        FlowsheetReading latest = null;
        for (FlowsheetReading reading : readings) {
            // Keeps a reading at or after start whose time is not before the current latest, so
            // ties go to the later one in the list. With start 9:00 and readings at 8:00, 10:00
            // and 10:00, the first is skipped and the last 10:00 is returned.
            if (!reading.getDate().before(start) && (latest == null || !reading.getDate().before(latest.getDate()))) {
                latest = reading;
            }
        }
        return latest;
    }
}
