package nfc.standin;

import android.nfc.TagLostException;
import android.nfc.tech.NfcV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;

/**
 * Stand-in (host side): a Robolectric shadow of android.nfc.tech.NfcV that hands every frame the
 * app transceives to the DriverTag behind the Tag the NfcV was got from. connect, close and
 * isConnected come from Robolectric's ShadowBasicTagTechnology; NfcV.get(Tag) and getTag() run as
 * on Android. Use with @Config(shadows = ShadowNfcV.class).
 */
@Implements(NfcV.class)
public class ShadowNfcV extends ShadowBasicTagTechnology {

    /** What android.nfc.tech.NfcV reports as its transceive limit. */
    private static final int MAX_TRANSCEIVE_LENGTH = 253;

    @RealObject
    private NfcV realNfcV;

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        if (!realNfcV.isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        DriverTag tag = DriverTag.of(realNfcV.getTag());
        if (tag == null || !tag.isInField()) {
            throw new TagLostException("Tag was lost.");
        }
        if (data.length > MAX_TRANSCEIVE_LENGTH) {
            throw new IOException("Transceive length exceeds supported maximum");
        }
        return tag.answer(data);
    }

    @Implementation
    protected int getMaxTransceiveLength() {
        // Fixed at 253 here; on a device NfcV asks the NFC service for this limit.
        return MAX_TRANSCEIVE_LENGTH;
    }
}
