// Stand-in for a type of the shrunk image loader (b.b.a) that its members name;
// it carries nothing more.
package b.b.a.p;

/** Lifecycle a request manager follows. */
public class h {
}
