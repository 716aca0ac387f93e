/*
 * An empty response model that adds no fields to IOTBaseModel.
 */
package com.philips.iotsdk.models.schemamodels;

import com.philips.iotsdk.models.IOTBaseModel;

public class SchemaPropertyTypeResponse extends IOTBaseModel {

}
