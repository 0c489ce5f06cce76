// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.regions;

public final class Region {
    private Region() {
    }

    public static Region getRegion(Regions regions) {
        // Ignores its argument, whereas the SDK returns that region's data.
        return new Region();
    }
}
