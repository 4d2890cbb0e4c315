/*
 * Tile sizes, each carrying its column count; smaller tiles use more columns.
 */
package com.dordefen

enum class TILE_SIZE(val columns: Int) {
    SMALL(8),
    REGULAR(6),
    LARGE(4);
}
