// Stand-in for Android-Image-Cropper (not served here): picks an image through the system picker and
// returns it as the cropped result (no cropping is done).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        // Null data gives an error result here rather than null as in the library, and the URI is
        // the uncropped pick.
        if (data == null || data.getData() == null) return new ActivityResult(null, new IllegalStateException("No image picked"));
        return new ActivityResult(data.getData(), null);
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }
    }

    public static final class ActivityBuilder {
        /**
         * These setters ignore their arguments, unlike the library's.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { return this; }

        public ActivityBuilder setAspectRatio(int x, int y) { return this; }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) { return this; }

        public ActivityBuilder setMaxCropResultSize(int width, int height) { return this; }

        @SuppressWarnings("deprecation")
        public void start(Context context, Fragment fragment) {
            // Opens the system image picker instead of the library's crop screen.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
