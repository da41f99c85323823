// Stand-in for yazeed44 ImagePicker's ImageEntry (net.yazeed44.imagepicker), which no registry here
// serves: one picked image, as a file path.
package net.yazeed44.imagepicker.model;

public class ImageEntry {

    public final String path;

    public ImageEntry(String path) {
        this.path = path;
    }
}
