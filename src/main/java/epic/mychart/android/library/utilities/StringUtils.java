package epic.mychart.android.library.utilities;

/**
 * The string helpers under their older name; the one implementation is StringUtils2.
 */
public class StringUtils extends StringUtils2 {
}
