package com.sun.opengl.util.j2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * A simple 2D and 3D text renderer which uses Java2D to render
 * antialiased text into an OpenGL texture and then draws this texture
 * using OpenGL.
 */
public interface TextRenderer {
    /**
     * Returns the bounding rectangle of the specified string's
     * rendering using the current font.
     */
    public Rectangle2D getBounds(String str);

    /**
     * Returns the bounding rectangle of the specified string's
     * rendering using the current font.
     */
    public Rectangle2D getBounds(CharSequence str);

    /** Returns the font being used by this renderer. */
    public Font getFont();

    /** Retrieves the FontRenderContext being used by this renderer. */
    public FontRenderContext getFontRenderContext();

    /**
     * Must be called before any string rendering is performed. Sets the
     * current projection to the standard orthographic projection used by
     * this class (left is 0, right is window width, bottom is 0, top is
     * window height, near is -1, far is 1) and current matrix to the
     * identity.
     *
     * @param windowWidth the width of the window
     * @param windowHeight the height of the window
     */
    public void beginRendering(int windowWidth, int windowHeight);

    /**
     * Must be called before any string rendering is performed. Sets the
     * current projection to the standard orthographic projection used by
     * this class (left is 0, right is window width, bottom is 0, top is
     * window height, near is -1, far is 1) and current matrix to the
     * identity.
     *
     * @param windowWidth the width of the window
     * @param windowHeight the height of the window
     */
    public void beginRendering(int windowWidth, int windowHeight, boolean mipmap);

    /**
     * Must be called before any 3D string rendering is performed. Sets
     * necessary OpenGL rendering state: enables blending and texturing,
     * binds and enables the internal texture object, and OR's in
     * GL_TRANSFORM_BIT.
     */
    public void begin3DRendering();

    /** Sets the color to be used for rendering the characters. Note this
        doesn't cause any OpenGL vertices to be emitted, so this may be
        called outside beginRendering()/endRendering() pairs. */
    public void setColor(Color color);

    /** Sets the color to be used for rendering the characters. Note this
        doesn't cause any OpenGL vertices to be emitted, so this may be
        called outside beginRendering()/endRendering() pairs. */
    public void setColor(float r, float g, float b, float a);

    /** Draws the specified String at the specified location. The z
        coordinate of the text is 0. Must be called inside a
        beginRendering()/endRendering() pair. The (x, y) location
        specified represents the lower-left corner of the string's
        bounding box. The string may have multiple lines in it, in which
        case the lower-left corner of each line's bounding box is
        specified. */
    public void draw(CharSequence str, int x, int y);

    /** Draws the specified String at the specified location. The z
        coordinate of the text is 0. Must be called inside a
        beginRendering()/endRendering() pair. The (x, y) location
        specified represents the lower-left corner of the string's
        bounding box. The string may have multiple lines in it, in which
        case the lower-left corner of each line's bounding box is
        specified. */
    public void draw(String str, int x, int y);

    /** Draws the specified String at the specified three-dimensional
        location. Must be called inside a begin3DRendering()/end3DRendering()
        pair. Does not automatically resize the string in the vertical or
        horizontal directions; appropriate scale must be applied in caller's
        coordinate system. The (x, y, z) location specified represents the
        lower-left corner of the string's bounding box. The string may not
        have multiple lines in it. */
    public void draw3D(CharSequence str, float x, float y, float z, float scaleFactor);

    /** Draws the specified String at the specified three-dimensional
        location. Must be called inside a begin3DRendering()/end3DRendering()
        pair. Does not automatically resize the string in the vertical or
        horizontal directions; appropriate scale must be applied in caller's
        coordinate system. The (x, y, z) location specified represents the
        lower-left corner of the string's bounding box. The string may not
        have multiple lines in it. */
    public void draw3D(String str, float x, float y, float z, float scaleFactor);

    /** Returns the width of the specified character in pixels. */
    public float getCharWidth(char c);

    /**
     * Causes any batched rendering calls to be flushed through OpenGL.
     */
    public void flush();

    /** Must be called to undo the effects of beginRendering so other
        rendering into the same OpenGL context succeeds. */
    public void endRendering();

    /** Must be called to undo the effects of begin3DRendering so that
        other rendering into the same OpenGL context succeeds. */
    public void end3DRendering();

    /** Called to clean up any OpenGL resources that may be currently in
        use by this text renderer. */
    public void dispose();

    /** Whether to allow the use of vertex arrays to batch vertices. */
    public void setUseVertexArrays(boolean val);

    /** Indicates whether vertex arrays are being used to render the text. */
    public boolean getUseVertexArrays();

    /** Sets whether to use smoothing (anti-aliasing) to render the text.
     * Set to false to use nearest-neighbor interpolation
     * when rendering text. */
    public void setSmoothing(boolean val);

    /** Returns whether smoothing is enabled for this TextRenderer. */
    public boolean getSmoothing();
}
