/*
 * Scales a bitmap to cover a target size while keeping its aspect ratio, then crops the overflow
 * evenly from both sides. cropAndResizeImage picks the scaling axis and crop direction;
 * resizeBitmap does every scale through a Matrix. In the landscape branch a target wider than the
 * scaled image yields an uncropped result smaller than requested.
 */
package app.texture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public class TextureProcessor {
    public static TextureProcessor instance;

    public Bitmap cropAndResizeImage(Bitmap srcBmp, int width, final int height){

        Bitmap dstBmp;
        final int origHeight = srcBmp.getHeight();
        final int origWidth = srcBmp.getWidth();
        final float destX = width;
        final float destY = height;
        // origR is width over height and invOrigR its inverse; both are used to derive the other
        // side of a scaled size.
        float origR = (float) origWidth / (float)origHeight;
        float invOrigR = (float)origHeight / (float)origWidth;

        // Square sources take this branch too.
        if (srcBmp.getHeight() >= srcBmp.getWidth()) {
            Log.i("TAG", "cropAndResizeImage: portrait w "+ origWidth+",h"+ origHeight);
            // Height the source would have if scaled to the target width.
            float newImageHeight = destX * invOrigR;
            float newDestHeight = destY;
            // Fitting the width leaves the image too short, so it is fitted to the height and
            // cropped horizontally. Example: source 1000x1200, target 1080x1920 gives 1296 < 1920,
            // width 1920*1000/1200 = 1600, marginX (1600-1080)/2 = 260.
            if (newImageHeight  < newDestHeight) {
                float newDestWidth = newDestHeight * origR;
                Bitmap resized = resizeBitmap(srcBmp, (int)newDestWidth, (int)newDestHeight);
                int marginX = (resized.getWidth() - width) / 2;
                Log.w("TAG", "cropAndResizeImage: portrait "+marginX);
                dstBmp = Bitmap.createBitmap(resized, marginX,0, width, height);
                Log.i("TAG", "cropAndResizeImage: cropped returned image size is "+ dstBmp.getWidth()+"X"+dstBmp.getHeight());
            } else {
                Log.i("TAG", "cropAndResizeImage: original image ratio is " + invOrigR  + "  new image height will be "+newImageHeight);
                // Fitting the width already covers the height; e.g. source 1000x2500, target
                // 1080x1920 resizes to 1080x2700 and crops marginY 390.
                Bitmap resized = resizeBitmap(srcBmp, width, (int)newImageHeight);
                Log.i("TAG", "cropAndResizeImage: image resized to "+ resized.getWidth()+"X"+resized.getHeight());
                if(resized.getHeight() >= height) {
                    int marginY = (resized.getHeight() - height) / 2;
                    Log.w("TAG", "cropAndResizeImage: portrait "+marginY);
                    dstBmp = Bitmap.createBitmap(resized, 0, marginY, width, height);
                    Log.i("TAG", "cropAndResizeImage: cropped returned image size is "+ dstBmp.getWidth()+"X"+dstBmp.getHeight());
                } else {
                    Log.i("TAG", "cropAndResizeImage: no crop returned image size is "+ resized.getWidth()+"X"+resized.getHeight());
                    dstBmp = resized;
                }
            }
        }
        else {
            Log.i("TAG", "cropAndResizeImage: portrait w "+ origWidth+",h"+ origHeight);
            // Landscape sources are always fitted to the target height first. Example: source
            // 1600x900, target 1080x1920 gives width 3413 and marginX (3413-1080)/2 = 1166.
            float newImageWidth = destY * origR;
            Log.i("TAG", "cropAndResizeImage: original image ratio is " + origR  + "  new image width will be "+newImageWidth);
            Bitmap resized = resizeBitmap(srcBmp,  (int)newImageWidth, (int)destY);
            Log.i("TAG", "cropAndResizeImage: image resized to "+ resized.getWidth()+"X"+resized.getHeight());
            if(resized.getWidth() >= width) {
                int marginX = (resized.getWidth() - width) / 2;
                dstBmp = Bitmap.createBitmap(resized, marginX,0, width, height);
                Log.i("TAG", "cropAndResizeImage: cropped returned image size is "+ dstBmp.getWidth()+"X"+dstBmp.getHeight());
            } else {
                Log.i("TAG", "cropAndResizeImage: no crop returned image size is "+ resized.getWidth()+"X"+resized.getHeight());
                dstBmp = resized;
            }
        }

        return dstBmp;
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Independent x and y factors; callers pass sizes derived from the source ratio, so the
        // image is not distorted.
        float scaleWidth = ((float) targetWidth) / bitmapWidth;
        float scaleHeight = ((float) targetHeight) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Passing false turns off bitmap filtering during the scale.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
    }
}
