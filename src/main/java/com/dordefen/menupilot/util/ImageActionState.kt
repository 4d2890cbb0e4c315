package com.dordefen.menupilot.util

/**
 * Internal, so this state is not visible outside the module.
 */
internal enum class ImageActionState {

    /** No action in progress.  */
    NONE,

    /** User is dragging to pan the image.  */
    DRAG,

    /** User is zooming the image.  */
    ZOOM,

    /** App is flinging the image.  */
    FLING,

    /** App is automatically animating the scale.  */
    ANIMATE_ZOOM
}
