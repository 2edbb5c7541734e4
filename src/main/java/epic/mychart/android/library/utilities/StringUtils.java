/*
 * Small text helpers: emptiness checks that accept null, lower-casing in a fixed locale, joining,
 * and one styled CharSequence built from two texts. buildStyledText passes each text to
 * appendStyled, which adds a separating space only when the builder already holds text.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.util.Collection;
import java.util.Locale;

/**
 * String helpers. StringUtils in the patientengagement core reaches the same methods.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrWhiteSpace(CharSequence text) {
        // Blank means what trim removes, so a text of only spaces and line breaks counts as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static String toLowerCase(String text) {
        // Locale.US gives the same result in every user locale; null becomes "", not null.
        return text == null ? "" : text.toLowerCase(Locale.US);
    }

    public static String join(Collection<String> items, String separator) {
        return String.join(separator, items);
    }

    /**
     * The two texts, each in its text appearance style, separated by a space; an empty one is left
     * out.
     */
    public static CharSequence buildStyledText(Context context, String first, int firstStyle, String second, int secondStyle) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendStyled(context, builder, first, firstStyle);
        appendStyled(context, builder, second, secondStyle);
        return builder;
    }

    private static void appendStyled(Context context, SpannableStringBuilder builder, String text, int style) {
        // An empty text adds neither text nor space, so ("", "b") gives "b" with no leading space.
        if (isNullOrEmpty(text)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(' ');
        }
        // start is taken after the space so the span covers only the text: with "ab" then "cd",
        // the second span runs from 3 to 5.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new TextAppearanceSpan(context, style), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
