// Stand-in for a type of the image loader (Glide) that its members name;
// it carries nothing more.
package com.bumptech.glide.manager;

/** Node of the request manager tree. */
public class RequestManagerTreeNode {
}
