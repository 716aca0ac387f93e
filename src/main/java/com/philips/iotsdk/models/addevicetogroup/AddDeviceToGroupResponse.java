/*
 * A response model with no fields of its own, typed only as an IOTBaseModel.
 */
package com.philips.iotsdk.models.addevicetogroup;

import com.philips.iotsdk.models.IOTBaseModel;

public class AddDeviceToGroupResponse extends IOTBaseModel{
}
