/*
 * Pairs a mutable integer value with an optional, mutable display label.
 */
package com.dordefen.menupilot.model

class ColorModel(var value: Int=0 , var label: String?=null)
