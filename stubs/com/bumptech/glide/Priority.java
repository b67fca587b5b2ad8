// Stand-in for a type of the image loader (Glide) that its members name;
// it carries nothing more.
package com.bumptech.glide;

/** Load priority. */
public class Priority {
}
