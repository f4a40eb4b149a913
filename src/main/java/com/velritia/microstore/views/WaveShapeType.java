/*
 * CIRCLE clips WaveView's drawing to a circle; SQUARE leaves the whole view.
 */
package com.velritia.microstore.views;

/**
 * Outline of a WaveView.
 */
public enum WaveShapeType {
	CIRCLE, SQUARE
}
