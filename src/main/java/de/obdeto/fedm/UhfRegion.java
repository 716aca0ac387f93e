package de.obdeto.fedm;

/**
 * UHF region of a reader, filled by the native side into ReaderInfo.UregInfo (JSON name "region").
 * No Java code reads its contents.
 */
public class UhfRegion {
}
