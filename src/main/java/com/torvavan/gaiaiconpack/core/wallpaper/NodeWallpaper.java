/*
 * One wallpaper entry with a name, an author, a full image address and a thumbnail address. It is
 * Serializable so it can travel inside a Bundle.
 */
package com.torvavan.gaiaiconpack.core.wallpaper;

import java.io.Serializable;

public class NodeWallpaper implements Serializable {

    public String name, author;
    public String url;
    public String thumbUrl;    
    private static final long serialVersionUID = 1L;

}
