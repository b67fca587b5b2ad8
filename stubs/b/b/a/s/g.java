// Stand-in for a type of the shrunk image loader (b.b.a) that its members name;
// it carries nothing more.
package b.b.a.s;

/** Listener of a load. */
public interface g {
}
