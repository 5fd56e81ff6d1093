// Stand-in for Image Chooser Library (not served by Maven Central): told the chosen image, or why
// none could be had; called on a worker thread.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
