package de.obdeto.fedm.taghandler;

/**
 * Intermediate ISO 14443-2 layer between ThIso14443 and ThIso14443_3. It adds no operations of its own; the manufacturer-specific
 * handlers derive from it, and tagHandlerType() tells them apart (see the Type constants in ThBase).
 */
public class ThIso14443_2 extends ThIso14443 {
}
