// Stand-in for DroidNinja FilePicker's FilePickerConst (droidninja.filepicker), which no registry
// here serves: the request code pickDocument() starts with and the result extra holding the paths.
package droidninja.filepicker;

public final class FilePickerConst {

    public static final int REQUEST_CODE_DOC = 234;
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    private FilePickerConst() {
    }
}
