package legal;

/**
 * The product whose legal terms are asked; acceptance is kept per product.
 */
public enum ProductCode {
    /**
     * The enum name is part of the stored acceptance key, so renaming it loses earlier acceptance.
     */
    SNO110
}
