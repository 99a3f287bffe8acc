/*
 * Supplies the IImageLoader that other code uses to show images.
 */
package com.vellelia.universesdk.utils;

public interface IImageDataSource {
    IImageLoader getImageLoader();
}
