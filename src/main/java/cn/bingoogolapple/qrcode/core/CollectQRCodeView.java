/*
 * The scanner view base of the collection screen (CollectScanActivity). Not a class of the QR code
 * library, whose replacement in stubs/ it builds on: the library's QRCodeView with the screen's own
 * Delegate type; CollectZXingView decodes its frames.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;

public abstract class CollectQRCodeView extends QRCodeView {

    public interface Delegate extends QRCodeView.Delegate {
    }

    public CollectQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectQRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
