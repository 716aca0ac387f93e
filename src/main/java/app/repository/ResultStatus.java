/*
 * Status values a Resource carries; its factories here use only SUCCESS and ERROR.
 */
package app.repository;

public enum ResultStatus {
    SUCCESS,
    ERROR,
    LOADING,
    SUCCESS_UP_TO_DATE;
}
