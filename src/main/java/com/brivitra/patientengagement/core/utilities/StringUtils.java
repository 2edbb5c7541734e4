package com.brivitra.patientengagement.core.utilities;

import epic.mychart.android.library.utilities.StringUtils2;

/**
 * The string helpers under this package's name; the one implementation is StringUtils2.
 */
public class StringUtils extends StringUtils2 {
}
