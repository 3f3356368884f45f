// Stand-in for an R8-shortened name: j0.t_2 is Compose foundation's SelectionAdjustment (internal there);
// a_2.a.a / a_2.b.a are its word and paragraph boundary functions, which w_2.a adjusts to.
package j0;

public interface t_2 {
    r_2 a(u0_2 layout);

    final class a_2 {
        private a_2() {
        }

        /** The word boundary. */
        public static final class a {
            public static final a a = new a();

            private a() {
            }
        }

        /** The paragraph boundary. */
        public static final class b {
            public static final b a = new b();

            private b() {
            }
        }
    }
}
