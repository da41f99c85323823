/*
 * Describes one student grid item with an image, name, optional class and flag.
 */
package com.jalrinix.schoolapp.model

data class GridModelStudent(
    val image: Int,
    val name: String,
    val handlerClass: Class<*>? = null,
    val flag: Int = 0
) {
    /**
     * Re-exposes flag under another name, read on each access.
     */
    val optionFlag get() = flag
}
