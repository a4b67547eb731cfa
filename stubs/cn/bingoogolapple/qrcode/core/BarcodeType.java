/*
 * Stand-in for the BGA QRCode library's BarcodeType, written from the app's calls; the library is
 * not served by Maven Central. Which codes a scanner view looks for; its subclass's setupReader
 * turns this into reader settings.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY
}
