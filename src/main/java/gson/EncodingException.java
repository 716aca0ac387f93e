/*
 * Checked throwable thrown and caught inside GsonRequest.getBody when the body cannot be encoded.
 */
package gson;

import java.io.UnsupportedEncodingException;

class EncodingException extends Throwable {
    public EncodingException(String s, UnsupportedEncodingException e) {
    }
}
