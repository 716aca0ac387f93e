package lightsource;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the light source operating hours data range, kept for the log.
 */
public class LightSourceModel extends BankDataModel {
}
