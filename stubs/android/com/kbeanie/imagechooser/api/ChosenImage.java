// Stand-in for Image Chooser Library (not served by Maven Central): the picked image, copied into
// the chooser's folder.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private final String filePathOriginal;

    ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
