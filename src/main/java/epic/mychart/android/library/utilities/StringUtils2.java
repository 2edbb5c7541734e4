package epic.mychart.android.library.utilities;

import java.util.List;
import java.util.Locale;

/**
 * String helpers. StringUtils in this package and in the pe core reach the same methods.
 */
public class StringUtils2 {

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrWhiteSpace(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String toLowerCase(String text) {
        return text == null ? "" : text.toLowerCase(Locale.US);
    }

    public static String join(List<String> items, String separator) {
        return String.join(separator, items);
    }
}
