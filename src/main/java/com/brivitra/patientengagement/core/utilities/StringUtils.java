package com.brivitra.patientengagement.core.utilities;

/**
 * The string helpers under this package's name; the one implementation is the library's StringUtils.
 */
public class StringUtils extends epic.mychart.android.library.utilities.StringUtils {
}
