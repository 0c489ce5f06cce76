package com.rallalix.ui.main_screen.map_screen

/**
 * Kept as a Float; 16.5 lies between two whole zoom levels.
 */
const val zoomLevelCarMarker = 16.5f
const val MAX_DISTANCE_BETWEEN_POLYLINE_POINTS = 30
