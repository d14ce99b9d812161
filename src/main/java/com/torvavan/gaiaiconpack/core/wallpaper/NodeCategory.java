/*
 * A named group of wallpapers. It is Serializable so that a category's wallpaper list can travel
 * inside a Bundle.
 */
package com.torvavan.gaiaiconpack.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeCategory implements Serializable {

    public String name;
    public ArrayList<NodeWallpaper> wallpaperList;
    private static final long serialVersionUID = 1L;

}
