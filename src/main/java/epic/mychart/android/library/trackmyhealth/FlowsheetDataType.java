package epic.mychart.android.library.trackmyhealth;

/**
 * What a row's values measure, by the number the server gives it.
 */
public enum FlowsheetDataType {
    OTHER,
    SYSTOLIC,
    DIASTOLIC;

    public static FlowsheetDataType toDataType(int dataType) {
        return dataType > 0 && dataType < values().length ? values()[dataType] : OTHER;
    }
}
