/*
 * Empty ViewModel base; the package-private constructor limits subclasses to this package.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    BaseViewModel() {

    }
}
