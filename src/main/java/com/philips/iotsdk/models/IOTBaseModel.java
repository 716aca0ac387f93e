/*
 * An empty abstract base type that the response models below extend.
 */
package com.philips.iotsdk.models;

public abstract class IOTBaseModel {
}
