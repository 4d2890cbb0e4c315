package com.dordefen.menupilot.util

/**
 * The part of image which will be kept fixed when image scales/zooms.
 */
enum class FixedPixel {
    /**
     * Names the point that stays put on screen while scale changes.
     */
    CENTER, TOP_LEFT, BOTTOM_RIGHT
}
