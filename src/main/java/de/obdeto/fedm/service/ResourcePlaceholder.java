package de.obdeto.fedm.service;

/**
 * Has no members; the private constructor keeps it from being instantiated.
 */
public final class ResourcePlaceholder {
	private ResourcePlaceholder() {
		// Intentionally left blank.
	}
}
