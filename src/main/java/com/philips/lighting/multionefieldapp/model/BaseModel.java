package com.philips.lighting.multionefieldapp.model;

/**
 * Common parent class of the data models.
 */
abstract class BaseModel {

    /**
     * Creates the base data model
     */
    BaseModel() {
    }
}
