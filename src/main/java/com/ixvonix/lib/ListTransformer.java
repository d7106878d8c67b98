/*
 * Single-method interface receiving a ListIterator over Lottie Content items to transform.
 */
package com.ixvonix.lib;

import java.util.ListIterator;
import com.airbnb.lottie.animation.content.Content;

public interface ListTransformer {
    void transform(ListIterator<Content> listIterator);
}
