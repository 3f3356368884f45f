// Stand-in for an R8-shortened name: g7.i_2 is com.caverock.androidsvg.SVGParser; f_2 is its package-private enum SVGAttr, reached by reflection.
package g7;

import java.lang.reflect.Method;

public final class i_2 {
    private i_2() {
    }

    public static final class f_2 {
        private static Method fromString;

        private f_2() {
        }

        /** SVGAttr.fromString */
        public static synchronized Enum<?> a(String name) {
            try {
                if (fromString == null) {
                    Method method = Class.forName("com.caverock.androidsvg.SVGParser$SVGAttr")
                            .getDeclaredMethod("fromString", String.class);
                    method.setAccessible(true);
                    fromString = method;
                }
                return (Enum<?>) fromString.invoke(null, name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
