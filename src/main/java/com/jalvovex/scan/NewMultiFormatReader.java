package com.jalvovex.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * 多格式读码器：按 setHints 给出的格式只装对应的读码器，连续帧间复用（zxing MultiFormatReader）。
 */
public final class NewMultiFormatReader {
    private final MultiFormatReader reader = new MultiFormatReader();

    public void setHints(Map<DecodeHintType, ?> hints) {
        reader.setHints(hints);
    }

    /**
     * @throws NotFoundException when the image holds no code of the hinted formats
     */
    public Result decodeWithState(BinaryBitmap image) throws NotFoundException {
        return reader.decodeWithState(image);
    }

    public void reset() {
        reader.reset();
    }
}
