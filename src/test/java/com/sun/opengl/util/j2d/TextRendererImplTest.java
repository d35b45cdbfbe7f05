/*
 * Runs the renderer against the recording GL returned by GLU.getCurrentGL and checks logged call
 * strings at fixed positions. Each test instance clears the shared log and turns off vertex
 * arrays, so quads appear as glTexCoord2f, glColor4f and glVertex3f calls. draw performs one 2D
 * pass and then one 3D pass.
 */
package com.sun.opengl.util.j2d;

import static org.junit.Assert.assertEquals;
import java.awt.Color;
import java.awt.Font;
import javax.media.opengl.glu.GLU;
import org.junit.Test;

public class TextRendererImplTest {
    private final TextRenderer r = new TextRendererImpl(new Font("Dialog", Font.PLAIN, 20));
    /**
     * Line height in pixels, used to predict vertex positions.
     */
    private final int h = r.getBounds("a").getBounds().height;

    { GLU.calls.clear(); r.setUseVertexArrays(false); }

    public static void main(String[] args) {
        TextRenderer r = new TextRendererImpl(new Font("Serif", Font.BOLD, 24));
        System.out.println(r.getBounds("Hello"));
        draw(r);
        System.out.println(String.join("\n", GLU.calls));
    }

    static void draw(TextRenderer r) {
        r.setColor(Color.YELLOW);
        r.beginRendering(640, 480, true);
        r.draw("Hello\nworld", 10, 400);
        r.endRendering();
        r.setColor(Color.CYAN);
        r.begin3DRendering();
        r.draw3D("3D", 0, 0, -5, 0.01f);
        r.end3DRendering();
        r.dispose();
    }

    @Test public void measures() {
        // Assumes no kerning between a and b.
        assertEquals(r.getBounds("ab").getWidth(), r.getCharWidth('a') + r.getCharWidth('b'), 1e-4);
    }

    @Test public void drawsExampleUnsmoothedIn2DAnd3DInColorThenDisposes() {
        r.setSmoothing(false);
        draw(r);
        r.dispose();
        // Call 7 is the mipmapped minification filter with smoothing off.
        assertEquals("glTexParameteri[3553, 10241, 9984]glOrtho[0.0, 640.0, 0.0, 480.0, -1.0, 1.0]",
                     GLU.calls.get(7) + GLU.calls.get(12));
        // Calls 30 to 32 are the fifth vertex, which is the first vertex of "world", one line
        // height below 400.
        assertEquals("glColor4f[1.0, 1.0, 0.0, 1.0]glVertex3f[10.0, " + (400f - h) + ", 0.0]", GLU.calls.get(31) + GLU.calls.get(32));
        // The second dispose adds no call because the texture name is already 0.
        assertEquals("glColor4f[0.0, 1.0, 1.0, 1.0]glVertex3f[0.0, " + h * 0.01f + ", -5.0]73",
                     GLU.calls.get(68) + GLU.calls.get(69) + GLU.calls.size());
    }

    @Test public void flushesFullImageFromVertexArray() {
        r.setUseVertexArrays(true);
        r.begin3DRendering();
        // The last of the 1024/h + 1 strings no longer fits, so it forces one flush of 1024/h
        // quads; end3DRendering draws the remaining quad, and the final flush finds the batch
        // empty.
        for (int i = 0; i <= 1024 / h; i++) r.draw3D("a", 0, 0, 0, 1);
        r.end3DRendering();
        r.flush();
        assertEquals("glDrawArrays[7, 0, " + 4 * (1024 / h) + "]20", GLU.calls.get(12) + GLU.calls.size());
    }
}
