// Stand-in for the shrunk image loader's request options (b.b.a.s.h).
package b.b.a.s;

public class h extends a_2<h> {
}
