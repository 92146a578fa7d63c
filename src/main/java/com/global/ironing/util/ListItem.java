/*
 * Base for list entries; getType lets an adapter tell entry kinds apart.
 */
package com.global.ironing.util;

public abstract class ListItem
{
    public static final int TYPE_WEARS_CATEGORY = 0;
    public static final int TYPE_ORDERED_WEARS = 1;

    public abstract int getType();
}
