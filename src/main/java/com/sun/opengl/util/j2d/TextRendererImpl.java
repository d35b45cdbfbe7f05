/*
 * Draws text through OpenGL by rasterizing each string with Java2D into one shared 1024x1024 ARGB
 * image, stacking strings downward from the top, and queuing one textured quad per string in a
 * float batch. flush uploads the whole image as the texture, draws every queued quad, then clears
 * the image and batch. A begin method must run first, because it fetches the current GL and pushes
 * state; then come draw calls, then the matching end method, which flushes and pops that state.
 * Color is read at draw time, smoothing at begin time and vertex-array mode at flush time.
 */
package com.sun.opengl.util.j2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class TextRendererImpl implements TextRenderer {
    private static final int SIZE = 1024;
    private final Font font;
    private final FontRenderContext frc = new FontRenderContext(null, true, true);
    private final BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
    /**
     * This is the image's own backing array, so glyphs drawn by g land here directly and flush can
     * upload and clear it without copying.
     */
    private final int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
    private final Graphics2D g = image.createGraphics();
    /**
     * Each vertex takes 12 floats, matching T2F_C4F_N3F_V3F, so four vertices per quad give room
     * for 256 quads.
     */
    private final FloatBuffer batch = FloatBuffer.allocate(256 * 4 * 12);
    private final int[] texture = new int[1];
    private float[] color = {1, 1, 1, 1};
    /**
     * Next free pixel row in the image, counted from the top; flush resets it to 0.
     */
    private int row;
    private boolean useVertexArrays = true, smoothing = true;
    /**
     * Null until a begin method runs, so flush and the end methods need a begin first.
     */
    private GL gl;

    public TextRendererImpl(Font font) { this.font = font; }

    public Rectangle2D getBounds(String str) { return font.getStringBounds(str, frc); }
    public Rectangle2D getBounds(CharSequence str) { return getBounds(str.toString()); }
    public Font getFont() { return font; }
    public FontRenderContext getFontRenderContext() { return frc; }
    public float getCharWidth(char c) { return (float) getBounds(String.valueOf(c)).getWidth(); }

    public void beginRendering(int windowWidth, int windowHeight) { beginRendering(windowWidth, windowHeight, false); }

    /**
     * Maps one unit to one pixel with the origin at the bottom-left; endRendering pops both
     * matrices pushed here.
     */
    public void beginRendering(int windowWidth, int windowHeight, boolean mipmap) {
        begin(mipmap);
        gl.glMatrixMode(GL.GL_PROJECTION); gl.glPushMatrix(); gl.glLoadIdentity();
        gl.glOrtho(0, windowWidth, 0, windowHeight, -1, 1);
        gl.glMatrixMode(GL.GL_MODELVIEW); gl.glPushMatrix(); gl.glLoadIdentity();
    }

    /**
     * Keeps the caller's matrices, so quads land at the given x, y, z under the current
     * transforms.
     */
    public void begin3DRendering() { begin(false); }

    private void begin(boolean mipmap) {
        gl = GLU.getCurrentGL();
        // Saves all attributes so that end3DRendering's glPopAttrib restores the blending,
        // texturing and texture parameters changed here; the texture name is generated once and
        // reused until dispose zeroes it.
        gl.glPushAttrib(GL.GL_ALL_ATTRIB_BITS);
        gl.glEnable(GL.GL_BLEND); gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA); gl.glEnable(GL.GL_TEXTURE_2D);
        if (texture[0] == 0) gl.glGenTextures(1, texture, 0);
        gl.glBindTexture(GL.GL_TEXTURE_2D, texture[0]);
        int filter = smoothing ? GL.GL_LINEAR : GL.GL_NEAREST;
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, filter);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER,
                           !mipmap ? filter : smoothing ? GL.GL_LINEAR_MIPMAP_LINEAR : GL.GL_NEAREST_MIPMAP_NEAREST);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_GENERATE_MIPMAP, mipmap ? 1 : 0);
    }

    /**
     * For example Color.YELLOW gives {1, 1, 0, 1}; vertices copy the array when they are queued,
     * so a new color affects only later strings.
     */
    public void setColor(Color color) { this.color = color.getRGBComponents(null); }
    public void setColor(float r, float g, float b, float a) { color = new float[] {r, g, b, a}; }

    public void draw(CharSequence str, int x, int y) { draw(str.toString(), x, y); }

    public void draw(String str, int x, int y) {
        // split drops trailing empty strings; each line is lowered by its own pixel height.
        for (String line : str.split("\n")) {
            draw3D(line, x, y, 0, 1);
            y -= getBounds(line).getBounds().height;
        }
    }

    public void draw3D(CharSequence str, float x, float y, float z, float scaleFactor) { draw3D(str.toString(), x, y, z, scaleFactor); }

    public void draw3D(String str, float x, float y, float z, float scaleFactor) {
        // bounds.y is minus the ascent, so drawing the baseline at row - bounds.y puts the glyph's
        // top at row.
        Rectangle bounds = getBounds(str).getBounds();
        int w = bounds.width, h = bounds.height;
        if (row + h > SIZE || !batch.hasRemaining()) flush();
        g.drawGlyphVector(font.createGlyphVector(frc, str), 0, row - bounds.y);
        // With row 0 and h 24, top is 0, bottom is 24/1024 and row becomes 24; s is the used width
        // as a fraction of the texture.
        float s = (float) w / SIZE, top = (float) row / SIZE, bottom = (float) (row += h) / SIZE;
        float right = x + w * scaleFactor, up = y + h * scaleFactor;
        vertex(0, bottom, x, y, z); vertex(s, bottom, right, y, z); vertex(s, top, right, up, z); vertex(0, top, x, up, z);
    }

    private void vertex(float s, float t, float x, float y, float z) {
        // The normal is fixed at (0, 0, 1).
        batch.put(s).put(t).put(color).put(0).put(0).put(1).put(x).put(y).put(z);
    }

    public void flush() {
        int count = batch.position();
        if (count == 0) return;
        // GL_BGRA with 8_8_8_8_REV reads each packed ARGB int with blue in the low byte, which
        // matches TYPE_INT_ARGB whatever the byte order.
        gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA, SIZE, SIZE, 0, GL.GL_BGRA, GL.GL_UNSIGNED_INT_8_8_8_8_REV,
                        IntBuffer.wrap(pixels));
        // rewind leaves the limit at capacity, so the batch is read from the start here and later
        // puts overwrite it.
        batch.rewind();
        if (useVertexArrays) {
            gl.glPushClientAttrib(GL.GL_CLIENT_VERTEX_ARRAY_BIT);
            gl.glInterleavedArrays(GL.GL_T2F_C4F_N3F_V3F, 0, batch);
            gl.glDrawArrays(GL.GL_QUADS, 0, count / 12);
            gl.glPopClientAttrib();
        } else {
            // This works because the batch is a heap buffer; the normal is skipped here.
            float[] v = batch.array();
            gl.glBegin(GL.GL_QUADS);
            for (int i = 0; i < count; i += 12) {
                gl.glTexCoord2f(v[i], v[i + 1]);
                gl.glColor4f(v[i + 2], v[i + 3], v[i + 4], v[i + 5]);
                gl.glVertex3f(v[i + 9], v[i + 10], v[i + 11]);
            }
            gl.glEnd();
        }
        Arrays.fill(pixels, 0);
        row = 0;
    }

    public void endRendering() {
        // The flush must come before the matrices are popped, since queued quads need the ortho
        // projection; the flush inside end3DRendering then finds an empty batch.
        flush();
        gl.glMatrixMode(GL.GL_PROJECTION); gl.glPopMatrix(); gl.glMatrixMode(GL.GL_MODELVIEW); gl.glPopMatrix();
        end3DRendering();
    }

    public void end3DRendering() { flush(); gl.glPopAttrib(); }

    public void dispose() {
        if (texture[0] != 0) GLU.getCurrentGL().glDeleteTextures(1, texture, 0);
        // Zeroing the name makes the next begin generate a new texture.
        texture[0] = 0;
    }

    public void setUseVertexArrays(boolean val) { useVertexArrays = val; }
    public boolean getUseVertexArrays() { return useVertexArrays; }
    public void setSmoothing(boolean val) { smoothing = val; }
    public boolean getSmoothing() { return smoothing; }
}
