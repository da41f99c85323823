/*
 * Shared constants: lowercase image file extensions as a fixed-size list, and an album name
 * string.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

import java.util.Arrays;
import java.util.List;

public class AppConstant {
    public static final List<String> FILE_EXTN = Arrays.asList("jpg","jpeg","png");
    public static final String PHOTO_ALBUM = "ConTextScanner";
}
