/*
 * A single callback carrying an item position; implementers decide what it does.
 */
package com.mivorio.dev733677.app835620;

public interface ItemClickListener {
    void onItemClick(int position);
}
