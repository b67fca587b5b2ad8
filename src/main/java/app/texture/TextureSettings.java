/*
 * A second shared settings holder with the same color, speed, size, density and texture fields as
 * TextureConfig, plus screen size defaults. TextureLoader reads its texture file name when loading
 * for the wallpaper. getInstance lazily creates the single shared object.
 */
package app.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureSettings {
    public static TextureSettings instance;

    public float[] colorStart = new float[]{0.0f, 0.0f, 0.85f};
    public float[] colorEnd = new float[]{0.85f, 0.85f, 0.0f};
    public List<Float> startStops = new ArrayList<>();
    public List<Float> endStops = new ArrayList<>();

    public float fallSpeed = 0.5f, glyphSize = 0.5f, rainDensity = 0.5f;
    public boolean rainbow;
    public int textureIndex;

    /**
     * Screen size defaults to 1000x1000; frame interval defaults to 35, matching TextureConfig.
     */
    public int screenWidth = 1000, screenHeight = 1000, frameInterval = 35;

    public static TextureSettings getInstance(){
        if(instance == null) {
            instance = new TextureSettings();
        }
        return instance;
    }

    public String getTextureFileName(){
        // Uses the shared instance's textureIndex, not this object's, so a separately built
        // instance still reports the shared choice.
        TextureSettings s = TextureSettings.getInstance();
        String textureName;
        // Same index-to-asset mapping as TextureConfig; index 3 and any out-of-range value fall to
        // the default.
        switch (s.textureIndex) {
            case 0:
                textureName = "jatex.pkm";
                break;
            case 1:
                textureName = "artex.pkm";
                break;
            case 2:
                textureName = "rutex.pkm";
                break;
            case 4:
                textureName = "icontex.pkm";
                break;
            case 5:
                textureName = "lovetex.pkm";
                break;
            case 6:
                textureName = "zotex.pkm";
                break;
            default:
                textureName = "entex.pkm";
                break;
        }
        return textureName;
    }
}
