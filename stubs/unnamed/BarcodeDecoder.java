/*
 * Stand-in for the barcode decoder used by BarcodeDecodeThread, written from that caller; its
 * library is not served by Maven Central. Decodes a camera frame (its luminance plane, as NV21
 * starts with) with zxing through the given BarcodeRecognizer.
 */
package unnamed;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.jalvovex.ocr.scanner.decode.BarcodeRecognizer;

public final class BarcodeDecoder {

    private BarcodeRecognizer recognizer;

    public BarcodeDecoder(BarcodeRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    /** The decoded text, or null when nothing is found or the decoder was released. */
    public String decode(byte[] data, int width, int height) {
        if (recognizer == null || data == null || data.length < width * height) {
            return null;
        }
        recognizer.reset();
        Result result = recognizer.recognizeBarcode(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        return result == null ? null : result.getText();
    }

    public void release() {
        recognizer = null;
    }
}
