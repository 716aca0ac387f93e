/*
 * Empty abstract subclass of the AndroidX ViewModel, with only a public no-argument constructor.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

public abstract class AbstractViewModel extends androidx.lifecycle.ViewModel {
    public AbstractViewModel() {
    }
}
