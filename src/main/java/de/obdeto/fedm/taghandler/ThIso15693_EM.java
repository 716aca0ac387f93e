package de.obdeto.fedm.taghandler;

/**
 * Base for the ISO 15693 EM Microelectronic handlers. It adds no operations of its own; the manufacturer-specific
 * handlers derive from it, and tagHandlerType() tells them apart (see the Type constants in ThBase).
 */
public class ThIso15693_EM extends ThIso15693 {
}
