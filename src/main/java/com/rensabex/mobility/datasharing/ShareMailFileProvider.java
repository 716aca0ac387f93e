package com.rensabex.mobility.datasharing;

import androidx.core.content.FileProvider;

/**
 * Empty subclass of the support FileProvider, so this provider can be declared under its own class
 * name with its own authority and path configuration.
 */
public class ShareMailFileProvider extends FileProvider {
}
