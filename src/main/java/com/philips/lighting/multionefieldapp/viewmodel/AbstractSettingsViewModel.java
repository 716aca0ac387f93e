/*
 * Empty abstract subclass of BaseViewModel that adds no state or behaviour.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

public abstract class AbstractSettingsViewModel extends BaseViewModel {
}
