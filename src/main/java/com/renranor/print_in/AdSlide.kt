/*
 * Holds one ad slide's title and description plus an image source, which is a drawable resource
 * id, a remote URL, both or neither.
 */
package com.renranor.print_in

data class AdSlide(
    val drawableId: Int? = null,  // Optional local resource
    val imageUrl: String? = null, // Optional remote URL
    val title: String = "",
    val description: String = ""
) {
    /**
     * Each secondary constructor sets one image source and leaves the other null.
     */
    constructor(drawableId: Int, title: String, description: String) : this(drawableId, null, title, description)
    constructor(imageUrl: String, title: String, description: String) : this(null, imageUrl, title, description)
}
