package ecosystem;

/**
 * Raw bytes of the ECO control system settings data range, kept for the log.
 */
public class EcoSystemModel extends BankDataModel {
}
