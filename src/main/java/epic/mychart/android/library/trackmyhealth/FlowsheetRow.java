/*
 * Builds a row from its XML element and exposes its settings. parse reads child elements until the
 * given element closes, matching names without regard to case. Each numeric bound has its own
 * flag, set when its element appears, so an absent bound is told apart from a bound of 0. Choices
 * come from option elements and are kept in the order they arrive.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * One value a flowsheet records: a number (with its limits, precision and warning bounds), a
 * choice from a list, or free text.
 */
public class FlowsheetRow implements Serializable {

    private String id;
    private String name;
    private String units;
    private boolean numeric;
    private boolean hasMinimum;
    private double minimum;
    private boolean hasMaximum;
    private double maximum;
    /**
     * Stays 0, whole numbers only, when no precision element is given.
     */
    private int precision;
    private boolean hasLowWarning;
    private double lowWarning;
    private boolean hasHighWarning;
    private double highWarning;
    /**
     * Filled by parse in document order; getOptions returns this list itself.
     */
    private final ArrayList<CustomListOption> options = new ArrayList<>();

    void parse(XmlPullParser parser, String elementName) throws Exception {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // Kept in its original case because CustomListOption.parse gets it as the element to
            // read to the end of.
            String name = JsonUtils.getElementName(parser);
            switch (StringUtils.toLowerCase(name)) {
                case "id":
                    id = parser.nextText();
                    break;
                case "name":
                    this.name = parser.nextText();
                    break;
                case "units":
                    units = parser.nextText();
                    break;
                case "numeric":
                    // Only the text true, in any case, makes the row numeric.
                    numeric = Boolean.parseBoolean(parser.nextText());
                    break;
                case "minimum":
                    hasMinimum = true;
                    // Double.parseDouble throws NumberFormatException on text that is not a
                    // number, which ends the parse. The same holds for the other bounds and for
                    // precision.
                    minimum = Double.parseDouble(parser.nextText());
                    break;
                case "maximum":
                    hasMaximum = true;
                    maximum = Double.parseDouble(parser.nextText());
                    break;
                case "precision":
                    precision = Integer.parseInt(parser.nextText());
                    break;
                case "lowwarning":
                    hasLowWarning = true;
                    lowWarning = Double.parseDouble(parser.nextText());
                    break;
                case "highwarning":
                    hasHighWarning = true;
                    highWarning = Double.parseDouble(parser.nextText());
                    break;
                // Each option element adds one choice, in document order, which makes isList true.
                case "option":
                    CustomListOption option = new CustomListOption();
                    option.parse(parser, name);
                    options.add(option);
                    break;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnits() {
        return units;
    }

    public boolean isNumeric() {
        return numeric;
    }

    /**
     * A list row has choices; a row that is neither numeric nor a list takes free text.
     */
    public boolean isList() {
        // Decided by the options alone, not by the numeric flag.
        return !options.isEmpty();
    }

    public List<CustomListOption> getOptions() {
        return options;
    }

    /**
     * Check this before using getMinimum, which returns 0 when no minimum was sent. The same
     * pairing holds for the maximum and both warnings.
     */
    public boolean hasMinimum() {
        return hasMinimum;
    }

    public double getMinimum() {
        return minimum;
    }

    public boolean hasMaximum() {
        return hasMaximum;
    }

    public double getMaximum() {
        return maximum;
    }

    /**
     * The number of decimal places a value may have.
     */
    public int getPrecision() {
        return precision;
    }

    public boolean hasLowWarning() {
        return hasLowWarning;
    }

    public double getLowWarning() {
        return lowWarning;
    }

    public boolean hasHighWarning() {
        return hasHighWarning;
    }

    public double getHighWarning() {
        return highWarning;
    }
}
