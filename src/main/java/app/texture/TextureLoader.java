/*
 * Creates one OpenGL texture object and fills it with an ETC1-compressed image from the app's
 * assets, then returns the texture handle. The asset name comes from TextureSettings or from
 * TextureConfig. Open, read or upload failures are only logged, and the handle is returned anyway.
 * The only thrown error comes from glGenTextures yielding handle 0.
 */
package app.texture;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.ETC1Util;
import android.opengl.GLES20;
import android.util.Log;

import java.io.InputStream;

public class TextureLoader {
    public static TextureLoader instance;
    public Bitmap bitmap;
    /**
     * Must be set before loadTexture; if it is null, the open call throws inside the try, and the
     * error is logged, not rethrown.
     */
    public AssetManager assets;

    public static TextureLoader getInstance(){
        if(instance == null) {
            instance = new TextureLoader();
        }
        return instance;
    }

    /**
     * Needs a current GL context, and assets must be set beforehand. When wallpaper is true the
     * file name comes from TextureSettings, otherwise from TextureConfig.
     */
    public int loadTexture(boolean wallpaper) {

        InputStream inputStream  = null;
        int[] textureHandles = new int[1];
        // A zero handle means generation failed; loading is then skipped and the check further
        // down throws.
        GLES20.glGenTextures(1, textureHandles, 0);



        if (textureHandles[0] != 0) {
            try {
                String fileName;
                if(wallpaper){
                    fileName = TextureSettings.getInstance().getTextureFileName();
                } else {
                    fileName = TextureConfig.getInstance().getTextureFileName();
                }
                inputStream = assets.open(fileName);
                // The texture must be bound first, because the parameter and upload calls act on
                // whatever texture is currently bound.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[0]);
                // Nearest filtering with no mipmap filter; only level 0 is uploaded, and a mipmap
                // minifying filter would leave the texture incomplete.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                // Level 0 with no border; if the device lacks ETC1 support, ETC1Util decodes the
                // data and uploads it as RGB 565 instead.
                ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, inputStream);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "loadTex: " + e.getMessage());
            }
        }
        if (textureHandles[0] == 0) {
            throw new RuntimeException("Error loading textureNoise.");
        }


        return textureHandles[0];
    }


}
