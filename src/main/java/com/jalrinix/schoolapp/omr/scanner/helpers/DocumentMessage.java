package com.jalrinix.schoolapp.omr.scanner.helpers;

/**
 * A command for the ImageProcessor: "previewFrame" carries a PreviewFrame, "pictureTaken" the
 * captured JPEG bytes in a Mat.
 */
public class DocumentMessage {
    private final String command;
    private final Object obj;

    /**
     * obj must match the command, because ImageProcessor casts it without a type check.
     */
    public DocumentMessage(String command, Object obj) {
        this.command = command;
        this.obj = obj;
    }

    public String getCommand() {
        return command;
    }

    public Object getObj() {
        return obj;
    }
}
