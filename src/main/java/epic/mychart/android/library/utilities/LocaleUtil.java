package epic.mychart.android.library.utilities;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * The user's locale, and numbers written the way it writes them.
 */
public class LocaleUtil {

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Reads a number as the user's locale writes it ("3,5" in a comma locale); the whole text must
     * be the number.
     */
    public static double parseLocalizedDouble(String text) throws ParseException {
        ParsePosition position = new ParsePosition(0);
        Number number = NumberFormat.getInstance(getLocale()).parse(text, position);
        if (number == null || position.getIndex() != text.length()) {
            throw new ParseException(text, position.getErrorIndex() < 0 ? position.getIndex() : position.getErrorIndex());
        }
        return number.doubleValue();
    }
}
