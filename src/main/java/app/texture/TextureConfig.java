/*
 * Holds one shared set of rain settings: gradient colors and stops, fall speed, glyph size,
 * density, frame interval and a texture choice. getInstance lazily creates the shared object.
 * Setters turn integer control values into floats or frame intervals. getTextureFileName maps
 * textureIndex to an asset name that TextureLoader opens when it is not loading for the wallpaper.
 */
package app.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureConfig {
    /**
     * Filled on the first getInstance call; being public, it can also be read or replaced
     * directly.
     */
    public static TextureConfig instance;

    /**
     * Three-component defaults; colorEnd below has the same shape.
     */
    public float[] colorStart = new float[]{0.0f, 0.0f, 0.85f};
    public float[] colorEnd = new float[]{0.85f, 0.85f, 0.0f};
    /**
     * Both stop lists start empty and are refilled wholesale by setFirstStops and setSecondStops.
     */
    public List<Float> firstStops = new ArrayList<>();
    public List<Float> secondStops = new ArrayList<>();


    public float fallSpeed = 0.5f;
    public float glyphSize = 0.5f;
    public float rainDensity = 0.5f;

    public boolean rainbow;
    public int textureIndex;

    public int frameInterval = 35;

    public static TextureConfig getInstance(){
        if(instance == null) {
            instance = new TextureConfig();
        }
        return instance;
    }

    public void setFirstStops(float[] firstStops) {
        // The clear runs before the array is read, so a null argument throws NullPointerException
        // with the list already emptied.
        this.firstStops.clear();
        for (int i = 0; i < firstStops.length; i++) {
            // Each float is boxed into the list; the array itself is not kept.
            this.firstStops.add(firstStops[i]);
        }
    }

    public void setScreenHeight(int height) {

    }

    public void setScreenWidth(int width) {

    }

    /**
     * Values 0..4 map to 60, 35, 25, 20 and 15. The default of 35 matches value 1, and any other
     * value leaves frameInterval unchanged.
     */
    public void setFrameRate(int value) {
        switch (value) {
            case 0:
                this.frameInterval = 60;
                break;
            case 1:
                this.frameInterval = 35;
                break;
            case 2:
                this.frameInterval = 25;
                break;
            case 3:
                this.frameInterval = 20;
                break;
            case 4:
                this.frameInterval = 15;
                break;

        }
    }

    public void setGlyphSize(int value){
        // Divides by 100, so 50 gives the default 0.5f and 100 gives 1.0f.
        glyphSize = ((float)value/ 100f);
    }
    public void setRainDensity(int value){
        // Divides by 100 and doubles, so 25 gives the default 0.5f and 50 gives 1.0f.
        rainDensity = ((float)value/ 100f) * 2;
    }


    public void setSecondStops(float[] secondStops) {
        this.secondStops.clear();
        for (int i = 0; i < secondStops.length; i++) {
            this.secondStops.add(secondStops[i]);
        }
    }

    public String getTextureFileName(){
        // Reads textureIndex from the shared instance rather than from this object, so calling
        // this on a separately built TextureConfig still reports the shared choice.
        TextureConfig s = TextureConfig.getInstance();
        String textureName;
        // Index 3 has no case and falls to the default, as does any negative or larger index.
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
