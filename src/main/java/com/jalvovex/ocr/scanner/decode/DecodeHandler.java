/*
 * Runs on a looper thread and turns each camera preview frame into an order number and a mobile
 * number. The frame is rotated, cropped to the viewfinder and decoded as a barcode with two
 * binarizers. While no mobile is known, the frame may pass a native quality check and then goes
 * through an OCR model, whose labels are sorted into phone candidates, a virtual entry, a receive
 * line and name lines, then narrowed step by step. Most paths end in judgeScanEnd, which posts a
 * copy of scanResult on EventBus and tells the activity's capture handler whether the frame
 * succeeded. scanResult, scanOrderNo, the best phone confidence and the static bitmap and stop
 * flag carry over between frames until resetScanData clears them.
 */
package com.jalvovex.ocr.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.ocr.OcrResultModel;
import com.jalvovex.ocr.PlanarYUVLuminanceSourceNew;
import com.jalvovex.ocr.PredictorManager;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.scan.NewMultiFormatReader;
import com.jalvovex.scan.QRCodeDecoder;
import com.jalvovex.utils.NumberUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析预览帧：条形码识别单号，OCR识别手机号
 */
public final class DecodeHandler extends Handler {
    private static final String TAG = "getData";
    private final ScanActivity mActivity;
    private NewMultiFormatReader mNewMultiFormatReader;
    /**
     * Reallocated for every frame to the full frame size and holds the rotated copy that the
     * luminance source reads from.
     */
    private byte[] mRotatedData;

    /**
     * Keeps the last accepted barcode text across frames so dealOrderNo can copy it back into
     * scanResult after OCR data is reset.
     */
    public String scanOrderNo = "";
    /**
     * Static and set once an upload bitmap has been stored, so saveBitMap does not overwrite a
     * bitmap already chosen by barcode success or a better phone match.
     */
    private static boolean isSaveBitmap = false; //是否保存Bitmap
    /**
     * Minimum sharpness score: a frame passes the quality gate only if score[0] is at least this
     * value.
     */
    public float SHARPNESSTHRESHOLD = 1800;
    /**
     * Maximum blur score: a frame passes only if score[1] is at most this value, so {2000, 0.5}
     * passes while {1500, 0.5} or {2000, 0.9} is rejected.
     */
    public float BLURTHRESHOLD = 0.84f;
    /**
     * Static greyscale render of the current cropped frame. It is shared by the quality check, the
     * OCR model and every upload copy.
     */
    private static Bitmap bitmap;
    public double sharpnessThresholdScore;
    public double blurThresholdScore;

    /**
     * Static stop flag set by saveBitMap and cleared by resetScanData. While set, decode returns
     * at once and no bitmap is replaced.
     */
    private static boolean isStop = false;
    /**
     * Highest OCR confidence seen for a phone candidate; a new candidate replaces the upload
     * bitmap only when it beats this value.
     */
    private float confidencePhone = 0;
    private final boolean isScanOptimization;

    public ScanResult scanResult;

    /**
     * Implemented in the Native library loaded below; decode reads only the first two entries of
     * the returned array.
     */
    public native double[] detectImageQuality(Bitmap bmp, double threshold, double blur_threshold);

    /**
     * Holds the OCR model whose name carried four trailing digits; it is reset for each frame and
     * may be relabelled as the virtual entry.
     */
    private OcrResultModel last4NumAfterNameModel = null;

    static {
        // The static initializer runs before any instance exists, so detectImageQuality can be
        // bound before the first frame arrives.
        System.loadLibrary("Native");
    }

    public DecodeHandler(ScanActivity activity) {
        this.mActivity = activity;
        setupReader();
        scanResult = new ScanResult();
        // The scan-optimization setting is read once per handler, defaulting to true when nothing
        // is stored; later changes apply only to a new handler.
        isScanOptimization = Hawk.get(HawkKey.KEY_SCAN_OPTIMIZATION, true);
    }

    @Override
    public void handleMessage(Message message) {
        // Frames arrive with arg1 as height and arg2 as width, matching decode's parameter order.
        switch (message.what) {
            case R.id.decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Quitting this thread's looper ends the decode thread; messages still queued are
                // not handled.
                Looper looper = Looper.myLooper();
                if (null != looper) {
                    looper.quit();
                }
                break;
        }
    }

    private void setupReader() {
        mNewMultiFormatReader = new NewMultiFormatReader();
        // Hints are applied to every new reader, including the one resetScanData builds, so each
        // reader gets the same format set.
        mNewMultiFormatReader.setHints(QRCodeDecoder.ONE_DIMENSION_HINT_MAP);
    }

    /**
     * Decode the data within the viewfinder rectangle. For efficiency,
     * reuse the same reader objects from one decode to the next.
     *
     * @param data   The YUV preview frame.
     * @param height The height of the preview frame.
     * @param width  The width of the preview frame.
     */
    private void decode(byte[] data, int height, int width) {
        // Once saveBitMap has stopped scanning, frames are dropped without any reply to the
        // capture handler.
        if (isStop) return;
        if (null == data) {
            // A null frame still resets the reader and reports failure, so the activity hears back
            // about every frame it sent.
            mNewMultiFormatReader.reset();
            Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_failed)
                    .sendToTarget();
            return;
        }
        try {
            try {
                mRotatedData = new byte[data.length];
                // Rotates the frame 90 degrees clockwise: the source has rows of length height,
                // the result rows of length width. With height 4 and width 3, source pixel (x 0, y
                // 0) lands at index 0*3+3-0-1 = 2, the top-right corner.
                for (int y = 0; y < width; y++) {
                    for (int x = 0; x < height; x++) {
                        //旋转图像
                        mRotatedData[x * width + width - y - 1] = data[x + y * height];
                    }
                }

                System.out.println("processData 2 width = " + width + "   height= " + height);

                Rect croppedRect = mActivity.getCropRect();

                // With no crop rect the frame ends with no message to the capture handler; the
                // finally block still resets the reader.
                if (null == croppedRect) {
                    return;
                }
                Result resultMultiCode = null;
                try {
                    int tempWidth = croppedRect.width();
                    int tempHeight = croppedRect.height();
                    // The crop keeps the full rotated width from croppedRect.top down and scales
                    // the rect's aspect ratio to that width; a 600x300 rect on a 720-wide frame
                    // gives 300*720/600 = 360 rows. Integer multiplication happens before
                    // division.
                    PlanarYUVLuminanceSourceNew source =
                            new PlanarYUVLuminanceSourceNew(mRotatedData,
                                    width,
                                    height,
                                    0,
                                    croppedRect.top,
                                    width,
                                    tempHeight * width / tempWidth,
                                    false);

                    // Rendering stops once isStop is set, so the bitmap captured by saveBitMap is
                    // not replaced by a later frame.
                    if (!isStop) bitmap = source.renderCroppedGreyscaleBitmap();
                    boolean decodeSuccess = true;
                    try {
                        resultMultiCode = mNewMultiFormatReader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                    } catch (NotFoundException e) {
                        decodeSuccess = false;
                        e.printStackTrace();
                    }
                    if (decodeSuccess) {
                        // A barcode hit stores a copy of the frame only when no live upload bitmap
                        // exists, so an earlier choice is kept.
                        if (MyApplication.getUploadBitmap() == null || MyApplication.getUploadBitmap().isRecycled()) {
                            MyApplication.setUploadBitmap(bitmap.copy(bitmap.getConfig(), bitmap.isMutable()));
                            isSaveBitmap = true;
                        }
                    }
                    // The HybridBinarizer retry runs whenever the first decode found no result,
                    // including when it threw a NotFoundException.
                    if (resultMultiCode == null) {
                        try {
                            resultMultiCode = mNewMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                            if (resultMultiCode != null) {
                                System.out.println("abc==12 GlobalHistogramBinarizer 没识别到，HybridBinarizer 能识别到 = " + resultMultiCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Barcode text counts only if isOrderNo accepts it; other decodes are ignored and
                // OCR may still supply the order number.
                if (resultMultiCode != null && isOrderNo(resultMultiCode.getText())) { //条码识别结果
                    scanOrderNo = resultMultiCode.getText();
                    scanResult.orderNo = resultMultiCode.getText();
                    System.out.println("abc==11 条码识别结果：" + scanOrderNo);
                    // Finishing here needs a mobile from an earlier frame; otherwise the frame
                    // continues to OCR to look for one.
                    if (!TextUtils.isEmpty(scanOrderNo) && !TextUtils.isEmpty(scanResult.mobile)) {
                        judgeScanEnd();
                        return;
                    }
                }
                if (TextUtils.isEmpty(scanResult.mobile)) {
                    // The quality gate runs only while no mobile is known and the setting is on;
                    // with a null or recycled bitmap the gate is skipped and OCR still runs.
                    if (isScanOptimization) {
                        //扫描优化
                        if (bitmap != null && !bitmap.isRecycled()) {
                            double[] score = detectImageQuality(bitmap, SHARPNESSTHRESHOLD, BLURTHRESHOLD);
                            // A result with fewer than two scores counts as too poor. Rejection
                            // ends the frame through judgeScanEnd, which reports failure because
                            // the mobile is still empty.
                            if (score.length < 2 || score[0] < SHARPNESSTHRESHOLD || score[1] > BLURTHRESHOLD) {
                                //图片质量太差，不进行ocr识别
                                judgeScanEnd();
                                return;
                            }
                            // Scores that passed are kept so they can be copied to MyApplication
                            // along with the chosen upload bitmap.
                            sharpnessThresholdScore = score[0];
                            blurThresholdScore = score[1];
                        }
                    }
                } else {
                    System.out.println("abc==11 mobile=" + scanResult.mobile);
                    judgeScanEnd();
                    return;
                }
                System.out.println("abc==11 开始OCR解析.....");
                //ocr解析
                ArrayList<OcrResultModel> results;
                try {
                    // A model failure reports decode_failed directly and skips judgeScanEnd, so no
                    // partial result is posted for this frame.
                    results = PredictorManager.getInstance().runModel(bitmap, 1, 1, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_failed).sendToTarget();
                    return;
                }

                if (results == null || results.isEmpty()) {
                    //未识别到手机号，需要再次解析
                    judgeScanEnd();
                    return;
                }

                last4NumAfterNameModel = null;
                //清空数据
                scanResult.simpleResetCommonData();
                // Runs before classification so the order-number label is not mistaken for a name
                // line.
                dealOrderNo(results);

                boolean last4NumAfterName = false;
                //看有无后4位收件人的情况
                for (OcrResultModel model : results) {
                    String label = model.getLabel();
                    if (NumberUtils.isMatchPattern(label, NumberUtils.num_char_star_heng)) {
                        // Labels matching num_char_star_heng with 12 or more characters are
                        // skipped here; isOrderNo treats that length as an order number.
                        if (label.length() < 12) {
                            if (NumberUtils.isMatchPattern(label, NumberUtils.only_number)) { //整串数字
                                // A full number that appears inside the order number is skipped,
                                // so digits from the barcode text do not become a phone candidate.
                                if (PhoneUtils.isPhoneNumber(label) && !scanResult.orderNo.contains(label)) { //手机号
                                    scanResult.mobileArr.add(model);
                                    // Only the most confident phone candidate so far replaces the
                                    // upload bitmap and its quality scores, and only while
                                    // scanning is not stopped.
                                    if (confidencePhone < model.getConfidence() && !isStop) { //取识别率更高的那一张
                                        confidencePhone = model.getConfidence();
                                        MyApplication.setUploadBitmap(bitmap.copy(bitmap.getConfig(), bitmap.isMutable()));
                                        MyApplication.getInstance().setBlurThresholdScore(blurThresholdScore);
                                        MyApplication.getInstance().setSharpnessThresholdScore(sharpnessThresholdScore);
                                        isSaveBitmap = true;
                                    }
                                }
                                // Digit-only labels that are not valid phone numbers are dropped
                                // without reaching the name checks.
                                continue;
                            }
                            if (NumberUtils.isMatchPattern(label, NumberUtils.only_num_star)) {
                                if (NumberUtils.isMatchPattern(label, NumberUtils.pre_one_star_last3)) {
                                    scanResult.mobileArr.add(model);
                                    if (confidencePhone < model.getConfidence() && !isStop) {
                                        confidencePhone = model.getConfidence();
                                        MyApplication.setUploadBitmap(bitmap.copy(bitmap.getConfig(), bitmap.isMutable()));
                                        MyApplication.getInstance().setBlurThresholdScore(blurThresholdScore);
                                        MyApplication.getInstance().setSharpnessThresholdScore(sharpnessThresholdScore);
                                        isSaveBitmap = true;
                                    }
                                }
                            }
                        }
                        continue;
                    }
                    // Labels matching num_turn_num become the virtual entry; a later match
                    // overwrites an earlier one.
                    if (NumberUtils.isMatchPattern(label, NumberUtils.num_turn_num)) {
                        scanResult.virtual = model;
                        continue;
                    }
                    if (label.startsWith("收")) {
                        scanResult.receive = model;
                        // Collapses a run of two or more leading "收" to one, then strips every
                        // "收"; if only the prefix was present, the label adds no name.
                        String name = label.replaceAll("^[收]{2,}", "收");
                        if (name.length() > 1) {
                            name = name.replaceAll("收", "");
                            // A name carrying four digits clears names gathered so far, so it
                            // becomes nameArr entry 0 for the matching step below.
                            if (NumberUtils.isMatchPattern(name, NumberUtils.four_num_after_name)) {
                                scanResult.nameArr.clear();
                                model.setLabel(name);
                                last4NumAfterNameModel = model;
                                last4NumAfterName = true;
                            }
                            scanResult.nameArr.add(name);
                        }
                        continue;
                    }
                    if (NumberUtils.isMatchPattern(label, NumberUtils.four_num_after_name)) {
                        scanResult.nameArr.clear();
                        model.setLabel(label);
                        last4NumAfterNameModel = model;
                        last4NumAfterName = true;
                    }
                    scanResult.nameArr.add(label);
                }
                // A name ending in four digits takes priority over every other phone selection and
                // always ends the frame here.
                if (!scanResult.nameArr.isEmpty() && last4NumAfterName) {
                    //名字后带手机号末四位：用末四位匹配识别到的手机号
                    String name = scanResult.nameArr.get(0);
                    // Takes the four characters after the first "[": for "Li[1234]" indexOf gives
                    // 2 and substring(3, 7) yields "1234".
                    String nameEnd4 = name.substring(name.indexOf("[") + 1, name.indexOf("[") + 5);
                    Set<String> setMobile = scanResult.mobileArr.stream()
                            .filter(obj -> obj.getLabel().endsWith(nameEnd4))
                            .map(OcrResultModel::getLabel)
                            .collect(Collectors.toSet());
                    // Without a candidate ending in those digits, the mobile becomes a masked
                    // number built from them, and the first full phone candidate is stored as the
                    // virtual entry under the name line's model.
                    if (setMobile.isEmpty()) { //没匹配到手机号
                        scanResult.last4NumAfterName = true;
                        scanResult.mobile = "1******" + nameEnd4;
                        //寻找虚拟号
                        for (OcrResultModel model : scanResult.mobileArr) {
                            if (PhoneUtils.isPhoneNumber(model.getLabel())) {
                                last4NumAfterNameModel.setLabel(model.getLabel());
                                scanResult.virtual = last4NumAfterNameModel;
                                break;
                            }
                        }
                    } else {
                        scanResult.last4NumAfterName = true;
                        //识别到了对应的手机号
                        scanResult.mobile = setMobile.iterator().next();
                    }
                    judgeScanEnd();
                    return;
                }

                if (!scanResult.mobileArr.isEmpty()) {
                    //获取可以作为最终手机号的数组
                    List<OcrResultModel> listFilter = scanResult.mobileArr.stream()
                            .filter(obj -> isNotVirtualPhone(obj))
                            .collect(Collectors.toList());
                    if (!listFilter.isEmpty()) {
                        // A single remaining candidate is taken directly without any geometric
                        // comparison.
                        if (listFilter.size() == 1) {
                            scanResult.mobile = listFilter.get(0).getLabel();
                            judgeScanEnd();
                            return;
                        }

                        OcrResultModel model_1 = listFilter.get(0), model_2 = listFilter.get(1);
                        //长度相等且数量为2，且只有四个顶点坐标
                        if (listFilter.size() == 2 && model_1.getLabel().length() == model_2.getLabel().length()
                                && model_1.getPoints().size() == 4) {
                            // Box width is the x distance from point 0 to point 1; the wider of
                            // two same-length labels wins, and equal widths fall through to the
                            // next rules.
                            int len_1 = model_1.getPoints().get(1).x - model_1.getPoints().get(0).x;
                            int len_2 = model_2.getPoints().get(1).x - model_2.getPoints().get(0).x;
                            if (len_1 != len_2) {
                                if (len_1 > len_2) {
                                    scanResult.mobile = model_1.getLabel();
                                } else {
                                    scanResult.mobile = model_2.getLabel();
                                }
                                judgeScanEnd();
                                return;
                            }
                        }
                        //按高度、离收件人距离、最左依次筛选
                        if (dealMobileOtherSatuation()) {
                            return;
                        }
                    }
                }
                //电话找不到
                judgeScanEnd();
            } catch (Exception e) {
                e.printStackTrace();
                Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_failed).sendToTarget();
            }
        } finally {
            mNewMultiFormatReader.reset();
        }
    }

    /**
     * 判断是不是虚拟号
     */
    private boolean isNotVirtualPhone(OcrResultModel obj) {
        // Returns false only when a virtual entry exists and the label is a full phone number.
        return scanResult.virtual == null || !PhoneUtils.isPhoneNumber(obj.getLabel());
    }

    /**
     * 处理手机号异常场景
     * 看看有没有满足需要条件的手机号
     */
    private boolean dealMobileOtherSatuation() {
        // Candidates are narrowed in three stages: tallest boxes, then closest to the receive
        // line, then leftmost; each stage keeps ties.
        List<OcrResultModel> listFilter = getMaxHeightList();
        if (listFilter.size() == 1) {
            scanResult.mobile = listFilter.get(0).getLabel();
            judgeScanEnd();
            return true;
        } else if (listFilter.size() > 1) {
            List<OcrResultModel> listNearest = getNearestList(listFilter);
            if (listNearest.size() == 1) {
                scanResult.mobile = listNearest.get(0).getLabel();
                judgeScanEnd();
                return true;
            }
            // Reached with a receive line only when every candidate's vertical distance exceeded
            // the 8888 starting value; then no mobile is chosen.
            if (scanResult.receive != null && listNearest.size() <= 1) {
                return false;
            }
            // Narrows to the nearest candidates when distances were computed; with no receive line
            // the leftmost check uses the full tallest list.
            if (listNearest.size() > 1) {
                listFilter.clear();
                listFilter.addAll(listNearest);
            }
            //取最左侧
            List<OcrResultModel> listLeft = getMostLeftList(listFilter);
            if (listLeft.size() == 1) {
                scanResult.mobile = listLeft.get(0).getLabel();
                judgeScanEnd();
                return true;
            }
        }
        // Also returned when the tallest list is empty or the leftmost stage still ties, leaving
        // the choice to the caller.
        return false;
    }

    //筛选出来高度最高的手机号
    private List<OcrResultModel> getMaxHeightList() {
        // Starting at 0 keeps boxes of zero height as ties and drops boxes whose point 3 lies
        // above point 0.
        int max = 0;
        List<OcrResultModel> listFilter = new ArrayList<>();
        for (OcrResultModel item : scanResult.mobileArr) {
            if (!isNotVirtualPhone(item)) continue;
            // Height is point 3's y minus point 0's y; heights 30, 42, 42 leave the two 42-high
            // boxes.
            int tempY = item.getPoints().get(3).y - item.getPoints().get(0).y;
            if (tempY > max) {
                listFilter.clear();
                listFilter.add(item);
                max = tempY;
            } else if (tempY == max) {
                listFilter.add(item);
            }
        }
        return listFilter;
    }

    //离收件人最近
    private List<OcrResultModel> getNearestList(List<OcrResultModel> listFilter) {
        // 8888 is the starting minimum, so only distances up to it can be kept; without a receive
        // line the result is always empty.
        int minDis = 8888;
        List<OcrResultModel> listRes = new ArrayList<>();
        if (scanResult.receive != null) {
            int receiveY = scanResult.receive.getPoints().get(0).y;
            for (OcrResultModel item : listFilter) {
                // Distance compares the top-left y of each candidate with the receive line's
                // top-left y, ignoring x.
                int tempDis = Math.abs(item.getPoints().get(0).y - receiveY);
                if (tempDis < minDis) {
                    listRes.clear();
                    listRes.add(item);
                    minDis = tempDis;
                } else if (tempDis == minDis) {
                    listRes.add(item);
                }
            }
        }
        return listRes;
    }

    //最左侧
    private List<OcrResultModel> getMostLeftList(List<OcrResultModel> listFilter) {
        // Uses point 0's x; starting at 8888, any box with x above it is never selected.
        int minX = 8888;
        List<OcrResultModel> listLeft = new ArrayList<>();
        for (OcrResultModel model : listFilter) {
            int tempX = model.getPoints().get(0).x;
            if (minX > tempX) {
                listLeft.clear();
                listLeft.add(model);
                minX = tempX;
            } else if (tempX == minX) {
                listLeft.add(model);
            }

        }

        return listLeft;
    }

    /**
     * 是否是有效单号：符合num_char_star_heng，长度不小于12，且没有*号
     */
    private boolean isOrderNo(String str) {
        // Length 12 is the boundary shared with the phone branch in decode, so a label goes to at
        // most one of the two paths.
        return NumberUtils.isMatchPattern(str, NumberUtils.num_char_star_heng) && str.length() >= 12 && !str.contains("*");
    }

    //结束扫描
    private void judgeScanEnd() {
        System.out.println("abc==666 ：scanResult.orderNo=" + scanResult.orderNo + " scanResult.mobile=" + scanResult.mobile);
        // Partial results are posted too, so subscribers can see an order number before a mobile
        // is found.
        sendScanResult();
        // Success requires both fields; everything else tells the activity this frame failed.
        if (!TextUtils.isEmpty(scanResult.orderNo) && !TextUtils.isEmpty(scanResult.mobile)) {
            Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_succeeded).sendToTarget();
        } else {
            Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_failed).sendToTarget();
        }
    }

    private void sendScanResult() {
        // Nothing is posted while both fields are empty.
        if (TextUtils.isEmpty(scanResult.orderNo) && TextUtils.isEmpty(scanResult.mobile)) return;
        Gson gson = new Gson();
        // Round-tripping through JSON posts a separate ScanResult, so later frames changing
        // scanResult do not alter what subscribers received.
        String json = gson.toJson(scanResult);
        ScanResult result = gson.fromJson(json, ScanResult.class);
        EventBus.getDefault().post(result);
    }

    /**
     * Clears every piece of state that carries over between frames, including the static flags and
     * both bitmaps, so the next scan starts fresh.
     */
    public void resetScanData() {
        isStop = false;
        scanOrderNo = "";
        isSaveBitmap = false;
        confidencePhone = 0;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Recycling before setting the field to null frees the pixels of the shared frame
            // bitmap right away.
            bitmap.recycle();
            bitmap = null;
        }
        if (MyApplication.getUploadBitmap() != null && !MyApplication.getUploadBitmap().isRecycled()) {
            MyApplication.getUploadBitmap().recycle();
            MyApplication.setUploadBitmap(null);
        }
        MyApplication.getInstance().setConfidencePhone(0);
        if (scanResult != null) {
            scanResult.resetCommonData();
        }
        // A new reader replaces the old one, and setupReader applies the same hints to it.
        setupReader();
    }

    public void saveBitMap() {
        // Stops decode first so the frame bitmap is not replaced while it is copied.
        isStop = true;
        // When no bitmap was stored earlier, the current frame and its last scores become the
        // upload data; otherwise the earlier choice stays.
        if (!isSaveBitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                MyApplication.setUploadBitmap(bitmap.copy(bitmap.getConfig(), bitmap.isMutable()));
            }
            MyApplication.getInstance().setBlurThresholdScore(blurThresholdScore);
            MyApplication.getInstance().setSharpnessThresholdScore(sharpnessThresholdScore);
        }
        // The best phone confidence is published every time, even when the bitmap step was
        // skipped.
        MyApplication.getInstance().setConfidencePhone(confidencePhone);
    }

    //从OCR结果中移除单号
    private void dealOrderNo(ArrayList<OcrResultModel> results) {
        for (OcrResultModel model : results) {
            String label = model.getLabel();
            // Only the first label that isOrderNo accepts is removed; later ones stay in the list
            // and fall through to classification.
            if (isOrderNo(label)) {
                if (!TextUtils.isEmpty(scanOrderNo)) {
                    // The barcode result, when present, replaces whatever order number the reset
                    // left behind.
                    scanResult.orderNo = scanOrderNo;
                }
                results.remove(model);
                // Breaking right after remove ends the for-each loop before the iterator is used
                // again, which would otherwise throw ConcurrentModificationException.
                break;
            }
        }
    }
}
