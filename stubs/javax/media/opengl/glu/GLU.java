/* Stand-in for the OpenGL binding: its GL draws nothing and keeps each call. */
package javax.media.opengl.glu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Vector;
import javax.media.opengl.GL;

public class GLU implements InvocationHandler {
    public static final Vector<String> calls = new Vector<String>();
    private static final GL gl = (GL) Proxy.newProxyInstance(GL.class.getClassLoader(), new Class[] {GL.class}, new GLU());
    private int textures;

    /**
     * Returns one fixed recording proxy even when no context is current, unlike JOGL, which throws
     * then.
     */
    public static GL getCurrentGL() { return gl; }

    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glGenTextures")) ((int[]) args[1])[(Integer) args[2]] = ++textures;
        calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
        return null;
    }
}
