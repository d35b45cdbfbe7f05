/* Stand-in for the OpenGL binding: what TextRendererImpl uses. */
package javax.media.opengl;

import java.nio.Buffer;

/**
 * Declares only the constants and methods the renderer uses, far fewer than JOGL's real GL
 * interface.
 */
public interface GL {
    int GL_QUADS = 0x7, GL_ALL_ATTRIB_BITS = 0xFFFFF, GL_CLIENT_VERTEX_ARRAY_BIT = 0x2,
        GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303, GL_BLEND = 0xBE2, GL_TEXTURE_2D = 0xDE1,
        GL_MODELVIEW = 0x1700, GL_PROJECTION = 0x1701, GL_RGBA = 0x1908, GL_BGRA = 0x80E1,
        GL_UNSIGNED_INT_8_8_8_8_REV = 0x8367, GL_NEAREST = 0x2600, GL_LINEAR = 0x2601,
        GL_NEAREST_MIPMAP_NEAREST = 0x2700, GL_LINEAR_MIPMAP_LINEAR = 0x2703, GL_TEXTURE_MAG_FILTER = 0x2800,
        GL_TEXTURE_MIN_FILTER = 0x2801, GL_GENERATE_MIPMAP = 0x8191, GL_T2F_C4F_N3F_V3F = 0x2A2C;

    void glGenTextures(int n, int[] textures, int offset); void glDeleteTextures(int n, int[] textures, int offset);
    void glPushAttrib(int mask); void glPopAttrib();
    void glPushClientAttrib(int mask); void glPopClientAttrib();
    void glEnable(int cap); void glBlendFunc(int sfactor, int dfactor);
    void glBindTexture(int target, int texture); void glTexParameteri(int target, int pname, int param);
    void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format,
                      int type, Buffer pixels);
    void glMatrixMode(int mode); void glPushMatrix(); void glPopMatrix(); void glLoadIdentity();
    void glOrtho(double left, double right, double bottom, double top, double near, double far);
    void glInterleavedArrays(int format, int stride, Buffer pointer); void glDrawArrays(int mode, int first, int count);
    void glBegin(int mode); void glEnd();
    void glTexCoord2f(float s, float t); void glColor4f(float red, float green, float blue, float alpha);
    void glVertex3f(float x, float y, float z);
}
