// Stand-in for a type of the image loader (Glide) that its members name;
// it carries nothing more.
package com.bumptech.glide.load;

/** Cache key of a load. */
public interface Key {
}
