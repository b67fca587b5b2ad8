/*
 * Renders falling glyph trails with OpenGL ES 2.0. reload must run on the GL context before
 * anything is drawn; until then draw only clears to the background colour. drawFrame stores the
 * surface size, then step advances or rebuilds the column state and draw turns the visible cells
 * into two triangles each in a shared vertex array. Draw issues at most two calls: the background
 * picture with uGlyph 0, then every glyph cell with uGlyph 1. Settings are read again on each
 * frame, so a change shows on the next frame, and a change of size or density lays the columns out
 * again.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import app.texture.TextureConfig;
import app.texture.TextureLoader;
import app.texture.TextureSettings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Random;

/**
 * Draws the rain: columns of glyph cells falling down the screen, each a trail that is brightest
 * at its head in the glyph colour and fades into the background colour. With wallpaper true
 * the settings come from TextureSettings, otherwise from TextureConfig (the preview).
 * With backgroundImage true, TextureLoader's bitmap, once loaded, is drawn behind the rain.
 */
public class GLDrawer {
    /** The glyph atlases hold GRID x GRID glyph cells. */
    public static final int GRID = 8;
    /** A glyph cell at size 1.0 is this part of the shorter screen side. */
    public static final float CELL_PART = 0.1f;
    /** Cells in one trail. */
    public static final int TRAIL = 14;
    /** Floats per vertex: x, y, u, v, r, g, b, a. */
    public static final int STRIDE = 8;

    /**
     * Positions are passed straight through as clip coordinates, because draw already converts
     * pixels to the -1..1 range.
     */
    public static final String VERTEX_SHADER =
            "attribute vec2 aPos;\nattribute vec2 aTex;\nattribute vec4 aColor;\n"
            + "varying vec2 vTex;\nvarying vec4 vColor;\n"
            + "void main() {\n  vTex = aTex;\n  vColor = aColor;\n  gl_Position = vec4(aPos, 0.0, 1.0);\n}\n";
    /** uGlyph 1: the glyph's red channel masks the cell colour; 0: the picture is drawn as it is. */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\nuniform sampler2D uTex;\nuniform float uGlyph;\n"
            + "varying vec2 vTex;\nvarying vec4 vColor;\n"
            + "void main() {\n  vec4 t = texture2D(uTex, vTex);\n"
            + "  gl_FragColor = mix(t * vColor, vec4(vColor.rgb, vColor.a * t.r), uGlyph);\n}\n";

    public final boolean wallpaper;
    public final boolean backgroundImage;
    public final Random random = new Random();

    /**
     * All zero until reload runs; draw stops after clearing while program is 0, and a
     * backgroundTexture of 0 means no picture quad is built.
     */
    public int program, glyphTexture, backgroundTexture;
    public int posHandle, texHandle, colorHandle, glyphHandle;

    /**
     * Set by drawFrame on every frame; step does nothing while either one is 0 or negative.
     */
    public int width, height;
    /**
     * Counts completed steps; glyphColor turns it into a hue that moves 3 degrees per frame.
     */
    public long frame;
    /**
     * cellSize is the pixel side of one square cell; rows is height / cellSize + 1, so a partly
     * visible bottom row still has glyphs.
     */
    public int cellSize, columnCount, rows;
    /** Per column: head position as a part of the screen height, and its own speed factor. */
    public float[] heads, speeds;
    /** Glyph shown in each column's rows. */
    public int[][] glyphs;
    /**
     * RGB in 0..1, refreshed at the start of each draw and used for the clear colour and for
     * fading trails.
     */
    public float[] background = new float[3];

    /**
     * Only ever grows, so it can hold more floats than the current frame needs.
     */
    public float[] vertices = new float[0];
    /**
     * Vertices written so far this frame; quad advances it and draw resets it to 0.
     */
    public int vertexCount;
    /**
     * Direct, native-order copy of vertices that GL reads; it is reallocated together with
     * vertices so it always has room for them.
     */
    public FloatBuffer buffer;

    public GLDrawer(boolean wallpaper, boolean backgroundImage) {
        this.wallpaper = wallpaper;
        this.backgroundImage = backgroundImage;
    }

    /**
     * Builds the GL objects on the current context: the program, the glyph texture and, when
     * enabled and loaded, the background picture's texture.
     */
    public void reload() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Locations are looked up after linking, so they belong to this program.
        posHandle = GLES20.glGetAttribLocation(program, "aPos");
        texHandle = GLES20.glGetAttribLocation(program, "aTex");
        colorHandle = GLES20.glGetAttribLocation(program, "aColor");
        glyphHandle = GLES20.glGetUniformLocation(program, "uGlyph");

        // The glyph atlas handle comes from TextureLoader, which is passed the wallpaper flag.
        glyphTexture = TextureLoader.getInstance().loadTexture(wallpaper);

        // Reset first, so a reload without a picture also stops draw from adding the picture quad.
        backgroundTexture = 0;
        Bitmap bitmap = TextureLoader.getInstance().bitmap;
        if (backgroundImage && bitmap != null) {
            int[] handles = new int[1];
            GLES20.glGenTextures(1, handles, 0);
            backgroundTexture = handles[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, backgroundTexture);
            // Linear filtering without mipmaps keeps the texture complete with only level 0, and
            // clamping stops the full-screen quad's edges from sampling the opposite side.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Uploads the bitmap as mip level 0 of the texture bound just above.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
    }

    /**
     * Compiles one shader and always returns its handle; a failed compile is only logged with the
     * driver's info log.
     */
    public int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("TAG", "GLDrawer shader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Called once a frame with the surface size: moves the rain on by one step and draws it.
     */
    public void drawFrame(int width, int height) {
        // The size is stored before step and draw because both read the fields instead of taking
        // parameters.
        this.width = width;
        this.height = height;
        step();
        draw();
    }

    // Settings of the preview or the wallpaper, read on every frame
    public float fall() {
        return wallpaper ? TextureSettings.getInstance().fallSpeed
                : TextureConfig.getInstance().fallSpeed;
    }

    public float glyphSize() {
        return wallpaper ? TextureSettings.getInstance().glyphSize
                : TextureConfig.getInstance().glyphSize;
    }

    public float density() {
        return wallpaper ? TextureSettings.getInstance().rainDensity
                : TextureConfig.getInstance().rainDensity;
    }

    public boolean rainbow() {
        return wallpaper ? TextureSettings.getInstance().rainbow
                : TextureConfig.getInstance().rainbow;
    }

    /**
     * Background colour: the first three start stops in wallpaper mode or first stops in the
     * preview, else colorStart.
     */
    public float[] backgroundStops() {
        return wallpaper
                ? rgb(TextureSettings.getInstance().startStops, TextureSettings.getInstance().colorStart)
                : rgb(TextureConfig.getInstance().firstStops, TextureConfig.getInstance().colorStart);
    }

    /**
     * Glyph colour: the first three end stops in wallpaper mode or second stops in the preview,
     * else colorEnd.
     */
    public float[] glyphStops() {
        return wallpaper
                ? rgb(TextureSettings.getInstance().endStops, TextureSettings.getInstance().colorEnd)
                : rgb(TextureConfig.getInstance().secondStops, TextureConfig.getInstance().colorEnd);
    }

    /** The first three stops, or the fallback colour while fewer are set. */
    public static float[] rgb(List<Float> stops, float[] fallback) {
        // With fewer than three stops a copy of the fallback is returned, so the caller never
        // holds the settings' own array.
        if (stops.size() < 3) {
            return fallback.clone();
        }
        // Stops after the third are ignored.
        return new float[]{stops.get(0), stops.get(1), stops.get(2)};
    }

    /**
     * Lays the columns out again when the size or the cell settings changed, then moves every
     * head down by the fall setting times its column's speed; a trail wholly past the bottom
     * starts again at the top.
     */
    public void step() {
        // Before the surface has a size there is nothing to lay out; columnCount stays 0, so draw
        // also builds no cells.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: 1080 x 1920 with glyphSize 1.0 gives min 1080 * 0.1 * 1.0 = 108 px; the result
        // is never below 4 px.
        int size = Math.max(4, Math.round(Math.min(width, height) * CELL_PART * glyphSize()));
        // Example: 1080 / 108 * density 1.0 = 10 columns; at least one column is always kept.
        int count = Math.max(1, Math.round(width / (float) size * density()));
        // The rows check catches a height change with unchanged cell size and count; layout throws
        // away every head and glyph.
        if (size != cellSize || count != columnCount || rows != height / size + 1) {
            layout(size, count);
        }
        float fall = fall();
        for (int i = 0; i < columnCount; i++) {
            // The row before moving is kept so that only a head entering a new row gets a fresh
            // glyph.
            int oldRow = headRow(i);
            // Heads are in screen heights: with fall 0.01 a column of speed 1.2 moves 1.2 % of the
            // height per step.
            heads[i] += fall * speeds[i];
            // Resets once the last trail cell's top is below the screen. Example: 1920 high with
            // 108 px cells resets when (row - 14) * 108 > 1920, that is at row 32, a head of 1.8.
            if ((headRow(i) - TRAIL) * cellSize > height) {
                // Restarts at the top row, not above the screen, so the head is visible at once.
                heads[i] = 0;
            }
            // A head past the last row still has its trail on screen, so only a row inside the
            // grid is written.
            if (headRow(i) != oldRow && headRow(i) >= 0 && headRow(i) < rows) {
                glyphs[i][headRow(i)] = random.nextInt(GRID * GRID);
            }
            // Now and then a glyph of the trail changes as it falls
            glyphs[i][random.nextInt(rows)] = random.nextInt(GRID * GRID);
        }
        // Advances only when a step ran, so the rainbow hue holds while there is no size.
        frame++;
    }

    /**
     * Rebuilds all per-column state at once, so heads, speeds and glyphs always have columnCount
     * entries and each glyph row has rows entries.
     */
    public void layout(int size, int count) {
        cellSize = size;
        columnCount = count;
        rows = height / size + 1;
        heads = new float[count];
        speeds = new float[count];
        glyphs = new int[count][rows];
        for (int i = 0; i < count; i++) {
            // Random starts in 0..1 stagger the columns over the whole height instead of all
            // falling from the top together.
            heads[i] = random.nextFloat();
            // Speeds lie in 0.5..1.5, so columns fall at up to three times each other's pace.
            speeds[i] = 0.5f + random.nextFloat();
            for (int r = 0; r < rows; r++) {
                // Glyph indices run 0..63, one per cell of the 8 x 8 atlas.
                glyphs[i][r] = random.nextInt(GRID * GRID);
            }
        }
    }

    public int headRow(int column) {
        // Example: head 0.5 on a 1920 px screen with 108 px cells gives 960 / 108 = 8.89, which
        // floors to row 8.
        return (int) Math.floor(heads[column] * height / cellSize);
    }

    /** The glyph colour of a column: the setting, or with rainbow a hue that cycles each frame. */
    public float[] glyphColor(int column) {
        if (!rainbow()) {
            return glyphStops();
        }
        // Example: frame 10, column 2 gives (30 + 24) % 360 = 54 degrees; neighbouring columns are
        // 12 degrees apart at full saturation and value.
        int color = Color.HSVToColor(new float[]{(frame * 3 + column * 12) % 360, 1f, 1f});
        return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
    }

    /** Builds this frame's cells (and the picture behind them) and draws them. */
    public void draw() {
        // Read first, because the clear colour and every trail fade below use it.
        background = backgroundStops();
        vertexCount = 0;
        boolean picture = backgroundTexture != 0;
        // Worst case: every trail cell visible plus one picture quad, 6 vertices each. Example: 10
        // columns need (140 + 1) * 6 * 8 = 6768 floats.
        int cells = columnCount * TRAIL + (picture ? 1 : 0);
        // 4 bytes per float for the direct buffer.
        if (vertices.length < cells * 6 * STRIDE) {
            vertices = new float[cells * 6 * STRIDE];
            buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        if (picture) {
            // Covers all of clip space with v running from 0 at the top to 1 at the bottom; white
            // leaves t * vColor equal to the picture. Written first, so it fills vertices 0..5.
            quad(-1, 1, 1, -1, 0, 0, 1, 1, new float[]{1, 1, 1});
        }
        // Columns share the width evenly; the max guards the division before any layout exists.
        float stepX = width / (float) Math.max(1, columnCount);
        float[] cell = new float[3];
        for (int i = 0; i < columnCount; i++) {
            float[] color = glyphColor(i);
            // Centres the cell in its slot. Example: width 1080 and 10 columns give slots of 108,
            // so a 108 px cell sits at i * 108.
            float left = i * stepX + (stepX - cellSize) / 2;
            for (int k = 0; k < TRAIL; k++) {
                // k 0 is the head; larger k walks up the trail.
                int row = headRow(i) - k;
                if (row < 0 || row >= rows) {
                    continue;
                }
                // t falls from 1 at the head to 1/14 at the tail; at k 7, t is 0.5, halfway
                // between glyph and background colour.
                float t = 1 - k / (float) TRAIL;
                for (int c = 0; c < 3; c++) {
                    cell[c] = background[c] + (color[c] - background[c]) * t;
                }
                int glyph = glyphs[i][row];
                // Index to atlas cell: glyph 19 is column 3, row 2, so u 0.375 and v 0.25, and
                // each cell spans 1/8.
                float u = (glyph % GRID) / (float) GRID, v = (glyph / GRID) / (float) GRID;
                // Pixel y grows downward while clip y grows upward, so the y coordinates are
                // flipped when passed to quad.
                float top = row * cellSize;
                quad(left / width * 2 - 1, 1 - top / height * 2,
                        (left + cellSize) / width * 2 - 1, 1 - (top + cellSize) / height * 2,
                        u, v, u + 1f / GRID, v + 1f / GRID, cell);
            }
        }

        // The clear runs even when nothing is drawn, so the background colour shows before reload
        // or layout.
        GLES20.glClearColor(background[0], background[1], background[2], 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // vertexCount is 0 when no trail cell lies inside the grid and there is no picture.
        if (program == 0 || vertexCount == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // Alpha blending lets the background show around each glyph shape, which the shader puts
        // in the alpha channel.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // clear resets position and limit; only this frame's vertices are copied, and position
        // goes back to 0.
        buffer.clear();
        buffer.put(vertices, 0, vertexCount * STRIDE).position(0);
        // Offsets and sizes are in floats: position at 0, texture at 2, colour at 4, with a
        // 32-byte stride.
        attribute(posHandle, 2, 0);
        attribute(texHandle, 2, 2);
        attribute(colorHandle, 4, 4);
        int first = 0;
        if (picture) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, backgroundTexture);
            GLES20.glUniform1f(glyphHandle, 0f);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
            first = 6;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glyphTexture);
        GLES20.glUniform1f(glyphHandle, 1f);
        // Drawn after the picture so the glyphs lie over it, with all cells in one call.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, first, vertexCount - first);
    }

    public void attribute(int handle, int size, int offset) {
        // glVertexAttribPointer takes the buffer's current position as the start, so each
        // attribute begins at its own offset.
        buffer.position(offset);
        GLES20.glVertexAttribPointer(handle, size, GLES20.GL_FLOAT, false, STRIDE * 4, buffer);
        GLES20.glEnableVertexAttribArray(handle);
    }

    /** Two triangles from (x0, y0) to (x1, y1) with texture corners (u0, v0) to (u1, v1). */
    public void quad(float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1, float[] color) {
        // Two triangles, (x0,y0),(x0,y1),(x1,y0) and (x1,y0),(x0,y1),(x1,y1), that share the
        // diagonal.
        float[][] corners = {{x0, y0, u0, v0}, {x0, y1, u0, v1}, {x1, y0, u1, v0},
                {x1, y0, u1, v0}, {x0, y1, u0, v1}, {x1, y1, u1, v1}};
        for (float[] corner : corners) {
            // Writes past vertexCount without a bounds check, so callers must size vertices first,
            // as draw does.
            int at = vertexCount++ * STRIDE;
            System.arraycopy(corner, 0, vertices, at, 4);
            System.arraycopy(color, 0, vertices, at + 4, 3);
            // Alpha is always 1; glyph transparency comes from the texture in the shader.
            vertices[at + 7] = 1f;
        }
    }
}
