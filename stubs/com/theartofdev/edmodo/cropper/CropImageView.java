// Stand-in for Android-Image-Cropper (not served here): the options that the app sets.
package com.theartofdev.edmodo.cropper;

/**
 * Not a View, unlike the library's.
 */
public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
